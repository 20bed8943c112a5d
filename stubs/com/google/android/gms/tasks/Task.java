// Stand-in for Google Play services Tasks' Task under its real name (com.google.android.gms.tasks.Task), built on tasks.PendingResult.
package com.google.android.gms.tasks;

import android.app.Activity;

import tasks.PendingResult;

public class Task<T> extends PendingResult<T> {
    // the listener runs on the main thread, as the activity-scoped form does
    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        addSuccessListener(listener);
        return this;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        addSuccessListener(listener);
        return this;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        addListener(r7.i_2.a, task -> listener.onComplete(this));
        return this;
    }
}
