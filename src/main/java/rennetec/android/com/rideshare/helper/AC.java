/*
 * Holds app-wide constants: log event names and values, storage keys, notification ids, server
 * base addresses, cost and location-update settings, and two helpers that turn codes into labels
 * plus one that builds a routing URL. Several fields are public static but not final, so any code
 * may reassign them and readers then see the new value. The final String and int constants, by
 * contrast, are compile-time constants copied into their callers. The millisecond location
 * intervals are the seconds constants multiplied by MILLISECONDS_PER_SECOND, so 5 seconds gives
 * 5000 ms.
 */
package rennetec.android.com.rideshare.helper;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import rennetec.android.com.rideshare.R;

import java.util.Date;

/* Settings quick links
Cost for 1 meter: COST_PER_METER
- Update time server with GPS: UPDATE_INTERVAL_IN_MILLISECONDS/_IN_SECONDS
*/

public class AC {
    public static final String indexed_link_hubba = "indexed_link_hubba";
    public static final String indexed_link_ad = "indexed_link_ad";
    public static final String indexed_link_trip = "indexed_link_trip";

    /**
     * These keys are not final, so unlike the final constants beside them they can be reassigned
     * at run time.
     */
    public static String role = "role";
    public static String driver = "driver";
    public static String passenger = "passenger";
    public static String trip_cost = "trip_cost";
    public static String trip_distance_in_met = "trip_distance_in_met";
    public static final String hubba_installed = "hubba_installed";
    public static final String hubba_not_installed = "hubba_NOT_installed_yet";
    public static String click_on_repeat = "click_on_repeat"; //when click on button repeat
    public static final String click_on_hubba = "click_on_hubba_on_card";
    public static String finish_repeat_trip = "finish_repeat_trip";
    /**
     * The logged string differs from the constant name, so searches in logs must use the value,
     * not the name.
     */
    public static final String log_come_back_to_app_from_notif = "come_back_to_app_from_notif";
    public static final String log_come_back_to_app_from_appindexed_link = "indexed_link_open_app";

    public static final String notify_chat = "notify_chat";
    public static final String notify_interested = "notify_interested";
    public static final String notify_unknown = "notify_unknown";
    public static final String reason = "reason";

    //posttripselect
    public static String post_trip_big_button = "post_trip_big_button";

    //postsearch
    public static String post_trip_after_search = "post_trip_after_search";
    //DeepLink
    public static String open_app_from_deep_link = "open_app_from_deep_link";
    public static String deep_link_source = "deeplink_source";
    public static String source_hubba = "source_hubba";

    public static String click_item = "click_item";
    //log choose place
    public static String log_search_place_action = "search_place_action";
    public static String log_click_action = "click_action";
    public static String log_create_planned_trip = "create_planned_trip";

    public static String typing_in = "typing_in";
    public static String interested_in = "interested_in";



    public static String APPTAG = "App Tag";

    /**
     * Three distinct notification ids, each below Integer.MAX_VALUE and 10000 apart, so each of
     * the three notification kinds keeps its own id.
     */
    public static final int NOTIFY_ID_CHAT = 2147463647;
    public static final int NOTIFY_ID_ANNOUNCEMENT = 2147453647;
    public static final int NOTIFY_ID_INTERESTED = 2147473647;
    public static final String STRING_FIRST_USE = "string_first_use";
    public static final String STRING_USER_KEY = "string_user_key";
    public static final String STRING_FIRST_RUN = "string_first_run";
    public static final int HOW_FAR_GET_USER = 2;

    public static final int COST_PER_METER = 2;

    public static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    public static final String LOSE_VIRGINITY_OF_CREATE_SCREEN = "KEY_REVISIT_CREATE_SCREEN";

    public static final String SHOW_TOOL_TIP ="KEY_SHOW_TOOLTIP";
    public static final String CREATE_AT_LEAST_ONE_TRIP = "KEY_CREATE_FIRST_TRIP";


    /**
     * Holds the same value as DUYBIG_LAPTOP_CONSTANT below.
     */
    public static final String DUYBIG_LAPTOP_PORT_8081 = "http://192.168.1.29:8081/RideSharing/";

    public static final String AN_NGOC_DESKTOP_CONSTANT = "http://server.example:8080/RideSharing/";

    public static final String PRODUCTION_SERVER_CONSTANT = "http://203.0.113.10:8080/RideSharing/";

    public static final String DUYBIG_LAPTOP_CONSTANT = "http://192.168.1.29:8081/RideSharing/";

