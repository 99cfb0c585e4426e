/*
 * Wraps one MMXMessage in a public field so it travels as a single object.
 */
package rennetec.android.com.rideshare.event;

import com.magnet.mmx.client.api.MMXMessage;

public class ChatMessageReceivedEvent {
    public MMXMessage msg;

    public ChatMessageReceivedEvent(MMXMessage msg) {
        this.msg = msg;
    }
}
