/*
 * Options dialog opened for a planned-trip card. show puts the trip, the user, the list position
 * and the source into the arguments bundle. onCreateView inflates the layout, injects dependencies
 * and views, reads those arguments back, and then calls setupView to attach the click handlers.
 * The user id is compared with the stored "string_user_key" value. On a match the delete and
 * repeat rows are shown and wired; otherwise they are hidden. Each handler starts its action and
 * then dismisses the dialog.
 */
package rennetec.android.com.rideshare.view.dialog_fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.logic.HomeLogic;
import rennetec.android.com.rideshare.view.activity.DetailsSumActivity;
import rennetec.android.com.rideshare.view.activity.ProfileNewActivity;
import rennetec.android.com.rideshare.view.activity.RepeatActivity;
import rennetec.android.com.rideshare.view.activity.TripDetailsNewActivity;

import java.util.ArrayList;

import javax.inject.Inject;

public class PlannedTripOptionDialogFragment extends DialogFragment {

    @InjectView(R.id.rl_view_trip)
    View rlViewTrip;
    @InjectView(R.id.rl_view_profile)
    View rlViewProfile;
    @InjectView(R.id.rl_delete)
    View rlDelete;
    @InjectView(R.id.rl_repeat)
    View rlRepeat;

    private User user;
    private PlannedTrip plannedTrip;

    @Inject
    HomeLogic homeLogic;
    private int position;
    private String from;

    /**
     * The context is cast to AppCompatActivity to reach the support FragmentManager, so any other
     * Context throws a ClassCastException.
     */
    public static void show(Context context, PlannedTrip plannedTrip, User user,int position, String from) {
        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
        PlannedTripOptionDialogFragment dialogFragment = new PlannedTripOptionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("plannedTrip", plannedTrip);
        bundle.putParcelable("user", user);
        bundle.putInt("position",position);
        // from names the list the card is in. It is passed unchanged to DeleteDialogFragment.
        bundle.putString("from", from);
        dialogFragment.setArguments(bundle);
        // A null tag is passed, so this dialog cannot be looked up later with findFragmentByTag.
        dialogFragment.show(fm, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_planned_trip_option, container);
        // requestFeature only works before the dialog's content is set. DialogFragment sets the
        // content after onCreateView returns, so calling it here works.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        CloudBikeApp.get(getActivity()).inject(this);
        // View injection must run before setupView, which dereferences all four row fields.
        ButterKnife.inject(this, view);
        // These keys match the ones written in show. If the fragment is created without show,
        // getArguments() returns null and these reads throw. A missing "position" reads as 0.
        user = getArguments().getParcelable("user");
        plannedTrip = getArguments().getParcelable("plannedTrip");
        position = getArguments().getInt("position");
        from = getArguments().getString("from");
        setupView();
        return view;
    }

    private void setupView() {
        rlViewTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A trip owned by the current user opens TripDetailsNewActivity. Any other trip
                // opens DetailsSumActivity with receiverIds holding just that user's id, a
                // one-element list. A null user id throws a NullPointerException here.
                if (user.getId().equals(AP.getStringData(getContext(), "string_user_key"))) {
                    Intent i = new Intent(getContext(), TripDetailsNewActivity.class);
                    i.putExtra("plannedTrip", plannedTrip);
                    i.putExtra("user", user);
                    getContext().startActivity(i);
                } else {
                    Intent i = new Intent(getContext(), DetailsSumActivity.class);
                    i.putExtra("plannedTrip", plannedTrip);
                    i.putExtra("user", user);
                    ArrayList<String> listUser = new ArrayList<>();
                    listUser.add(user.getId());
                    i.putStringArrayListExtra("receiverIds", listUser);
                    getContext().startActivity(i);
                }
                getDialog().dismiss();
            }
        });

        // This is the same ownership test as the view-trip handler. It runs once when the view is
        // built, so it decides the visibility of the delete and repeat rows for the dialog's whole
        // life.
        if (user.getId().equals(AP.getStringData(getActivity(), "string_user_key"))) {
            rlDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletion is handed to DeleteDialogFragment with the trip id and the card
                    // position, so its confirmation comes from that dialog.
                    DeleteDialogFragment.start(getActivity(), plannedTrip.getId(), position,from);
                    getDialog().dismiss();
                }
            });
            rlDelete.setVisibility(View.VISIBLE);

            rlRepeat.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The analytics event is logged before RepeatActivity starts, so every tap is
                    // counted whether or not the repeat completes.
                    Answers.getInstance().logCustom(new CustomEvent(AC.click_on_repeat));
                    RepeatActivity.start(getContext(), plannedTrip, user);
                    getDialog().dismiss();
                }
            });
            rlRepeat.setVisibility(View.VISIBLE);
        } else {
            // GONE, rather than INVISIBLE, removes the rows from the layout, so no empty space is
            // left. They also get no click listener.
            rlDelete.setVisibility(View.GONE);
            rlRepeat.setVisibility(View.GONE);

        }
        // The profile row is wired for every user, whether or not they own the trip.
        rlViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileNewActivity.start(getActivity(), user.getId());
                getDialog().dismiss();
            }
        });

    }
}
