/*
 * Stand-in for the Zapr video SDK's ad response: the type its ready callback names.
 */
package com.redbricklane.zapr.videosdk.net;

public class VideoAdResponse {
}
