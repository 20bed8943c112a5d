// Stand-in for Google Play services Tasks' concrete Task (zzw) under its R8 name r7.x_2 (e = addOnSuccessListener).
package r7;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

public class x_2<T> extends g_2<T> {
    public void e(Executor executor, OnSuccessListener<? super T> listener) {
        addOnSuccessListener(executor, listener);
    }
}
