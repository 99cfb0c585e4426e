/*
 * Dagger 1 members-injection binding for PlannedTripWithGoLogic. attach resolves the
 * ProgressTripLogic binding and the members binding of PlannedTripBaseLogic. getDependencies
 * reports both for graph validation. injectMembers sets progressTripLogic and then delegates to
 * the superclass binding, so attach must run before injectMembers.
 */
package rennetec.android.com.rideshare.adapter.adapterLogic.plannedtrip;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.ProgressTripLogic;

import java.util.Set;

public final class PlannedTripWithGoLogic$$InjectAdapter extends Binding<PlannedTripWithGoLogic> implements MembersInjector<PlannedTripWithGoLogic> {
  private Binding<ProgressTripLogic> progressTripLogic;
  private Binding<PlannedTripBaseLogic> supertype;

  public PlannedTripWithGoLogic$$InjectAdapter() {
    // The null provide key means this binding only injects members into existing objects and never
    // constructs one; it is not a singleton.
    super(null, "members/rennetec.android.com.rideshare.adapter.adapterLogic.plannedtrip.PlannedTripWithGoLogic", false, PlannedTripWithGoLogic.class);
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    progressTripLogic = (Binding<ProgressTripLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.ProgressTripLogic", PlannedTripWithGoLogic.class, getClass().getClassLoader());
    // The trailing false allows the superclass to have no injectable members, since
    // PlannedTripBaseLogic declares none.
    supertype = (Binding<PlannedTripBaseLogic>) linker.requestBinding("members/rennetec.android.com.rideshare.adapter.adapterLogic.plannedtrip.PlannedTripBaseLogic", PlannedTripWithGoLogic.class, getClass().getClassLoader(), false, true);
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are member-injection dependencies; nothing is needed through a provider.
    injectMembersBindings.add(progressTripLogic);
    injectMembersBindings.add(supertype);
  }

  @Override 
  public void injectMembers(PlannedTripWithGoLogic object) {
    // The subclass field is filled first, then superclass members are injected into the same
    // object.
    object.progressTripLogic = progressTripLogic.get();
    supertype.injectMembers(object);
  }

}
