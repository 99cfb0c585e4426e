/*
 * Screen shown after a planned trip is posted. It shows a success toast and reads the
 * CreateTripAPI.Response that the host activity received as the "response" intent extra. It then
 * gives that response's paired trips and the user's own trip to AfterPostTripAdapterController for
 * display. Both the done label and the IFinishPage finish callback leave through the activity's
 * back handling.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.adapter.adapterController.AfterPostTripAdapterController;
import rennetec.android.com.rideshare.coreInterface.IFinishPage;
import rennetec.android.com.rideshare.entities.api.CreateTripAPI;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;

public class NewParingResultAfterPostPlannedTripFragment extends RxSubscriptionAndEventBusEasyFragment implements IFinishPage {
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Read again from the activity intent on every view creation; it is not kept in saved state.
     */
    private CreateTripAPI.Response createTripResponse;
    private AfterPostTripAdapterController afterPostTripAdapterController;
    private User user;
    @InjectView(R.id.tv_done)
    TextView tvDone;

    public static NewParingResultAfterPostPlannedTripFragment newInstance() {
        Bundle args = new Bundle();

        NewParingResultAfterPostPlannedTripFragment fragment = new NewParingResultAfterPostPlannedTripFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paring_after_post_new, container, false);
        ButterKnife.inject(this, view);
        // Shown on every view creation, including when the view is recreated.
        Toast.makeText(getActivity(), getString(R.string.post_round_success), Toast.LENGTH_SHORT).show();
        // Passes this fragment as the IFinishPage, so the controller can close the screen through
        // finish().
        afterPostTripAdapterController = new AfterPostTripAdapterController(getContext(), mRecyclerView, NewParingResultAfterPostPlannedTripFragment.this);
        // The activity must carry a "response" extra, or the next line dereferences null.
        createTripResponse = getActivity().getIntent().getParcelableExtra("response");
        afterPostTripAdapterController.setFeedList(createTripResponse.pairedPlannedTripsResult);
        // The cast requires the trip detail to be a PlannedTrip; any other type throws
        // ClassCastException.
        afterPostTripAdapterController.setMyData((PlannedTrip) createTripResponse.yourPlannedTrip.getTripDetail(),
                createTripResponse.yourPlannedTrip.getUser(),
                createTripResponse.yourPlannedTrip.getSharedContents(),
                createTripResponse.yourPlannedTrip.getHashTags(),
                createTripResponse.yourPlannedTrip.getFeedBanner());
        setup();
        return view;
    }
    private void setup(){
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the same way finish() does, through the activity's back handling.
                getActivity().onBackPressed();
            }
        });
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
    public void finish() {
        getActivity().onBackPressed();
    }
}
