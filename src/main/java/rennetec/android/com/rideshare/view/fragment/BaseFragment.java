/*
 * Turns lifecycle callbacks into Observables: each subject emits this fragment at start, at stop
 * or menu hiding, just before view destruction, and just before destruction. Subclasses pass them
 * to takeUntil so their streams end at those points. They are PublishSubjects, so a subscriber
 * sees only emissions made after it subscribes, and none of them ever completes.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import rx.Observable;
import rx.subjects.PublishSubject;

public class BaseFragment extends Fragment {

    private final PublishSubject<Fragment> onVisible = PublishSubject.create();
    private final PublishSubject<Fragment> onInvisible = PublishSubject.create();
    private final PublishSubject<Fragment> preViewDestroyed = PublishSubject.create();
    private final PublishSubject<Fragment> preDestroyed = PublishSubject.create();

    @Override
    public void onDestroyView() {
        // Emitted before super, so subscriptions that end on it stop while the views still exist;
        // reset then clears the bound fields.
        preViewDestroyed.onNext(this);
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        onVisible.onNext(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        onInvisible.onNext(this);
    }

    @Override
    public void onDestroy() {
        preDestroyed.onNext(this);
        super.onDestroy();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        if (!menuVisible) {
            // Hiding the menu also counts as invisible, so onInvisible can fire both here and in
            // onStop.
            onInvisible.onNext(this);
        }
    }

    public Observable<Fragment> onVisible() {
        return onVisible;
    }

    public Observable<Fragment> onInvisible() {
        return onInvisible;
    }

    public Observable<Fragment> preViewDestroyed() {
        return preViewDestroyed;
    }

    public Observable<Fragment> preDestroyed() {
        return preDestroyed;
    }
}
