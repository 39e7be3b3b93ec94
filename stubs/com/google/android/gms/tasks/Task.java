/*
 * Stand-in for Google Play services (tasks): the answer of an asynchronous call. Here each call is
 * answered at once, so a task is created finished, with its result or its failure, and listeners
 * hear of it when added.
 */
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<T> {
	private final T mResult;
	private final Exception mException;

	private Task(T result, Exception exception) {
		mResult = result;
		mException = exception;
	}

	public static <T> Task<T> forResult(T result) {
		return new Task<T>(result, null);
	}

	public static <T> Task<T> forException(Exception e) {
		return new Task<T>(null, e);
	}

	public boolean isSuccessful() {
		return mException == null;
	}

	public T getResult() {
		if (mException != null) {
			throw new IllegalStateException(mException);
		}
		return mResult;
	}

	public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<T> listener) {
		if (isSuccessful()) {
			listener.onSuccess(mResult);
		}
		return this;
	}

	public Task<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
		if (!isSuccessful()) {
			listener.onFailure(mException);
		}
		return this;
	}

	public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
		listener.onComplete(this);
		return this;
	}

	public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
		return addOnCompleteListener(listener);
	}
}
