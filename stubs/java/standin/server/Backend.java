// Stands in for the app's "RideSharing" backend (every /RideSharing/<API> endpoint) and for the
// data behind the outside services (events, place bridge, venue search, addresses of points).
// Keeps everything in memory, as Gson trees keyed by the app's JSON names.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Ids: a user registered with type 1..5 is "em_", "fb_", "gg_", "tw_" or "li_" + the email or
 * provider id. Planned trip statuses: 0 open, 1 requested (as seen by the trip's owner and the
 * requester), 2 paired (the requested trip), 3 paired (the requester's trip), 4/5 finished (from
 * 2/3). Two open trips match when they are of other roles, of other users, start and end within
 * 1 km of each other and go within an hour. Errors carry utils/MessageCode's codes.
 */
class Backend {
    private static final double NEAR_KM = 1, EVENTS_KM = 50;
    private static final long HOUR = 3600, WEEK = 7 * 24 * HOUR;
    private static final String[] PREFIX = {null, "em_", "fb_", "gg_", "tw_", "li_"};
    private static final String[] PROVIDER = {null, "email", "facebookId", "googleId", "twitterId", "linkedinId"};
    private static final String[] REGISTERED = {"firstName", "lastName", "gender", "phone", "organizationId", "birthDay", "type",
            "selfIntro", "profilePictureLink", "googleId", "facebookId"};
    private static final String[] PROFILE = {"firstName", "lastName", "gender", "phone", "organizationId", "job", "birthDay",
            "selfIntro", "profilePictureLink", "privacy"};

    private interface Endpoint {
        JsonElement call(JsonObject request);
    }

    /** An error answer: success false with this messageCode. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static class Conversation {
        final long id;
        final TreeSet<String> members;
        final List<JsonObject> messages = new ArrayList<>();
        final Map<String, Long> readUntil = new HashMap<>();
        String reader;

        Conversation(long id, TreeSet<String> members) {
            this.id = id;
            this.members = members;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject seed;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String[]> logins = new HashMap<>();
    private final Map<Long, JsonObject> trips = new LinkedHashMap<>();
    private final Map<Long, double[][]> ends = new HashMap<>();
    private final Map<Long, Long> partner = new HashMap<>();
    private final Map<Long, JsonObject> requests = new LinkedHashMap<>();
    private final Map<Long, JsonObject> rides = new HashMap<>();
    private final Map<String, List<JsonObject>> certificates = new HashMap<>();
    private final Map<Long, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JsonArray> inbox = new HashMap<>();
    private final Map<String, Long> eventStart = new HashMap<>();
    private final List<Long> announcementTimes = new ArrayList<>();
    private final List<JsonObject> places = new ArrayList<>(), ratings = new ArrayList<>(), kept = new ArrayList<>();
    private long lastId;
    /** Where the uploaded images are served, e.g. http://127.0.0.1:8080/RideSharing. */
    String imageBase = "";

    Backend(JsonObject seed) {
        this.seed = seed;
        long now = now();
        for (JsonElement e : seed.getAsJsonArray("users")) users.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("type", p.has("event") ? 1 : 0);
            if (p.has("event")) {
                JsonArray times = new JsonArray();
                times.add(now + num(p.getAsJsonObject("event"), "startsInHours") * HOUR);
                p.getAsJsonObject("event").add("eventTimes", times);
            }
            p.addProperty("address", (str(p, "number").isEmpty() ? "" : str(p, "number") + " ") + str(p, "street") + ", " + str(p, "district") + ", " + str(p, "province"));
            places.add(p);
        }
        for (JsonElement e : seed.getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject();
            long start = now + num(event, "startsInHours") * HOUR;
            String[] begin = StandInServer.dateAndTime(start), end = StandInServer.dateAndTime(start + num(event, "hours") * HOUR);
            event.addProperty("e_date", begin[0]);
            event.addProperty("e_start_time", begin[1]);
            event.addProperty("e_end_time", end[1]);
            eventStart.put(str(event, "e_id"), start);
        }
        for (JsonElement e : seed.getAsJsonArray("announcements")) announcementTimes.add(now + num(e.getAsJsonObject(), "inMinutes") * 60);

