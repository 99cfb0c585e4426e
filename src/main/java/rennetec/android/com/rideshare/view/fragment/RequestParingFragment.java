/*
 * Shows one planned trip taken from the launching intent and lets the user send or withdraw a
 * request to pair with it. onCreateView reads the trip, the partner user and a route JSON from the
 * intent, decodes the route with Gson and calls setupBaseView. That method picks the driver
 * layout, where a price wheel times the route distance gives the total, or the passenger layout,
 * where changing the from, to or drop-by place fetches a new route and recomputes the price. The
 * invite button sends a request through PrepareGoLogic. When the trip status is already 1 to 3, it
 * opens a dialog whose UnrequestEvent, arriving over EventBus, withdraws the request. While a
 * request stands, isLockedData blocks edits.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.OnWheelClickedListener;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.maps.model.LatLng;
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
import rennetec.android.com.rideshare.event.UnrequestEvent;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.logic.CreatePlannedTripLogic;
import rennetec.android.com.rideshare.logic.PrepareGoLogic;
import rennetec.android.com.rideshare.utils.LogUtil;
import rennetec.android.com.rideshare.utils.Utils;
import rennetec.android.com.rideshare.view.activity.ChoosePlaceActivity;
import rennetec.android.com.rideshare.view.activity.PreviewActivity;
import rennetec.android.com.rideshare.view.dialog_fragment.UnrequestDialogFragment;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Its view fields are filled by ButterKnife and its logic and Gson fields by Dagger. Both happen
 * in onCreateView, so nothing here may touch them before that call.
 */
public class RequestParingFragment extends Fragment {

    @InjectView(R.id.img_minus)
    ImageView imgMinus;
    @InjectView(R.id.img_plus)
    ImageView imgPlus;
    @InjectView(R.id.wl_money)
    AbstractWheel wlMoney;
    @InjectView(R.id.rl_from)
    RelativeLayout rlFrom;
    @InjectView(R.id.rl_to)
    RelativeLayout rlTo;
    @InjectView(R.id.rl_center)
    RelativeLayout rlCenter;
    @InjectView(R.id.tv_from)
    TextView tvFrom;
    @InjectView(R.id.tv_to)
    TextView tvTo;
    @InjectView(R.id.tv_center)
    TextView tvCenter;
    @InjectView(R.id.tv_view_map)
    TextView tvViewMap;
    @InjectView(R.id.tv_price_title)
    TextView tvPriceTitle;
    @InjectView(R.id.tv_invite)
    TextView tvInvite;
    @InjectView(R.id.img_delete_from)
    ImageView imgDeleteFrom;
    @InjectView(R.id.img_delete_center)
    ImageView imgDeleteCenter;
    @InjectView(R.id.img_delete_to)
    ImageView imgDeleteTo;
    @InjectView(R.id.rl_distance)
    RelativeLayout rlDistance;
    @InjectView(R.id.tv_distance)
    TextView tvDistance;
    @InjectView(R.id.tv_last_price)
    TextView tvLastPrice;
    @InjectView(R.id.rl_last_price)
    RelativeLayout rlLastPrice;
    @InjectView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @InjectView(R.id.rl_unit_price)
    RelativeLayout rlUnitPrice;
    @InjectView(R.id.rl_cost)
    RelativeLayout rlCost;
    @InjectView(R.id.rl_location)
    RelativeLayout rlLocation;
    @InjectView(R.id.rl_top)
    RelativeLayout rlTop;

    /**
     * All three place pickers share this one request code. itemChoose, not the request code, tells
     * onActivityResult which place came back.
     */
    private final int REQUEST_LOCATION = 1000;
    /**
     * Values stored in itemChoose to mark which row started ChoosePlaceActivity.
     */
    private final int CHOOSE_FROM = 2001;
    private final int CHOOSE_TO = 2002;
    private final int CHOOSE_CENTER = 2003;

