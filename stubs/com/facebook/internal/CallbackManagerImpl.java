/*
 * Stand-in for the Facebook SDK (login): the request codes of the SDK's own activities.
 */
package com.facebook.internal;

public class CallbackManagerImpl {

	public static class RequestCodeOffset {
		public static class Login {
			/** The login request code: the SDK's base 0xface plus login's offset 0. */
			public static int toRequestCode() {
				return 0xface;
			}
		}
	}
}
