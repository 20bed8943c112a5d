// Stand-in for Google Play services Tasks' concrete Task (zzw) under its R8 name r7.x_2.
package r7;

import java.util.concurrent.Executor;

import tasks.PendingResult;

public class x_2<T> extends g_2<T> {
    // addOnSuccessListener(Executor, OnSuccessListener)
    public x_2<T> e(Executor executor, PendingResult.SuccessListener<? super T> listener) {
        addSuccessListener(executor, listener);
        return this;
    }
}
