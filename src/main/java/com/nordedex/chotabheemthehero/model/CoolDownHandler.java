/*
 * Counts frames toward a cooldown in fixed point with 14 fractional bits. Each updateCoolDown adds
 * 16384, one whole frame, until the counter reaches fps << 14; fps 30 needs 30 calls.
 */
package com.nordedex.chotabheemthehero.model;

public class CoolDownHandler {

	// fixed point constant
	public static final int FP_CONSTANT = 14;

	private long counter;
	private long coolDownFps;

	public CoolDownHandler(int fps) {
		coolDownFps = fps << FP_CONSTANT;
	}

	public void updateCoolDown() {
		if (counter < coolDownFps) {
			counter += 16384;
		}
	}

	public boolean isCoolDownCompleted() {
		if (counter >= coolDownFps) {
			return true;
		}
		return false;
	}

	public long getFps() {
		return  (coolDownFps);
	}

	public void setFPS(int fps) {
		this.coolDownFps = (fps << FP_CONSTANT);
	}

	public long getCounter() {
		return counter;
	}

	public void setCounter(long counter) {
		this.counter = counter;
	}

	
}
