/*
 * Shows the other user of a finished trip and lets the current user rate them with one to five
 * stars and a comment. onCreate injects the presenter and reads userId and tripId from the
 * arguments. onCreateView binds the views and wires the star taps, and onActivityCreated loads the
 * user's name and picture through the presenter and hooks up the done button. Tapping done sends a
 * rating built from starChoose and the comment, then finishes the host activity on success or
 * failure. Both network calls run on a new thread, deliver on the main thread, and stop once
 * preDestroyed() emits.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.GetUsersDetailAPI;
import rennetec.android.com.rideshare.entities.api.RatingAPI;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.presenter.IEndTripPresenter;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EndTripFragment extends BaseFragment {


    @InjectView(R.id.image)
    CircleImageView imgAvatar;
    @InjectView(R.id.name)
    TextView tvName;
    @InjectView(R.id.done)
    TextView doneBtn, tvDone;
    @InjectView(R.id.star1)
    ImageView star1;
    @InjectView(R.id.star2)
    ImageView star2;
    @InjectView(R.id.star3)
    ImageView star3;
    @InjectView(R.id.star4)
    ImageView star4;
    @InjectView(R.id.star5)
    ImageView star5;
    @InjectView(R.id.edt_comment)
    EditText edtComment;

    @Inject
    IEndTripPresenter endTripPresenter;

    /**
     * Holds the five star views in order, so index i is the star for a rating of i + 1. It is
     * filled in setupView.
     */
    private ImageView[] starsView;

    private String userId;
    private long tripId;

    /**
     * The rating last chosen by tapping a star, from 1 to 5. It stays 0 if no star was tapped
     * before done is pressed.
     */
    private int starChoose = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloudBikeApp.get(getActivity()).inject(this);
        // getArguments() must be non-null here. With the no-argument newInstance the bundle is
        // empty, so userId becomes null and tripId becomes 0.
        userId = getArguments().getString("userId");
        tripId = getArguments().getLong("tripId");

    }

    /**
     * Creates the fragment with an empty bundle, so no user or trip id is supplied.
     */
    public static EndTripFragment newInstance() {
        Bundle args = new Bundle();
        EndTripFragment fragment = new EndTripFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the ids under the same keys that onCreate reads back.
     */
    public static EndTripFragment newInstance(String userId, long tripId) {
        Bundle args = new Bundle();
        args.putLong("tripId", tripId);
        args.putString("userId",userId);
        EndTripFragment fragment = new EndTripFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        endTripPresenter.getUserDetail(createGetUserDetailRequest())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(preDestroyed())
                .subscribe(new Action1<GetUsersDetailAPI.Response>() {
                    @Override
                    public void call(GetUsersDetailAPI.Response response) {
                        // Runs on the main thread because of observeOn, so touching the views here
                        // is allowed.
                        ImageLoader.getInstance().displayImage(response.user.getProfilePictureLink(), imgAvatar);
                        tvName.setText(response.user.getFirstName() + " " + response.user.getLastName());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // Any failure to load the user shows a short toast and closes the host
                        // activity, so the screen is never left open without user data.
                        Toast.makeText(getActivity(), "Lỗi đã xảy ra", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                });
        // The request is built at tap time, so it captures the current comment text and
        // starChoose.
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // subscribeOn and observeOn can come in either order here: the request still runs
                // on a new thread and the callbacks on the main thread.
                endTripPresenter.rating(createRatingRequest())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .takeUntil(preDestroyed())
                        .subscribe(new Action1<RatingAPI.Response>() {
                            @Override
                            public void call(RatingAPI.Response response) {
                                // Success and failure both end the activity; only the failure path
                                // shows a toast.
                                getActivity().finish();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                Toast.makeText(getActivity(), "Lỗi đã xảy ra", Toast.LENGTH_SHORT).show();
                                getActivity().finish();
                            }
                        });
            }
        });
    }

    /**
     * The rater id comes from the stored value under string_user_key, and the rated id and trip id
     * come from the fragment arguments. For example, comment "ok" with the third star tapped gives
     * comment "ok" and numberOfStart 3.
     */
    private RatingAPI.Request createRatingRequest() {
        RatingAPI.Request request = new RatingAPI.Request();
        request.comment = edtComment.getText().toString();
        request.numberOfStart = starChoose;
        request.ratingUserId = AP.getStringData(getActivity(), "string_user_key");
        request.ratedUserId = userId;
        request.tripId = tripId;
        return request;
    }

    private GetUsersDetailAPI.Request createGetUserDetailRequest() {
        GetUsersDetailAPI.Request request = new GetUsersDetailAPI.Request();
        request.userId = userId;
        // The same userId is sent both as the user being looked up and as the viewer.
        request.viewerId = userId;
        return request;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_trip_end, container, false);
        CloudBikeApp.get(getActivity()).inject(this);
        // Binding must come before setupView, because setupView reads the star fields that
        // ButterKnife fills.
        ButterKnife.inject(this, rootView);

        setupView();

        return rootView;
    }

    /**
     * Wires each star so that tapping it sets the rating and redraws all five stars.
     */
    private void setupView() {
        starsView = new ImageView[]{
                star1, star2, star3, star4, star5
        };
        for (int i = 0; i < starsView.length; i++) {
            // Copies i into a final local so each listener keeps its own index, since the loop
            // variable itself cannot be captured.
            final int finalI = i;
            starsView[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For example, tapping star3 (finalI 2) gives starChoose 3, fills indices 0 to
                    // 2 and empties 3 and 4. Tapping a lower star after a higher one therefore
                    // also clears the stars above it.
                    starChoose = finalI + 1;
                    for (int j = 0; j <= finalI; j++) {
                        starsView[j].setImageResource(R.drawable.ic_start_filled);
                    }
                    for (int j = finalI + 1; j < starsView.length; j++) {
                        starsView[j].setImageResource(R.drawable.ic_start_empty);
                    }
                }
            });
        }
    }
}
