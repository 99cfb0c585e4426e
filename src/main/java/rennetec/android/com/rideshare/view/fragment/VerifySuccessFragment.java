/*
 * Confirmation screen shown after verification succeeds. Once the activity exists, it reads the
 * saved user id and loads that user from the local database in the background. It then shows the
 * user's full name and profile picture on the main thread. The done button closes the host
 * activity. The load is kept in userSubscription and cancelled in onDestroyView, so a late result
 * is not delivered after the views are gone.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.database.DatabaseUtils;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.view.activity.RequestVerificationActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VerifySuccessFragment extends BaseFragment {
    public static final String TAG = VerifySuccessFragment.class.getSimpleName();

    @InjectView(R.id.done)
    TextView doneBtn;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.image)
    CircleImageView image;

    private Subscription userSubscription;

    /**
     * Arguments stay empty because the screen reads everything it shows from stored preferences
     * and the database.
     */
    public static VerifySuccessFragment newInstance() {
        Bundle args = new Bundle();
        VerifySuccessFragment fragment = new VerifySuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // The host must be a RequestVerificationActivity, or the cast on the next statement throws
        // ClassCastException.
        super.onResume();
        ((RequestVerificationActivity) getActivity()).addToolBar(toolbar, getString(R.string.text_verify_success));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The user id comes from AP storage under the key "string_user_key".
        String user_id = AP.getStringData(getActivity(), "string_user_key");
        // The fetch runs on a new thread and its result is delivered on the main thread, which is
        // required before touching name and image.
        userSubscription = DatabaseUtils.fetchUserAsync(getActivity(), user_id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        // The name is shown as first name, a space, then last name.
                        name.setText(user.getFirstName() + ' ' + user.getLastName());
                        ImageLoader.getInstance().displayImage(user.getProfilePictureLink(), image);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed fetch is only logged, so name and image keep their layout
                        // defaults.
                        Log.e(TAG, "Failed to fetch user", throwable);
                    }
                });
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_verify_success, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops a pending fetch from writing into views being torn down. Setting
        // the field to null lets the next onActivityCreated store a new subscription.
        if (userSubscription != null) {
            userSubscription.unsubscribe();
            userSubscription = null;
        }
        super.onDestroyView();
    }
}
