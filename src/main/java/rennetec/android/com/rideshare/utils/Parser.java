/*
 * Generic envelope for server responses: a code, a message, a success flag and a result parsed as
 * type E.
 */
package rennetec.android.com.rideshare.utils;

import com.google.gson.annotations.SerializedName;

/**
 * parser response
 */

public class Parser<E> {
    @SerializedName("messageCode")
    public int messageCode;
    @SerializedName("message")
    public String message;
    @SerializedName("result")
    public E result;
    @SerializedName("success")
    public boolean success;
}
