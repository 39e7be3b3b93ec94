/*
 * Stand-in for the Facebook SDK's Sharer: the result of a share, the id of the post it made.
 */
package com.facebook.share;

public interface Sharer {

	class Result {
		private String postId;

		public String getPostId() {
			return postId;
		}
	}
}
