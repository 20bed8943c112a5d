// Stand-in for Google Play services Tasks' Task under its R8 name r7.g_2 (the type Tasks.whenAll returns).
package r7;

import tasks.PendingResult;

public class g_2<T> extends PendingResult<T> {
}
