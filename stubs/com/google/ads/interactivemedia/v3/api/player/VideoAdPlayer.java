/*
 * Stand-in for the Google IMA SDK (not served by Maven Central): only what VMAXVideoPlayerController
 * calls. Ad requests answer no fill through the error listeners.
 */
package com.google.ads.interactivemedia.v3.api.player;

/** The player ads are played on; no ad ever plays here, so it is called on for nothing. */
public interface VideoAdPlayer {
}
