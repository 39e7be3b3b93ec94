package com.nordedex.effectengine;

import java.util.Vector;

/** The effects of one .effect file, numbered from 0 in file order (EffectUtil loads it). */
public class EffectGroup
{
	// each entry is the layers of one effect
	final Vector<Vector<EffectLayer>> effects = new Vector<Vector<EffectLayer>>();

	public EffectGroup()
	{
	}

	/**
	 * A new Effect of the given id at time frame 0; effects share their layers, each keeps its
	 * own time frame and colour.
	 */
	public Effect createEffect(int id)
	{
		return new Effect(effects.elementAt(id));
	}
}
