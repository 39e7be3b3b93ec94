/*
 * Stand-in for the Google IMA SDK (not served by Maven Central): only what VMAXVideoPlayerController
 * calls. Ad requests answer no fill through the error listeners.
 */
package com.google.ads.interactivemedia.v3.api.player;

/** Reports content progress for mid-rolls; with no ads it is never asked. */
public interface ContentProgressProvider {
}
