/*
 * Holds a chosen item index and a from string; the constructor takes the index first.
 */
package rennetec.android.com.rideshare.event;

public class DeletePlannedTripEvent {

    public String from;

    public int itemChoose;

    public DeletePlannedTripEvent(int itemChoose, String from) {
        this.from = from;
        this.itemChoose = itemChoose;
    }
}
