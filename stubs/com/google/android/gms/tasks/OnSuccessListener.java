// Stand-in for Google Play services Tasks' OnSuccessListener (com.google.android.gms.tasks.OnSuccessListener).
package com.google.android.gms.tasks;

import tasks.PendingResult;

public interface OnSuccessListener<T> extends PendingResult.SuccessListener<T> {
}
