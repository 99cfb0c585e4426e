/*
 * Shows a swipe-refresh list of suggested places near a location. Events are fetched for that
 * point and shown as SuggestPlace rows when any of them start in the future; otherwise popular
 * locations near ApplicationStatic.currentLocation fill the list. onCreateView binds the views and
 * injects the two logic objects, onActivityCreated installs the layout manager and an empty
 * adapter and then sets activityCreated, and onResume starts a load only once that flag is set. A
 * ShowCurrentLocation event received between onResume and onPause reloads for that event's
 * location. Tapping the choose-place text opens ChoosePlaceActivity, and its result is passed on
 * to SearchResultActivity.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.adapter.SuggestPlaceAdapter;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.GetHubbaEventAPI;
import rennetec.android.com.rideshare.entities.api.GetPopularLocationAPI;
import rennetec.android.com.rideshare.entities.model.HubbaEvent;
import rennetec.android.com.rideshare.entities.model.suggest_place.Event;
import rennetec.android.com.rideshare.entities.model.suggest_place.SuggestPlace;
import rennetec.android.com.rideshare.event.ShowCurrentLocation;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.helper.ApplicationStatic;
import rennetec.android.com.rideshare.listener.PauseImageLoaderOnScrollListener;
import rennetec.android.com.rideshare.logic.GetHubbaEventLogic;
import rennetec.android.com.rideshare.logic.SearchPlaceLogic;
import rennetec.android.com.rideshare.utils.Utils;
import rennetec.android.com.rideshare.view.activity.ChoosePlaceActivity;
import rennetec.android.com.rideshare.view.activity.SearchResultActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.animators.adapters.ScaleInAnimationAdapter;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Custom Place Fragment
 */
public class CustomPlaceFragment extends Fragment {

    //region Inject

    @Inject
    SearchPlaceLogic searchPlaceLogic;
    @Inject
    GetHubbaEventLogic getHubbaEventLogic;

    //endregion

    //region Variables

    private final int REQUEST_LOCATION = 1000;
    /**
     * Set at the end of onActivityCreated; onResume checks it so that no load starts before the
     * recycler view has its layout manager and the click listener is in place.
     */
    private boolean activityCreated;

    //endregion

