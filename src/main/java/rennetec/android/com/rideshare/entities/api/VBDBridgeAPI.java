/*
 * Wraps a call name and its data string into one IRequest. Its getURL returns a fixed literal
 * prefix plus the class name and a trailing slash, rather than a value built on AC.MAIN_SERVER.
 * Request and its nested Response both turn themselves into JSON through Gson in toString.
 */
package rennetec.android.com.rideshare.entities.api;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import rennetec.android.com.rideshare.sharedjava.model.template.IRequest;

import javax.validation.constraints.NotNull;

public class VBDBridgeAPI {
    public static final String SEARCH_ALL_API = "SearchAll";
    public static final String URL = "http://api.example:8080/api/" + VBDBridgeAPI.class.getSimpleName() + "/";

    public static class Request implements IRequest {
        public Request(String apiName, String data) {
            this.apiName = apiName;
            this.data = data;
        }
        /**
         * These are marked NotNull for bean validation, but nothing in this class runs the check,
         * so the constructor accepts null.
         */
        @NotNull(message = "apiName is null")
        @SerializedName("apiName")
        public String apiName;
        @NotNull(message = "data is null")
        @SerializedName("data")
        public String data;

        @Override
        public String toString() {
            // A default Gson skips null fields, so new Request("SearchAll", null) gives
            // {"apiName":"SearchAll"}.
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        @Override
        public String getURL() {
            return URL;
        }

        /**
         * It is nested inside Request, so its name is VBDBridgeAPI.Request.Response; with no
         * fields, its toString gives {}.
         */
        public static class Response {
            @Override
            public String toString() {
                Gson gson = new Gson();
                return gson.toJson(this);
            }
        }
    }
}
