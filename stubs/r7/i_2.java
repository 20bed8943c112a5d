// Stand-in for Google Play services Tasks' TaskExecutors.MAIN_THREAD under its R8 name r7.i_2.a.
package r7;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class i_2 {
    public static final Executor a = command -> {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };
}
