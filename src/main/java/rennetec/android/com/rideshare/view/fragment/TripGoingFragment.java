/*
 * Shows a trip in progress with a partner: a map, the partner's avatar, name and distance from the
 * current user, and a button to end the trip. newInstance stores a Feed in the arguments and
 * onCreate reads it back. onCreateView then injects dependencies and binds views before setUpView
 * fills the screen from that feed and from ApplicationStatic. While resumed, the fragment is
 * registered on the default EventBus, so ShowCurrentLocation events recenter the map. The public
 * showRoute and getPositionMap rely on the map that setupMap obtained, and the MapView is
 * forwarded the onCreate, onResume, onPause and onDestroy callbacks that it needs.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.model.Feed;
import rennetec.android.com.rideshare.entities.model.route_result.Leg;
import rennetec.android.com.rideshare.entities.model.route_result.Route;
import rennetec.android.com.rideshare.entities.model.route_result.RouteResult;
import rennetec.android.com.rideshare.entities.model.route_result.Step;
import rennetec.android.com.rideshare.event.ShowCurrentLocation;
import rennetec.android.com.rideshare.helper.ApplicationStatic;
import rennetec.android.com.rideshare.logic.ProgressTripLogic;
import rennetec.android.com.rideshare.utils.Utils;
import rennetec.android.com.rideshare.view.activity.TabBarActivity;

import java.util.List;

import javax.inject.Inject;

public class TripGoingFragment extends Fragment {
    @InjectView(R.id.mapview)
    MapView mMapView;
    @InjectView(R.id.end_trip)
    TextView tvEndTrip;
    @InjectView(R.id.angel_name)
    TextView tvName;
    @InjectView(R.id.angel_status)
    TextView tvStatus;
    @InjectView(R.id.image)
    ImageView imgAvatar;

    @InjectView(R.id.take_phone)
    RelativeLayout rlTakePhone;

    @Inject
    Gson gson;

    /**
     * Set in onCreate from the "feed" argument and read by setUpView, so the fragment must be
     * created through newInstance for that argument to exist.
     */
    private Feed currentFeed;
    /**
     * The map that setupMap assigned for this instance's map view.
     */
    private GoogleMap mMap;

    @Inject
    ProgressTripLogic progressTripLogic;

    /**
     * Stores the feed under the key "feed", which onCreate reads back; fragment arguments are kept
     * when the system recreates the fragment.
     */
    public static TripGoingFragment newInstance(Feed feed) {
        Bundle args = new Bundle();
        args.putParcelable("feed", feed);
        TripGoingFragment fragment = new TripGoingFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentFeed = getArguments().getParcelable("feed");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_trip_going, container, false);
        // Injection runs before setUpView, so gson and progressTripLogic are set by the time the
        // view is built.
        CloudBikeApp.get(getActivity()).inject(this);
        // Views must be bound before mMapView.onCreate and setUpView, because both dereference the
        // bound fields.
        ButterKnife.inject(this, rootView);
        // The MapView gets its onCreate, with the saved state, before setUpView asks it for a map.
        mMapView.onCreate(savedInstanceState);
        setUpView();
        return rootView;
    }

    private void setUpView() {
        setupMap();

        // Ending the trip swaps in EndTripFragment through the host activity, which must be a
        // TabBarActivity or the cast fails.
        tvEndTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TabBarActivity)getActivity()).replaceFragment(EndTripFragment.newInstance(), null, false);
            }
        });

        // Recenters only if a location is already known; later locations arrive through onEvent.
        if (ApplicationStatic.currentLocation != null) {
            moveToLocation(ApplicationStatic.currentLocation);
        }

        User user = ApplicationStatic.user;
        User partner = currentFeed.getUser();
        // load avatar
        ImageLoader.getInstance().displayImage(partner.getProfilePictureLink(), imgAvatar);

        tvName.setText(partner.getFirstName() + " " + partner.getLastName());
        // Shows a fixed label followed by the distance that Utils.distance computes between the
        // partner's and the current user's locations. ApplicationStatic.user must be non-null
        // here.
        tvStatus.setText("Cách bạn " + Utils.distance(partner.getCurrentLocation(), user.getCurrentLocation()));
    }

    /**
     * EventBus finds this method by its onEvent name and calls it only while the fragment is
     * registered, between onResume and onPause.
     */
    public void onEvent(ShowCurrentLocation event) {
        moveToLocation(event.getLocation());
    }

    private void moveToLocation(LatLng latLng) {
        // When setupMap got no map, nothing happens and the location is not applied later.
        if (mMap != null) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        }
    }
    /**
     * Returns the midpoint of the visible map. It projects the top-left pixel (0,0) and the
     * bottom-right pixel (width-1, height-1) to coordinates and averages latitude and longitude
     * separately. Despite their names, x holds latitude and y holds longitude. For example,
     * corners at (10.0, 106.0) and (10.2, 106.4) give (10.1, 106.2). mMap must be non-null.
     */
    public LatLng getPositionMap(){
        double x1 = mMap.getProjection().fromScreenLocation(new Point(0, 0)).latitude;
        double y1 = mMap.getProjection().fromScreenLocation(new Point(0, 0)).longitude;
        double x2 = mMap.getProjection().fromScreenLocation(new Point(mMapView.getWidth() -1, mMapView.getHeight() -1)).latitude;
        double y2 = mMap.getProjection().fromScreenLocation(new Point(mMapView.getWidth() -1, mMapView.getHeight() -1)).longitude;
        return new LatLng((x1+x2)/2, (y1+y2)/2);
    }


    @Override
    public void onPause() {
        // Pairs with the register call in onResume, so events reach the fragment only while it is
        // resumed.
        EventBus.getDefault().unregister(this);
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * Config map
     */
    private void setupMap() {
        // getMap can return null when the map is not available. Afterwards moveToLocation checks
        // for null, while getPositionMap and showRoute assume a map.
        mMap = mMapView.getMap();
        if (mMap != null) {
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mMap.setMyLocationEnabled(false);
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mMap.getUiSettings().setZoomControlsEnabled(false);
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mMap.getUiSettings().setRotateGesturesEnabled(true);
            mMap.getUiSettings().setCompassEnabled(false);
            mMap.getUiSettings().setMapToolbarEnabled(false);
        }
    }

    /**
     * Show route on map
     */
    public void showRoute(RouteResult routeResult) {
        // Clears earlier markers and polylines so only this route is shown. routeResult must hold
        // at least one route with one leg and one step, since only the first route's first leg is
        // drawn.
        mMap.clear();
        List<Step> stepList = routeResult.getListRoute().get(0).getListLegs().get(0).getListSteps();
        List<LatLng> listDraw;

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        // config start and end point
        mMap.addMarker(new MarkerOptions()
                .title(stepList.get(0).getMode())
                .draggable(false)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_place_from))
                .position(new LatLng(stepList.get(0).getStartLocation().getLat(), stepList.get(0).getStartLocation().getLng())));
        // The end marker uses the end location of the last step, and the start marker the start of
        // the first step. With a single step, both markers come from that step.
        mMap.addMarker(new MarkerOptions()
                .title(stepList.get(stepList.size() - 1).getMode())
                .draggable(false)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_place_to))
                .position(new LatLng(stepList.get(stepList.size() - 1).getEndLocation().getLat(), stepList.get(stepList.size() - 1).getEndLocation().getLng())));
        // draw line
        for (int i = 0; i < stepList.size(); i++) {
            // Each step's encoded polyline is decoded into points, and every point goes into the
            // bounds builder so the camera can fit the whole route.
            listDraw = Utils.decodePoly(stepList.get(i).getPolyline().getPoints());
            for (int j = 0; j < listDraw.size(); j++) {
                builder.include(listDraw.get(j));
            }
            // Each step is added twice with the same points: 10 wide in dark_text and 5 wide in
            // cloud_green. The wider line can therefore show 2.5 units on each side of the
            // narrower one.
            mMap.addPolyline(new PolylineOptions().addAll(listDraw).width(10).color(getActivity().getResources().getColor(R.color.dark_text)));
            mMap.addPolyline(new PolylineOptions().addAll(listDraw).width(5).color(getActivity().getResources().getColor(R.color.cloud_green)));
        }
        // Zoom
        LatLngBounds bounds = builder.build();
        int width = getResources().getDisplayMetrics().widthPixels;
        // Fits the bounds into an area the full screen width wide and 150 dp high, with 100 px
        // padding. At density 2.0, 150 dp is 300 px, which leaves 100 px of height for the route
        // after padding top and bottom.
        int height = Utils.dptopx(getActivity(), 150);
        int padding = 100;
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
        // moveCamera jumps to the new view without animation, unlike the animateCamera call in
        // moveToLocation.
        mMap.moveCamera(cu);

    }
}
