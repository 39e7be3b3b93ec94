/*
 * Stand-in for Google Play services (common.api): the client of sign-in and games APIs. Without
 * Play services a connection never succeeds: connect() reports SERVICE_MISSING to the failure
 * listeners, on the main thread, and the player stays signed out.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(android.os.Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	private final List<OnConnectionFailedListener> mFailedListeners;
	private boolean mConnecting;

	protected GoogleApiClient(List<OnConnectionFailedListener> failedListeners) {
		mFailedListeners = failedListeners;
	}

	public void connect() {
		mConnecting = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mConnecting = false;
				for (OnConnectionFailedListener l : mFailedListeners) {
					l.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
				}
			}
		});
	}

	public void disconnect() {
		mConnecting = false;
	}

	public boolean isConnected() {
		return false;
	}

	public boolean isConnecting() {
		return mConnecting;
	}

	public static class Builder {
		private final List<OnConnectionFailedListener> mFailedListeners = new ArrayList<OnConnectionFailedListener>();

		public Builder(Context context) {
		}

		/**
		 * Ignored in this stub, unlike Play services, which adds the API to the client.
		 */
		public Builder addApi(Api api) {
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		/**
		 * This stub drops the callbacks, unlike Play services, which calls their onConnected once
		 * a connection succeeds.
		 */
		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			mFailedListeners.add(listener);
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(mFailedListeners);
		}
	}
}
