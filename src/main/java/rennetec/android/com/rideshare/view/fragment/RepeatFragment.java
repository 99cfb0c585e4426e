/*
 * Lets the user pick later days on which to repeat a planned trip and posts that choice to the
 * server. newInstance packs the trip and user into the arguments, onCreate unpacks them and
 * registers for EventBus events, and onCreateView injects the logic, binds the views and fills a
 * RepeatAdapter with seven day items. The post button sends the chosen times through
 * RepeatPlannedTripLogic, and UpdateTime events go to the adapter until onDestroy unregisters and
 * cancels the pending request.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.adapter.RepeatAdapter;
import rennetec.android.com.rideshare.adapter.adapterLogic.plannedtrip.PlannedTripBaseLogic;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.RepeatPlannedTripAPI;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.event.UpdateTime;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.logic.repeat_plannedtrip.RepeatPlannedTripLogic;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RepeatFragment extends Fragment {

    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.tv_go_now)
    View tvPost;

    private RepeatAdapter repeatAdapter;
    @Inject
    RepeatPlannedTripLogic repeatPlannedTripLogic;
    private PlannedTrip plannedTrip;
    private User user;
    private PlannedTripBaseLogic plannedTripBaseLogic;
    private Subscription repeatSubscription;

    /**
     * Arguments survive fragment re-creation, so the trip and user travel as Parcelables in the
     * Bundle; onCreate depends on both keys being present.
     */
    public static RepeatFragment newInstance(PlannedTrip plannedTrip, User user) {

        Bundle args = new Bundle();
        args.putParcelable("plannedTrip", plannedTrip);
        args.putParcelable("user", user);
        RepeatFragment fragment = new RepeatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        plannedTripBaseLogic = new PlannedTripBaseLogic(getActivity());

        Bundle bundle = getArguments();
        plannedTrip = (PlannedTrip) bundle.getParcelable("plannedTrip");
        user = (User) bundle.getParcelable("user");

        // This registration pairs with the unregister in onDestroy, so UpdateTime events arrive
        // for the whole fragment lifetime, not only while it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Dagger fills repeatPlannedTripLogic here; this has to happen before the post button can
        // be clicked, because the click handler calls it.
        CloudBikeApp.get(getActivity()).inject(this);
        View rootView = inflater.inflate(R.layout.fragment_repeat, container, false);

        ButterKnife.inject(this, rootView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The items come from the trip's go time, so all seven entries are offsets from that one
        // value.
        repeatAdapter = new RepeatAdapter(getContext(), initRepeatData(plannedTrip.getGoTime()));
        repeatAdapter.setupDataForCard(plannedTrip, user);
        mRecyclerView.setAdapter(repeatAdapter);
        setItemClick();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // One item per day for the following week, the first one preselected
    private List<RepeatAdapter.RepeatItem> initRepeatData(long time) {
        List<RepeatAdapter.RepeatItem> listRepeat = new ArrayList<>();
        // For time T the items hold T+86400 up to T+604800, for i from 1 to 7, and only the first
        // item gets true.
        for (int i = 1; i <=7; i++) {
            listRepeat.add(new RepeatAdapter.RepeatItem(time + 86400 * i, i == 1));
        }
        return listRepeat;
    }

    private void setItemClick() {
        tvPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button blocks a second post while the request is in flight; both
                // callbacks below enable it again.
                tvPost.setEnabled(false);
                RepeatPlannedTripAPI.Request request = new RepeatPlannedTripAPI.Request();
                request.plannedTripId = plannedTrip.getId();
                request.userId = AP.getStringData(getActivity(), "string_user_key");
                request.repeatTimes = repeatAdapter.getFinalRepeatTime();
                // The request runs on a new thread and is delivered on the main thread, so the
                // callbacks may touch views and the activity; the subscription is kept so
                // onDestroy can cancel it.
                repeatSubscription = repeatPlannedTripLogic.repeat(RepeatPlannedTripAPI.URL, request).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new Action1<RepeatPlannedTripAPI.Response>() {
                            @Override
                            public void call(RepeatPlannedTripAPI.Response response) {
                                tvPost.setEnabled(true);
                                Answers.getInstance().logCustom(new CustomEvent(AC.finish_repeat_trip));
                                // On success it logs an analytics event and closes the hosting
                                // activity rather than returning a result.
                                getActivity().finish();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                tvPost.setEnabled(true);
                                // On failure the screen stays open with the button usable again,
                                // so the user can retry.
                                Toast.makeText(getActivity(), getString(R.string.error_connect), Toast.LENGTH_SHORT).show();
                                throwable.printStackTrace();
                            }
                        });
            }
        });
    }

    /**
     * EventBus calls this on the main thread for each posted UpdateTime, and the adapter takes the
     * new time from the event.
     */
    public void onEventMainThread(UpdateTime event) {
        repeatAdapter.afterUpdateTime(event.time);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The null check covers the case where the post button was never pressed.
        if (repeatSubscription != null) {
            repeatSubscription.unsubscribe();
        }
    }
}
