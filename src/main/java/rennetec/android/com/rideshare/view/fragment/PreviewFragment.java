/*
 * Shows a planned ride on a map and can replay it. Route JSON for the user, and optionally for a
 * partner, comes from the activity's intent. showRoute parses it, places start and finish pins
 * whose icons depend on mainRole, draws the shared route in green and fits the camera.
 * checkPartnerRound asks checkAloneRound for the two legs that join the two routes. Once both legs
 * have arrived the play image appears, and playRound clears the map and redraws pins and lines in
 * travel order from a worker thread, posting each drawing step to the UI thread.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.CloudbikeLocation;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.model.route_result.Leg;
import rennetec.android.com.rideshare.entities.model.route_result.Route;
import rennetec.android.com.rideshare.entities.model.route_result.RouteResult;
import rennetec.android.com.rideshare.entities.model.route_result.Step;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.logic.CreatePlannedTripLogic;
import rennetec.android.com.rideshare.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fields filled by showRoute and by the leg callbacks are read later by playRound, so a replay
 * works only after both leg requests have succeeded.
 */
public class PreviewFragment extends RxSubscriptionAndEventBusEasyFragment
{
    /**
     * Set by CloudBikeApp's injector in onCreate; gson parses both route strings and
     * createPlannedTripLogic fetches the linking legs.
     */
    @Inject
    Gson gson;
    @Inject
    CreatePlannedTripLogic createPlannedTripLogic;

    /**
     * Assigned by each setupMap call and used by every drawing method; being static, this one
     * reference is shared by all instances of the class.
     */
    private static GoogleMap mMap;
    @InjectView(R.id.mapview)
    MapView mMapView;

    @InjectView(R.id.img_play)
    View imgPlay;

    /**
     * Rebuilt by each showRoute call, so the camera bounds never keep points from an earlier draw;
     * checkAloneRound's legs never add to it.
     */
    private LatLngBounds.Builder latLngBounds;
    /**
     * Steps of the leg joining the two start points (startStep) and of the leg joining the two end
     * points (endStep), each null until its request succeeds; mainStep is the shared route, the
     * partner's when mainRole is 1 and a partner route exists, otherwise the user's own.
     */
    private List<Step> startStep;
    private List<Step> mainStep;
    private List<Step> endStep;

    /**
     * 1 gives the user driver pins when a partner route exists; any other value, including the
     * default -1 for a missing extra, gives the passenger layout.
     */
    private int mainRole = -1;
    /**
     * showRoute needs googleResult; a null or empty partnerGoogleResult means a single route with
     * no legs, so startStep and endStep stay null and this code never shows the play image.
     */
    private String googleResult;
    private String partnerGoogleResult;

    private CloudbikeLocation mainStartLocation, mainEndLocation;
    private CloudbikeLocation partnerStartLocation, partnerEndLocation;

