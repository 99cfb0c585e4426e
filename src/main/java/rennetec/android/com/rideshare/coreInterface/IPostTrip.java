/*
 * Single no-argument callback named postTripEvent that passes no data to the listener.
 */
package rennetec.android.com.rideshare.coreInterface;

public interface IPostTrip {
    void postTripEvent();
}
