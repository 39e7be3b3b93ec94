/*
 * Stand-in for Google Play services (plus): profile and account of the signed-in player. No one is
 * signed in here: there is no person and no account name, and revoking access is a done no-op.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.model.people.Person;

public class Plus {

	public static final Api API = new Api("Plus.API");

	public static class PeopleApi {
		public static Person getCurrentPerson(GoogleApiClient client) {
			return null;
		}
	}

	public static class AccountApi {
		public static String getAccountName(GoogleApiClient client) {
			return null;
		}

		public static void clearDefaultAccount(GoogleApiClient client) {
		}

		public static PendingResult<Status> revokeAccessAndDisconnect(GoogleApiClient client) {
			client.disconnect();
			return new PendingResult<Status>(new Status(0));
		}
	}
}
