package rennetec.android.com.rideshare.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.PrepareGoLogic;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's inject() method, which is responsible for
 * injecting dependencies into the object's {@code @Inject}-annotated fields.
 */
public final class ParingResultAfterSearchFragment$$InjectAdapter
        extends Binding<ParingResultAfterSearchFragment>
        implements Provider<ParingResultAfterSearchFragment>, MembersInjector<ParingResultAfterSearchFragment> {
    private Binding<PrepareGoLogic> prepareGoLogic;

    public ParingResultAfterSearchFragment$$InjectAdapter() {
        // The first key is the class name and the members key adds the "members/" prefix. false
        // means a new fragment is made on each get.
        super("rennetec.android.com.rideshare.view.fragment.ParingResultAfterSearchFragment", "members/rennetec.android.com.rideshare.view.fragment.ParingResultAfterSearchFragment", false, rennetec.android.com.rideshare.view.fragment.ParingResultAfterSearchFragment.class);
    }

    /**
     * Used internally link bindings/providers together at run time according to
     * their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Looks up PrepareGoLogic by its class-name key. The fragment class is named as the one
        // requiring it.
        prepareGoLogic = (Binding<PrepareGoLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.PrepareGoLogic", rennetec.android.com.rideshare.view.fragment.ParingResultAfterSearchFragment.class, getClass().getClassLoader());
    }

    /**
     * Used internally to collect dependencies for the object graph.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Listed as a members-injection dependency because it feeds a field, not a constructor
        // argument.
        injectMembersBindings.add(prepareGoLogic);
    }

    /**
     * Returns the fully injected instance.
     */
    @Override
    public rennetec.android.com.rideshare.view.fragment.ParingResultAfterSearchFragment get() {
        rennetec.android.com.rideshare.view.fragment.ParingResultAfterSearchFragment result = new rennetec.android.com.rideshare.view.fragment.ParingResultAfterSearchFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance.
     */
    @Override
    public void injectMembers(rennetec.android.com.rideshare.view.fragment.ParingResultAfterSearchFragment object) {
        // attach must run first. Otherwise the binding is still null here.
        object.prepareGoLogic = prepareGoLogic.get();
    }
}
