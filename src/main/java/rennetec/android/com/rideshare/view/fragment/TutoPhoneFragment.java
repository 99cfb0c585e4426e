/*
 * Collects a phone number and keeps subscribers of the default EventBus informed of it.
 * onCreateView binds the edit field and attaches a watcher that posts after each edit. It then
 * starts an RxJava load of the profile, and any phone number that load delivers is written into
 * the field and posted as well. The subscription is held until onDestroyView, which cancels it so
 * a late result does not reach a destroyed view.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.model.SignupModel;
import rennetec.android.com.rideshare.event.UpdatePhoneNumberEvent;
import rennetec.android.com.rideshare.utils.LogUtil;
import rennetec.android.com.rideshare.utils.ProfileScouringUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Phone number input; every change is posted as an UpdatePhoneNumberEvent
 */
public class TutoPhoneFragment extends Fragment {
    @InjectView(R.id.edt_phone)
    EditText edtPhone;

    /**
     * Set by scourProfileData and reset to null in onDestroyView; null means there is nothing to
     * cancel.
     */
    private Subscription profileSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloudBikeApp.get(getActivity()).inject(this);
    }

    @Override
    public void onDestroyView() {
        if (profileSubscription != null) {
            profileSubscription.unsubscribe();
            profileSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tuto1, container, false);
        ButterKnife.inject(this, rootView);
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Posts the whole current text on the thread that made the edit, including an
                // empty string after the field is cleared.
                EventBus.getDefault().post(new UpdatePhoneNumberEvent(s.toString()));
            }
        });
        ButterKnife.inject(this, rootView);
        scourProfileData();
        return rootView;
    }

    private void scourProfileData() {
        // Prefill the phone number from the scoured profile
        ProfileScouringUtils controller = new ProfileScouringUtils(getActivity());
        Observable<SignupModel> modelObservable = controller.getProfile();
        // The profile is read on a new thread and delivered on the main thread, which onNext needs
        // because it writes to edtPhone.
        profileSubscription = modelObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SignupModel>() {
            @Override
            public void onCompleted() {
                LogUtil.e("modelObservable completed");
            }

            @Override
            public void onError(Throwable e) {
                // An error is only printed, and the field keeps whatever the user typed.
                e.printStackTrace();
            }

            @Override
            public void onNext(SignupModel signupModel) {
                LogUtil.e("modelObservable onNext " + signupModel.getPhoneNumber());
                // setText also fires the watcher above, so this number is posted once by
                // afterTextChanged and once more by the next line.
                edtPhone.setText(signupModel.getPhoneNumber());
                EventBus.getDefault().post(new UpdatePhoneNumberEvent(signupModel.getPhoneNumber()));
            }
        });
    }
}
