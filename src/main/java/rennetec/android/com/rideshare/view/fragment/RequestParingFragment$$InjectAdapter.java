/*
 * Lets the Dagger object graph build a RequestParingFragment and fill its three @Inject fields.
 * attach looks up each binding by its type-name key through the Linker. getDependencies reports
 * the three bindings as members-injection needs. get makes a fragment with the no-argument
 * constructor and hands it to injectMembers, which copies one instance from each binding into the
 * fragment's package-private fields.
 */
package rennetec.android.com.rideshare.view.fragment;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.CreatePlannedTripLogic;
import rennetec.android.com.rideshare.logic.PrepareGoLogic;

import java.util.Set;

import javax.inject.Provider;

public final class RequestParingFragment$$InjectAdapter extends Binding<RequestParingFragment> implements Provider<RequestParingFragment>, MembersInjector<RequestParingFragment> {
    private Binding<CreatePlannedTripLogic> createPlannedTripLogic;
    private Binding<PrepareGoLogic> prepareGoLogic;
    private Binding<Gson> gson;

    public RequestParingFragment$$InjectAdapter() {
        // The first key is the provider key and the second the members-injection key. false marks
        // the binding as not a singleton, so each get call builds a new fragment.
        super("rennetec.android.com.rideshare.view.fragment.RequestParingFragment", "members/rennetec.android.com.rideshare.view.fragment.RequestParingFragment", false, RequestParingFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        // attach has to run before injectMembers. Until it does, the three Binding fields are null
        // and injectMembers would throw a NullPointerException.
        createPlannedTripLogic = (Binding<CreatePlannedTripLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.CreatePlannedTripLogic", RequestParingFragment.class, getClass().getClassLoader());
        prepareGoLogic = (Binding<PrepareGoLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.PrepareGoLogic", RequestParingFragment.class, getClass().getClassLoader());
        gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", RequestParingFragment.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Nothing is added to getBindings because construction takes no arguments. The three
        // bindings are needed only for field injection.
        injectMembersBindings.add(createPlannedTripLogic);
        injectMembersBindings.add(prepareGoLogic);
        injectMembersBindings.add(gson);
    }

    @Override
    public RequestParingFragment get() {
        RequestParingFragment result = new RequestParingFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(RequestParingFragment object) {
        object.createPlannedTripLogic = createPlannedTripLogic.get();
        object.prepareGoLogic = prepareGoLogic.get();
        object.gson = gson.get();
    }
}
