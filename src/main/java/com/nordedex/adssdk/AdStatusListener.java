package com.nordedex.adssdk;

/**
 * Told by the video ad glue what became of a video the current screen asked for:
 * setButtonAfterDone when the video is over (or none played), setAfterVideoComplete when it was
 * watched to the end and its reward is due.
 */
public interface AdStatusListener {

	public void setButtonAfterDone();

	public void setAfterVideoComplete();
}
