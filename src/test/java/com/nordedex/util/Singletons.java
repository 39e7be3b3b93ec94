package com.nordedex.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The SDK keeps its parts as singletons in statics, which outlive a test here with the first
 * context and config they saw: a test forgets them to start from a fresh install.
 */
public class Singletons {

	/** Clears each class's static field of its own type. */
	public static void forget(Class<?>... types) throws Exception {
		for (Class<?> c : types) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
	}
}
