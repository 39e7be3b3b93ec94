/*
 * Stand-in for the Facebook SDK (login): the request codes of the SDK's own activities, and the
 * callback manager. The stand-in login and share end without an activity, so no result is ever
 * one of theirs.
 */
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

public class CallbackManagerImpl implements CallbackManager {

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public static class RequestCodeOffset {
		public static class Login {
			/** The login request code: the SDK's base 0xface plus login's offset 0. */
			public static int toRequestCode() {
				return 0xface;
			}
		}
	}
}