    /**
     * Tags passed to checkAloneRound to tell whether a response fills startStep or endStep.
     */
    private final int STEP_START = 1;
    private final int STEP_END = 2;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection runs here so gson and createPlannedTripLogic are set before onCreateView
        // reaches showRoute.
        CloudBikeApp.get(getActivity()).inject(this);
        // A missing int extra gives -1 and a missing string extra gives null.
        mainRole = getActivity().getIntent().getIntExtra("mainRole", -1);
        googleResult =  getActivity().getIntent().getStringExtra("googleResult");
        partnerGoogleResult = getActivity().getIntent().getStringExtra("partnerGoogleResult");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_preview, container, false);
        // Binding must come first, since mMapView and imgPlay are used right below.
        ButterKnife.inject(this, view);
        // MapView needs the host's lifecycle calls forwarded; this one and the onResume, onPause
        // and onDestroy calls below keep the map in step with the fragment.
        mMapView.onCreate(savedInstanceState);
        try
        {
            // Initializes the maps library so BitmapDescriptorFactory can build marker icons; a
            // failure is only logged.
            MapsInitializer.initialize(getActivity());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // setupMap runs here and again in onResume, so each resume redraws the route and, with a
        // partner route, starts two new leg requests; showRoute clears the map first so pins and
        // lines are not doubled.
        setupView();
        setupMap();
        return view;
    }


    @Override
    public void onPause()
    {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The route is redrawn before the MapView itself resumes.
        setupMap();
        mMapView.onResume();
    }

    private void setupMap()
    {
        // getMap can return null, so the UI settings and the route are applied only when a map is
        // there.
        mMap = mMapView.getMap();
        if (mMap != null)
        {
            // Turns off the my-location layer and button, zoom controls, compass and map toolbar,
            // leaving rotate gestures on.
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mMap.setMyLocationEnabled(false);
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mMap.getUiSettings().setZoomControlsEnabled(false);
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mMap.getUiSettings().setRotateGesturesEnabled(true);
            mMap.getUiSettings().setCompassEnabled(false);
            mMap.getUiSettings().setMapToolbarEnabled(false);
            showRoute();
        }
    }

    private void setupView()
    {
        // A click only starts playRound, which returns at once until both legs have arrived.
        imgPlay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                playRound();
            }
        });
    }


    /**
     * Parses googleResult and takes the first route's first leg; the chain of get(0) calls needs
     * JSON with at least one route holding one leg, and mMap must already be set.
     */
    public void showRoute()
    {
        latLngBounds = new LatLngBounds.Builder();
        // Removes pins and lines from any earlier draw, including leg lines from requests that
        // already finished.
        mMap.clear();

        RouteResult mainRouteResult = gson.fromJson(googleResult, RouteResult.class);

        List<Step> mainStepList = mainRouteResult.getListRoute().get(0).getListLegs().get(0).getListSteps();
        mainStartLocation = mainRouteResult.getListRoute().get(0).getListLegs().get(0).getStartLocation();
        mainEndLocation = mainRouteResult.getListRoute().get(0).getListLegs().get(0).getEndLocation();

        // Must follow the new Builder, since it adds partner points to latLngBounds, and it places
        // the partner pins before the user's own.
        checkPartnerRound(mainStartLocation, mainEndLocation);

        // The user's start and end always enter the bounds, so build() below has at least two
        // points.
        latLngBounds.include(new LatLng(mainStartLocation.getLat(), mainStartLocation.getLng()));
        latLngBounds.include(new LatLng(mainEndLocation.getLat(), mainEndLocation.getLng()));

        // User drives with a partner: the user's own route is not drawn, because the green line is
        // the partner's route, drawn in checkPartnerRound.
        if (partnerGoogleResult != null && !partnerGoogleResult.equals("") && mainRole == 1)
        {
            addMarker(new LatLng(mainStartLocation.getLat(),mainStartLocation.getLng()),R.drawable.ic_pin_driver_start);
            addMarker(new LatLng(mainEndLocation.getLat(),mainEndLocation.getLng()),R.drawable.ic_pin_driver_finish);
        }
        else
        {
            // Passenger layout, also used whenever there is no partner route: the user's own route
            // is the shared green line.
            addMarker(new LatLng(mainStartLocation.getLat(),mainStartLocation.getLng()),R.drawable.ic_pin_passenger_start);
            addMarker(new LatLng(mainEndLocation.getLat(),mainEndLocation.getLng()),R.drawable.ic_pin_passenger_finish);
            mainStep = mainStepList;
            for (int i = 0; i < mainStepList.size(); i++)
            {
                // Each step's encoded polyline is decoded into points, and every point joins the
                // bounds so the whole route fits on screen.
                ArrayList<LatLng> polylineList = Utils.decodePoly(mainStepList.get(i).getPolyline().getPoints());
                for (int j = 0 ; j < polylineList.size(); j++)
                {
                    latLngBounds.include(polylineList.get(j));
                }

                // Begin drawing
                addPolyline(polylineList, R.color.v3_seaweed_green);
            }
        }

        LatLngBounds bounds = latLngBounds.build();
        // Example: a 1080 x 1920 pixel screen gives a 1080 x 1720 area, inside which the bounds
        // are fitted with 100 pixels of padding.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels - 200;

        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, 100);

        // Jumps without animation; legs drawn later by checkAloneRound are not in the bounds,
        // though their endpoints are.
        mMap.moveCamera(cu);
    }

    /**
     * Does nothing without partner JSON; otherwise adds the partner's first-leg endpoints to the
     * bounds, pins them and requests the two linking legs, whose direction is set by argument
     * order.
     */
    private void checkPartnerRound(CloudbikeLocation mainStartLocation, CloudbikeLocation mainEndLocation)
    {
        if (partnerGoogleResult != null && !partnerGoogleResult.equals(""))
        {
            RouteResult partnerRouteResult = gson.fromJson(partnerGoogleResult, RouteResult.class);

            List<Step> parnerStepList = partnerRouteResult.getListRoute().get(0).getListLegs().get(0).getListSteps();
            partnerStartLocation = partnerRouteResult.getListRoute().get(0).getListLegs().get(0).getStartLocation();
            partnerEndLocation = partnerRouteResult.getListRoute().get(0).getListLegs().get(0).getEndLocation();

            latLngBounds.include(new LatLng(partnerStartLocation.getLat(), partnerStartLocation.getLng()));
            latLngBounds.include(new LatLng(partnerEndLocation.getLat(), partnerEndLocation.getLng()));

            // User drives: the partner gets passenger pins, the partner's route becomes mainStep
            // and is drawn green, and the legs run from the user's start to the partner's start
            // and from the partner's end to the user's end.
            if (mainRole == 1)
            {
                addMarker(new LatLng(partnerStartLocation.getLat(), partnerStartLocation.getLng()),R.drawable.ic_pin_passenger_start);
                addMarker(new LatLng(partnerEndLocation.getLat(), partnerEndLocation.getLng()),R.drawable.ic_pin_passenger_finish);
                mainStep = parnerStepList;

                for (int i = 0; i < parnerStepList.size(); i++)
                {
                    ArrayList<LatLng> polylineList = Utils.decodePoly(parnerStepList.get(i).getPolyline().getPoints());
                    for (int j = 0 ; j < polylineList.size(); j++)
                    {
                        latLngBounds.include(polylineList.get(j));
                    }

                    // Begin drawing
                    addPolyline(polylineList, R.color.v3_seaweed_green);
                }

                checkAloneRound(new LatLng(mainStartLocation.getLat(), mainStartLocation.getLng()), new LatLng(partnerStartLocation.getLat(), partnerStartLocation.getLng()), STEP_START);
                checkAloneRound(new LatLng(partnerEndLocation.getLat(), partnerEndLocation.getLng()), new LatLng(mainEndLocation.getLat(), mainEndLocation.getLng()), STEP_END);
            }

            else
            {
                // User rides: the partner gets driver pins but no line; the legs run from the
                // partner's start to the user's start and from the user's end to the partner's
                // end.
                addMarker(new LatLng(partnerStartLocation.getLat(), partnerStartLocation.getLng()),R.drawable.ic_pin_driver_start);
                addMarker(new LatLng(partnerEndLocation.getLat(), partnerEndLocation.getLng()),R.drawable.ic_pin_driver_finish);
                checkAloneRound(new LatLng(partnerStartLocation.getLat(), partnerStartLocation.getLng()), new LatLng(mainStartLocation.getLat(), mainStartLocation.getLng()), STEP_START);
                checkAloneRound(new LatLng(mainEndLocation.getLat(), mainEndLocation.getLng()), new LatLng(partnerEndLocation.getLat(), partnerEndLocation.getLng()), STEP_END);
            }
        }
    }


    /**
     * Requests a route between two points on a new thread and handles the answer on the main
     * thread; step decides which field is filled, and the play image appears once both are set,
     * whichever arrives last.
     */
    private void checkAloneRound(LatLng startLocation, LatLng endLocation, final int step)
    {
        if (startLocation == null || endLocation == null)
        {
            return;
        }

        // Unsubscribed in onDestroyView, so a late leg never reaches a destroyed view.
        addToSubscriptionList(createPlannedTripLogic.getGoogleResult(AC.routingGoogleUrl(startLocation, endLocation))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<RouteResult>() {
                @Override
                public void call(RouteResult routeResult) {
                    // An empty route list leaves the field null, so the play image stays hidden
                    // and playRound keeps returning early.
                    if (routeResult.getListRoute().size() > 0)
                    {
                        List<Step> stepList = routeResult.getListRoute().get(0).getListLegs().get(0).getListSteps();
                        if (step == STEP_START)
                        {
                                startStep = stepList;
                        }
                        else{
                            endStep = stepList;
                        }

                        // Leg lines are drawn in slate, apart from the green shared route.
                        for (int i = 0; i < stepList.size(); i++)
                        {
                            ArrayList<LatLng> polylineList = Utils.decodePoly(stepList.get(i).getPolyline().getPoints());
                            addPolyline(polylineList, R.color.v3_slate_light);
                        }

                        if (startStep != null && endStep != null)
                        {
                            imgPlay.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // A failed request is only logged and its field stays null.
                    throwable.printStackTrace();
                }
            }));
    }


    /**
     * Adds two lines over the same points, 6 pixels wide in dark_text and 3 pixels wide in the
     * resource color passed in; only the narrow line takes that color.
     */
    private void addPolyline(ArrayList<LatLng> polylineList, int color)
    {
        mMap.addPolyline(new PolylineOptions().addAll(polylineList).width(6).color(getActivity().getResources().getColor(R.color.dark_text)));
        mMap.addPolyline(new PolylineOptions().addAll(polylineList).width(3).color(getActivity().getResources().getColor(color)));
    }


    /**
     * Anchor (0, 1) puts the icon's bottom-left corner on the position; icon is a drawable
     * resource id.
     */
    private void addMarker(LatLng latLng, int icon)
    {
        mMap.addMarker(new MarkerOptions()
                .draggable(false)
                .anchor(0.0f, 1.0f)
                .icon(BitmapDescriptorFactory.fromResource(icon))
                .position(latLng));
    }

    /**
     * Replays the trip from a cleared map: a worker thread posts seven drawing steps to the UI
     * thread with a 500 ms sleep between each, so six pauses make a run of about three seconds.
     * Without both legs it returns before touching the map.
     */
    private void playRound()
    {
        if (startStep == null || endStep == null)
        {
            return;
        }
        mMap.clear();

        // Driver order: user's start pin, first leg, partner's start pin, shared route, partner's
        // end pin, last leg, user's end pin.
        if (mainRole == 1)
        {
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        // The play image is gone for the run and comes back in the last step, so
                        // no click can start a second run meanwhile.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imgPlay.setVisibility(View.GONE);
                                addMarker(new LatLng(mainStartLocation.getLat(), mainStartLocation.getLng()), R.drawable.ic_pin_driver_start);
                            }
                        });

                        // Sleeping on the worker thread paces the steps without blocking the UI
                        // thread, which can draw each posted step between pauses.
                        Thread.sleep(500);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < startStep.size(); i++) {
                                    ArrayList<LatLng> polylineList = Utils.decodePoly(startStep.get(i).getPolyline().getPoints());
                                    addPolyline(polylineList, R.color.v3_slate_light);
                                }
                            }
                        });

                        Thread.sleep(500);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addMarker(new LatLng(partnerStartLocation.getLat(), partnerStartLocation.getLng()), R.drawable.ic_pin_passenger_start);
                            }
                        });

                        Thread.sleep(500);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < mainStep.size(); i++) {
                                    ArrayList<LatLng> polylineList = Utils.decodePoly(mainStep.get(i).getPolyline().getPoints());
                                    addPolyline(polylineList, R.color.v3_seaweed_green);
                                }
                            }
                        });

                        Thread.sleep(500);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addMarker(new LatLng(partnerEndLocation.getLat(), partnerEndLocation.getLng()), R.drawable.ic_pin_passenger_finish);
                            }
                        });

                        Thread.sleep(500);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < endStep.size(); i++) {
                                    ArrayList<LatLng> polylineList = Utils.decodePoly(endStep.get(i).getPolyline().getPoints());
                                    addPolyline(polylineList, R.color.v3_slate_light);
                                }
                            }
                        });

                        Thread.sleep(500);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addMarker(new LatLng(mainEndLocation.getLat(), mainEndLocation.getLng()), R.drawable.ic_pin_driver_finish);
                                imgPlay.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    catch (Exception e)
                    {
                        // Any exception thrown here, including an interruption during a sleep,
                        // ends the run and is only logged; the play image then stays hidden.
                        e.printStackTrace();
                    }
                }
            }).start();
        }
        else
        {
        // Passenger order, roles swapped: partner's start pin, first leg, user's start pin, shared
        // route, user's end pin, last leg, partner's end pin.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            imgPlay.setVisibility(View.GONE);
                            addMarker(new LatLng(partnerStartLocation.getLat(), partnerStartLocation.getLng()), R.drawable.ic_pin_driver_start);
                        }
                    });

                    Thread.sleep(500);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            for (int i = 0; i < startStep.size(); i++)
                            {
                                ArrayList<LatLng> polylineList = Utils.decodePoly(startStep.get(i).getPolyline().getPoints());
                                    addPolyline(polylineList, R.color.v3_slate_light);
                            }
                        }
                    });

                    Thread.sleep(500);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            addMarker(new LatLng(mainStartLocation.getLat(), mainStartLocation.getLng()), R.drawable.ic_pin_passenger_start);
                        }
                    });

                    Thread.sleep(500);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < mainStep.size(); i++) {
                                ArrayList<LatLng> polylineList = Utils.decodePoly(mainStep.get(i).getPolyline().getPoints());
                                addPolyline(polylineList, R.color.v3_seaweed_green);
                            }
                        }
                    });

                    Thread.sleep(500);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addMarker(new LatLng(mainEndLocation.getLat(), mainEndLocation.getLng()), R.drawable.ic_pin_passenger_finish);
                        }
                    });

                    Thread.sleep(500);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < endStep.size(); i++) {
                                ArrayList<LatLng> polylineList = Utils.decodePoly(endStep.get(i).getPolyline().getPoints());
                                addPolyline(polylineList, R.color.v3_slate_light);
                            }
                        }
                    });

                    Thread.sleep(500);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addMarker(new LatLng(partnerEndLocation.getLat(), partnerEndLocation.getLng()), R.drawable.ic_pin_driver_finish);
                            // Showing the play image again lets the replay run once more.
                            imgPlay.setVisibility(View.VISIBLE);
                        }
                    });
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }).start();
        }
    }

}
