/*
 * Holds an int position in a final field, so it cannot change after construction.
 */
package rennetec.android.com.rideshare.event;

public class TapEvent {
    private final int position;

    public TapEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
