/*
 * Builds a trip that leaves now from the route the base class has worked out, and posts it.
 * onCreateView binds the views and injects CreateTripLogic before setupView wires the role tabs
 * and three buttons. chooseRole keeps the role field, the base's passenger flag and the tab
 * styling in step. Go logs an analytics event and calls post, which fills a PlannedTrip and sends
 * it. Success saves a flag and opens the pairing result; failure re-enables the button. The later
 * and weekly buttons pass the role, and for later the chosen ends, to other activities, then
 * finish this one.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.CreateTripAPI;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.entities.model.route_result.Leg;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.logic.CreateTripLogic;
import rennetec.android.com.rideshare.view.activity.DailyActivity;
import rennetec.android.com.rideshare.view.activity.ParingResultAfterPostPlannedTripActivity;
import rennetec.android.com.rideshare.view.activity.TimeActivity;

import java.util.Date;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The create screen: route, role and price, posted as an instant trip that leaves now
 * (CreateInstantPlannedTripAPI). The same route and role can instead be handed on to TimeActivity
 * (a day and time) or DailyActivity (a weekly pattern).
 */
public class InstantFragment extends BaseCreatePlannedTripFragment {

    @InjectView(R.id.tv_driver)
    TextView tvDriver;
    @InjectView(R.id.tv_passenger)
    TextView tvPassenger;
    @InjectView(R.id.edt_message)
    EditText edtMessage;
    @InjectView(R.id.tv_go_now)
    TextView tvGo;
    @InjectView(R.id.tv_later)
    TextView tvLater;
    @InjectView(R.id.tv_weekly)
    TextView tvWeekly;

    @Inject
    CreateTripLogic createTripLogic;

    /**
     * 1 driver, 2 passenger, as PlannedTrip.role.
     */
    private int role = 1;
    /**
     * Kept so onDestroyView can unsubscribe a post still pending; null until the first post.
     */
    private Subscription createTripSubscription;

