package rennetec.android.com.rideshare.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.CreatePlannedTripLogic;
import rennetec.android.com.rideshare.logic.GeocodeLogic;

import java.util.Set;

/**
 * A binding from the fields and methods of a class to the dependencies that are
 * needed to instantiate them. When the object "injects" this, it prepares the class
 * for usage. Think of it like a syringe
 */
public final class BaseCreatePlannedTripFragment$$InjectAdapter extends Binding<BaseCreatePlannedTripFragment> implements MembersInjector<BaseCreatePlannedTripFragment> {
  private Binding<CreatePlannedTripLogic> createPlannedTripLogic;
  private Binding<GeocodeLogic> geocodeLogic;

  /**
   * The null provide key makes this a members-only binding: it fills the fragment's fields but
   * never creates the fragment. The false flag marks it as not a singleton.
   */
  public BaseCreatePlannedTripFragment$$InjectAdapter() {
    super(null, "members/rennetec.android.com.rideshare.view.fragment.BaseCreatePlannedTripFragment", false, BaseCreatePlannedTripFragment.class);
  }

  /**
   * Bindings are looked up by fully qualified class name, so moving or renaming either logic class
   * means this adapter has to be regenerated.
   */
  @Override public void attach(Linker linker) {
    createPlannedTripLogic = (Binding<CreatePlannedTripLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.CreatePlannedTripLogic", BaseCreatePlannedTripFragment.class, getClass().getClassLoader());
    geocodeLogic = (Binding<GeocodeLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.GeocodeLogic", BaseCreatePlannedTripFragment.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(createPlannedTripLogic);
    injectMembersBindings.add(geocodeLogic);
  }

  /**
   * Writes the package-private fields directly, so this class must stay in the fragment's package;
   * attach must have run first.
   */
  @Override public void injectMembers(BaseCreatePlannedTripFragment object) {
    object.createPlannedTripLogic = createPlannedTripLogic.get();
    object.geocodeLogic = geocodeLogic.get();
  }
}
