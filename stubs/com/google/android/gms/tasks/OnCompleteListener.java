/*
 * Stand-in for Google Play services (tasks): told when a task ends, either way.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
	void onComplete(Task<T> task);
}
