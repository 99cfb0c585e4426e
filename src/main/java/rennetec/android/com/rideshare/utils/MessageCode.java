/*
 * Maps integer codes from API responses and notifications to localized text. The codes are public
 * int constants. messageError fills one static HashMap from string resources on its first call and
 * answers every later call from that map. The notification type constants share the same integer
 * space as the result codes, but they are never put in the map.
 */
package rennetec.android.com.rideshare.utils;

import android.content.Context;

import rennetec.android.com.rideshare.R;

import java.util.HashMap;

/**
 * message code
 */

public class MessageCode {

    /**
     * Built once, on the first messageError call, using that call's Context. Later Contexts are
     * never consulted, so the strings stay in whatever locale was active at that moment.
     */
    private static HashMap<Integer, String> map;

    /**
     * Values 1 to 8, 11 and 12 match AC.MessageCode. Value 13 differs: here it is
     * Request_has_accepted, while in AC it is DRIVER_BUSY.
     */
    public static final int Successfully = 1;
    public static final int Fail = 2;
    public static final int System_Exception = 3;
    public static final int Interactive_with_database_fail = 4;
    public static final int Element_is_not_found = 5;
    public static final int Element_is_invalid = 6;
    public static final int Element_is_empty = 7;
    public static final int Element_has_been_used = 8;
    public static final int Element_is_invalid_or_used = 9;
    public static final int Object_is_not_found = 11;
    public static final int Object_is_not_belong_to_you = 12;
    // request
    public static final int Request_has_accepted = 13;
    public static final int Request_has_denied = 14;
    // certificate verify
    public static final int Certificate_verified = 15;
    public static final int Certificate_expired = 16;

    public static final int User_is_busy = 17;
    public static final int User_and_angel_is_not_same_place_and_time = 18;

    /**
     * The Notification_App_* values reuse numbers of result codes; for example, 2 equals Fail, so
     * messageError(2) returns the fail text.
     */
    public static final int Notification_App_Main = 2;


    /**
     * Declared apart from the other result codes, but it is still mapped, to the expire string.
     */
    public static final int Element_expired = 10;

    /////////////////////////// notification type /////////////////////////////
    public static final int Notification_App_Chat = 3;
    public static final int Notification_App_Profile = 4;
    public static final int Notification_Webview = 1;

    // Send Notification
    public static final int Notification_RequestVerify = 500;// yêu cầu xác nhận hồ sơ
    public static final int Notification_VerifyCertificate_Success = 501; // check thành công
    public static final int Notification_RequestMakeTrip = 502; // yêu cầu tạo chuyến xe
    public static final int Notification_ReplyMakeTrip_Accept = 503; // đồng ý tạo chuyến
    public static final int Notification_ReplyMakeTrip_Deny = 504; // từ chối tạo chuyến
    public static final int Notification_RequestPhoneNumber = 505; // yêu cầu số điện thoại
    public static final int Notification_AcceptPhoneNumber = 506;  // Đồng ý chia sẽ số điện thoại
    public static final int Notification_AlertTripComingUp = 507;
    public static final int Notification_Start_Trip = 508;
    public static final int Notification_End_Trip = 509;
    public static final int Notification_InterestedIn = 511;

    /**
     * Example: messageError(17, ctx) returns the api_message_user_busy text, while
     * messageError(19, ctx) returns null because no put uses 19.
     */
    public static String messageError(int code, Context context) {

        // This null check means the map is filled only once; on every later call the context
        // argument is ignored.
        if (map == null) {

            map = new HashMap<>();
            map.put(Successfully, context.getString(R.string.api_message_success));
            map.put(Fail, context.getString(R.string.api_message_fail));
            map.put(System_Exception, context.getString(R.string.api_message_system));
            map.put(Interactive_with_database_fail, context.getString(R.string.api_message_fail_database));
            map.put(Element_expired, context.getString(R.string.api_message_expire));
            map.put(Element_has_been_used, context.getString(R.string.api_message_element_in_use));

            map.put(Element_is_empty, context.getString(R.string.api_message_empty));
            map.put(Element_is_not_found, context.getString(R.string.api_message_not_found));
            map.put(Element_is_invalid, context.getString(R.string.api_message_invalid));
            map.put(Element_is_invalid_or_used, context.getString(R.string.api_message_invalid_in_use));

            map.put(Object_is_not_found, context.getString(R.string.api_message_object_not_found));
            map.put(Object_is_not_belong_to_you, context.getString(R.string.api_message_object_not_belong));
            map.put(Request_has_accepted, context.getString(R.string.api_message_request_has_accepted));
            map.put(Request_has_denied, context.getString(R.string.api_message_request_has_denied));

            map.put(Certificate_expired, context.getString(R.string.api_message_certificate_expire));
            map.put(Certificate_verified, context.getString(R.string.api_message_certificate_verified));

            map.put(User_is_busy, context.getString(R.string.api_message_user_busy));
            map.put(User_and_angel_is_not_same_place_and_time, context.getString(R.string.api_message_user_angle_not_same));

            map.put(Notification_RequestVerify, context.getString(R.string.noti_message_verify));
            map.put(Notification_VerifyCertificate_Success, context.getString(R.string.noti_message_verify_success));
            map.put(Notification_RequestMakeTrip, context.getString(R.string.noti_message_request_make_trip));
            map.put(Notification_ReplyMakeTrip_Accept, context.getString(R.string.noti_message_accept_make_trip));
            map.put(Notification_ReplyMakeTrip_Deny, context.getString(R.string.noti_message_deny_make_trip));
            map.put(Notification_RequestPhoneNumber, context.getString(R.string.noti_message_request_phone));
            map.put(Notification_AcceptPhoneNumber, context.getString(R.string.noti_message_accept_phone));
            map.put(Notification_AlertTripComingUp, context.getString(R.string.noti_message_alert_coming_trip));
            map.put(Notification_Start_Trip, context.getString(R.string.notification_start_trip));
            map.put(Notification_End_Trip, context.getString(R.string.notification_end_trip));
            map.put(Notification_InterestedIn, context.getString(R.string.notification_interested_in_you));
        }

        // An unknown code yields null rather than an exception, so callers must handle null.
        return map.get(code);
    }
}
