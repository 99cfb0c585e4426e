/*
 * Shows one planned trip: its addresses, time, role, price or distance, note, and a small
 * non-interactive map of its route and of an optional partner's route. Arguments built by
 * newInstance are read in onCreate after dependency injection, and onCreateView parses the routing
 * JSON into myRouteResult before anything uses it. The invite button sends a trip request through
 * PrepareGoLogic or opens an unrequest dialog, depending on the trip status. An UnrequestEvent
 * from EventBus then cancels the request. Both paths update plannedTrip's status locally, so the
 * next click takes the other branch.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.CloudbikeLocation;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.RemoveRequestMakeTripAPI;
import rennetec.android.com.rideshare.entities.api.RequestMakeTripAPI;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.entities.model.route_result.Leg;
import rennetec.android.com.rideshare.entities.model.route_result.Route;
import rennetec.android.com.rideshare.entities.model.route_result.RouteResult;
import rennetec.android.com.rideshare.entities.model.route_result.Step;
import rennetec.android.com.rideshare.event.TapEvent;
import rennetec.android.com.rideshare.event.UnrequestEvent;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.logic.PrepareGoLogic;
import rennetec.android.com.rideshare.utils.LogUtil;
import rennetec.android.com.rideshare.utils.TimeUtils;
import rennetec.android.com.rideshare.utils.Utils;
import rennetec.android.com.rideshare.view.activity.PreviewActivity;
import rennetec.android.com.rideshare.view.activity.RequestParingActivity;
import rennetec.android.com.rideshare.view.custom.MapViewCustom;
import rennetec.android.com.rideshare.view.dialog_fragment.UnrequestDialogFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TripDetailsNewFragment extends Fragment {
  private GoogleMap mMap;
  @InjectView(R.id.mapview) MapViewCustom mMapView;

  @InjectView(R.id.tv_price) TextView tvCost;
  @InjectView(R.id.tv_status_time) TextView tvStatusTime;
  @InjectView(R.id.tv_helmet) TextView tvHelmet;
  @InjectView(R.id.tv_role) TextView tvRole;
  @InjectView(R.id.tv_start) TextView tvFromStreet;
  @InjectView(R.id.tv_start_add) TextView tvFromAdd;
  @InjectView(R.id.tv_end) TextView tvToStreet;
  @InjectView(R.id.tv_end_add) TextView tvToAdd;
  @InjectView(R.id.tv_time) TextView tvTime;
  @InjectView(R.id.tv_invite) TextView tvInvite;
  @InjectView(R.id.v_shadow) View shadow;
  @InjectView(R.id.tv_message) TextView tvMessage;
  @InjectView(R.id.tv_distance) TextView tvDistance;

  @InjectView(R.id.rl_message_title) RelativeLayout rlMessage;
  @InjectView(R.id.tv_last_price) TextView tvLastPrice;
  @InjectView(R.id.rl_last_price) RelativeLayout rlLastPrice;
  @InjectView(R.id.rl_distance) RelativeLayout rlDistance;
  @InjectView(R.id.rl_price) RelativeLayout rlPrice;

  private PlannedTrip plannedTrip;
  private PlannedTrip partnerPlannedTrip;
  private User user;

  /**
   * Parsed in onCreateView. Every later use reads only the first route's first leg, so the JSON
   * must hold at least one route with one leg.
   */
  private RouteResult myRouteResult;

  private boolean dismissInvite = false;

  /**
   * Holds -1 when no own planned trip was passed. checkRequest treats that value as a reason to
   * open the pairing screen.
   */
  private long myPlannedTripId;

  private String lastPrice;

  @Inject Gson gson;
  @Inject PrepareGoLogic prepareGoLogic;

  /**
   * Stores every value in the arguments bundle under the keys that checkArg reads back, so the
   * fragment can be recreated with the same data.
   */
  public static TripDetailsNewFragment newInstance(PlannedTrip plannedTrip, PlannedTrip partnerPlannedTrip, User user,
      User partnerUser, long myPlannedTripId, String lastPrice, boolean dismissInvite) {
    Bundle args = new Bundle();
    TripDetailsNewFragment fragment = new TripDetailsNewFragment();
    args.putParcelable("plannedTrip", plannedTrip);
    args.putParcelable("partnerPlannedTrip", partnerPlannedTrip);
    args.putParcelable("user", user);
    args.putParcelable("partnerUser", partnerUser);
    args.putBoolean("dismissInvite", dismissInvite);
    args.putLong("myPlannedTripId", myPlannedTripId);
    args.putString("lastPrice", lastPrice);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Injection has to come before checkArg and onCreateView, because onCreateView uses gson right
   * away. The EventBus registration here is undone in onDestroy.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CloudBikeApp.get(getActivity()).inject(this);
    EventBus.getDefault().register(this);
    checkArg();
  }

  private void checkArg() {
    plannedTrip = getArguments().getParcelable("plannedTrip");
    partnerPlannedTrip = getArguments().getParcelable("partnerPlannedTrip");
    user = getArguments().getParcelable("user");
    dismissInvite = getArguments().getBoolean("dismissInvite", false);
    // A missing key yields -1, the value checkRequest tests for.
    myPlannedTripId = getArguments().getLong("myPlannedTripId", -1);
    lastPrice = getArguments().getString("lastPrice");
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_tripdetail_new, container, false);
    ButterKnife.inject(this, view);

    // Fails with a NullPointerException at the first route access below if the trip has no routing
    // result.
    myRouteResult = gson.fromJson(plannedTrip.getGoogleRoutingResult(), RouteResult.class);

    if (lastPrice != null && !lastPrice.equals("")) {
      rlLastPrice.setVisibility(View.VISIBLE);
      tvLastPrice.setText(lastPrice);
    }

    // The map view needs the fragment's lifecycle calls forwarded to it, starting with onCreate
    // here and continuing in onResume, onPause and onDestroy.
    mMapView.setViewParent(view.getParent());
    mMapView.onCreate(savedInstanceState);
    try {
      MapsInitializer.initialize(getActivity());
    } catch (Exception e) {
      e.printStackTrace();
    }

    String startAddress = plannedTrip.getStartAddress();
    String endAddress = plannedTrip.getEndAddress();

    // A null or empty note hides both the message text and its title row.
    if (plannedTrip.getNote() != null && !plannedTrip.getNote().equals("")) {
      tvMessage.setText(plannedTrip.getNote());
    } else {
      tvMessage.setVisibility(View.GONE);
      rlMessage.setVisibility(View.GONE);
    }

    // Splits at the first comma. For "12 Le Loi, District 1", the street is "12 Le Loi" and the
    // rest is " District 1", with its leading space kept. A comma at index 0 or no comma at all
    // falls back to the leg's own start address.
    if (startAddress.indexOf(",") > 0) {
      tvFromStreet.setText(startAddress.substring(0, startAddress.indexOf(",")));
      tvFromAdd.setText(startAddress.substring(startAddress.indexOf(",") + 1));
    } else {
      tvFromStreet.setText(startAddress);
      tvFromAdd.setText(
          myRouteResult.getListRoute().get(0).getListLegs().get(0).getStartAddress()
      );
    }
    if (endAddress.indexOf(",") > 0) {
      tvToStreet.setText(endAddress.substring(0, endAddress.indexOf(",")));
      tvToAdd.setText(endAddress.substring(endAddress.indexOf(",") + 1));
    } else {
      tvToStreet.setText(endAddress);
      tvToAdd.setText(
          myRouteResult.getListRoute().get(0).getListLegs().get(0).getEndAddress()
      );
    }

    tvRole.setText(AC.getRoleNameFromCode(getActivity(), plannedTrip.getRole()));

    // goTime is multiplied with 1000L, which turns it into milliseconds and keeps the arithmetic
    // in long, so large second counts cannot overflow int.
    tvStatusTime.setText(
        TimeUtils.getTimeInDay(plannedTrip.getGoTime() * 1000L) + " " + TimeUtils.getDateStringNoYear(
            plannedTrip.getGoTime() * 1000L));
    tvTime.setText(
        TimeUtils.getTimeInDay(plannedTrip.getGoTime() * 1000L) + " " + TimeUtils.getDateStringNoYear(
            plannedTrip.getGoTime() * 1000L));
    if (plannedTrip.isHasHelmet()) {
      tvHelmet.setText(getString(R.string.have_helmet));
    } else {
      tvHelmet.setText(getString(R.string.havent_helmet));
    }

    double unitPrice = plannedTrip.getUnitPrice();

    LogUtil.e("Google result: " + plannedTrip.getGoogleRoutingResult());
    LogUtil.e("UnitPrice: " + unitPrice);
    LogUtil.e("Value: " + myRouteResult.getListRoute().get(0).getListLegs().get(0).getDistance().getValue());

    int i = ((int) unitPrice * myRouteResult.getListRoute()
        .get(0)
        .getListLegs()
        .get(0)
        .getDistance()
        .getValue());

    // Role 1 shows a per-km price and hides the distance row. Any other role shows the distance
    // row and hides the price.
    if (plannedTrip.getRole() == 1) {
      rlDistance.setVisibility(View.GONE);
      rlPrice.setVisibility(View.VISIBLE);

      // The unit price times 1000 is truncated to an int, so 3.5 shows as "3500 đ/km".
      tvCost.setText((int) (plannedTrip.getUnitPrice() * 1000) + " đ/km");
    } else {
      rlDistance.setVisibility(View.VISIBLE);
      rlPrice.setVisibility(View.GONE);

      // The leg distance is divided by 1000 and shown with one decimal, so 12345 becomes "12.3
      // km".
      double km = (double) myRouteResult.getListRoute()
          .get(0)
          .getListLegs()
          .get(0)
          .getDistance()
          .getValue() / 1000d;
      tvDistance.setText(String.format("%.1f km", km));
    }

    // The first matching branch wins. The button and its shadow are hidden when invites are
    // dismissed, when the trip's user matches the stored current user, when the trip is over an
    // hour past, or when the status is 2, 4 or 5.
    if (dismissInvite) {
      tvInvite.setVisibility(View.GONE);
      shadow.setVisibility(View.GONE);
    } else if (user.getId().equals((AP.getStringData(getActivity(), "string_user_key")))) {
      tvInvite.setVisibility(View.GONE);
      shadow.setVisibility(View.GONE);
    } else if (plannedTrip.getGoTime() < ((new Date().getTime()) / 1000) - 3600) {
      tvInvite.setVisibility(View.GONE);
      shadow.setVisibility(View.GONE);
    } else if (plannedTrip.getStatus() == 2 || plannedTrip.getStatus() == 5
        || plannedTrip.getStatus() == 4) {
      tvInvite.setVisibility(View.GONE);
      shadow.setVisibility(View.GONE);
    } else {
      shadow.setVisibility(View.VISIBLE);
      tvInvite.setVisibility(View.VISIBLE);
      // Status 0 offers a request. The other visible statuses, 1 and 3, offer an unrequest, which
      // matches the click handling in checkStatus.
      if (plannedTrip.getStatus() == 0) {
        tvInvite.setText(getString(R.string.request_verb_cap));
        tvInvite.setBackgroundResource(R.drawable.cb_state_button_primary);
      } else {
        tvInvite.setText(getString(R.string.unrequest_cap));
        tvInvite.setBackgroundResource(R.drawable.cb_state_button_red);
      }
    }

    // The map is set up before returning here, and again in onResume.
    setupMap();
    checkStatus();
    return view;
  }

  private void moveToProfile() {
    EventBus.getDefault().post(new TapEvent(1));
  }

  /**
   * The button's action depends on the status at click time, not at setup time, because the
   * callbacks change plannedTrip's status in place.
   */
  private void checkStatus() {
    tvInvite.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        switch (plannedTrip.getStatus()) {
          case 0:
            // The button is disabled to block a second send. The request's callbacks enable it
            // again, unless the pairing screen opens and this activity finishes.
            tvInvite.setEnabled(false);
            checkRequest();
            break;
          case 1:
          case 3:
            showUnrequestDialog();
            break;
          // Hides the button on click. Status codes not listed here do nothing.
          case 2:
          case 4:
          case 5:
            tvInvite.setVisibility(View.GONE);
            break;
        }
      }
    });
  }

  // Without an own planned trip, open the pairing screen; otherwise send the request directly
  private void checkRequest() {
    if (myPlannedTripId == -1) {
      Intent i = new Intent(getActivity(), RequestParingActivity.class);
      i.putExtra("plannedTrip", plannedTrip);
      i.putExtra("user", user);
      i.putExtra("googleResult", plannedTrip.getGoogleRoutingResult());
      startActivity(i);
      // Finishes the hosting activity, so returning from the pairing screen does not come back to
      // this screen.
      getActivity().finish();
    } else {
      RequestMakeTripAPI.Request request = new RequestMakeTripAPI.Request();
      request.receiverId = user.getId();
      request.receiverPlannedTripId = plannedTrip.getId();
      request.senderId = AP.getStringData(getActivity(), "string_user_key");
      request.senderPlannedTripId = myPlannedTripId;
      // The sender takes the opposite role: a trip with role 1 gets a role 2 sender, and any other
      // role gets a role 1 sender.
      if (plannedTrip.getRole() == 1) {
        request.senderRole = 2;
      } else {
        request.senderRole = 1;
      }

      // The call runs on a new thread, and its results are observed on the main thread, because
      // both callbacks change views.
      prepareGoLogic.requestMakeTrip(request)
          .subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<RequestMakeTripAPI.Response>() {
            @Override public void call(RequestMakeTripAPI.Response response) {
              Toast.makeText(getActivity(), getString(R.string.toast_request_sent), Toast.LENGTH_SHORT).show();
              tvInvite.setEnabled(true);
              // Setting status 1 makes the next click open the unrequest dialog instead of sending
              // again.
              plannedTrip.setStatus(1);
              LogUtil.e("Request make trip finish");
              tvInvite.setText(getString(R.string.unrequest_cap));
              tvInvite.setBackgroundResource(R.drawable.cb_state_button_red);
            }
          }, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
              tvInvite.setEnabled(true);
              throwable.printStackTrace();
            }
          });
    }
  }

  //Hủy request
  public void onEventMainThread(UnrequestEvent event) {
    // EventBus runs this method on the main thread because of its onEventMainThread name. The
    // button stays disabled until either callback returns.
    tvInvite.setEnabled(false);
    RemoveRequestMakeTripAPI.Request request = new RemoveRequestMakeTripAPI.Request();
    request.userId = AP.getStringData(getActivity(), "string_user_key");
    request.plannedTripId = plannedTrip.getId();
    prepareGoLogic.removeRequestMakeTrip(request)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<RemoveRequestMakeTripAPI.Response>() {
          @Override public void call(RemoveRequestMakeTripAPI.Response response) {
            tvInvite.setEnabled(true);
            // Going back to status 0 lets the next click send a fresh request.
            plannedTrip.setStatus(0);
            LogUtil.e("Remove request make trip finish");
            tvInvite.setText(getString(R.string.request_verb_cap));
            tvInvite.setBackgroundResource(R.drawable.cb_state_button_primary);
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            tvInvite.setEnabled(true);
            throwable.printStackTrace();
          }
        });
  }

  @Override public void onPause() {
    mMapView.onPause();
    super.onPause();
  }

  /**
   * Unregistering here balances the register call in onCreate. Without it, EventBus would keep
   * delivering events to a destroyed fragment.
   */
  @Override public void onDestroy() {
    EventBus.getDefault().unregister(this);
    mMapView.onDestroy();
    super.onDestroy();
  }

  @Override public void onStart() {
    super.onStart();
  }

  @Override public void onResume() {
    super.onResume();
    // Setup is repeated on each resume because getMap may have returned null the first time. Each
    // setup redraws the route from scratch.
    setupMap();
    mMapView.onResume();
  }

  private void setupMap() {
    // With a null map, listeners, styling and route drawing are all skipped, and no error is
    // raised.
    mMap = mMapView.getMap();
    if (mMap != null) {
      mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
      mMap.setMyLocationEnabled(false);
      mMap.getUiSettings().setMyLocationButtonEnabled(false);

      mMap.getUiSettings().setZoomControlsEnabled(false);
      mMap.getUiSettings().setMyLocationButtonEnabled(false);
      mMap.getUiSettings().setRotateGesturesEnabled(false);
      mMap.getUiSettings().setCompassEnabled(false);
      mMap.getUiSettings().setMapToolbarEnabled(false);
      // With all gestures off, the map only reacts to taps, which the two listeners below turn
      // into the preview screen.
      mMap.getUiSettings().setAllGesturesEnabled(false);

      mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
        @Override public void onMapClick(LatLng latLng) {
          // Opens the preview only when this trip has a routing result. The partner's result is
          // added only when a partner trip exists.
          if (plannedTrip.getGoogleRoutingResult() != null) {
            Intent i = new Intent(getActivity(), PreviewActivity.class);
            i.putExtra("googleResult", plannedTrip.getGoogleRoutingResult());
            i.putExtra("mainRole", plannedTrip.getRole());
            if (partnerPlannedTrip != null) {
              i.putExtra("partnerGoogleResult", partnerPlannedTrip.getGoogleRoutingResult());
            }
            startActivity(i);
          }
        }
      });

      mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
        @Override public boolean onMarkerClick(Marker marker) {
          if (plannedTrip.getGoogleRoutingResult() != null) {
            Intent i = new Intent(getActivity(), PreviewActivity.class);
            i.putExtra("googleResult", plannedTrip.getGoogleRoutingResult());
            i.putExtra("mainRole", plannedTrip.getRole());
            if (partnerPlannedTrip != null) {
              i.putExtra("partnerGoogleResult", partnerPlannedTrip.getGoogleRoutingResult());
            }
            startActivity(i);
          }
          // Returning true consumes the tap, so the map does not run its default marker behaviour.
          return true;
        }
      });
      showRoute();
    }
  }

  public void showRoute() {
    // Clearing first keeps repeated calls from onCreateView and onResume from stacking duplicate
    // markers and lines.
    mMap.clear();
    List<Step> stepList = myRouteResult.getListRoute().get(0).getListLegs().get(0).getListSteps();
    CloudbikeLocation mainStartLocation =
        myRouteResult.getListRoute().get(0).getListLegs().get(0).getStartLocation();
    CloudbikeLocation mainEndLocation =
        myRouteResult.getListRoute().get(0).getListLegs().get(0).getEndLocation();

    LatLngBounds.Builder latLngBounds = new LatLngBounds.Builder();

    // The partner's endpoints always widen the bounds. Only a partner with role 2 gets passenger
    // pins and a drawn route, and any other partner role gets driver pins only.
    if (partnerPlannedTrip != null) {

      RouteResult partnerRouteResult =
          gson.fromJson(partnerPlannedTrip.getGoogleRoutingResult(), RouteResult.class);
      List<Step> parnerStepList =
          partnerRouteResult.getListRoute().get(0).getListLegs().get(0).getListSteps();
      CloudbikeLocation partnerStartLocation =
          partnerRouteResult.getListRoute().get(0).getListLegs().get(0).getStartLocation();
      CloudbikeLocation partnerEndLocation =
          partnerRouteResult.getListRoute().get(0).getListLegs().get(0).getEndLocation();

      latLngBounds.include(new LatLng(partnerStartLocation.getLat(), partnerStartLocation.getLng()));
      latLngBounds.include(new LatLng(partnerEndLocation.getLat(), partnerEndLocation.getLng()));

      if (partnerPlannedTrip.getRole() == 2) {
        addMarker(new LatLng(partnerStartLocation.getLat(), partnerStartLocation.getLng()),
            R.drawable.ic_pin_passenger_start);
        addMarker(new LatLng(partnerEndLocation.getLat(), partnerEndLocation.getLng()),
            R.drawable.ic_pin_passenger_finish);

        for (int i = 0; i < parnerStepList.size(); i++) {
          ArrayList<LatLng> polylineList =
              Utils.decodePoly(parnerStepList.get(i).getPolyline().getPoints());

          for (int j = 0; j < polylineList.size(); j++) {
            latLngBounds.include(polylineList.get(j));
          }

          addPolyline(polylineList, R.color.v3_seaweed_green);
        }
      } else {
        addMarker(new LatLng(partnerStartLocation.getLat(), partnerStartLocation.getLng()),
            R.drawable.ic_pin_driver_start);
        addMarker(new LatLng(partnerEndLocation.getLat(), partnerEndLocation.getLng()),
            R.drawable.ic_pin_driver_finish);
      }
    }

    // These two points are always included, so the bounds are never empty when build is called.
    latLngBounds.include(new LatLng(mainStartLocation.getLat(), mainStartLocation.getLng()));
    latLngBounds.include(new LatLng(mainEndLocation.getLat(), mainEndLocation.getLng()));

    // With a partner and an own role other than 2, this trip gets driver pins and no line.
    // Otherwise, including whenever no partner exists, it gets passenger pins plus its route, and
    // every decoded point widens the bounds.
    if (partnerPlannedTrip != null && plannedTrip.getRole() != 2) {
      addMarker(new LatLng(mainStartLocation.getLat(), mainStartLocation.getLng()),
          R.drawable.ic_pin_driver_start);
      addMarker(new LatLng(mainEndLocation.getLat(), mainEndLocation.getLng()),
          R.drawable.ic_pin_driver_finish);
    } else {
      addMarker(new LatLng(mainStartLocation.getLat(), mainStartLocation.getLng()),
          R.drawable.ic_pin_passenger_start);
      addMarker(new LatLng(mainEndLocation.getLat(), mainEndLocation.getLng()),
          R.drawable.ic_pin_passenger_finish);

      for (int i = 0; i < stepList.size(); i++) {
        ArrayList<LatLng> polylineList =
            Utils.decodePoly(stepList.get(i).getPolyline().getPoints());

        for (int j = 0; j < polylineList.size(); j++) {
          latLngBounds.include(polylineList.get(j));
        }

        addPolyline(polylineList, R.color.v3_seaweed_green);
      }
    }

    LatLngBounds bounds = latLngBounds.build();

    // Fit the camera to the collected route bounds
    int width = getResources().getDisplayMetrics().widthPixels;
    // The camera fits the bounds into a box as wide as the screen and 150 dp tall, with 32 dp of
    // padding. Giving explicit sizes lets newLatLngBounds work even before the map view is laid
    // out.
    int height = Utils.dptopx(getActivity(), 150);
    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height,
        Utils.dptopx(getActivity(), 32));
    mMap.moveCamera(cu);
  }

  /**
   * Shows the dialog with no tag. This method does not send the cancel request itself; that
   * happens in onEventMainThread.
   */
  private void showUnrequestDialog() {
    FragmentManager fm = getActivity().getSupportFragmentManager();
    UnrequestDialogFragment dialogFragment = new UnrequestDialogFragment();
    dialogFragment.show(fm, null);
  }

  /**
   * Draws the path twice, first as a 6 px dark line and then as a 3 px line in the given color on
   * top, which gives an outlined stroke. Swapping the order would hide the colored line. The color
   * argument is a resource id, resolved through getColor.
   */
  private void addPolyline(ArrayList<LatLng> polylineList, int color) {
    mMap.addPolyline(new PolylineOptions().addAll(polylineList)
        .width(6)
        .color(getActivity().getResources().getColor(R.color.dark_text)));

    mMap.addPolyline(new PolylineOptions().addAll(polylineList)
        .width(3)
        .color(getActivity().getResources().getColor(color)));
  }

  /**
   * An anchor of (0, 1) puts the icon's bottom-left corner on the position, and dragging is turned
   * off.
   */
  private void addMarker(LatLng latLng, int icon) {
    mMap.addMarker(new MarkerOptions().draggable(false)
        .anchor(0, 1)
        .icon(BitmapDescriptorFactory.fromResource(icon))
        .position(latLng));
  }
}
