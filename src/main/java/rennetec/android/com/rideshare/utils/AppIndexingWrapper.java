package rennetec.android.com.rideshare.utils;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

public class AppIndexingWrapper {

    private static final String TAG = "AppIndexing";

    private GoogleApiClient mClient;
    private Action viewAction;
    private Uri APP_URI;
    private Uri WEB_URL;
    private Context mContext;

    public static final String APP_PREFIX_SLASH = "android-app://";
    public static final String WEB_PREFIX_HTTPS_SLASH = "https://rideshare.example/";
    public static final String WEB_PREFIX_SLASH = "http://rideshare.example/";
    public static final String APP_SCHEME_SLASH = "rideshare/";
    public static final String APP_SCHEME = "rideshare";
    public static final String HTTP_SCHEME = "http";
    public static final String HTTPS_SCHEME = "https";

    public AppIndexingWrapper(@NonNull Context context) {
        mContext = context;
        mClient = new GoogleApiClient.Builder(context).addApi(AppIndex.API).build();
    }

    public void startAppIndexingWithWeb(String key, String name) {

        APP_URI = Uri.parse(APP_PREFIX_SLASH + mContext.getPackageName() + "/" + APP_SCHEME_SLASH + key);
        WEB_URL = Uri.parse(WEB_PREFIX_SLASH + key);

        mClient.connect();

        Log.d(TAG, APP_URI.toString());
        Log.d(TAG, WEB_URL.toString());

        //action object, so we can give Google additional details about what is going on in
        //our app in order to make relevant suggestions to user
        viewAction = Action.newAction(Action.TYPE_VIEW, name, WEB_URL, APP_URI);

        //'start' tells Google a view is beginning
        AppIndex.AppIndexApi.start(mClient, viewAction);
    }

    public void stopAppIndexingWithWeb(String key, String name) {

        APP_URI = Uri.parse(APP_PREFIX_SLASH + mContext.getPackageName() + "/" + APP_SCHEME_SLASH + key);
        WEB_URL = Uri.parse(WEB_PREFIX_SLASH + key);

        viewAction = Action.newAction(Action.TYPE_VIEW, name, WEB_URL, APP_URI);

        //'end' tell Google that we are done with that activity
        AppIndex.AppIndexApi.end(mClient, viewAction);

        //disconnect from Google's service so Google Play services no longer does work to maintain connection
        mClient.disconnect();
    }

    public void startAppIndexing(String key, String name) {

        APP_URI = Uri.parse(APP_PREFIX_SLASH + mContext.getPackageName() + "/" + APP_SCHEME_SLASH + key);

        mClient.connect();

        //action object, so we can give Google additional details about what is going on in
        //our app in order to make relevant suggestions to user
        viewAction = Action.newAction(Action.TYPE_VIEW, name, APP_URI);

        //'start' tells Google a view is beginning
        AppIndex.AppIndexApi.start(mClient, viewAction);
    }

    public void stopAppIndexing(String key, String name) {

        APP_URI = Uri.parse(APP_PREFIX_SLASH + mContext.getPackageName() + "/" + APP_SCHEME_SLASH + key);

        viewAction = Action.newAction(Action.TYPE_VIEW, name, APP_URI);

        //'end' tell Google that we are done with that activity
        AppIndex.AppIndexApi.end(mClient, viewAction);

        //disconnect from Google's service so Google Play services no longer does work to maintain connection
        mClient.disconnect();
    }
}
