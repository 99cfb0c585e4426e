/*
 * Carries an MMX login state code. Constructing one also stores that code in
 * ApplicationStatic.mmxLogin, so creating it changes global state.
 */
package rennetec.android.com.rideshare.event;

import rennetec.android.com.rideshare.helper.ApplicationStatic;

public class MmxLoginEvent {

    /**
     * 1001 - login waiting.
     * 1002 - login false.
     * 1003 - login true.
     */
    public int type;

    public MmxLoginEvent(int type) {
        ApplicationStatic.mmxLogin = type;
        this.type = type;
    }
}