    //region View

    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.tv_choose_place)
    TextView tvChoosePlace;
    @InjectView(R.id.img_search)
    ImageView imgSearch;

    //endregion

    //region Constructor

    public static CustomPlaceFragment newInstance() {
        // The arguments bundle is empty; it only gives the fragment an arguments object.
        Bundle args = new Bundle();

        CustomPlaceFragment fragment = new CustomPlaceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //endregion

    //region Lifecycle

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_place, container, false);
        // Views are bound before setupView runs, because setupView uses imgSearch and
        // swipeRefreshLayout; the injection after it fills searchPlaceLogic and getHubbaEventLogic
        // from the application's object graph.
        ButterKnife.inject(this, rootView);
        CloudBikeApp.get(getActivity()).inject(this);
        setupView();
        // Posted so the spinner is switched on from the view's message queue rather than during
        // inflation; it stays on until one of the load callbacks turns it off.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        PauseImageLoaderOnScrollListener listener = new PauseImageLoaderOnScrollListener(ImageLoader.getInstance(), true, true);
        mRecyclerView.addOnScrollListener(listener);
        // An empty adapter holds the list's place until a load swaps in a filled, animated one.
        mRecyclerView.setAdapter(new SuggestPlaceAdapter(getContext(), new ArrayList<>()));
        tvChoosePlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs an Answers custom event for the search action before opening the place
                // picker.
                Answers.getInstance().logCustom(new CustomEvent(AC.log_search_place_action)
                        .putCustomAttribute(AC.typing_in, "type"));
                Intent i = new Intent(getActivity(), ChoosePlaceActivity.class);
                // REQUEST_LOCATION lets onActivityResult tell this picker's result apart from
                // others.
                startActivityForResult(i, REQUEST_LOCATION);
            }
        });
        activityCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limits ShowCurrentLocation delivery to the
        // time the fragment is resumed.
        EventBus.getDefault().register(this);
        if (activityCreated) {
            // Each resume reloads from the shared current location, so returning to the fragment
            // refreshes the list.
            getHubbaLocation(ApplicationStatic.currentLocation);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    //endregion

    //region Implement

    private void setupView() {
        imgSearch.setImageDrawable(Utils.createCustomDrawable(getResources(), R.drawable.ic_tab_search, -14537935));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull only hides the spinner; it does not start a new load.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Loads popular locations for ApplicationStatic.currentLocation with the stored user key and
     * shows them in a new adapter. Both the success and error callbacks stop the spinner, so this
     * method ends every fallback path.
     */
    private void getPopulateLocation() {
        LatLng location = ApplicationStatic.currentLocation;
        GetPopularLocationAPI.Request request = new GetPopularLocationAPI.Request(
                location.latitude, location.longitude, AP.getStringData(getActivity(), "string_user_key"));
        // The request runs on a new thread and results arrive on the main thread, where the
        // adapter and spinner can be touched.
        searchPlaceLogic.getPopularLocations(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetPopularLocationAPI.Response>() {
                    @Override
                    public void call(GetPopularLocationAPI.Response response) {
                        SuggestPlaceAdapter adapter = new SuggestPlaceAdapter(getContext(), new ArrayList<>());
                        adapter.setPopularLocationList(response.locations);
                        // Rows scale in from 0.9 of their size; with setFirstOnly(false) they
                        // animate each time they are bound, not only on first appearance.
                        ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(adapter, 0.9f);
                        scaleAdapter.setFirstOnly(false);
                        mRecyclerView.setAdapter(scaleAdapter);
                        adapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Requests events near location as a raw string; any failure falls back to popular locations
     * instead of leaving the list empty.
     */
    private void getHubbaLocation(LatLng location) {
        GetHubbaEventAPI.Request request = new GetHubbaEventAPI.Request(
                location.latitude,
                location.longitude);
        getHubbaEventLogic.getHubbaEventBackwardsCompatible(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        implementHubbaEvents(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // With no events to show, popular locations fill the list.
                        getPopulateLocation();
                    }
                });
    }

    private void implementHubbaEvents(String response) {
        // A reply with no '[' cannot hold an event array, so it skips parsing and goes straight to
        // popular locations; a reply of '{}' is one example.
        if (!response.contains("[")) {
            getPopulateLocation();
            return;
        }
        // Observable.just with no scheduler runs both maps and onNext on the calling thread, which
        // here is the main thread from the subscribe above.
        Observable<String> hubbaObservable = Observable.just(response);
        hubbaObservable
                .map(new Func1<String, GetHubbaEventAPI.Response>() {
                    @Override
                    public GetHubbaEventAPI.Response call(String s) {
                        return new Gson().fromJson(s, GetHubbaEventAPI.Response.class);
                    }
                })
                .map(new Func1<GetHubbaEventAPI.Response, List<SuggestPlace>>() {
                    @Override
                    public List<SuggestPlace> call(GetHubbaEventAPI.Response response) {
                        List<HubbaEvent> hubbaList = response.getData();
                        // A null result tells onNext that the popular-location fallback has
                        // already been started.
                        List<SuggestPlace> pinbikeList = null;
                        if (hubbaList == null || hubbaList.size() == 0) {
                            getPopulateLocation();
                        } else
                            pinbikeList = convertHubbaList(hubbaList);
                        return pinbikeList;
                    }
                })
                .subscribe(new Subscriber<List<SuggestPlace>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<SuggestPlace> suggestPlaces) {
                        if (suggestPlaces == null)
                            return;
                        // No event left after conversion (all started or undated) also falls back.
                        if (suggestPlaces.isEmpty()) {
                            getPopulateLocation();
                            return;
                        }
                        SuggestPlaceAdapter adapter = new SuggestPlaceAdapter(getContext(), new ArrayList<>());
                        adapter.setPopularLocationList(suggestPlaces);
                        ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(adapter, 0.9f);
                        scaleAdapter.setFirstOnly(false);
                        mRecyclerView.setAdapter(scaleAdapter);
                        adapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Each event becomes a SuggestPlace of type 1 carrying its position, name, address and image.
     * Events whose start cannot be parsed or has already passed are dropped, so three events with
     * one already started yield two places.
     */
    public List<SuggestPlace> convertHubbaList(List<HubbaEvent> hubbaList) {
        List<SuggestPlace> pinbikeList = new ArrayList<>();
        for (HubbaEvent hubbaEvent : hubbaList) {
            SuggestPlace tmp = new SuggestPlace();
            tmp.setLat(hubbaEvent.getE_latitude());
            tmp.setLng(hubbaEvent.getE_longitude());
            tmp.setName(hubbaEvent.getE_name());
            tmp.setAddress(hubbaEvent.getE_address());
            tmp.setBackgroundImageLink(hubbaEvent.getE_img());
            tmp.setType(1);
            ArrayList<Long> eventTimes = new ArrayList<>();
            long time = convertHubbaTimeToMili(hubbaEvent.getE_date(), hubbaEvent.getE_start_time());
            if (time != 0) {
                eventTimes.add(time);
                // An id that is not a number, or is null, leaves eventId at 0 instead of dropping
                // the event.
                long eventId = 0;
                try {
                    eventId = Long.parseLong(hubbaEvent.getE_id());
                } catch (NumberFormatException e) {
                }
                Event tmpEvent = new Event(false, eventTimes, false,
                        null, hubbaEvent.getE_desc(), "hubba://event", eventId);
                tmp.setEvent(tmpEvent);
                pinbikeList.add(tmp);
            }
        }
        return pinbikeList;
    }

    /**
     * Joins the date and start time as 'MM/dd/yyyy HH:mm:ss' in the device's default time zone and
     * returns epoch seconds. It returns 0 when parsing fails or the start is already past; a null
     * date gives 'null 18:00:00', which fails to parse and returns 0.
     */
    public long convertHubbaTimeToMili(String hubbaDate, String hubbaStartTime) {
        long time = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            Date date = simpleDateFormat.parse(hubbaDate + " " + hubbaStartTime);
            // Integer division drops the milliseconds: 1,700,000,123,456 ms becomes 1,700,000,123
            // s, and multiplying by 1000 gives 1,700,000,123,000 for the comparison with now.
            time += date.getTime() / 1000;
            if ((time * 1000) < System.currentTimeMillis()) //check expired
                time = 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    //endRegion

    //region Result

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the place picker is handled; a cancelled pick is ignored.
        if (requestCode == REQUEST_LOCATION && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            double lat = bundle.getDouble("choosePlaceLat");
            double lng = bundle.getDouble("choosePlaceLng");
            String address = bundle.getString("choosePlaceAddress");
            // The chosen point and address become the end point of the search in
            // SearchResultActivity.
            Intent i = new Intent(getActivity(), SearchResultActivity.class);
            i.putExtra("endLat", lat);
            i.putExtra("endLng", lng);
            i.putExtra("endAddress", address);
            startActivity(i);
        }
    }

    //endregion

    //region Event

    public void onEventMainThread(ShowCurrentLocation object) {
        // EventBus calls this on the main thread; it reloads events for the posted location rather
        // than for ApplicationStatic.currentLocation.
        getHubbaLocation(object.getLocation());
    }

    //endregion
}
