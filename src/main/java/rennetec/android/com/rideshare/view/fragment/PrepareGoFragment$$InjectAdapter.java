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
public final class PrepareGoFragment$$InjectAdapter
        extends Binding<PrepareGoFragment>
        implements Provider<PrepareGoFragment>, MembersInjector<PrepareGoFragment> {
    private Binding<PrepareGoLogic> prepareGoLogic;

    public PrepareGoFragment$$InjectAdapter() {
        // The first key is the class name and the members key has the "members/" prefix. false
        // means each get makes a new fragment.
        super("rennetec.android.com.rideshare.view.fragment.PrepareGoFragment", "members/rennetec.android.com.rideshare.view.fragment.PrepareGoFragment", false, rennetec.android.com.rideshare.view.fragment.PrepareGoFragment.class);
    }

    /**
     * Used internally link bindings/providers together at run time according to
     * their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Requests PrepareGoLogic by its class-name key, naming this fragment as the class that
        // requires it.
        prepareGoLogic = (Binding<PrepareGoLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.PrepareGoLogic", rennetec.android.com.rideshare.view.fragment.PrepareGoFragment.class, getClass().getClassLoader());
    }

    /**
     * Used internally to collect dependencies for the object graph.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Counted as a members-injection dependency because it only fills a field.
        injectMembersBindings.add(prepareGoLogic);
    }

    /**
     * Returns the fully injected instance.
     */
    @Override
    public rennetec.android.com.rideshare.view.fragment.PrepareGoFragment get() {
        rennetec.android.com.rideshare.view.fragment.PrepareGoFragment result = new rennetec.android.com.rideshare.view.fragment.PrepareGoFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance.
     */
    @Override
    public void injectMembers(rennetec.android.com.rideshare.view.fragment.PrepareGoFragment object) {
        // attach must run before this call, or the binding is still null.
        object.prepareGoLogic = prepareGoLogic.get();
    }
}
