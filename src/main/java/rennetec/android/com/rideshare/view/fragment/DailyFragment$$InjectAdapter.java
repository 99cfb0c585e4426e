/*
 * Dagger binding that builds DailyFragment and fills its injected members. attach asks the linker
 * for the CreateTripLogic binding and for the members binding of BaseCreatePlannedTripFragment, so
 * it must run before get or injectMembers. get uses the no-argument constructor and then
 * injectMembers, which sets createTripLogic and passes the object up to the base class's members
 * binding.
 */
package rennetec.android.com.rideshare.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.CreateTripLogic;

import java.util.Set;

import javax.inject.Provider;

public final class DailyFragment$$InjectAdapter extends Binding<DailyFragment>
    implements Provider<DailyFragment>, MembersInjector<DailyFragment> {
  private Binding<CreateTripLogic> createTripLogic;
  private Binding<BaseCreatePlannedTripFragment> supertype;

  public DailyFragment$$InjectAdapter() {
    // The keys are the provide key and the members key for DailyFragment, and false marks it as
    // not a singleton, so each get returns a new fragment.
    super("rennetec.android.com.rideshare.view.fragment.DailyFragment", "members/rennetec.android.com.rideshare.view.fragment.DailyFragment", false, DailyFragment.class);
  }

  @Override @SuppressWarnings("unchecked") public void attach(Linker linker) {
    createTripLogic = (Binding<CreateTripLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.CreateTripLogic", DailyFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseCreatePlannedTripFragment>) linker.requestBinding("members/rennetec.android.com.rideshare.view.fragment.BaseCreatePlannedTripFragment", DailyFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Both bindings are only needed for member injection, so nothing is added to getBindings.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(createTripLogic);
    injectMembersBindings.add(supertype);
  }

  @Override public DailyFragment get() {
    DailyFragment result = new DailyFragment();
    injectMembers(result);
    return result;
  }

  /**
   * The field here is set first, and then the base class binding injects the inherited members
   * into the same object.
   */
  @Override public void injectMembers(DailyFragment object) {
    object.createTripLogic = createTripLogic.get();
    supertype.injectMembers(object);
  }

}
