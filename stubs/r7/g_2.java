// Stand-in for Google Play services Tasks' Task under its R8 name r7.g_2.
package r7;

public class g_2<T> extends tasks.PendingResult<T> {
}
