package rennetec.android.com.rideshare.gcm;

/**
 * Constants for GCM subscription process update.
 */
public class GcmPreferences {

    /**
     * Only the string value is stored or matched; renaming the constant is harmless, but changing
     * the value is not.
     */
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
}
