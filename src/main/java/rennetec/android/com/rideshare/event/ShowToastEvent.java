package rennetec.android.com.rideshare.event;

/**
 * Asks for a toast with the given text, drawn in the given colour resource.
 */
public class ShowToastEvent {

    public String message;

    public int color;

    public ShowToastEvent(String message, int color) {
        this.message = message;
        this.color = color;
    }
}
