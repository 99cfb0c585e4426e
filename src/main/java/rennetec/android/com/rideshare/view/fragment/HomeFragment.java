/*
 * Shows a Google map with markers for planned trips near the camera centre, next to a list area.
 * onCreate injects homeLogic through Dagger, and onCreateView binds the views with ButterKnife,
 * starts the MapView and configures the map. After every camera change, getUserAround fetches
 * nearby trips on a new thread and draws one marker per unseen trip id on the main thread.
 * onResume registers with EventBus, restores the last viewed position from ApplicationStatic and
 * requests a feed. onPause saves the map centre and unregisters. ShowCurrentLocation events redraw
 * the current-location pin and move the camera there only once.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.GetNewFeedAPI;
import rennetec.android.com.rideshare.entities.api.GetPlannedTripsAroundFromMeAPI;
import rennetec.android.com.rideshare.entities.model.Feed;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.entities.model.route_result.Leg;
import rennetec.android.com.rideshare.entities.model.route_result.Route;
import rennetec.android.com.rideshare.entities.model.route_result.RouteResult;
import rennetec.android.com.rideshare.event.ShowCurrentLocation;
import rennetec.android.com.rideshare.event.ShowToastEvent;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.helper.ApplicationStatic;
import rennetec.android.com.rideshare.logic.HomeLogic;
import rennetec.android.com.rideshare.utils.LogUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Each MapView lifecycle call (onCreate, onResume, onPause, onDestroy, onSaveInstanceState) is
 * forwarded from the matching fragment callback.
 */
public class HomeFragment extends Fragment {

    public static final int HISTORY_FEED = 1;
    public static final int NEW_FEED = 0;
    /**
     * Sent as the radius in both the feed request and the planned-trips request.
     */
    public static final int RADIUS = 10;

