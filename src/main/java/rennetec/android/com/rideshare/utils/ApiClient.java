package rennetec.android.com.rideshare.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLConnection;

import rennetec.android.com.rideshare.entities.api.VBDBridgeAPI;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * HTTP client of every logic class (OkHttp 2 and the Gson it is given).
 *
 * <p>Wire contract. Each Observable sends its request when subscribed, blocking the subscribing
 * thread (callers pick it with subscribeOn), then emits exactly one value and completes, or
 * emits one error. The URL is used as given (API classes: AC.MAIN_SERVER + simple class name).
 * <ul>
 * <li>{@code postAsync(url, request, T.class)}: POST, {@code Content-Type: application/json;
 * charset=utf-8}, body = the request object as JSON (not wrapped). The server answers HTTP 200
 * with the envelope {@code {"success": bool, "messageCode": int, "message": String,
 * "result": {...}}}. success true: {@code result} is read as T and emitted (a missing or null
 * result emits null). success false: onError(IOException) whose message is the app's text for
 * messageCode (see {@link MessageCode}), or the server's message for an unknown code, followed
 * by " (messageCode N)".</li>
 * <li>{@code postAsync(url, request)}: the same JSON POST; emits the whole reply body as a String,
 * without reading an envelope.</li>
 * <li>{@code getAsync(url)}: GET without a body; emits the whole reply body (for
 * GetPinBikeStructAPI the full envelope, as in helper/PinBikeStructSample).</li>
 * <li>{@code networkAsync(request)}: sends the given OkHttp request as it is (e.g. a form POST);
 * emits the whole reply body.</li>
 * <li>{@code postAsyncVBD(url, request)}: the same JSON POST; the reply is the envelope and its
 * {@code result} is emitted as JSON text (for the place bridge, an object with a "List"
 * array).</li>
 * <li>{@code postMultipartAsync(url, paths, T.class)}: POST {@code multipart/form-data}, one part
 * per path in order, each with field name {@code file}, the file's name as filename and a
 * content type from its extension (image/jpeg, image/png, else application/octet-stream).
 * The reply is the envelope, read as for postAsync. For uploads the result lists the stored
 * paths, each starting with "/" and served under AC.MAIN_SERVER (callers drop the "/").</li>
 * </ul>
 * Any reply other than HTTP 2xx errors with IOException "HTTP &lt;code&gt; from &lt;url&gt;"; a
 * network failure or a body that is not valid JSON for the expected type errors too.
 */
public class ApiClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client;
    private final Gson gson;
    private final Context context;

    public ApiClient(OkHttpClient client, Gson gson, Context context) {
        this.client = client;
        this.gson = gson;
        this.context = context;
    }

    public <T> Observable<T> postAsync(String url, Object request, Class<T> resultClass) {
        return call(jsonPost(url, request), resultClass);
    }

    public Observable<String> postAsync(String url, Object request) {
        return networkAsync(jsonPost(url, request));
    }

    public Observable<String> getAsync(String url) {
        return networkAsync(new Request.Builder().url(url).get().build());
    }

    public Observable<String> networkAsync(Request request) {
        return call(request, null);
    }

    public Observable<String> postAsyncVBD(String url, VBDBridgeAPI.Request request) {
        return this.<JsonElement>call(jsonPost(url, request), JsonElement.class)
                .map(new Func1<JsonElement, String>() {
                    @Override
                    public String call(JsonElement result) {
                        return String.valueOf(result);
                    }
                });
    }

    public <T> Observable<T> postMultipartAsync(String url, String[] paths, Class<T> resultClass) {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (String path : paths) {
            File file = new File(path);
            String type = URLConnection.guessContentTypeFromName(file.getName());
            builder.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
        }
        return call(new Request.Builder().url(url).post(builder.build()).build(), resultClass);
    }

    private Request jsonPost(String url, Object request) {
        return new Request.Builder().url(url).post(RequestBody.create(JSON, gson.toJson(request))).build();
    }

    /**
     * Emits the reply body itself when resultType is null, else the envelope's result read as
     * resultType.
     */
    @SuppressWarnings("unchecked")
    private <T> Observable<T> call(final Request request, final Type resultType) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                T value;
                try {
                    Response response = client.newCall(request).execute();
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " from " + request.urlString());
                    }
                    value = resultType == null ? (T) body : ApiClient.this.<T>unwrap(body, resultType);
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onNext(value);
                subscriber.onCompleted();
            }
        });
    }

    private <T> T unwrap(String body, Type resultType) throws IOException {
        Parser<T> parser = gson.fromJson(body, new ParserParameterizedType(resultType));
        if (parser == null) {
            throw new IOException("Empty reply");
        }
        if (!parser.success) {
            String text = context == null ? null : MessageCode.messageError(parser.messageCode, context);
            throw new IOException((text != null ? text : parser.message) + " (messageCode " + parser.messageCode + ")");
        }
        return parser.result;
    }
}