    /**
     * Raw route JSON from the intent. It is passed on to PreviewActivity, and it is the second
     * fallback for the route sent with a passenger request.
     */
    private String googleResult;
    private PlannedTrip plannedTrip;
    @Inject
    CreatePlannedTripLogic createPlannedTripLogic;

    @Inject
    PrepareGoLogic prepareGoLogic;

    @Inject
    Gson gson;

    private Subscription requestMakeTripSubscription;
    /**
     * Set just before ChoosePlaceActivity is started and read in checkLocationReturn when the
     * result arrives. A result with any other value updates no place but still clears the route.
     */
    private int itemChoose;
    /**
     * Per-kilometre price choices shown on the driver's wheel. They are parsed as whole numbers in
     * updateLastPrice and as doubles in checkRequest.
     */
    public String[] strings;
    /**
     * Index into strings for the chosen price. The minus and plus buttons keep it within 0 to
     * strings.length - 1.
     */
    public int itemMoneyCurrent;
    public LatLng startLocation;
    public LatLng endLocation;
    public LatLng centerLocation;
    private User user;
    public String startAddress;
    public String endAddress;
    public String centerAddress;
    /**
     * Decoded route whose first leg supplies the distance. null means no route is known, which
     * hides the price and the invite button in updateBaseView.
     */
    public RouteResult routeResult;
    protected int meter = 0;
    public boolean isPassenger = false;
    /**
     * True while a request is outstanding. The edit and price handlers check it and do nothing
     * while it is set.
     */
    public boolean isLockedData = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be inflated and bound before setupBaseView, which reads and changes
        // those views.
        View rootView = inflater.inflate(R.layout.fragment_request_paring, container, false);
        ButterKnife.inject(this, rootView);
        // Dagger fills gson and the logic fields here, and gson is used in the very next steps, so
        // this call must come before the route is decoded.
        CloudBikeApp.get(getActivity()).inject(this);
        // The trip, user and googleResult extras are required. A missing trip or user ends in a
        // NullPointerException here or on the first click.
        plannedTrip = getActivity().getIntent().getParcelableExtra("plannedTrip");
        user = getActivity().getIntent().getParcelableExtra("user");
        googleResult = getActivity().getIntent().getStringExtra("googleResult");
        startAddress = plannedTrip.getStartAddress();
        endAddress = plannedTrip.getEndAddress();
        // The route comes from the trip's stored routing JSON, not from the googleResult extra.
        routeResult = gson.fromJson(plannedTrip.getGoogleRoutingResult(), RouteResult.class);
        LogUtil.e("get google result check: " + routeResult.getGoogleResult());
        // Takes the first leg of the first route, so an empty route or leg list throws
        // IndexOutOfBoundsException. The start and end points come from that leg's start and end
        // locations.
        CloudbikeLocation cbStartLocation = routeResult.getListRoute().get(0).getListLegs().get(0).getStartLocation();
        CloudbikeLocation cbEndLocation = routeResult.getListRoute().get(0).getListLegs().get(0).getEndLocation();
        startLocation = new LatLng(cbStartLocation.getLat(), cbStartLocation.getLng());
        endLocation = new LatLng(cbEndLocation.getLat(), cbEndLocation.getLng());
        setupBaseView();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so UnrequestEvent is delivered for
        // the fragment's whole life, even while its view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only the subscription kept in this field is cancelled here.
        if (requestMakeTripSubscription != null) {
            requestMakeTripSubscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void setupBaseView() {
        // Role 1 gets the passenger layout and its first fill from updateBaseView. Any other role
        // gets the driver layout, which fills its own price and distance.
        if (plannedTrip.getRole() == 1) {
            setupForPassenger();
            updateBaseView();
        } else {
            setupForDriver();
        }

        // The same button both sends and withdraws. checkRequest chooses which one by the trip
        // status.
        tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRequest();
            }
        });
    }

    /**
     * Driver layout: hides the unit price and place rows, shows the distance and the total, and
     * wires the money wheel and its buttons.
     */
    private void setupForDriver() {
        tvPriceTitle.setText(getString(R.string.You_get));

        rlUnitPrice.setVisibility(View.GONE);
        rlTop.setVisibility(View.GONE);
        rlLocation.setVisibility(View.GONE);
        rlLastPrice.setVisibility(View.VISIBLE);
        tvLastPrice.setVisibility(View.VISIBLE);
        rlDistance.setVisibility(View.VISIBLE);
        rlCost.setVisibility(View.VISIBLE);

        // Decodes the trip's route again into a local copy. The distance shown here comes from
        // that copy's first leg, which is measured in metres: 12345 m shows as "12.3 km".
        RouteResult routeResult = gson.fromJson(plannedTrip.getGoogleRoutingResult(), RouteResult.class);
        double km = routeResult.getListRoute().get(0).getListLegs().get(0).getDistance().getValue() / 1000.0;
        tvDistance.setText(String.format("%.1f km", km));

        imgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while a request is locked. At index 0 it stays put, so the price never
                // drops below the first choice.
                if (!isLockedData) {
                    if (itemMoneyCurrent > 0) {
                        itemMoneyCurrent--;
                        wlMoney.setCurrentItem(itemMoneyCurrent);
                        updateLastPrice();
                    }
                }
            }
        });

        imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLockedData) {
                    // Stops at the last index, which is 4 for the five choices.
                    if (itemMoneyCurrent < strings.length - 1) {
                        itemMoneyCurrent++;
                        wlMoney.setCurrentItem(itemMoneyCurrent);
                        updateLastPrice();
                    }
                }
            }
        });
        // strings must be set before the index and the wheel adapter are built from it.
        strings = new String[]{"0", "500", "1000", "1500", "2000"};
        // Starts at the middle choice: 5 / 2 = 2, which is "1000".
        itemMoneyCurrent = strings.length / 2;

        ArrayWheelAdapter<String> ampmAdapter = new ArrayWheelAdapter<String>(getActivity(), strings);
        ampmAdapter.setItemResource(R.layout.view_wheel_text_centered);
        ampmAdapter.setItemTextResource(R.id.text);
        wlMoney.setViewAdapter(ampmAdapter);

        wlMoney.setCurrentItem(itemMoneyCurrent);
        // Shows the first total without waiting for a wheel event. It needs the routeResult
        // decoded in onCreateView, because updateLastPrice reads its first leg.
        updateLastPrice();

        // Scrolling the wheel updates the index and the total. These wheel listeners do not check
        // isLockedData, but lockData disables the wheel itself.
        wlMoney.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                itemMoneyCurrent = newValue;
                updateLastPrice();
            }
        });

        // Tapping an item jumps the wheel to it and recomputes the total the same way.
        wlMoney.addClickingListener(new OnWheelClickedListener() {
            @Override
            public void onItemClicked(AbstractWheel wheel, int itemIndex) {
                itemMoneyCurrent = itemIndex;
                wlMoney.setCurrentItem(itemIndex);
                updateLastPrice();
            }
        });

    }

    /**
     * Passenger layout: shows the per-km price and the editable from, to and drop-by rows, and
     * hides the total until a route exists.
     */
    private void setupForPassenger() {
        tvPriceTitle.setText(getString(R.string.You_pay));

        rlUnitPrice.setVisibility(View.VISIBLE);
        rlTop.setVisibility(View.VISIBLE);
        rlLocation.setVisibility(View.VISIBLE);
        rlLastPrice.setVisibility(View.GONE);
        tvLastPrice.setVisibility(View.GONE);
        rlDistance.setVisibility(View.GONE);
        rlCost.setVisibility(View.GONE);

        // The unit price is scaled by 1000 and truncated to an int: 3.5 shows as "3500 đ/km".
        String unitPrice = (int) (plannedTrip.getUnitPrice() * 1000) + " đ/km";
        tvUnitPrice.setText(unitPrice);

        // Each place row records its kind in itemChoose and opens the picker. When a point is
        // already set, the picker is seeded with its address and coordinates.
        rlFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLockedData) {
                    itemChoose = CHOOSE_FROM;
                    Intent intentChoosePlace = new Intent(getActivity(), ChoosePlaceActivity.class);
                    if (startLocation != null) {
                        intentChoosePlace.putExtra("address", tvFrom.getText().toString());
                        intentChoosePlace.putExtra("lat", startLocation.latitude);
                        intentChoosePlace.putExtra("lng", startLocation.longitude);
                    }
                    startActivityForResult(intentChoosePlace, REQUEST_LOCATION);
                }
            }
        });

        rlTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLockedData) {
                    itemChoose = CHOOSE_TO;

                    Intent intentChoosePlace = new Intent(getActivity(), ChoosePlaceActivity.class);
                    if (endLocation != null) {
                        intentChoosePlace.putExtra("address", tvTo.getText().toString());
                        intentChoosePlace.putExtra("lat", endLocation.latitude);
                        intentChoosePlace.putExtra("lng", endLocation.longitude);
                    }
                    startActivityForResult(intentChoosePlace, REQUEST_LOCATION);
                }
            }
        });

        rlCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLockedData) {
                    itemChoose = CHOOSE_CENTER;

                    Intent intentChoosePlace = new Intent(getActivity(), ChoosePlaceActivity.class);
                    if (centerLocation != null) {
                        intentChoosePlace.putExtra("address", tvCenter.getText().toString());
                        intentChoosePlace.putExtra("lat", centerLocation.latitude);
                        intentChoosePlace.putExtra("lng", centerLocation.longitude);
                    }
                    startActivityForResult(intentChoosePlace, REQUEST_LOCATION);
                }
            }
        });

        // Clearing the start also drops the route. updateBaseView then hides the price and the
        // invite button, and no new route is fetched until both ends are set again.
        imgDeleteFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLockedData) {
                    tvFrom.setText(getString(R.string.where_from));
                    // The address is set to "" rather than null, so a later route fetched in
                    // checkGoogleResult does not refill it.
                    startAddress = "";
                    startLocation = null;
                    routeResult = null;
                    updateBaseView();
                }
            }
        });

        imgDeleteTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLockedData) {
                    tvTo.setText(getString(R.string.where_go));
                    endAddress = "";
                    endLocation = null;
                    routeResult = null;
                    updateBaseView();
                }
            }
        });

        // Clearing the drop-by point keeps the start and end. checkGoogleResult re-fetches a route
        // when both are still set.
        imgDeleteCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLockedData) {
                    tvCenter.setText(getString(R.string.drop_by_cap));
                    centerAddress = "";
                    centerLocation = null;
                    checkGoogleResult();
                }
            }
        });

        // The map preview opens only when a route exists. It gets the intent's JSON as
        // googleResult and the current route, re-encoded, as partnerGoogleResult.
        tvViewMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (routeResult != null) {
                    Intent intent = new Intent(getActivity(), PreviewActivity.class);
                    intent.putExtra("googleResult", googleResult);
                    intent.putExtra("mainRole", plannedTrip.getRole());
                    intent.putExtra("partnerGoogleResult", gson.toJson(routeResult));
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Driver total is the chosen per-km amount times the first leg's distance in km, cut to an int
     * and then rounded down to hundreds. For example, "1000" at 12.345 km gives 12345, and 12345 -
     * 45 shows "12300 đ".
     */
    private void updateLastPrice() {
        double km = routeResult.getListRoute().get(0).getListLegs().get(0).getDistance().getValue() / 1000.0;
        int money = (int) (Integer.parseInt(strings[itemMoneyCurrent]) * km);
        String lastPrice = (money - (money % 100)) + " đ";
        tvLastPrice.setText(lastPrice);
    }

    /**
     * Status 1, 2 or 3 means a request already stands, so the button asks to withdraw it. Any
     * other status sends a new request, and the button is disabled until the reply or the error
     * re-enables it.
     */
    private void checkRequest() {
        if ((plannedTrip.getStatus() == 1)
                || (plannedTrip.getStatus() == 2)
                || (plannedTrip.getStatus() == 3)) {
            showUnrequestDialog();
        } else {
            tvInvite.setEnabled(false);
            if (plannedTrip.getRole() == 1) {
                RequestMakeTripAPI.Request request = new RequestMakeTripAPI.Request();
                // Route JSON for the request, in this order: the current route's own result, then
                // the intent's googleResult if it is not empty, then the trip's stored routing
                // JSON.
                if (routeResult != null && routeResult.getGoogleResult() != null) {
                    request.googleRoutingResult = routeResult.getGoogleResult();
                } else if (googleResult != null && !googleResult.equals("")) {
                    request.googleRoutingResult = googleResult;
                } else {
                    request.googleRoutingResult = plannedTrip.getGoogleRoutingResult();
                }
                request.receiverId = user.getId();
                request.receiverPlannedTripId = plannedTrip.getId();
                request.senderId = AP.getStringData(getActivity(), "string_user_key");
                // When the trip's role is 1, the request is sent with sender role 2. The receiver
                // is the partner user and their trip.
                request.senderRole = 2;
                // The network call runs on a new thread and its result on the main thread, so the
                // callbacks may touch views. This subscription is kept so onDestroy can cancel it.
                requestMakeTripSubscription = prepareGoLogic.requestMakeTrip(request)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<RequestMakeTripAPI.Response>() {
                            @Override
                            public void call(RequestMakeTripAPI.Response response) {
                                // On success the fields are locked, the status becomes 1 so the
                                // next press withdraws, and the button turns into the red
                                // unrequest button.
                                lockData(true);
                                Toast.makeText(getActivity(), getString(R.string.toast_request_sent), Toast.LENGTH_SHORT).show();
                                tvInvite.setEnabled(true);
                                plannedTrip.setStatus(1);
                                LogUtil.e("Request make trip finish");
                                tvInvite.setText(getString(R.string.unrequest_cap));
                                tvInvite.setBackgroundResource(R.drawable.cb_state_button_red);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On failure only the button is re-enabled. The status and the
                                // lock stay as they were.
                                tvInvite.setEnabled(true);
                                throwable.printStackTrace();
                            }
                        });

            } else {
                RequestMakeTripAPI.Request request = new RequestMakeTripAPI.Request();
                request.receiverId = user.getId();
                request.receiverPlannedTripId = plannedTrip.getId();
                request.senderId = AP.getStringData(getActivity(), "string_user_key");
                // The driver sends sender role 1 and a price. This subscription is not stored, so
                // onDestroy does not cancel it.
                request.senderRole = 1;
                // The wheel choice is divided by 1000, the scale setupForPassenger multiplies the
                // unit price back by: "1500" is sent as 1.5.
                request.price = Double.parseDouble(strings[itemMoneyCurrent]) / 1000.0;
                prepareGoLogic.requestMakeTrip(request)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<RequestMakeTripAPI.Response>() {
                            @Override
                            public void call(RequestMakeTripAPI.Response response) {
                                lockData(true);
                                Toast.makeText(getActivity(), getString(R.string.toast_request_sent), Toast.LENGTH_SHORT).show();
                                tvInvite.setEnabled(true);
                                plannedTrip.setStatus(1);
                                LogUtil.e("Request make trip finish");
                                tvInvite.setText(getString(R.string.unrequest_cap));
                                tvInvite.setBackgroundResource(R.drawable.cb_state_button_red);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                tvInvite.setEnabled(true);
                                throwable.printStackTrace();
                            }
                        });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed result from the place picker is applied. Cancelled or unrelated results
        // are just logged below.
        if (requestCode == REQUEST_LOCATION && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            double lat = bundle.getDouble("choosePlaceLat");
            double lng = bundle.getDouble("choosePlaceLng");
            String address = bundle.getString("choosePlaceAddress");
            // The picker returns its coordinates and address as extras. A missing coordinate reads
            // as 0.0.
            checkLocationReturn(new LatLng(lat, lng), address);
        }
        LogUtil.e("Activity result: " + requestCode);
    }

    /**
     * Stores the picked point in the slot named by itemChoose and shows its address. When the
     * address is null or empty, the row shows the point's coordinates formatted by Utils instead.
     */
    public void checkLocationReturn(LatLng latLng, String address) {
        if (itemChoose == CHOOSE_FROM) {
            imgDeleteFrom.setVisibility(View.VISIBLE);
            startLocation = latLng;
            startAddress = address;
            if (startAddress != null && !startAddress.equals("")) {
                tvFrom.setText(address);
            } else {
                tvFrom.setText(Utils.beautyLatLngString(startLocation));
            }
        } else if (itemChoose == CHOOSE_TO) {
            imgDeleteTo.setVisibility(View.VISIBLE);
            endLocation = latLng;
            endAddress = address;
            if (endAddress != null && !endAddress.equals("")) {
                tvTo.setText(address);
            } else {
                tvTo.setText(Utils.beautyLatLngString(endLocation));
            }
        } else if (itemChoose == CHOOSE_CENTER) {
            imgDeleteCenter.setVisibility(View.VISIBLE);
            centerLocation = latLng;
            centerAddress = address;
            if (centerAddress != null && !centerAddress.equals("")) {
                tvCenter.setText(address);
            } else {
                tvCenter.setText(Utils.beautyLatLngString(centerLocation));
            }
        }
        // Any picked place makes the old route stale. Clearing it first keeps the old price hidden
        // until the new route arrives.
        routeResult = null;
        checkGoogleResult();
    }


    /**
     * Redraws straight away, so with routeResult null the price and the invite button hide. When
     * both ends are known it then asks for a route between them. The drop-by point is not passed
     * to the route request.
     */
    private void checkGoogleResult() {
        updateBaseView();
        if (startLocation != null && endLocation != null) {
            createPlannedTripLogic.getGoogleResult(AC.routingGoogleUrl(startLocation, endLocation))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<RouteResult>() {
                        @Override
                        public void call(RouteResult routeResult) {
                            // An empty route list is ignored, leaving routeResult null and the
                            // price hidden.
                            if (routeResult.getListRoute().size() > 0) {
                                RequestParingFragment.this.routeResult = routeResult;
                                // The route's leg addresses fill only addresses that are null. An
                                // empty string from a delete handler or from the picker is kept.
                                if (startAddress == null) {
                                    startAddress = routeResult.getListRoute().get(0).getListLegs().get(0).getStartAddress();
                                }
                                if (endAddress == null) {
                                    endAddress = routeResult.getListRoute().get(0).getListLegs().get(0).getEndAddress();
                                }
                                updateBaseView();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });

        }
    }

    /**
     * Syncs the passenger view with the fields. Only non-empty addresses replace the row text, so
     * a cleared row keeps its placeholder.
     */
    private void updateBaseView() {
        if (startAddress != null && !startAddress.equals("")) {
            tvFrom.setText(startAddress);
        }
        if (endAddress != null && !endAddress.equals("")) {
            tvTo.setText(endAddress);
        }
        if (centerAddress != null && !centerAddress.equals("")) {
            tvCenter.setText(centerAddress);
        }

        // A point counts as set only when it is non-null and its latitude is not 0. Only then is
        // its delete icon shown.
        if (startLocation != null && startLocation.latitude != 0) {
            imgDeleteFrom.setVisibility(View.VISIBLE);
        } else {
            imgDeleteFrom.setVisibility(View.GONE);
        }
        if (endLocation != null && endLocation.latitude != 0) {
            imgDeleteTo.setVisibility(View.VISIBLE);
        } else {
            imgDeleteTo.setVisibility(View.GONE);
        }
        if (centerLocation != null && centerLocation.latitude != 0) {
            imgDeleteCenter.setVisibility(View.VISIBLE);
        } else {
            imgDeleteCenter.setVisibility(View.GONE);
        }

        // A route shows the distance and the total and enables the map and invite buttons. Without
        // a route all of these are hidden or disabled.
        if (routeResult != null) {
            rlDistance.setVisibility(View.VISIBLE);
            rlLastPrice.setVisibility(View.VISIBLE);
            tvLastPrice.setVisibility(View.VISIBLE);

            double km = routeResult.getListRoute().get(0).getListLegs().get(0).getDistance().getValue() / 1000.0;
            tvDistance.setText(String.format("%.1f km", km));

            // Passenger total is the unit price times 1000 times the km, rounded down to hundreds.
            // For example, 3.5 at 10.26 km gives 35910, which shows as "35900 đ".
            int money = (int) (plannedTrip.getUnitPrice() * 1000 * km);
            String lastPrice = (money - (money % 100)) + " đ";
            tvLastPrice.setText(lastPrice);

            updateFinishButton(true);


        } else {
            rlDistance.setVisibility(View.GONE);
            rlLastPrice.setVisibility(View.GONE);
            tvLastPrice.setVisibility(View.GONE);

            updateFinishButton(false);
        }

    }

    /**
     * true enables the map button and shows the invite button, false disables and hides them.
     */
    private void updateFinishButton(boolean show) {
        if (show) {
            tvViewMap.setEnabled(true);
            tvInvite.setVisibility(View.VISIBLE);
        } else {
            tvViewMap.setEnabled(false);
            tvInvite.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is shown with no tag. Its confirmation comes back as an UnrequestEvent on the
     * EventBus.
     */
    private void showUnrequestDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        UnrequestDialogFragment unrequestDialogFragment = new UnrequestDialogFragment();
        unrequestDialogFragment.show(fm, null);
    }

    /**
     * EventBus calls this on the main thread, so it may disable the button straight away. It
     * withdraws this trip's request for the stored user key.
     */
    public void onEventMainThread(UnrequestEvent event) {
        tvInvite.setEnabled(false);
        RemoveRequestMakeTripAPI.Request request = new RemoveRequestMakeTripAPI.Request();
        request.userId = AP.getStringData(getActivity(), "string_user_key");
        request.plannedTripId = plannedTrip.getId();
        prepareGoLogic.removeRequestMakeTrip(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RemoveRequestMakeTripAPI.Response>() {
                    @Override
                    public void call(RemoveRequestMakeTripAPI.Response response) {
                        tvInvite.setEnabled(true);
                        // Success sets the status back to 0 so the next press sends a new request,
                        // unlocks editing and restores the primary button.
                        plannedTrip.setStatus(0);
                        LogUtil.e("Remove request make trip finish");
                        lockData(false);
                        tvInvite.setText(getString(R.string.finish_request_cap));
                        tvInvite.setBackgroundResource(R.drawable.cb_state_button_primary);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        tvInvite.setEnabled(true);
                        throwable.printStackTrace();
                    }
                });


    }

    /**
     * Disables or enables the wheel and its buttons and records the state in isLockedData. The
     * place and delete handlers check that flag because their views are never disabled.
     */
    public void lockData(boolean isLocked) {
        if (isLocked) {
            wlMoney.setEnabled(false);
            imgMinus.setEnabled(false);
            imgPlus.setEnabled(false);
        } else {
            imgMinus.setEnabled(true);
            imgPlus.setEnabled(true);
            wlMoney.setEnabled(true);
        }
        isLockedData = isLocked;
    }
}