    /**
     * The field is static, so every HomeFragment shares the map taken by whichever instance ran
     * setupMap last. The camera methods, getPositionMap and the marker callbacks all assume it is
     * non-null.
     */
    private static GoogleMap mMap;
    @InjectView(R.id.mapview)
    MapView mMapView;
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.rl_move)
    RelativeLayout btnMove;
    @InjectView(R.id.img_arrow)
    ImageView imgArrow;
    /**
     * Page size sent as numberOfFeed in each feed request.
     */
    private final int NUMBER_OF_FEED = 20;
    /**
     * Removed and replaced on each ShowCurrentLocation event, so the map shows at most one
     * current-location pin.
     */
    private Marker currentLocationMarker;
    /*
    * tvTop : Text View top on View
    * imgTop : Image View top on View
    * */
    @InjectView(R.id.tv_top_title)
    TextView tvTop;
    @InjectView(R.id.img_top_menu)
    ImageView imgTop;
    @InjectView(R.id.btn_current_location)
    FloatingActionButton mBtnCurrentLocation;
    /**
     * Set by the Dagger adapter during onCreate and null before then.
     */
    @Inject
    HomeLogic homeLogic;
    /**
     * hashSetId is emptied with each new view, so each trip id gets at most one marker per map,
     * however often the camera revisits an area.
     */
    private HashMap<Marker, Long> hashUserAround = new HashMap<>();
    private HashSet<Long> hashSetId = new HashSet<>();
    private boolean isShowMap = true;
    private boolean oldArrow = true;
    /**
     * Cleared by the first ShowCurrentLocation event. Later events only move the pin, not the
     * camera.
     */
    private boolean firstMove = true;
    /**
     * The listener fires after programmatic moves as well as gestures, so moveToLocation and
     * animateToLocation also trigger a trip request for the new camera target.
     */
    private GoogleMap.OnCameraChangeListener onCameraChangeListener = new GoogleMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            getUserAround(cameraPosition.target);
        }
    };

    public HomeFragment() {
    }

    /**
     * Attaches an empty argument bundle. No arguments are read back in the code shown.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onResume, where getNewFeed calls homeLogic.
        CloudBikeApp.get(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Fills every @InjectView field. Each use of those fields below depends on this call
        // having run first.
        ButterKnife.inject(this, view);
        // The saved state is passed straight to the MapView, which keeps its own map state in it.
        mMapView.onCreate(savedInstanceState);
        // A new view has a new map with no trip markers, so the ids are cleared to let every trip
        // get a marker again.
        hashSetId.clear();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        try {
            // Initialises the Maps API so BitmapDescriptorFactory and CameraUpdateFactory can be
            // used. A failure is only printed, and setup continues.
            MapsInitializer.initialize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // setupMap runs here and again in each onResume, which re-reads the map and reattaches the
        // camera listener.
        setupMap();
        setupSlide();
        setupView();
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void setupView() {

        tvTop.setText(getString(R.string.top_around_you));
        imgTop.setVisibility(View.VISIBLE);
        imgTop.setImageResource(R.drawable.ic_list);

        mBtnCurrentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentLocation stays null until some location has been stored. In that case a
                // red toast event is posted instead of moving the camera.
                if (ApplicationStatic.currentLocation != null) {
                    animateToLocation(ApplicationStatic.currentLocation);
                    LogUtil.e("MOVE FROM CLICKCURRENT");
                } else {
                    LogUtil.e("CAN'T GET LOCATION");
                    EventBus.getDefault().post(new ShowToastEvent(getResources().getString(R.string.err_location), R.color.red));
                }
            }
        });
    }


    /**
     * get new feed
     */
    private void getNewFeed(int startIdx, HomeLogic.STATE_FEED state) {

        GetNewFeedAPI.Request getNewFeedRequest = new GetNewFeedAPI.Request();
        // getPositionMap reads the map projection, so the request needs a map and a laid-out
        // MapView. It is called twice here, once for each coordinate.
        getNewFeedRequest.centerLat = getPositionMap().latitude;
        getNewFeedRequest.centerLng = getPositionMap().longitude;
        getNewFeedRequest.getWay = 0;
        getNewFeedRequest.numberOfFeed = NUMBER_OF_FEED;
        // onResume passes -1 here.
        getNewFeedRequest.startId = startIdx;
        getNewFeedRequest.radius = RADIUS;
        // The user id is read from stored string data under the key "string_user_key".
        getNewFeedRequest.userId = AP.getStringData(getActivity(), "string_user_key");
        // The request runs on a new thread and the callbacks run on the main thread. Errors are
        // only printed.
        homeLogic.getNewFeeds(getNewFeedRequest,state)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HomeLogic.FeedWrapper>() {
                    @Override
                    public void call(HomeLogic.FeedWrapper response) {
                        List<Feed> feeds = response.feeds;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * get User Around from center location with radius RADIUS
     */
    private void getUserAround(LatLng latLng) {
        // The centre comes from the camera target given by the listener, not from getPositionMap.
        GetPlannedTripsAroundFromMeAPI.Request request = new GetPlannedTripsAroundFromMeAPI.Request();
        request.centerLat = latLng.latitude;
        request.centerLng = latLng.longitude;
        request.radius = RADIUS;
        request.userId = AP.getStringData(getActivity(), "string_user_key");
        // Markers are added in the main-thread callback, because map objects must be touched on
        // that thread.
        homeLogic.getUserAround(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetPlannedTripsAroundFromMeAPI.Response>() {
                    @Override
                    public void call(GetPlannedTripsAroundFromMeAPI.Response response) {
                        List<Feed> list = response.feeds;
                        for (int i = 0; i < list.size(); i++) {

                            // Only trips with type 1 are handled, and the cast to PlannedTrip
                            // relies on that type check.
                            if (list.get(i).getTripDetail().getTypeOfTrip() == 1) {
                                PlannedTrip plannedTrip = (PlannedTrip) list.get(i).getTripDetail();
                                // Skips ids already drawn on this map. For example, if id 42 comes
                                // back for two nearby camera positions, only the first response
                                // adds its marker.
                                if (!hashSetId.contains(plannedTrip.getId())) {
                                    hashSetId.add(plannedTrip.getId());
                                    int icon = R.drawable.ic_create_driver;
                                    if (plannedTrip.getRole() == 1) {
                                        // is driver
                                        icon = R.drawable.ic_create_driver;
                                    } else {
                                        // is passenger

                                        icon = R.drawable.ic_create_passenger;
                                    }

                                    // The stored routing JSON is parsed to find where the marker
                                    // goes. This assumes at least one route that has at least one
                                    // leg.
                                    RouteResult routeResult = new Gson().fromJson(plannedTrip.getGoogleRoutingResult(),
                                            RouteResult.class);

                                    // Both coordinates are the start location of the first leg of
                                    // the first route.
                                    double lat = ((Leg) ((Route) routeResult.getListRoute().get(0)).getListLegs().get(0)).getStartLocation().getLat();
                                    double lon = ((Leg) ((Route) routeResult.getListRoute().get(0)).getListLegs().get(0)).getStartLocation().getLng();

                                    mMap.addMarker(new MarkerOptions()
                                            .draggable(true)
                                            .icon(BitmapDescriptorFactory.fromResource(icon))
                                            .position(new LatLng(lat, lon)));
                                }
                            }
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Jumps straight to the location at zoom 15. This is used for restoring the view and for the
     * first location fix.
     */
    private void moveToLocation(LatLng latLng) {
        if (latLng != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        }
    }

    /**
     * Same target and zoom as moveToLocation, but animated. This is used when the user taps the
     * current-location button.
     */
    private void animateToLocation(LatLng latLng) {
        if (latLng != null) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        }

    }

    private void setupSlide() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // The centre is saved here and restored by onResume through moveToLocation.
        ApplicationStatic.lastViewLocation = getPositionMap();
        mMapView.onPause();
        // This pairs with register in onResume, so events are only received while the fragment is
        // resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * EventBus calls methods with this name on the main thread, which the map calls here require.
     */
    public void onEventMainThread(ShowCurrentLocation event) {
        if (currentLocationMarker != null) {
            currentLocationMarker.remove();
        }
        // Every event draws a fresh pin at the new location, after any earlier pin has been
        // removed.
        currentLocationMarker = mMap.addMarker(new MarkerOptions()
                .title(getString(R.string.current_location))
                .draggable(false)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.h_current_pin))
                .position(event.getLocation()));

        if (firstMove == true) {
            firstMove = false;
            moveToLocation(event.getLocation());
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Registered after mMapView.onResume, so any event delivered here finds a resumed map.
        EventBus.getDefault().register(this);
        setupMap();
        // Moving the camera fires the camera listener, which loads the trips around the restored
        // position.
        if (ApplicationStatic.lastViewLocation != null) {
            moveToLocation(ApplicationStatic.lastViewLocation);
        }
        // A feed is requested on every resume, centred on the current map view.
        getNewFeed(-1, HomeLogic.STATE_FEED.NEWS);


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Setup Google map
     */

    private void setupMap() {
        // getMap can return null. In that case all map settings and the listener are skipped and
        // mMap stays null.
        mMap = mMapView.getMap();
        if (mMap != null) { // Check if we were successful in obtaining the map.
            // Change MapType
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            //Disable myLocation
            mMap.setMyLocationEnabled(false);

            // Set UI buttons and gestures
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mMap.getUiSettings().setZoomControlsEnabled(false);
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mMap.getUiSettings().setRotateGesturesEnabled(true);
            mMap.getUiSettings().setMapToolbarEnabled(false);
            // The listener is only attached here, so without a map there are no trip requests on
            // camera moves.
            mMap.setOnCameraChangeListener(onCameraChangeListener);
        }
    }

    private void updateArrow() {
        if (oldArrow != isShowMap) {
            int icon;
            if (isShowMap) {
                icon = R.drawable.ic_arrow_up;
                tvTop.setText(getText(R.string.top_around_you));
                imgTop.setImageResource(R.drawable.ic_list);

                // disable scroll list view
                mRecyclerView.setNestedScrollingEnabled(false);

            } else {
                icon = R.drawable.ic_arrow_down;
                tvTop.setText(getText(R.string.top_people));
                imgTop.setImageResource(R.drawable.ic_map);

                // enable scroll list view
                mRecyclerView.setNestedScrollingEnabled(true);

            }

            RotateAnimation anim = new RotateAnimation(
                    0f, 180f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(Animation.INFINITE);
            anim.setDuration(150);

            // Run the rotation only once
            anim.setRepeatCount(0);

            final int finalIcon = icon;
            // After the animation completes, set the new image
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    imgArrow.setImageResource(finalIcon);
                }
            });
            imgArrow.setAnimation(null);
            imgArrow.startAnimation(anim);
            oldArrow = isShowMap;
        }
    }

    /**
     * Projects the top-left pixel (0,0) and the bottom-right pixel (width-1, height-1) to
     * coordinates and averages them. For example, corners (10.0, 106.0) and (10.2, 106.4) give
     * (10.1, 106.2). This needs a laid-out MapView and a non-null map.
     */
    public LatLng getPositionMap() {
        double topLeftLat = mMap.getProjection().fromScreenLocation(new Point(0, 0)).latitude;
        double topLeftLng = mMap.getProjection().fromScreenLocation(new Point(0, 0)).longitude;
        double bottomRightLat = mMap.getProjection().fromScreenLocation(new Point(mMapView.getWidth() - 1, mMapView.getHeight() - 1)).latitude;
        double bottomRightLng = mMap.getProjection().fromScreenLocation(new Point(mMapView.getWidth() - 1, mMapView.getHeight() - 1)).longitude;

        return new LatLng((topLeftLat + bottomRightLat) / 2.0, (topLeftLng + bottomRightLng) / 2.0);
    }

}
