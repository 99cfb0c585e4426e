/*
 * Holds mutable global state shared across the app: the user, two locations, the MMX login state
 * and the feed list.
 */
package rennetec.android.com.rideshare.helper;

import com.google.android.gms.maps.model.LatLng;

import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.entities.model.Feed;

import java.util.ArrayList;
import java.util.List;

/**
 * Class hold the user variable and other app-wide state.
 */
public class ApplicationStatic {
     /**
      * volatile makes a new reference written on one thread visible to other threads; it gives no
      * such guarantee for fields inside the object.
      */
     public static volatile User user;
     /**
      * Starts at a fixed coordinate, so it is non-null from class load.
      */
     public static volatile LatLng currentLocation = new LatLng(10.7956744,106.6382882);
     public static volatile LatLng lastViewLocation;

     /**
      * These codes match the values listed in MmxLoginEvent; mmxLogin starts at LOGIN_WAITING.
      */
     public static final int LOGIN_WAITING = 1001;
     public static final int LOGIN_FALSE = 1002;
     public static final int LOGIN_TRUE = 1003;

     public static boolean inApplication = true;
     public static int mmxLogin = LOGIN_WAITING;

    /**
     * List of current feeds.
     */
    public static List<Feed> feedList = new ArrayList<>();
}
