// Stands in for the app's "RideSharing" backend and for the outside web services the app calls
// (Google directions, the events service, the place bridge, the Foursquare venue search), which
// it reaches through the JVM's proxy setting. JDK HttpServer and Gson only.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves, on 127.0.0.1:
 * <ul>
 * <li>POST /RideSharing/&lt;API simple name&gt;: the app's backend (see {@link Backend}), JSON
 * request in, envelope {success, messageCode, message, result} out; UploadImageAPI takes
 * multipart field "file" and its images are served back at GET /RideSharing/images/...;</li>
 * <li>GET /standin/push?regId=&lt;token&gt;: the notifications kept for a token registered
 * with UpdateBroadcastAPI, as a JSON array of push payloads, each handed out once;</li>
 * <li>proxied requests (absolute URI or Host header) to maps.googleapis.com/maps/api/directions/json,
 * events.example/api/process.php/getTopEventNearest, api.example/api/VBDBridgeAPI/ and
 * api.foursquare.com/v2/venues/search, and to the page each announcement links to (its title and
 * description).</li>
 * </ul>
 * Start: {@code java -cp <classes>:<gson jar> standin.server.StandInServer <port>}.
 */
public class StandInServer {
    private static final double SPEED_M_PER_S = 25 / 3.6;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final Backend backend;
    private final Map<String, byte[]> images = new HashMap<>();

