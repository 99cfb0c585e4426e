/*
 * Holds no data; the empty public constructor only allows plain construction.
 */
package rennetec.android.com.rideshare.event;

public class StopLocationServiceEvent {
    public StopLocationServiceEvent(){

    }
}