    public static InstantFragment newInstance() {
        Bundle args = new Bundle();
        InstantFragment fragment = new InstantFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_instant, container, false);
        // Views and Dagger members first: setupBaseView and the listeners use both.
        ButterKnife.inject(this, rootView);
        CloudBikeApp.get(getActivity()).inject(this);
        // setupView runs first, so the role and the base's passenger flag are already set when
        // setupBaseView is called.
        setupView();
        setupBaseView();
        return rootView;
    }

    private void setupView() {
        // Applies the starting role 1, driver, to the tabs and the base's flag before any tap.
        chooseRole(role);
        tvDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseRole(1);
            }
        });
        tvPassenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseRole(2);
            }
        });
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged before post runs, so a tap is counted even if the post later fails.
                Answers.getInstance().logCustom(new CustomEvent(AC.post_trip_big_button)
                        .putCustomAttribute(AC.role, role == 2 ? AC.passenger : AC.driver));
                post();
            }
        });
        tvLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras TimeFragment reads, as SearchResultFragment puts them.
                Intent i = new Intent(getActivity(), TimeActivity.class);
                // Each end is sent only if it has been chosen; its address is whatever the from or
                // to label shows.
                if (startLocation != null) {
                    i.putExtra("startAddress", tvFrom.getText().toString());
                    i.putExtra("startLat", startLocation.latitude);
                    i.putExtra("startLng", startLocation.longitude);
                }
                if (endLocation != null) {
                    i.putExtra("endAddress", tvTo.getText().toString());
                    i.putExtra("endLat", endLocation.latitude);
                    i.putExtra("endLng", endLocation.longitude);
                }
                i.putExtra("ROLE", role);
                startActivity(i);
                // Finishing here removes this screen, so back from TimeActivity does not return to
                // it; the weekly button does the same.
                getActivity().finish();
            }
        });
        tvWeekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DailyFragment reads only the role and picks its own route.
                Intent i = new Intent(getActivity(), DailyActivity.class);
                i.putExtra("ROLE", role);
                startActivity(i);
                getActivity().finish();
            }
        });
    }

    /**
     * Marks the chosen tab. With a route shown, drivers see the price wheel and passengers the
     * most they pay, as the base fragment does when the route arrives.
     */
    private void chooseRole(int role) {
        this.role = role;
        setIsPassenger(role == 2);
        tvDriver.setBackgroundResource(role == 1 ? R.drawable.bg_doc_left_select : R.drawable.bg_doc_left_unselected);
        tvPassenger.setBackgroundResource(role == 2 ? R.drawable.bg_doc_right_select : R.drawable.bg_doc_right_unselected);
        tvDriver.setTextColor(getResources().getColor(role == 1 ? R.color.white : R.color.v3_slate));
        tvPassenger.setTextColor(getResources().getColor(role == 2 ? R.color.white : R.color.v3_slate));
        // Before a route arrives, the price rows are left as they are.
        if (routeResult != null) {
            rlCost.setVisibility(isPassenger() ? View.GONE : View.VISIBLE);
            rlMaxPrice.setVisibility(isPassenger() ? View.VISIBLE : View.GONE);
        }
    }

    private void post() {
        // The first leg of the first route supplies the fallback addresses and the duration;
        // routeResult must be set by now.
        Leg leg = routeResult.getListRoute().get(0).getListLegs().get(0);
        // Milliseconds divided by 1000 give epoch seconds, for example 12,345 ms gives 12. Created
        // and go time both take this value because the trip leaves now.
        long now = new Date().getTime() / 1000;
        CreateTripAPI.Request request = new CreateTripAPI.Request();
        PlannedTrip plannedTrip = new PlannedTrip();
        request.plannedTrip = plannedTrip;
        plannedTrip.setStartAddress(address(startAddress, leg.getStartAddress()));
        plannedTrip.setEndAddress(address(endAddress, leg.getEndAddress()));
        plannedTrip.setCreatedTime(now);
        plannedTrip.setGoTime(now);
        // The creator is the user id stored in AP under "string_user_key".
        plannedTrip.setCreatorId(AP.getStringData(getActivity(), "string_user_key"));
        plannedTrip.setGoogleRoutingResult(routeResult.getGoogleResult());
        plannedTrip.setHasHelmet(false);
        // The wheel's "1500" is sent as 1.5, as TimeFragment does.
        plannedTrip.setUnitPrice(Integer.valueOf(strings[itemMoneyCurrent]) / 1000.0);
        plannedTrip.setDuration(leg.getDuration().getValue());
        plannedTrip.setRole(role);
        plannedTrip.setNote(edtMessage.getText().toString());

        progressBar.setVisibility(View.VISIBLE);
        // Disabled until the request fails, so repeated taps cannot post twice.
        tvGo.setEnabled(false);
        // Sent to the instant-trip URL on a new thread, with the reply handled on the main thread
        // where views are changed.
        createTripSubscription = createTripLogic.create(CreateTripLogic.URL_INSTANCE_TRIP, request)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CreateTripAPI.Response>() {
                    @Override
                    public void call(CreateTripAPI.Response response) {
                        progressBar.setVisibility(View.GONE);
                        // Saves true under AC.CREATE_AT_LEAST_ONE_TRIP before the screen closes.
                        AP.saveData(getActivity(), AC.CREATE_AT_LEAST_ONE_TRIP, true);
                        Intent i = new Intent(getActivity(), ParingResultAfterPostPlannedTripActivity.class);
                        // The whole response goes to the pairing screen as an extra, so it must be
                        // a type an Intent can carry.
                        i.putExtra("response", response);
                        startActivity(i);
                        getActivity().finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        // Re-enabled so the user can send the same trip again after an error.
                        tvGo.setEnabled(true);
                        Toast.makeText(getActivity(), getString(R.string.error_connect), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // As TimeFragment does: a post answered after the screen has gone is not handled.
        if (createTripSubscription != null)
            createTripSubscription.unsubscribe();
    }

    /**
     * The chosen address; for the "current location" label the geocoded one; else the route's.
     */
    private String address(String chosen, String fromRoute) {
        String current = getString(R.string.current_location);
        // A chosen "Station" is kept as it is. The current-location label is swapped for
        // currentAddress when that is known. An empty choice, or the label with no geocoded
        // address, falls back to the route leg's address.
        if (!TextUtils.isEmpty(chosen) && !chosen.equals(current)) {
            return chosen;
        }
        if (current.equals(chosen) && !TextUtils.isEmpty(currentAddress)) {
            return currentAddress;
        }
        return fromRoute;
    }

    @Override
    public void updateFinishButton(boolean canPost) {
        // The base's handling runs first; then the go button is shown or hidden by the same flag.
        super.updateFinishButton(canPost);
        // Posting needs a route.
        tvGo.setVisibility(canPost ? View.VISIBLE : View.GONE);
    }
}
