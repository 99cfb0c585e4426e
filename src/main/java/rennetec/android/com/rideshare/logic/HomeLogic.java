/*
 * Loads the home feed and wraps each result in a FeedWrapper whose STATE_FEED tag tells where it
 * came from. When the device is offline, getNewFeeds reads the feed list last saved to a local
 * file and tags it CACHE. When online, it posts to the feed API, saves the returned feeds to that
 * same file and tags them with the state the caller passed. Nearby-trip and trip-removal requests
 * are forwarded to ApiClient unchanged.
 */
package rennetec.android.com.rideshare.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import rennetec.android.com.rideshare.entities.api.GetNewFeedAPI;
import rennetec.android.com.rideshare.entities.api.GetPlannedTripsAroundFromMeAPI;
import rennetec.android.com.rideshare.entities.api.RemovePlannedTripAPI;
import rennetec.android.com.rideshare.entities.model.Feed;
import rennetec.android.com.rideshare.utils.ApiClient;
import rennetec.android.com.rideshare.utils.FileUtils;
import rennetec.android.com.rideshare.utils.Utils;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class HomeLogic extends BaseLogic {

    /**
     * Shared by both paths: the online fetch writes this file and the offline path reads it back.
     */
    private static final String FILE_CACHE_NAME = "feeds.txt";
    private static final int MAX_CACHE_FEED = 20;

    public HomeLogic(@NonNull ApiClient apiClient, @NonNull Context context) {
        super(apiClient, context);
    }

    public Observable<FeedWrapper> getNewFeeds(GetNewFeedAPI.Request request, STATE_FEED stateFeed) {
        // Connectivity is checked when getNewFeeds is called, not later when the returned
        // Observable is subscribed to.
        if (!Utils.isOnline(mContext)) {
            return FileUtils.readListFile(mContext, FILE_CACHE_NAME, Feed.class)
                .map(new Func1<List<Feed>, FeedWrapper>() {
                    @Override
                    public FeedWrapper call(List<Feed> feeds) {
                        return new FeedWrapper(feeds, STATE_FEED.CACHE);
                    }
                });
        }
        return fetchNewFeeds(request, stateFeed);
    }

    private Observable<FeedWrapper> fetchNewFeeds(GetNewFeedAPI.Request request, final STATE_FEED stateFeed) {
        return apiClient.postAsync(GetNewFeedAPI.URL, request, GetNewFeedAPI.Response.class)
            .flatMap(new Func1<GetNewFeedAPI.Response, Observable<FeedWrapper>>() {
                @Override
                public Observable<FeedWrapper> call(GetNewFeedAPI.Response response) {
                    // The save runs before anything is emitted, so each successful fetch refreshes
                    // the cache, and the wrapper carries the list that saveListFile emits.
                    return FileUtils.saveListFile(mContext, FILE_CACHE_NAME, response.feeds).map(new Func1<List<Feed>, FeedWrapper>() {
                        @Override
                        public FeedWrapper call(List<Feed> feeds) {
                            return new FeedWrapper(feeds, stateFeed);
                        }
                    });
                }
            });
    }

    public Observable<GetPlannedTripsAroundFromMeAPI.Response> getUserAround(
        GetPlannedTripsAroundFromMeAPI.Request request) {
        return apiClient.postAsync(GetPlannedTripsAroundFromMeAPI.URL,  request, GetPlannedTripsAroundFromMeAPI.Response.class);
    }

    public Observable<RemovePlannedTripAPI.Response> removePlannedTrip(
        RemovePlannedTripAPI.Request request) {
        return apiClient.postAsync(RemovePlannedTripAPI.URL, request, RemovePlannedTripAPI.Response.class);
    }

    /**
     * Pairs a feed list with the STATE_FEED telling whether it came from the cache or from a fetch
     * made for the given state.
     */
    public static class FeedWrapper {
        public STATE_FEED stateFeed;
        public List<Feed> feeds;

        public FeedWrapper(List<Feed> feeds, STATE_FEED stateFeed) {
            this.feeds = feeds;
            this.stateFeed = stateFeed;
        }
    }

    public enum STATE_FEED {
        HISTORY, NEWS, LATEST, CACHE
    }
}
