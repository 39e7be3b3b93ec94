/*
 * A Control that paints nothing and reports class code 1003; the no-argument constructor passes -1
 * as the id, and toString includes the id.
 */
package com.nordedex.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.miniframework.Control;

public class DummyControl extends Control  {
	 
	public DummyControl(){
		super(-1);
	}
	
	public DummyControl(int controlId){
		super(controlId);
	}

	@Override
	public void paint(Canvas canvas, Paint paintObject) {
	
	}
	
	@Override
	public String toString(){
		return "DummyControl-"+getId();
	}

	@Override
	public int getClassCode() {
		return 1003;
	}

}