    /**
     * Not final, so it is read at each use and can be replaced at run time, unlike the final
     * server constants above.
     */
    public static String MAIN_SERVER = "http://203.0.113.10:8080/RideSharing/";

    public static String hubba_ready_yet = "hubba_ready_yet";

    /**
     * When passed to String.split this is read as a regular expression; neither character is
     * special, so it matches the two-character sequence literally.
     */
    public static final String CB_SPLIT_PATTERN = "#%";


    public static final String FROM_SOURCE_NEWSFEED = "from_source_trip";
    public static final String FROM_SOURCE_NOTIFICATION = "from_source_notif";
    public static final String VON_SERVER_TEST_WAR = "http://203.0.113.10:8080/RideSharing.Test/";
    public static final String KEY_MAIN_SERVER_ADDRESS = "KEY_MAIN_SERVER_ADDRESS";
    /**
     * Key paired with the values MESSAGE_NEED_PULL and MESSAGE_NO_NEED_PULL below.
     */
    public static final String KEY_MESSAGE_NEED_PULL = "messageNeedPull";
    public static final String KEY_MESSAGE_TEXT = "textContent";
    public static final String MESSAGE_NEED_PULL = "needPull";
    public static final String MESSAGE_NO_NEED_PULL = "noNeedPull";
    /**
     * Used below to convert the intervals from seconds to milliseconds. The seconds fields
     * declared later are constant expressions, so these forward references resolve to 5, 1 and 60
     * rather than 0.
     */
    public static final int MILLISECONDS_PER_SECOND = 1000;
    public static final int TOAST_SHOW_TIME = 3000;

    /*
     * Constants for location update parameters for trip
     */
    // The desired interval for location updates.
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = MILLISECONDS_PER_SECOND * AC.UPDATE_INTERVAL_IN_SECONDS;

    // The fastest rate for active location updates.
    public static final long FAST_INTERVAL_CEILING_IN_MILLISECONDS = MILLISECONDS_PER_SECOND * AC.FAST_CEILING_IN_SECONDS;

    // Update interval in seconds
    public static final int UPDATE_INTERVAL_IN_SECONDS = 5;

    // A fast ceiling of update intervals
    public static final int FAST_CEILING_IN_SECONDS = 1;

    /*
     * Constants for location update parameters for service
     */
    // The desired interval for location updates.
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS_SERVICE = MILLISECONDS_PER_SECOND * AC.UPDATE_INTERVAL_IN_SECONDS_SERVICE;

    // The fastest rate for active location updates.
    public static final long FAST_INTERVAL_CEILING_IN_MILLISECONDS_SERVICE = MILLISECONDS_PER_SECOND * AC.FAST_CEILING_IN_SECONDS_SERVICE;

    // Update interval in seconds
    public static final int UPDATE_INTERVAL_IN_SECONDS_SERVICE = 60;

    // A fast ceiling of update intervals
    public static final int FAST_CEILING_IN_SECONDS_SERVICE = 60;

    /**
     * Builds a Directions API URL for driving from start to end. departure_time is the current
     * Unix time in seconds, the milliseconds divided by 1000, so 12345678 ms becomes 12345.
     * Coordinates are appended in Double's default string form and nothing is URL-encoded.
     */
    public static String routingGoogleUrl(LatLng start, LatLng end) {
        Date date = new Date();
        long time = date.getTime() / 1000;
        String url = "http://maps.googleapis.com/maps/api/directions/json?" +
                "origin=" + start.latitude + "," + start.longitude + "&" +
                "destination=" + end.latitude + "," + end.longitude + "&" +
                "departure_time=" + time + "&" +
                "mode=driving";

        return url;
    }

    public static String getRoleNameFromCode(Context context, int roleNumber) {
        String roleName;
        // Only code 1 maps to the driver label; every other value, including 0 and negatives, gets
        // the passenger label.
        switch (roleNumber) {
            case 1:
                roleName = context.getString(R.string.driver);
                break;
            default:
                roleName = context.getString(R.string.passenger);
                break;
        }
        return roleName;
    }

    public static String getStatusFromCode(Context context, int statusNumber) {
        String status;
        // Codes 1 and 3 get their own labels; 2 and any unknown code both yield the unverified
        // label.
        switch (statusNumber) {
            case 1:
                status = context.getString(R.string.verified);
                break;
            case 2:
                status = context.getString(R.string.un_verified);
                break;
            case 3:
                status = context.getString(R.string.angel);
                break;
            default:
                status = context.getString(R.string.un_verified);
                break;
        }
        return status;
    }


}
