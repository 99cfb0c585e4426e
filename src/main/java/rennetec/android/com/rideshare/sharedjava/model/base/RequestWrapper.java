/*
 * Envelope for outgoing requests. It pairs a numeric accessKey, checked by validation annotations,
 * with a generic payload, and prints itself as JSON.
 */
package rennetec.android.com.rideshare.sharedjava.model.base;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.sharedjava.validation.annotation.IsExist;

import javax.validation.constraints.NotNull;

public class RequestWrapper<T> {

    @SerializedName(value = "accessKey")
    @IsExist(key = IsExist.Key.ACCESS_KEY, message = "accessKey is not exist")
    @NotNull(message = "accessKey is null")
    public long accessKey;

    public T requestContent;

    @Override
    public String toString() {
        // A fresh Gson is built on every call and serializes both fields, including whatever
        // requestContent holds.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
