// Stand-in for Google Play services Tasks' TaskExecutors under its R8 name r7.i_2 (a = MAIN_THREAD).
package r7;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class i_2 {
    // runs on the main thread: at once when already there, else posted to the main looper
    public static final Executor a = command -> {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };
}
