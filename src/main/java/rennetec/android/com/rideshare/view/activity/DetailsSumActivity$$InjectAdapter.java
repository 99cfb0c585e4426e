/*
 * Supplies DetailsSumActivity to Dagger 1. attach asks the Linker for the InterestedInLogic
 * binding, getDependencies reports it as a members-injection dependency, and injectMembers copies
 * its value into the activity's field. attach must run before get or injectMembers, because the
 * binding field stays null until then. get builds a new instance and then injects it.
 */
package rennetec.android.com.rideshare.view.activity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.InterestedInLogic;

import java.util.Set;

import javax.inject.Provider;

public final class DetailsSumActivity$$InjectAdapter extends Binding<DetailsSumActivity>
        implements Provider<DetailsSumActivity>, MembersInjector<DetailsSumActivity> {
    private Binding<InterestedInLogic> interestedInLogic;

    public DetailsSumActivity$$InjectAdapter() {
        // Keys the binding under the class name for provision and under "members/" plus the name
        // for member injection; false marks it as not a singleton.
        super(
                "rennetec.android.com.rideshare.view.activity.DetailsSumActivity",
                "members/rennetec.android.com.rideshare.view.activity.DetailsSumActivity",
                false,
                DetailsSumActivity.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        interestedInLogic = (Binding<InterestedInLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.InterestedInLogic", DetailsSumActivity.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(interestedInLogic);
    }

    @Override
    public DetailsSumActivity get() {
        DetailsSumActivity result = new DetailsSumActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(DetailsSumActivity object) {
        object.interestedInLogic = interestedInLogic.get();
    }
}
