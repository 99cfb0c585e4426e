// Stand-in for App Indexing's Action (com.google.android.gms.appindexing), not served here: what a
// screen tells the indexing service it shows.
package com.google.android.gms.appindexing;

import android.net.Uri;

/**
 * Holds the values newAction is given, with the web URL null in the three-argument form, and
 * prints them space-separated for the log.
 */
public final class Action {
    public static final String TYPE_VIEW = "http://schema.org/ViewAction";

    private final String type;
    private final String name;
    private final Uri webUrl;
    private final Uri appUri;

    private Action(String type, String name, Uri webUrl, Uri appUri) {
        this.type = type;
        this.name = name;
        this.webUrl = webUrl;
        this.appUri = appUri;
    }

    public static Action newAction(String type, String name, Uri webUrl, Uri appUri) {
        return new Action(type, name, webUrl, appUri);
    }

    public static Action newAction(String type, String name, Uri appUri) {
        return new Action(type, name, null, appUri);
    }

    @Override
    public String toString() {
        return type + " " + name + " " + webUrl + " " + appUri;
    }
}
