/*
 * A class with no members: no URL, request or response type.
 */
package rennetec.android.com.rideshare.entities.api;

public class LoadChatLogAPI {
}
