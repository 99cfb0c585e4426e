/*
 * Holds string keys shared by callers and int codes for planned-trip types. By extending
 * PlannedTripType, the nested type classes inherit its TYPE_ constants, so
 * AfterSearchPlannedTripType.TYPE_NORMAL is the same 0 as PlannedTripType.TYPE_NORMAL.
 */
package rennetec.android.com.rideshare.helper;

public class AK {

    public static final String SHOW_IN_TAB = "isTab";
    public static final String DISSMISS_INVITE = "dismissInvite";
    public static final String SHOW_CHAT = "showChat";
    public static final String CHOOSE_LOCATION = "chooseLocationForTrip";

    public static final String USER = "user";
    public static final String LAST_PRICE = "lastPrice";
    public static final String PARTNER_USER = "partnerUser";

    public static final String FROM = "from";
    public static final String NOTE = "note";
    public static final String DEFAULT_TIME = "defaultTime";
    public static final String PLANNEDTRIP_ID = "plannedTripId";
    public static final String MY_PLANNEDTRIP_ID = "myPlannedTripId";
    public static final String PLANNEDTRIP = "plannedTrip";
    public static final String PARTNER_PLANNEDTRIP = "partnerPlannedTrip";
    public static final String GOOGLE_RESULT = "googleResult";
    public static final String PARTNER_GOOGLE_RESULT = "partnerGoogleResult";

    public static final String IMAGE = "image";
    public static final String POSITION = "position";
    public static final String NOTIFY_TYPE = "notifyType";

    public static final String MAIN_ROLE = "mainRole";
    public static final String RECEIVERIDS = "receiverIds";

    public static final String FEED = "feed";
    public static final String FROM_SOURCE = "fromSource";

    /**
     * Base values run from 0 to 3; the subclasses add codes from 101 up, which do not overlap
     * these.
     */
    public static class PlannedTripType {
        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_PARTNER = 1;
        public static final int TYPE_PREPAREGO = 2;
        public static final int TYPE_SHARE = 3;
    }

    public static class AfterSearchPlannedTripType extends PlannedTripType {
        /**
         * Same value, 101, as AfterPostTripType.TYPE_MY_CARD, so an int holding 101 cannot show
         * which of the two was meant.
         */
        public static final int TYPE_BUTTON = 101;
    }
    public static class AfterPostTripType extends PlannedTripType {
        public static final int TYPE_MY_CARD = 101;
        public static final int TYPE_SHARE_FB = 102;
    }

    /**
     * Keys for the latitude, longitude and address of a chosen place, grouped under one name.
     */
    public static class PlaceResult{
        public static final String CHOOSE_PLACE_LAT = "choosePlaceLat";
        public static final String CHOOSE_PLACE_LNG = "choosePlaceLng";
        public static final String CHOOSE_PLACE_ADDRESS = "choosePlaceAddress";
    }
}
