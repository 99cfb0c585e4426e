package rennetec.android.com.rideshare.view.fragment;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.PrepareGoLogic;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that provides and members-injects {@link TripDetailsNewFragment}.
 */
public final class TripDetailsNewFragment$$InjectAdapter extends Binding<TripDetailsNewFragment>
        implements Provider<TripDetailsNewFragment>, MembersInjector<TripDetailsNewFragment> {
    private Binding<Gson> gson;
    private Binding<PrepareGoLogic> prepareGoLogic;

    public TripDetailsNewFragment$$InjectAdapter() {
        // The first key provides the fragment, the second is used for members injection only;
        // false means a new instance per request.
        super("rennetec.android.com.rideshare.view.fragment.TripDetailsNewFragment", "members/rennetec.android.com.rideshare.view.fragment.TripDetailsNewFragment", false, TripDetailsNewFragment.class);
    }

    /**
     * Requests the bindings of the injected fields from the linker.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Bindings are looked up by fully qualified type name, so these strings must match the
        // injected field types.
        gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", TripDetailsNewFragment.class, getClass().getClassLoader());
        prepareGoLogic = (Binding<PrepareGoLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.PrepareGoLogic", TripDetailsNewFragment.class, getClass().getClassLoader());
    }

    /**
     * Adds the bindings needed for members injection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Listing both lets graph validation check them before injection.
        injectMembersBindings.add(gson);
        injectMembersBindings.add(prepareGoLogic);
    }

    /**
     * Returns a new, members-injected instance of 'TripDetailsNewFragment'.
     */
    @Override
    public TripDetailsNewFragment get() {
        TripDetailsNewFragment result = new TripDetailsNewFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects the {@code @javax.inject.Inject} annotated fields of the given instance.
     *
     * @param object The object
     */
    @Override
    public void injectMembers(TripDetailsNewFragment object) {
        object.gson = gson.get();
        object.prepareGoLogic = prepareGoLogic.get();
    }
}
