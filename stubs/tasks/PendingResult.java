// Stand-in for Google Play services Tasks' Task under the member names ML Kit's build gives it.
package tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class PendingResult<T> extends Task<T> {
    public void addSuccessListener(OnSuccessListener<? super T> listener) {
        addOnSuccessListener(r7.i_2.a, listener);
    }

    public void addListener(Executor executor, OnCompleteListener<T> listener) {
        addOnCompleteListener(executor, listener);
    }
}