    private StandInServer(int port, JsonObject seed) throws IOException {
        backend = new Backend(seed);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.imageBase = "http://127.0.0.1:" + http.getAddress().getPort() + "/RideSharing";
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts on the given port (0 picks a free one) with the seed data shipped beside this class. */
    public static StandInServer start(int port) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            return new StandInServer(port, new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(Integer.parseInt(args[0]));
        System.out.println("Stand-in server: http://127.0.0.1:" + server.port() + "/RideSharing/ (proxy 127.0.0.1:" + server.port() + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            String path = uri.getPath();
            Map<String, String> query = form(uri.getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (path.startsWith("/RideSharing/images/")) {
                byte[] image;
                synchronized (images) {
                    image = images.get(path.substring("/RideSharing/".length()));
                }
                send(ex, image == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "image/jpeg", image == null ? new byte[0] : image);
            } else if (path.equals("/RideSharing/UploadImageAPI")) {
                json(ex, Backend.envelope(true, 1, "Successfully", upload(body, type)));
            } else if (path.startsWith("/RideSharing/")) {
                String name = path.substring("/RideSharing/".length());
                JsonObject request = body.length == 0 ? new JsonObject() : new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                String reply = backend.call(name, request);
                if (reply == null) {
                    send(ex, 404, "text/plain", ("No endpoint " + name).getBytes(StandardCharsets.UTF_8));
                } else {
                    json(ex, reply);
                }
            } else if (path.equals("/standin/push")) {
                json(ex, backend.drainPush(query.get("regId")));
            } else if (host.equals("maps.googleapis.com") && path.equals("/maps/api/directions/json")) {
                json(ex, directions(query));
            } else if (host.equals("events.example") && path.equals("/api/process.php/getTopEventNearest")) {
                Map<String, String> params = new HashMap<>();
                if (type.startsWith("application/json")) {
                    JsonObject o = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : o.entrySet()) params.put(e.getKey(), e.getValue().getAsString());
                } else {
                    params = form(new String(body, StandardCharsets.UTF_8));
                }
                json(ex, backend.events(params));
            } else if (host.equals("api.example") && path.equals("/api/VBDBridgeAPI/")) {
                json(ex, backend.placeBridge(new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject()));
            } else if (host.equals("api.foursquare.com") && path.equals("/v2/venues/search")) {
                json(ex, backend.venues(query));
            } else if (backend.announcementPage(host, path) != null) {
                send(ex, 200, "text/html; charset=utf-8", backend.announcementPage(host, path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", ("Not served: " + host + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Keeps each "file" part of a multipart body and lists the paths it is served at. */
    private JsonObject upload(byte[] body, String contentType) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        JsonArray paths = new JsonArray();
        if (!boundary.find()) throw new IllegalArgumentException("not multipart");
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        for (int at = indexOf(body, delimiter, 0); at >= 0; ) {
            int next = indexOf(body, delimiter, at + delimiter.length);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, at, headEnd - at, StandardCharsets.ISO_8859_1);
            Matcher file = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String ext = file.group(1).toLowerCase(Locale.US).endsWith(".png") ? ".png" : ".jpg";
                synchronized (images) {
                    String name = "images/" + (images.size() + 1) + ext;
                    images.put(name, content);
                    paths.add(new com.google.gson.JsonPrimitive("/" + name));
                }
            }
            at = next;
        }
        JsonObject result = new JsonObject();
        result.add("imagePaths", paths);
        return result;
    }

    /**
     * A driving route in the Directions JSON shape: along the meridian from the origin, then
     * along the parallel to the destination, at city speed, each step an encoded polyline.
     */
    private JsonObject directions(Map<String, String> query) {
        // Only a "lat,lng" pair is parsed here, and anything else gives INVALID_REQUEST. The
        // public Directions service also accepts addresses and place names as origin and
        // destination, and it rejects requests without a valid API key (REQUEST_DENIED), which
        // this stub never checks.
        double[] from = point(query.get("origin")), to = point(query.get("destination"));
        JsonObject reply = new JsonObject();
        JsonArray routes = new JsonArray();
        reply.add("routes", routes);
        if (from == null || to == null) {
            reply.addProperty("status", "INVALID_REQUEST");
            return reply;
        }
        double[] corner = {to[0], from[1]};
        JsonArray steps = new JsonArray();
        int meters = 0, seconds = 0;
        // The route is always built from the same two fixed steps, and every parameter except
        // origin and destination is ignored. The public Directions service honours mode,
        // waypoints, avoid and alternatives, and can return several routes. Here the reply always
        // holds exactly one DRIVING route with one leg.
        for (double[][] part : new double[][][]{{from, corner}, {corner, to}}) {
            int m = (int) Math.round(Backend.km(part[0], part[1]) * 1000), s = (int) Math.round(m / SPEED_M_PER_S);
            JsonObject step = measured(m, s);
            step.add("start_location", Backend.latLng(part[0]));
            step.add("end_location", Backend.latLng(part[1]));
            JsonObject polyline = new JsonObject();
            polyline.addProperty("points", encode(part));
            step.add("polyline", polyline);
            step.addProperty("travel_mode", "DRIVING");
            steps.add(step);
            meters += m;
            seconds += s;
        }
        JsonObject leg = measured(meters, seconds);
        leg.addProperty("start_address", backend.addressOf(from));
        leg.addProperty("end_address", backend.addressOf(to));
        leg.add("start_location", Backend.latLng(from));
        leg.add("end_location", Backend.latLng(to));
        leg.add("steps", steps);
        JsonObject route = new JsonObject(), overview = new JsonObject();
        JsonArray legs = new JsonArray();
        legs.add(leg);
        route.add("legs", legs);
        overview.addProperty("points", encode(new double[][]{from, corner, to}));
        route.add("overview_polyline", overview);
        route.addProperty("summary", backend.addressOf(from) + " - " + backend.addressOf(to));
        routes.add(route);
        reply.addProperty("status", "OK");
        return reply;
    }

    private static JsonObject measured(int meters, int seconds) {
        JsonObject o = new JsonObject(), distance = new JsonObject(), duration = new JsonObject();
        distance.addProperty("text", meters < 1000 ? meters + " m" : String.format(Locale.US, "%.1f km", meters / 1000.0));
        distance.addProperty("value", meters);
        duration.addProperty("text", Math.max(1, Math.round(seconds / 60.0)) + " mins");
        duration.addProperty("value", seconds);
        o.add("distance", distance);
        o.add("duration", duration);
        return o;
    }

    /** Google's encoded polyline: rounded 1e-5 degree deltas, zig-zag, 5-bit chunks + 63. */
    static String encode(double[][] points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long delta : new long[]{lat - lastLat, lng - lastLng}) {
                long v = delta < 0 ? ~(delta << 1) : delta << 1;
                for (; v >= 0x20; v >>= 5) out.append((char) ((0x20 | (v & 0x1f)) + 63));
                out.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static double[] point(String text) {
        try {
            String[] parts = text.split(",");
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    static Map<String, String> form(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private void json(HttpExchange ex, JsonElement reply) throws IOException {
        json(ex, gson.toJson(reply));
    }

    private static void json(HttpExchange ex, String reply) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** The events service's date and time forms, in this machine's time zone. */
    static String[] dateAndTime(long epochSeconds) {
        Date date = new Date(epochSeconds * 1000);
        return new String[]{new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(date), new SimpleDateFormat("HH:mm:ss", Locale.US).format(date)};
    }
}