        on(this::register, "RegisterAPI");
        on(this::login, "LoginAPI");
        on(this::userDetail, "GetUsersDetailAPI");
        on(q -> obj("users", arr(users.values())), "GetUsersAPI");
        on(this::internalUsers, "GetInternalUsersAPI");
        on(this::updateProfile, "UpdateUserProfileAPI");
        on(this::updateBroadcast, "UpdateBroadcastAPI");
        on(this::keep, "SendFeedbackAPI", "PostChatLogAPI", "CreateSocialTripAPI");
        on(q -> obj("organizations", seed.get("organizations")), "GetOrganizationsAPI");
        on(q -> seed.get("pinBikeStruct"), "GetPinBikeStructAPI");
        on(this::announcements, "GetAnnouncementsAPI");
        on(this::popularLocations, "GetPopularLocationAPI");
        on(this::addPopularLocation, "AddPopularLocationAPI");
        on(this::createSingleFuture, "CreateSingleFuturePlannedTripAPI");
        on(this::createInstant, "CreateInstantPlannedTripAPI");
        on(this::createRecurrent, "CreateRecurrentPlannedTripAPI");
        on(this::newFeed, "GetNewFeedAPI");
        on(this::tripsAround, "GetPlannedTripsAroundFromMeAPI");
        on(this::plannedTripDetail, "GetPlannedTripDetailAPI");
        on(this::comingSoon, "GetComingSoonTripAPI");
        on(this::calendar, "GetListTripByCalendarAPI");
        on(this::pairing, "PairingPlannedTripAPI");
        on(this::autoPairing, "AutoParingWhenSearchAPI");
        on(this::removePlannedTrip, "RemovePlannedTripAPI");
        on(this::repeat, "RepeatPlannedTripAPI");
        on(this::requestMakeTrip, "RequestMakeTripAPI");
        on(this::requestsToMe, "GetListRequestMakeTripAPI");
        on(this::requestsOfMe, "GetListRequestMakeTripOfMeAPI");
        on(this::reply, "ReplyMakeTripAPI", "ReplyTripAPI");
        on(this::removeRequest, "RemoveRequestMakeTripAPI");
        on(this::startTrip, "StartTripAPI");
        on(this::endTrip, "EndTripAPI");
        on(this::rating, "RatingAPI");
        on(this::interestedIn, "InterestedInAPI");
        on(this::requestPhone, "RequestViewPhoneNumberAPI");
        on(this::acceptPhone, "AcceptViewPhoneNumberAPI");
        on(this::currentLocation, "UpdateCurrentLocationWithPlannedTripAPI");
        on(this::partnerLocation, "GetPartnerLocationAPI");
        on(this::createCertificate, "CreateCertificateAPI");
        on(this::checkCertificates, "CheckEnoughCertificatesAPI");
        on(this::requestVerify, "RequestVerifyAPI");
        on(this::angelGroups, "GetAngelGroupsAroundAPI");
        on(this::angelsInGroup, "GetAngelsInGroupAPI");
        on(this::messageHistory, "GetMessageHistoryAPI");
        on(this::saveMessages, "SaveMessagesAPI");
        on(this::readConversation, "UpdateReadConversationAPI");
        on(this::conversationList, "GetConversationsAPI");
        on(this::unreadNumber, "GetUnreadNumberAPI");
    }

    private void on(Endpoint endpoint, String... names) {
        for (String name : names) endpoints.put(name, endpoint);
    }

    /** The envelope for the named endpoint's answer, or null for an unknown name. */
    synchronized String call(String name, JsonObject request) {
        Endpoint endpoint = endpoints.get(name);
        if (endpoint == null) return null;
        try {
            return gson.toJson(envelope(true, 1, "Successfully", endpoint.call(request)));
        } catch (Fail f) {
            return gson.toJson(envelope(false, f.code, f.getMessage(), null));
        }
    }

    static JsonObject envelope(boolean success, int code, String message, JsonElement result) {
        return obj("success", success, "messageCode", code, "message", message, "result", result);
    }

    // ---------------------------------------------------------------- users

    private JsonElement register(JsonObject q) {
        int type = (int) num(q, "type");
        if (type < 1 || type > 5) throw new Fail(6, "Unknown account type " + type);
        String key = str(q, PROVIDER[type]);
        if (key == null || key.isEmpty()) throw new Fail(7, PROVIDER[type] + " is empty");
        if (type == 1 && str(q, "password") == null) throw new Fail(7, "password is empty");
        String id = PREFIX[type] + key;
        JsonObject user = users.get(id);
        if (user == null) {
            user = obj("id", id, "status", 2, "phone", "", "googleId", "", "facebookId", "");
            users.put(id, user);
        }
        for (String k : REGISTERED) {
            if (q.has(k) && !q.get(k).isJsonNull() && !(k.equals("gender") && num(q, k) == 0)) user.add(k, q.get(k));
        }
        if (str(q, "email") != null) logins.put(id, new String[]{str(q, "email"), str(q, "password")});
        return obj("user", user);
    }

    private JsonElement login(JsonObject q) {
        for (Map.Entry<String, String[]> login : logins.entrySet()) {
            JsonObject user = users.get(login.getKey());
            if (login.getValue()[0].equalsIgnoreCase(String.valueOf(str(q, "email"))) && num(user, "type") == num(q, "type")) {
                if (num(q, "type") == 1 && !login.getValue()[1].equals(str(q, "password"))) throw new Fail(6, "Wrong password");
                return obj("user", user);
            }
        }
        throw new Fail(11, "No account for " + str(q, "email"));
    }

    private JsonElement userDetail(JsonObject q) {
        String id = str(q, "userId");
        List<String> pictures = new ArrayList<>();
        for (JsonObject t : trips.values()) {
            Long p = partner.get(id(t));
            String picture = p == null || !owner(t).equals(id) ? null : str(users.get(owner(trips.get(p))), "profilePictureLink");
            if (picture != null && !pictures.contains(picture)) pictures.add(picture);
        }
        double stars = 0;
        int count = 0;
        for (JsonObject r : ratings) {
            if (id.equals(str(r, "ratedUserId"))) {
                stars += num(r, "numberOfStar");
                count++;
            }
        }
        return obj("userDetail", user(id), "partnerInfo", obj("partnerPictureLinks", gson.toJsonTree(pictures)),
                "certificates", arr(certificatesOf(id)), "ratingScore", count == 0 ? 0 : stars / count);
    }

    private JsonElement internalUsers(JsonObject q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement org : seed.getAsJsonArray("organizations")) {
            if (!org.getAsJsonObject().has("internal")) continue;
            for (JsonObject u : users.values()) if (str(org.getAsJsonObject(), "organizationId").equals(str(u, "organizationId"))) list.add(u);
        }
        return obj("users", arr(list));
    }

    private JsonElement updateProfile(JsonObject q) {
        JsonObject user = user(str(q, "id"));
        for (String k : PROFILE) if (q.has(k) && !q.get(k).isJsonNull()) user.add(k, q.get(k));
        return new JsonObject();
    }

    private JsonElement updateBroadcast(JsonObject q) {
        String token = str(q, "regId");
        if (token == null || token.isEmpty()) throw new Fail(7, "regId is empty");
        if (num(q, "type") == 2) {
            tokens.remove(token);
        } else {
            tokens.put(token, str(user(str(q, "userId")), "id"));
        }
        return new JsonObject();
    }

    /** Feedback, chat logs and social trips: kept, answered with nothing. */
    private JsonElement keep(JsonObject q) {
        user(q.has("userId") ? str(q, "userId") : str(q, "ratingUserId"));
        kept.add(q);
        return new JsonObject();
    }

    private JsonElement interestedIn(JsonObject q) {
        user(str(q, "vieweeId"));
        push(str(q, "vieweeId"), 511, str(user(str(q, "viewerId")), "id"), 0);
        return new JsonObject();
    }

    private JsonElement requestPhone(JsonObject q) {
        push(str(user(str(q, "receiverId")), "id"), 505, str(user(str(q, "senderId")), "id"), 0);
        return new JsonObject();
    }

    private JsonElement acceptPhone(JsonObject q) {
        push(str(user(str(q, "senderId")), "id"), 506, str(user(str(q, "receiverId")), "id"), 0);
        return new JsonObject();
    }

    private JsonElement currentLocation(JsonObject q) {
        JsonObject user = user(str(q, "userId"));
        trip(num(q, "plannedTripId"));
        List<double[]> points = decode(String.valueOf(str(q, "currentPolyLine")));
        if (points.isEmpty()) throw new Fail(7, "currentPolyLine is empty");
        user.add("currentLocation", latLng(points.get(points.size() - 1)));
        return new JsonObject();
    }

    /** The reported position nearest to the asker's (the partner riding along), other than the asker's own. */
    private JsonElement partnerLocation(JsonObject q) {
        double[] me = {dbl(q, "lat"), dbl(q, "lng")};
        JsonObject best = null;
        for (JsonObject u : users.values()) {
            JsonObject at = u.has("currentLocation") ? u.getAsJsonObject("currentLocation") : null;
            if (at != null && km(at(at), me) > 0 && (best == null || km(at(at), me) < km(at(best), me))) best = at;
        }
        if (best == null) throw new Fail(11, "No partner location");
        return best;
    }

    // ---------------------------------------------------------------- documents and angels

    private List<JsonObject> certificatesOf(String userId) {
        List<JsonObject> list = certificates.get(userId);
        return list == null ? new ArrayList<JsonObject>() : list;
    }

    /**
     * The uploaded paths ("/images/1.jpg") are kept as links the app can load: it shows a
     * document's images by the links it is given, while it makes the profile picture's itself.
     */
    private JsonElement createCertificate(JsonObject q) {
        String userId = str(user(str(q, "userId")), "id");
        JsonObject c = q.has("certificate") ? q.getAsJsonObject("certificate") : new JsonObject();
        if (str(c, "idNumber") == null || !c.has("imageLinks") || c.getAsJsonArray("imageLinks").size() == 0) {
            throw new Fail(7, "idNumber or imageLinks is empty");
        }
        JsonArray links = new JsonArray();
        for (JsonElement link : c.getAsJsonArray("imageLinks")) links.add(link.getAsString().startsWith("/") ? imageBase + link.getAsString() : link.getAsString());
        c.add("imageLinks", links);
        List<JsonObject> list = new ArrayList<>(certificatesOf(userId));
        list.removeIf(old -> num(old, "type") == num(c, "type"));
        list.add(c);
        certificates.put(userId, list);
        return new JsonObject();
    }

    private JsonElement checkCertificates(JsonObject q) {
        if (certificatesOf(str(user(str(q, "userId")), "id")).isEmpty()) throw new Fail(7, "No document yet");
        return new JsonObject();
    }

    /** The angel's check has no endpoint of its own, so a request to an angel verifies at once. */
    private JsonElement requestVerify(JsonObject q) {
        JsonObject user = user(str(q, "userId")), angel = user(str(q, "angelId"));
        if (num(angel, "status") != 3) throw new Fail(6, str(angel, "id") + " is not an angel");
        if (certificatesOf(str(user, "id")).isEmpty()) throw new Fail(7, "No document yet");
        push(str(angel, "id"), 500, str(user, "id"), 0);
        user.addProperty("status", 1);
        push(str(user, "id"), 501, str(angel, "id"), 0);
        return new JsonObject();
    }

    private JsonElement angelGroups(JsonObject q) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("angelGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (km(at(g), new double[]{dbl(q, "centerLat"), dbl(q, "centerLng")}) <= dbl(q, "radius")) {
                out.add(obj("groupId", num(g, "groupId"), "name", str(g, "name")));
            }
        }
        return obj("response", out);
    }

    private JsonElement angelsInGroup(JsonObject q) {
        for (JsonElement e : seed.getAsJsonArray("angelGroups")) {
            if (num(e.getAsJsonObject(), "groupId") != num(q, "groupId")) continue;
            JsonArray angels = new JsonArray();
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("angels")) {
                JsonObject u = users.get(id.getAsString());
                if (u != null && num(u, "status") == 3) angels.add(u);
            }
            return obj("angels", angels);
        }
        throw new Fail(11, "No angel group " + num(q, "groupId"));
    }

    // ---------------------------------------------------------------- places, events, announcements

    private JsonElement popularLocations(JsonObject q) {
        final double[] here = {dbl(q, "lat"), dbl(q, "lng")};
        List<JsonObject> list = new ArrayList<>(places);
        list.sort(Comparator.comparingDouble(p -> km(at(p), here)));
        return obj("locations", arr(list.subList(0, Math.min(20, list.size()))));
    }

    private JsonElement addPopularLocation(JsonObject q) {
        user(str(q, "userId"));
        JsonObject p = q.has("location") ? q.getAsJsonObject("location") : new JsonObject();
        if (str(p, "name") == null || !p.has("lat") || !p.has("lng")) throw new Fail(7, "location needs a name, lat and lng");
        p.addProperty("type", 0);
        places.add(p);
        return new JsonObject();
    }

    /** Announcements whose time has come, and when the next one is due (epoch seconds). */
    private JsonElement announcements(JsonObject q) {
        JsonArray due = new JsonArray();
        long now = now(), next = now + 24 * HOUR;
        JsonArray all = seed.getAsJsonArray("announcements");
        for (int i = 0; i < all.size(); i++) {
            if (announcementTimes.get(i) <= now) due.add(all.get(i));
            else next = Math.min(next, announcementTimes.get(i));
        }
        return obj("announcements", due, "nextPullTime", next);
    }

    /** The events service: upcoming events within EVENTS_KM, nearest first, e_distance in km. */
    synchronized String events(Map<String, String> form) {
        final double[] here = {Double.parseDouble(form.get("ent_curr_lat")), Double.parseDouble(form.get("ent_curr_long"))};
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("events")) {
            JsonObject event = gson.fromJson(e, JsonObject.class);
            event.addProperty("e_distance", km(here, new double[]{dbl(event, "e_latitude"), dbl(event, "e_longitude")}));
            if (eventStart.get(str(event, "e_id")) > now() && dbl(event, "e_distance") <= EVENTS_KM) list.add(event);
        }
        list.sort(Comparator.comparingDouble(e -> dbl(e, "e_distance")));
        int count = form.containsKey("ent_num_event") ? Integer.parseInt(form.get("ent_num_event")) : 10;
        list = list.subList(0, Math.min(count, list.size()));
        return gson.toJson(obj("flag", !list.isEmpty(), "data", arr(list)));
    }

    /** The place bridge's "SearchAll": places whose address holds the keyword, inside the box when one is given. */
    synchronized String placeBridge(JsonObject q) {
        if (!"SearchAll".equals(str(q, "apiName"))) return gson.toJson(envelope(false, 6, "Unknown apiName " + str(q, "apiName"), null));
        JsonObject in = new JsonParser().parse(str(q, "data")).getAsJsonObject();
        String keyword = String.valueOf(str(in, "Keyword")).toLowerCase(Locale.ROOT);
        double south = dbl(in, "Ly"), west = dbl(in, "Lx"), north = dbl(in, "Ry"), east = dbl(in, "Rx");
        boolean boxed = Math.abs(north) <= 90 && Math.abs(east) <= 180 && south <= north && west <= east;
        int size = num(in, "PageSize") > 0 ? (int) num(in, "PageSize") : 10, skip = (int) Math.max(0, num(in, "Page") - 1) * size;
        JsonArray list = new JsonArray();
        for (JsonObject p : places) {
            double lat = dbl(p, "lat"), lng = dbl(p, "lng");
            if (!String.valueOf(str(p, "address")).toLowerCase(Locale.ROOT).contains(keyword)) continue;
            if (boxed && (lat < south || lat > north || lng < west || lng > east)) continue;
            if (skip-- > 0 || list.size() >= size) continue;
            list.add(obj("Name", str(p, "name"), "Number", p.has("number") ? str(p, "number") : "", "Street", p.has("street") ? str(p, "street") : str(p, "address"),
                    "District", p.has("district") ? str(p, "district") : "", "Province", p.has("province") ? str(p, "province") : "", "Latitude", lat, "Longitude", lng));
        }
        return gson.toJson(envelope(true, 1, "Successfully", obj("List", list)));
    }

    /** The venue search: places whose name holds the query, nearest to ll first. */
    synchronized String venues(Map<String, String> query) {
        String[] ll = String.valueOf(query.get("ll")).split(",");
        final double[] here = {Double.parseDouble(ll[0]), Double.parseDouble(ll[1])};
        String text = String.valueOf(query.get("query")).toLowerCase(Locale.ROOT);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : places) if (str(p, "name").toLowerCase(Locale.ROOT).contains(text)) list.add(p);
        list.sort(Comparator.comparingDouble(p -> km(at(p), here)));
        JsonArray venues = new JsonArray();
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 10;
        for (JsonObject p : list.subList(0, Math.min(limit, list.size()))) {
            venues.add(obj("id", "v" + places.indexOf(p), "name", str(p, "name"), "location", obj("address", str(p, "address"),
                    "lat", dbl(p, "lat"), "lng", dbl(p, "lng"), "distance", Math.round(km(at(p), here) * 1000))));
        }
        return gson.toJson(obj("meta", obj("code", 200), "response", obj("venues", venues)));
    }

    /** The nearest known place within 300 m as "name, address", else the point itself. */
    synchronized String addressOf(double[] point) {
        JsonObject best = null;
        for (JsonObject p : places) if (km(at(p), point) <= 0.3 && (best == null || km(at(p), point) < km(at(best), point))) best = p;
        return best != null ? str(best, "name") + ", " + str(best, "address") : String.format(Locale.US, "%.5f, %.5f", point[0], point[1]);
    }

    // ---------------------------------------------------------------- planned trips

    private JsonElement createSingleFuture(JsonObject q) {
        JsonObject planned = planned(q);
        if (num(planned, "goTime") <= 0) throw new Fail(7, "goTime is empty");
        return pairs(addTrip(planned, num(planned, "goTime")));
    }

    private JsonElement createInstant(JsonObject q) {
        JsonObject planned = planned(q);
        return pairs(addTrip(planned, num(planned, "goTime") > 0 ? num(planned, "goTime") : now()));
    }

    /** One trip per period of each pattern, from startDay to endDay (at most 52 each). */
    private JsonElement createRecurrent(JsonObject q) {
        JsonObject planned = planned(q), first = null;
        for (JsonElement e : q.has("patterns") ? q.getAsJsonArray("patterns") : new JsonArray()) {
            JsonObject p = e.getAsJsonObject();
            long step = num(p, "time") > 0 ? num(p, "time") : WEEK, last = Math.max(num(p, "startDay"), num(p, "endDay"));
            for (long at = num(p, "startDay"), n = 0; at <= last && n < 52; at += step, n++) {
                JsonObject trip = addTrip(planned, at);
                if (first == null) first = trip;
            }
        }
        if (first == null) throw new Fail(7, "patterns is empty");
        return pairs(first);
    }

    private static JsonObject planned(JsonObject q) {
        if (!(q.get("plannedTrip") instanceof JsonObject)) throw new Fail(7, "plannedTrip is empty");
        return q.getAsJsonObject("plannedTrip");
    }

    /** Stores a copy of the posted trip as a new open trip at goTime; missing addresses come from its route. */
    private JsonObject addTrip(JsonObject planned, long goTime) {
        user(str(planned, "creatorId"));
        long role = num(planned, "role");
        if (role != 1 && role != 2) throw new Fail(6, "role must be 1 (driver) or 2 (passenger)");
        JsonObject leg = leg(str(planned, "googleRoutingResult")), t = gson.fromJson(planned, JsonObject.class);
        long id = ++lastId;
        t.addProperty("id", id);
        t.addProperty("typeOfTrip", 1);
        t.addProperty("status", 0);
        t.addProperty("goTime", goTime);
        if (str(t, "startAddress") == null) t.add("startAddress", leg.get("start_address"));
        if (str(t, "endAddress") == null) t.add("endAddress", leg.get("end_address"));
        if (num(t, "createdTime") == 0) t.addProperty("createdTime", now());
        if (num(t, "duration") == 0) t.add("duration", leg.getAsJsonObject("duration").get("value"));
        trips.put(id, t);
        ends.put(id, new double[][]{at(leg.getAsJsonObject("start_location")), at(leg.getAsJsonObject("end_location"))});
        return t;
    }

    private static JsonObject leg(String routing) {
        try {
            return new JsonParser().parse(routing).getAsJsonObject().getAsJsonArray("routes").get(0).getAsJsonObject()
                    .getAsJsonArray("legs").get(0).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(6, "googleRoutingResult holds no route");
        }
    }

    /**
     * Open trips of other users that start and end near these ends, of the other role (any role
     * when role is 0), going from an hour before goTime to maxAfter seconds after it.
     */
    private List<JsonObject> matches(double[][] at, String creator, long role, long goTime, long maxAfter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : trips.values()) {
            double[][] e = ends.get(id(t));
            long dt = num(t, "goTime") - goTime;
            if (num(t, "status") == 0 && !owner(t).equals(creator) && (role == 0 || num(t, "role") == 3 - role)
                    && km(e[0], at[0]) <= NEAR_KM && km(e[1], at[1]) <= NEAR_KM && dt >= -HOUR && dt <= maxAfter) {
                list.add(t);
            }
        }
        return list;
    }

    private JsonObject pairs(JsonObject t) {
        return obj("yourPlannedTrip", feed(t, owner(t)),
                "pairedPlannedTripsResult", feeds(matches(ends.get(id(t)), owner(t), num(t, "role"), num(t, "goTime"), HOUR), owner(t)));
    }

    private JsonElement pairing(JsonObject q) {
        return pairs(own(trip(num(q, "plannedTripId")), str(q, "userId")));
    }

    /** A search: open trips of either role along the route, not gone yet. */
    private JsonElement autoPairing(JsonObject q) {
        String creator = str(user(str(q, "creatorId")), "id");
        JsonObject leg = leg(str(q, "googleRoutingResult"));
        double[][] at = {at(leg.getAsJsonObject("start_location")), at(leg.getAsJsonObject("end_location"))};
        return obj("feeds", feeds(matches(at, creator, 0, num(q, "goTime") > 0 ? num(q, "goTime") : now(), Long.MAX_VALUE), creator));
    }

    /** Trips starting or ending within radius km of the centre, newest first, paged below startId. */
    private JsonElement newFeed(JsonObject q) {
        List<JsonObject> list = new ArrayList<>();
        long startId = num(q, "startId"), count = num(q, "numberOfFeed") > 0 ? num(q, "numberOfFeed") : 20;
        for (JsonObject t : around(q)) if ((startId <= 0 || id(t) < startId) && list.size() < count) list.add(t);
        return obj("feeds", feeds(list, str(q, "userId")));
    }

    private JsonElement tripsAround(JsonObject q) {
        return obj("feeds", feeds(around(q), str(q, "userId")));
    }

    private List<JsonObject> around(JsonObject q) {
        double[] centre = {dbl(q, "centerLat"), dbl(q, "centerLng")};
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : trips.values()) {
            double[][] e = ends.get(id(t));
            if (km(e[0], centre) <= dbl(q, "radius") || km(e[1], centre) <= dbl(q, "radius")) list.add(0, t);
        }
        return list;
    }

    private JsonElement plannedTripDetail(JsonObject q) {
        return feed(trip(num(q, "plannedTripId")), str(q, "userId"));
    }

    /** The user's trips not finished and not gone more than an hour ago, soonest first. */
    private JsonElement comingSoon(JsonObject q) {
        String userId = str(user(str(q, "userId")), "id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : trips.values()) if (owner(t).equals(userId) && num(t, "status") < 4 && num(t, "goTime") >= now() - HOUR) list.add(t);
        list.sort(Comparator.comparingLong(t -> num(t, "goTime")));
        return obj("feeds", feeds(list, userId));
    }

    /** The user's trips from startTime to endTime, by day (epoch day of goTime). */
    private JsonElement calendar(JsonObject q) {
        String userId = str(user(str(q, "userId")), "id");
        TreeMap<Long, JsonArray> days = new TreeMap<>();
        for (JsonObject t : trips.values()) {
            long go = num(t, "goTime");
            if (owner(t).equals(userId) && go >= num(q, "startTime") && (num(q, "endTime") <= 0 || go <= num(q, "endTime"))) {
                days.computeIfAbsent(go / (24 * HOUR), d -> new JsonArray()).add(view(t, userId));
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Long, JsonArray> day : days.entrySet()) out.add(obj("epochDay", day.getKey(), "plannedTrips", day.getValue()));
        return obj("trips", out);
    }

    private JsonElement removePlannedTrip(JsonObject q) {
        long id = id(own(trip(num(q, "plannedTripId")), str(q, "userId")));
        unpair(id);
        requests.values().removeIf(r -> num(r, "senderPlannedTripId") == id || num(r, "receiverPlannedTripId") == id);
        trips.remove(id);
        ends.remove(id);
        return new JsonObject();
    }

    private JsonElement repeat(JsonObject q) {
        JsonObject t = own(trip(num(q, "plannedTripId")), str(q, "userId"));
        if (!q.has("repeatTimes") || q.getAsJsonArray("repeatTimes").size() == 0) throw new Fail(7, "repeatTimes is empty");
        for (JsonElement time : q.getAsJsonArray("repeatTimes")) addTrip(t, time.getAsLong());
        return new JsonObject();
    }

    // ---------------------------------------------------------------- requests and rides

    /** A request from a user without a trip of his own posts one for him along the given route at the receiver's time. */
    private JsonElement requestMakeTrip(JsonObject q) {
        String senderId = str(user(str(q, "senderId")), "id"), receiverId = str(user(str(q, "receiverId")), "id");
        JsonObject receiverTrip = own(trip(num(q, "receiverPlannedTripId")), receiverId), senderTrip;
        if (senderId.equals(receiverId)) throw new Fail(12, "A user cannot request his own trip");
        if (num(receiverTrip, "status") != 0) throw new Fail(8, "Planned trip " + id(receiverTrip) + " is already paired");
        if (num(q, "senderPlannedTripId") > 0) {
            senderTrip = own(trip(num(q, "senderPlannedTripId")), senderId);
        } else {
            senderTrip = addTrip(obj("creatorId", senderId, "role", num(q, "senderRole") > 0 ? num(q, "senderRole") : 3 - num(receiverTrip, "role"),
                    "googleRoutingResult", str(q, "googleRoutingResult") != null ? str(q, "googleRoutingResult") : str(receiverTrip, "googleRoutingResult"),
                    "unitPrice", dbl(q, "price") > 0 ? dbl(q, "price") : dbl(receiverTrip, "unitPrice")), num(receiverTrip, "goTime"));
        }
        if (num(senderTrip, "role") == num(receiverTrip, "role")) throw new Fail(6, "Both trips have the same role");
        for (JsonObject r : requests.values()) {
            if (num(r, "state") == 0 && num(r, "senderPlannedTripId") == id(senderTrip) && num(r, "receiverPlannedTripId") == id(receiverTrip)) {
                return obj("requestId", num(r, "requestId"));
            }
        }
        long requestId = ++lastId;
        requests.put(requestId, obj("requestId", requestId, "senderId", senderId, "receiverId", receiverId, "senderPlannedTripId", id(senderTrip),
                "receiverPlannedTripId", id(receiverTrip), "price", dbl(q, "price"), "state", 0));
        push(receiverId, 502, senderId, id(receiverTrip));
        return obj("requestId", requestId);
    }

    private JsonElement requestsToMe(JsonObject q) {
        String userId = str(user(str(q, "userId")), "id");
        JsonArray out = new JsonArray();
        for (JsonObject r : requests.values()) {
            if (userId.equals(str(r, "receiverId")) && num(r, "state") != 2) {
                out.add(obj("requestId", num(r, "requestId"), "accepted", num(r, "state") == 1, "feed", requestFeed(r, "senderPlannedTripId", "receiverPlannedTripId", userId)));
            }
        }
        return obj("requests", out);
    }

    private JsonElement requestsOfMe(JsonObject q) {
        String userId = str(user(str(q, "userId")), "id");
        JsonArray out = new JsonArray();
        for (JsonObject r : requests.values()) {
            if (userId.equals(str(r, "senderId")) && num(r, "state") != 2) out.add(requestFeed(r, "receiverPlannedTripId", "senderPlannedTripId", userId));
        }
        return obj("feeds", out);
    }

    private JsonObject requestFeed(JsonObject r, String mainKey, String partnerKey, String viewer) {
        JsonObject main = trips.get(num(r, mainKey)), other = trips.get(num(r, partnerKey));
        return obj("feedId", num(r, "requestId"), "userDetail", users.get(owner(main)), "tripDetail", view(main, viewer),
                "partnerDetail", users.get(owner(other)), "partnerTripDetail", view(other, viewer),
                "hashTags", new JsonArray(), "sharedContents", new JsonArray());
    }

    /** Accepting pairs the two trips (2 and 3) and turns down the other open requests on them. */
    private JsonElement reply(JsonObject q) {
        JsonObject r = requests.get(num(q, "requestMakeTripId"));
        if (r == null) throw new Fail(11, "No request " + num(q, "requestMakeTripId"));
        String replier = str(q, "replierId");
        if (!str(r, "receiverId").equals(replier)) throw new Fail(12, "Request " + num(r, "requestId") + " was not sent to " + replier);
        if (num(r, "state") != 0) throw new Fail(num(r, "state") == 1 ? 13 : 14, "Request already answered");
        if (num(q, "status") == 1) {
            JsonObject asked = trip(num(r, "receiverPlannedTripId")), asking = trip(num(r, "senderPlannedTripId"));
            if (num(asked, "status") != 0 || num(asking, "status") != 0) throw new Fail(8, "A trip is already paired");
            asked.addProperty("status", 2);
            asking.addProperty("status", 3);
            partner.put(id(asked), id(asking));
            partner.put(id(asking), id(asked));
            r.addProperty("state", 1);
            push(str(r, "senderId"), 503, replier, id(asking));
            for (JsonObject other : requests.values()) {
                if (num(other, "state") == 0 && (involves(other, id(asked)) || involves(other, id(asking)))) {
                    other.addProperty("state", 2);
                    push(str(other, "senderId"), 504, str(other, "receiverId"), num(other, "senderPlannedTripId"));
                }
            }
        } else if (num(q, "status") == 2) {
            r.addProperty("state", 2);
            push(str(r, "senderId"), 504, replier, num(r, "senderPlannedTripId"));
        } else {
            throw new Fail(6, "status must be 1 (accept) or 2 (deny)");
        }
        return new JsonObject();
    }

    private JsonElement removeRequest(JsonObject q) {
        String userId = str(q, "userId");
        long tripId = num(q, "plannedTripId");
        for (Iterator<JsonObject> it = requests.values().iterator(); it.hasNext(); ) {
            JsonObject r = it.next();
            if (str(r, "senderId").equals(userId) && num(r, "state") != 2 && involves(r, tripId)) {
                if (num(r, "state") == 1) unpair(num(r, "receiverPlannedTripId"));
                it.remove();
                return new JsonObject();
            }
        }
        throw new Fail(11, "No request of " + userId + " on planned trip " + tripId);
    }

    private JsonElement startTrip(JsonObject q) {
        JsonObject t = own(trip(num(q, "plannedTripId")), str(q, "userId"));
        if (num(t, "status") != 2 && num(t, "status") != 3) throw new Fail(6, "Planned trip " + id(t) + " is not paired");
        long rideId = ++lastId;
        rides.put(rideId, obj("userId", owner(t), "plannedTripId", id(t)));
        push(owner(trips.get(partner.get(id(t)))), 508, owner(t), rideId);
        return obj("tripId", rideId);
    }

    /** Both trips turn finished (2 to 4, 3 to 5); the partner is told, to rate the driver. */
    private JsonElement endTrip(JsonObject q) {
        JsonObject ride = rides.get(num(q, "tripId"));
        if (ride == null) throw new Fail(11, "No trip " + num(q, "tripId"));
        if (ride.has("ended")) throw new Fail(8, "Trip " + num(q, "tripId") + " has ended");
        ride.addProperty("ended", now());
        JsonObject t = trip(num(ride, "plannedTripId"));
        Long p = partner.get(id(t));
        if (p == null) throw new Fail(6, "Planned trip " + id(t) + " is no longer paired");
        JsonObject other = trips.get(p);
        for (JsonObject x : new JsonObject[]{t, other}) if (num(x, "status") < 4) x.addProperty("status", num(x, "status") + 2);
        if (q.get("endLocation") instanceof JsonObject) users.get(owner(t)).add("currentLocation", q.get("endLocation"));
        push(owner(other), 509, owner(t), num(q, "tripId"));
        return new JsonObject();
    }

    private JsonElement rating(JsonObject q) {
        user(str(q, "ratingUserId"));
        user(str(q, "ratedUserId"));
        if (!rides.containsKey(num(q, "tripId"))) throw new Fail(11, "No trip " + num(q, "tripId"));
        if (num(q, "numberOfStar") < 1 || num(q, "numberOfStar") > 5) throw new Fail(6, "numberOfStar must be 1 to 5");
        ratings.add(q);
        return new JsonObject();
    }

    private boolean involves(JsonObject request, long tripId) {
        return num(request, "senderPlannedTripId") == tripId || num(request, "receiverPlannedTripId") == tripId;
    }

    private void unpair(long id) {
        Long other = partner.remove(id);
        if (other == null) return;
        partner.remove(other);
        for (long x : new long[]{id, other}) if (trips.containsKey(x) && num(trips.get(x), "status") < 4) trips.get(x).addProperty("status", 0);
    }

    /** The trip as the viewer sees it: an open trip with an open request of the viewer's shows 1. */
    private JsonObject view(JsonObject t, String viewer) {
        JsonObject copy = gson.fromJson(t, JsonObject.class);
        for (JsonObject r : requests.values()) {
            if (num(t, "status") == 0 && num(r, "state") == 0 && involves(r, id(t))
                    && (owner(t).equals(viewer) || str(r, "senderId").equals(viewer) || str(r, "receiverId").equals(viewer))) {
                copy.addProperty("status", 1);
            }
        }
        return copy;
    }

    private JsonObject feed(JsonObject t, String viewer) {
        Long p = partner.get(id(t));
        JsonObject other = p == null ? null : trips.get(p);
        String banner = null;
        for (JsonElement e : seed.getAsJsonArray("events")) if (str(e.getAsJsonObject(), "e_id").equals(String.valueOf(num(t, "eventId")))) banner = str(e.getAsJsonObject(), "e_img");
        return obj("feedId", id(t), "userDetail", users.get(owner(t)), "tripDetail", view(t, viewer),
                "partnerDetail", other == null ? null : users.get(owner(other)), "partnerTripDetail", other == null ? null : view(other, viewer),
                "feedBanner", banner, "hashTags", new JsonArray(), "sharedContents", new JsonArray());
    }

    private JsonArray feeds(List<JsonObject> list, String viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject t : list) out.add(feed(t, viewer));
        return out;
    }

    // ---------------------------------------------------------------- conversations

    private Conversation conversation(long id) {
        Conversation c = conversations.get(id);
        if (c == null) throw new Fail(11, "No conversation " + id);
        return c;
    }

    /** The conversation (found by id, else by its members, else new) and its 20 messages before timeInMillis, newest first. */
    private JsonElement messageHistory(JsonObject q) {
        Conversation c = null;
        if (num(q, "conversationId") > 0) {
            c = conversation(num(q, "conversationId"));
        } else {
            TreeSet<String> members = new TreeSet<>();
            members.add(str(user(str(q, "ownerId")), "id"));
            for (JsonElement id : q.has("partnerIds") ? q.getAsJsonArray("partnerIds") : new JsonArray()) members.add(str(user(id.getAsString()), "id"));
            for (Conversation known : conversations.values()) if (known.members.equals(members)) c = known;
            if (c == null) conversations.put(++lastId, c = new Conversation(lastId, members));
        }
        c.reader = str(q, "ownerId");
        long before = num(q, "timeInMillis");
        JsonArray page = new JsonArray();
        for (int i = c.messages.size() - 1; i >= 0 && page.size() < 20; i--) {
            if (before <= 0 || num(c.messages.get(i), "timestampInMillis") < before) page.add(c.messages.get(i));
        }
        return obj("conversationId", c.id, "messages", page);
    }

    private JsonElement saveMessages(JsonObject q) {
        Conversation c = conversation(num(q, "conversationId"));
        outer:
        for (JsonElement e : q.has("messages") ? q.getAsJsonArray("messages") : new JsonArray()) {
            JsonObject m = e.getAsJsonObject();
            for (JsonObject known : c.messages) if (String.valueOf(str(m, "msgId")).equals(str(known, "msgId"))) continue outer;
            if (num(m, "timestampInMillis") == 0) m.addProperty("timestampInMillis", System.currentTimeMillis());
            c.messages.add(m);
        }
        c.messages.sort(Comparator.comparingLong(m -> num(m, "timestampInMillis")));
        return new JsonObject();
    }

    /**
     * Carries no reader: the app marks a conversation read after loading its history, so the reader
     * is the member who loaded it last.
     */
    private JsonElement readConversation(JsonObject q) {
        Conversation c = conversation(num(q, "conversationId"));
        if (c.reader != null) c.readUntil.put(c.reader, System.currentTimeMillis());
        return new JsonObject();
    }

    private int unread(Conversation c, String userId) {
        int n = 0;
        Long until = c.readUntil.get(userId);
        for (JsonObject m : c.messages) if (!userId.equals(str(m, "senderId")) && num(m, "timestampInMillis") > (until == null ? 0 : until)) n++;
        return n;
    }

    private JsonElement conversationList(JsonObject q) {
        final String userId = str(user(str(q, "userId")), "id");
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : conversations.values()) if (c.members.contains(userId) && !c.messages.isEmpty()) list.add(c);
        list.sort(Comparator.comparingLong(c -> -num(c.messages.get(c.messages.size() - 1), "timestampInMillis")));
        JsonArray out = new JsonArray();
        for (Conversation c : list) {
            List<String> names = new ArrayList<>(), partners = new ArrayList<>();
            String picture = null;
            for (String member : c.members) {
                JsonObject u = users.get(member);
                if (member.equals(userId) || u == null) continue;
                partners.add(member);
                names.add(str(u, "firstName") + " " + str(u, "lastName"));
                if (picture == null) picture = str(u, "profilePictureLink");
            }
            JsonObject last = c.messages.get(c.messages.size() - 1);
            out.add(obj("displayName", String.join(", ", names), "messageText", str(last, "mContent"),
                    "time", new SimpleDateFormat("HH:mm dd/MM", Locale.US).format(new Date(num(last, "timestampInMillis"))),
                    "numberOfUnread", String.valueOf(unread(c, userId)), "oneProfileLink", picture, "partnerIds", gson.toJsonTree(partners)));
        }
        return obj("conversations", out);
    }

    private JsonElement unreadNumber(JsonObject q) {
        String userId = str(user(str(q, "userId")), "id");
        int n = 0;
        for (Conversation c : conversations.values()) if (c.members.contains(userId)) n += unread(c, userId);
        return obj("number", n);
    }

    /** The page an announcement links to: its title and description, or null when none links there. */
    synchronized String announcementPage(String host, String path) {
        for (JsonElement e : seed.getAsJsonArray("announcements")) {
            JsonObject a = e.getAsJsonObject();
            if (String.valueOf(str(a, "link")).replaceFirst("^https?://", "").equals(host + path)) {
                return "<html><body><h1>" + str(a, "title") + "</h1><p>" + str(a, "description") + "</p></body></html>";
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- push

    /** Keeps, for each token of the user, the payload NotificationLogic parses. */
    private void push(String userId, int code, String senderId, long tripId) {
        JsonObject sender = users.get(senderId);
        JsonObject payload = obj("success", true, "messageCode", code, "message", "notification " + code,
                "result", obj("senderId", senderId, "senderName", sender == null ? null : str(sender, "firstName") + " " + str(sender, "lastName"), "tripId", tripId));
        // A push service would deliver the payload to each registered device. Here it is only
        // queued under each token that UpdateBroadcastAPI has tied to the user, and it waits there
        // until drainPush fetches it. A token registered after the push never sees it.
        for (Map.Entry<String, String> token : tokens.entrySet()) {
            if (token.getValue().equals(userId)) inbox.computeIfAbsent(token.getKey(), k -> new JsonArray()).add(payload);
        }
    }

    /** The payloads kept for a token, each handed out once. */
    synchronized String drainPush(String token) {
        JsonArray list = inbox.remove(token);
        return gson.toJson(list == null ? new JsonArray() : list);
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject user(String id) {
        JsonObject u = id == null ? null : users.get(id);
        if (u == null) throw new Fail(11, "No user " + id);
        return u;
    }

    private JsonObject trip(long id) {
        JsonObject t = trips.get(id);
        if (t == null) throw new Fail(11, "No planned trip " + id);
        return t;
    }

    private static JsonObject own(JsonObject trip, String userId) {
        if (!owner(trip).equals(userId)) throw new Fail(12, "Planned trip " + id(trip) + " does not belong to " + userId);
        return trip;
    }

    private static String owner(JsonObject trip) {
        return str(trip, "creatorId");
    }

    private static long id(JsonObject trip) {
        return num(trip, "id");
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsNumber().longValue();
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static double[] at(JsonObject latLng) {
        return new double[]{dbl(latLng, "lat"), dbl(latLng, "lng")};
    }

    static JsonObject latLng(double[] p) {
        return obj("lat", p[0], "lng", p[1]);
    }

    /** Great-circle distance in km. */
    static double km(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Reads Google's encoded polyline back into points. */
    static List<double[]> decode(String encoded) {
        List<double[]> points = new ArrayList<>();
        long[] value = new long[2];
        for (int i = 0; i < encoded.length(); ) {
            for (int k = 0; k < 2; k++) {
                long result = 0, b;
                int shift = 0;
                do {
                    b = encoded.charAt(i++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20 && i < encoded.length());
                value[k] += (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            }
            points.add(new double[]{value[0] / 1e5, value[1] / 1e5});
        }
        return points;
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v instanceof JsonElement ? (JsonElement) v : v == null ? JsonNull.INSTANCE
                    : v instanceof String ? new JsonPrimitive((String) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive((Number) v));
        }
        return o;
    }

    static JsonArray arr(Iterable<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject item : items) a.add(item);
        return a;
    }
}
