/*
 * Wraps a Time reference in a public field; the constructor stores the object itself.
 */
package rennetec.android.com.rideshare.event;

import android.text.format.Time;

public class UpdateTime {
    public Time time;

    public UpdateTime(Time t) {
        time = t;
    }
}
