/*
 * Callback that reports a loading state as a single boolean.
 */
package rennetec.android.com.rideshare.coreInterface;

public interface ILoading {
    void loading(boolean status);
}
