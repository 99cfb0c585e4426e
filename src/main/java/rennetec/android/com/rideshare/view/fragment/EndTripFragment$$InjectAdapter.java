/*
 * Supplies EndTripFragment instances to the Dagger object graph and fills their injected fields.
 * attach resolves two bindings through the Linker: the presenter, and the members binding for
 * BaseFragment. getDependencies reports both so the graph can check them, and get and
 * injectMembers then read them. attach has to run first, because both binding fields stay null
 * until then.
 */
package rennetec.android.com.rideshare.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.presenter.IEndTripPresenter;

import java.util.Set;

import javax.inject.Provider;

public final class EndTripFragment$$InjectAdapter extends Binding<EndTripFragment> implements Provider<EndTripFragment>, MembersInjector<EndTripFragment> {
    private Binding<IEndTripPresenter> endTripPresenter;
    private Binding<BaseFragment> supertype;

    public EndTripFragment$$InjectAdapter() {
        // Registers both the provider key and the "members/" key for EndTripFragment. The false
        // marks it as not a singleton, so every get() builds a new fragment.
        super("rennetec.android.com.rideshare.view.fragment.EndTripFragment", "members/rennetec.android.com.rideshare.view.fragment.EndTripFragment", false, EndTripFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        endTripPresenter = (Binding<IEndTripPresenter>) linker.requestBinding("rennetec.android.com.rideshare.presenter.IEndTripPresenter", EndTripFragment.class, getClass().getClassLoader());
        // The trailing false, true ask for a members-only binding for BaseFragment that may have
        // no injections of its own and is treated as a library binding.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/rennetec.android.com.rideshare.view.fragment.BaseFragment", EndTripFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(endTripPresenter);
        injectMembersBindings.add(supertype);
    }

    @Override
    public EndTripFragment get() {
        EndTripFragment result = new EndTripFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(EndTripFragment object) {
        object.endTripPresenter = endTripPresenter.get();
        // The fragment's own field is set first. The superclass binding then fills BaseFragment's
        // injected fields on the same object.
        supertype.injectMembers(object);
    }

}
