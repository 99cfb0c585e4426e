/*
 * Runs one place-autocomplete search for a text input against Foursquare and the VBD bridge in
 * parallel, and hands the merged list to a callback on the main thread. Each task writes its
 * search time into a static, lock-guarded value that all tasks share, so creating a newer task
 * overwrites it. Results are delivered only while the task's own time still matches, so superseded
 * searches are dropped, and invalidateSearch drops every pending one. The two sources' lists are
 * combined in an order chosen by whether the input looks like an address, and they accumulate in
 * finalSuggestions.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.location.Geocoder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import rennetec.android.com.rideshare.entities.api.VBDBridgeAPI;
import rennetec.android.com.rideshare.entities.model.Location;
import rennetec.android.com.rideshare.entities.model.Vietbando;
import rennetec.android.com.rideshare.utils.ApiClient;
import rennetec.android.com.rideshare.utils.ListUtils;
import rennetec.android.com.rideshare.utils.LogUtils;
import rennetec.android.com.rideshare.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class AutoCompleteTask implements StatusChecker {


    private static final String TAG = "Rennetec";

    /**
     * Guards univesalSearchTime, which is read and written through the synchronized helpers below;
     * -1 means no search is current.
     */
    public static final Object lockOnSearchTime = new Object();
    public static long univesalSearchTime = -1;
    private static final int MAX_RESULT_GOOGLE = 10;
    private final int MAX_RESULT_VBD  = 10;
    private double mNeLat = Double.MAX_VALUE, mNeLon = Double.MAX_VALUE, mSwLat = Double.MAX_VALUE, mSwLon = Double.MAX_VALUE;

    private String mInput;
    private Callbacks callbacks;
    private final Context mContext;
    private final long mSearchTime;
    private final GoogleGeocoderLive mGoogleGeocoder;
    private VBDGeocoder vbdGeocoder;
    private final double mNearbyLat;
    private final double mNearbyLon;
    /**
     * Passed to the Foursquare lookup, which runs on its own thread; a concurrent map keeps that
     * access consistent.
     */
    private Map<String, Location> filterMap;
    /**
     * Synchronized because the combiner may run on either source's thread. Its toString returns
     * the input text, and both orderings in the combiner return this same list.
     */
    private List<Location> finalSuggestions;
    ApiLogic apiLogic;

    public interface Callbacks {
        void onSuggestionsFetched(List<Location> suggestions);
    }

    public AutoCompleteTask(Context context, String inputText, Callbacks callbacks, long searchTime, double nearLat, double nearLon, double neLat, double neLon, double swLat, double swLon) {
        this.mInput = inputText;
        this.callbacks = callbacks;
        this.mContext = context;
        // The shared search time is set before the instance copy, so constructing this task makes
        // every older task stale.
        setSearchTimeSynchronized(searchTime);
        this.mSearchTime = searchTime;
        mGoogleGeocoder = new GoogleGeocoderLive(context, this);
        vbdGeocoder = new VBDGeocoder();
        this.mNeLat = neLat;
        this.mNeLon = neLon;
        this.mSwLat = swLat;
        this.mSwLon = swLon;
        this.mNearbyLat = nearLat;
        this.mNearbyLon = nearLon;
        filterMap = new ConcurrentHashMap<>();
        this.finalSuggestions = Collections.synchronizedList(new ArrayList<Location>() {
            @Override
            public String toString() {
                return mInput;
            }
        });
        // Each task builds its own ApiClient with a fresh OkHttpClient and Gson for the VBD call.
        apiLogic = new ApiLogic(new ApiClient(new OkHttpClient(), new Gson(), mContext), mContext);
    }

    public static void invalidateSearch() {
        setSearchTimeSynchronized(-1L);
    }

    public static void setSearchTimeSynchronized(long searchTime) {
        synchronized (lockOnSearchTime) {
            univesalSearchTime = searchTime;
        }
    }

    public static long getSearchTimeSync() {
        synchronized (lockOnSearchTime) {
            return univesalSearchTime;
        }
    }

    /**
     * A null or empty input starts nothing, so the callback never fires for it.
     */
    public void query() {
        if (!TextUtils.isEmpty(mInput)) {
            getLocation();
        }
    }

    /**
     * Returns null when no Geocoder is present, an empty list when the query throws IOException,
     * and otherwise up to 10 results limited to the south-west/north-east box.
     */
    public List<Location> getLocationFromGoogleClient() {
        String locString = mInput;
        List<Location> locations = null;
        if (Geocoder.isPresent()) {
            locations = new ArrayList<>(MAX_RESULT_GOOGLE);
            try {
                locations = mGoogleGeocoder.query(locString, MAX_RESULT_GOOGLE, mSwLat, mSwLon, mNeLat, mNeLon);
            } catch (IOException e) {
                // unable to access Geocoder indexes
                LogUtils.LOGE(TAG, "Error querying Google", e);
            }
        }
        return locations;
    }

    public void getLocation() {
        // Any error or a run longer than 2 seconds becomes an empty completion instead of an
        // error.
        Observable<List<Location>> googleObservable = Observable.create(new Observable.OnSubscribe<List<Location>>() {
            @Override
            public void call(Subscriber<? super List<Location>> subscriber) {
                LogUtils.LOGD(TAG, "myTid(): [Google] " + android.os.Process.myTid());
                long beginTime = System.currentTimeMillis();
                LogUtils.LOGI(TAG, mInput + ": Querying from Google");
                List<Location> googleSuggestions = getLocationFromGoogleClient();
                subscriber.onNext(googleSuggestions);
                subscriber.onCompleted();
                long timeTaken = System.currentTimeMillis() - beginTime;
                LogUtils.LOGW(TAG, mInput + ": Finished (" + timeTaken + "ms [Google])");
            }
        }).timeout(2, TimeUnit.SECONDS)
                .onErrorResumeNext(Observable.<List<Location>>empty())
                .subscribeOn(Schedulers.newThread());

        Observable<List<Location>> observableVBD = Observable.create(new Observable.OnSubscribe<List<Location>>() {
            @Override
            public void call(final Subscriber<? super List<Location>> subscriber) {
                String locString = mInput;
                // The request carries the input, the box corners and a result limit of
                // MAX_RESULT_VBD, serialized to JSON as the payload of a "SearchAll" bridge call.
                Vietbando.InputData inputData = new Vietbando.InputData(true, locString, mSwLat, mSwLon, 1, MAX_RESULT_VBD, mNeLat, mNeLon);
                String strInputData = new Gson().toJson(inputData);
                VBDBridgeAPI.Request request = new VBDBridgeAPI.Request("SearchAll", strInputData);
                // The reply is observed on the main thread with a 2-second timeout. A JSON parse
                // error or call failure is passed to the outer subscriber, whose onErrorResumeNext
                // turns it into an empty completion.
                apiLogic.callServer(request).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).timeout(2, TimeUnit.SECONDS).subscribe(new Action1<String>() {
                    @Override
                    public void call(String response) {
                        try {
                            List<Location> locations = vbdGeocoder.getVBDLocations(response);
                            subscriber.onNext(locations);
                            subscriber.onCompleted();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        subscriber.onError(throwable);
                    }
                });

            }
        }).onErrorResumeNext(Observable.<List<Location>>empty())
                .subscribeOn(Schedulers.newThread());

        Observable<List<Location>> foursquareObservable = Observable.create(new Observable.OnSubscribe<List<Location>>() {
            @Override
            public void call(Subscriber<? super List<Location>> subscriber) {
                LogUtils.LOGD(TAG, "myTid(): [Foursquare] " + android.os.Process.myTid());
                long beginTime = System.currentTimeMillis();
                LogUtils.LOGI(TAG, mInput + ": Querying from Foursquare");
                // Unlike the other sources, Foursquare is biased by the nearby point rather than
                // the box.
                FoursquareGeocoder foursquareGeocoder = new FoursquareGeocoder(mInput, AutoCompleteTask.this, mNearbyLat, mNearbyLon);
                List<Location> foursquareSuggestions = foursquareGeocoder.getFromFoursquare(filterMap);
                subscriber.onNext(foursquareSuggestions);
                subscriber.onCompleted();
                long timeTaken = System.currentTimeMillis() - beginTime;
                LogUtils.LOGW(TAG, mInput + ": Finished (" + timeTaken + "ms [Foursquare])");
            }
        }).onErrorResumeNext(Observable.<List<Location>>empty())
                .subscribeOn(Schedulers.newThread());
        // combineLatest emits only after both sources have emitted a list. Since each emits once,
        // this gives one merged emission, and a source that ends empty after an error means
        // nothing is delivered for this search.
        Observable<List<Location>> observable = Observable.combineLatest(
                foursquareObservable,
                observableVBD,
                new Func2<List<Location>, List<Location>, List<Location>>() {
                    @Override
                    public List<Location> call(List<Location> suggestionsFromFoursquare, List<Location> suggestionsFromVBD) {

                        // For input that isAnAddress accepts, VBD results come first and
                        // Foursquare results follow; otherwise the order is reversed. Null lists
                        // are skipped by addAllIgnoreNull.
                        if (StringUtils.isAnAddress(mInput)) {
                            ListUtils.addAllIgnoreNull(finalSuggestions, suggestionsFromVBD);
                            return ListUtils.addAllIgnoreNull(finalSuggestions, suggestionsFromFoursquare);
                        } else {
                            ListUtils.addAllIgnoreNull(finalSuggestions, suggestionsFromFoursquare);
                            return ListUtils.addAllIgnoreNull(finalSuggestions, suggestionsFromVBD);
                        }
                    }
                }
        );

        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Location>>() {
            @Override
            public void call(List<Location> suggestions) {
                // results of a superseded search are dropped
                if (mSearchTime == getSearchTimeSync()) {
                    // A copy is passed, so the callback gets a snapshot separate from the shared
                    // synchronized list.
                    List<Location> sortedSuggestions = new ArrayList<>(suggestions);
                    callbacks.onSuggestionsFetched(sortedSuggestions);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                LogUtils.LOGE(TAG, "Error auto-suggesting", error);
            }
        });
    }



    @Override
    public boolean isQueryStillInUse() {
        return mSearchTime == getSearchTimeSync();
    }

    public String getInput() {
        return mInput;
    }

}
