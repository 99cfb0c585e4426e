/*
 * Shows the planned trips paired with a trip the user has just posted, or a fallback when there
 * are none. The trip result is the CreateTripAPI.Response parcelable stored under "response" in
 * the host activity's intent. onCreate injects PrepareGoLogic and starts loading the current user
 * from the database. onCreateView binds the views, builds the SumPlannedTripAdapterController
 * around the RecyclerView and reads the response. getParing renders the current state and runs on
 * every resume, and again when the user arrives while the page is resumed, because the no-pairing
 * layout depends on whether a user was found.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.maps.MapsInitializer;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.adapter.adapterController.SumPlannedTripAdapterController;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.database.DatabaseUtils;
import rennetec.android.com.rideshare.entities.api.CreateTripAPI;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.logic.PrepareGoLogic;
import rennetec.android.com.rideshare.view.activity.ProfileEditActivity;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ParingResultAfterPostPlannedTripFragment extends RxSubscriptionAndEventBusEasyFragment {
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.tv_nodata)
    TextView tvNodata;
    @Inject
    PrepareGoLogic prepareGoLogic;
    /**
     * Set in onCreateView and read by getParing without a null check, so the activity must supply
     * it.
     */
    private CreateTripAPI.Response createTripResponse;
    private SumPlannedTripAdapterController sumPlannedTripAdapterLogic;
    @InjectView(R.id.tv_update_profile)TextView tvUpdateProfile;
    @InjectView(R.id.rl_post_trip) View rlProfileUpdateEncourage;
    /**
     * Stays null until the database load delivers a user, and remains null if that load fails.
     */
    private User user;

    public static ParingResultAfterPostPlannedTripFragment newInstance() {
        Bundle args = new Bundle();
        ParingResultAfterPostPlannedTripFragment fragment = new ParingResultAfterPostPlannedTripFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloudBikeApp.get(getActivity()).inject(this);
        loadDatabase();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paring_after_post, container, false);
        ButterKnife.inject(this, view);
        Toast.makeText(getActivity(),getString(R.string.post_round_success), Toast.LENGTH_SHORT).show();
        sumPlannedTripAdapterLogic = new SumPlannedTripAdapterController(getContext(), mRecyclerView);
        // onResume follows onCreateView, so this is already set when getParing first dereferences
        // it.
        createTripResponse = getActivity().getIntent().getParcelableExtra("response");
        tvUpdateProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editProfile();
            }
        });
        // A failure here is only logged, so the view is still returned.
        try {
            MapsInitializer.initialize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private void editProfile() {
        Intent i = new Intent(getActivity(), ProfileEditActivity.class);
        // Can be null if the user has not loaded yet, or never loaded.
        i.putExtra("user", user);
        startActivity(i);
    }

    private void loadDatabase() {
        // The user is read on a new thread and delivered on the main thread, where a shown page is
        // re-evaluated with it.
        Subscription subscription = DatabaseUtils.fetchUserAsync(getActivity(), AP.getStringData(getActivity(), "string_user_key"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        ParingResultAfterPostPlannedTripFragment.this.user = user;
                        // If the page is not resumed yet, the later onResume call renders with
                        // this user already set.
                        if (isResumed())
                            getParing();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        addToSubscriptionList(subscription);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void getParing() {
        // With, say, three paired trips, both the no-data text and the profile prompt are hidden,
        // and the adapter gets all three along with this user's own trip id.
        if (createTripResponse.pairedPlannedTripsResult.size() > 0) {
            tvNodata.setVisibility(View.GONE);
            rlProfileUpdateEncourage.setVisibility(View.GONE);
            // Assumes the posted trip's detail is a PlannedTrip.
            long myPlannedTripId = ((PlannedTrip) createTripResponse.yourPlannedTrip.getTripDetail()).getId();
            sumPlannedTripAdapterLogic.setMyPlannedTripId(myPlannedTripId);
            // Cleared first, as getParing runs again on every resume.
            sumPlannedTripAdapterLogic.clearAdapter();
            sumPlannedTripAdapterLogic.addAllItem(createTripResponse.pairedPlannedTripsResult);
        } else {
            // With no pairings, a known user sees the prompt to update their profile, and
            // otherwise the no-data text is shown.
            if (user != null) {
                rlProfileUpdateEncourage.setVisibility(View.VISIBLE);
                tvNodata.setVisibility(View.GONE);
            } else {
                rlProfileUpdateEncourage.setVisibility(View.GONE);
                tvNodata.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getParing();
    }
}
