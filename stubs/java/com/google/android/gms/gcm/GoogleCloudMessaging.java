// Stand-in for Google Cloud Messaging (com.google.android.gms.gcm), not served here: the scope a
// push token is asked for.
package com.google.android.gms.gcm;

public final class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";

    private GoogleCloudMessaging() {
    }
}
