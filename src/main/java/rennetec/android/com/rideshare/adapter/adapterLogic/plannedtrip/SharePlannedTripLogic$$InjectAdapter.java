/*
 * Dagger 1 members-injection binding for SharePlannedTripLogic. attach looks up the
 * UploadImageLogic binding and the PlannedTripBaseLogic members binding. getDependencies exposes
 * both. injectMembers assigns uploadImageLogic and then runs superclass member injection, so
 * attach must have run first.
 */
package rennetec.android.com.rideshare.adapter.adapterLogic.plannedtrip;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.UploadImageLogic;

import java.util.Set;

public final class SharePlannedTripLogic$$InjectAdapter extends Binding<SharePlannedTripLogic> implements MembersInjector<SharePlannedTripLogic> {
  private Binding<UploadImageLogic> uploadImageLogic;
  private Binding<PlannedTripBaseLogic> supertype;

  public SharePlannedTripLogic$$InjectAdapter() {
    // The null provide key makes this a members-only binding that cannot create instances; the
    // false marks it as not a singleton.
    super(null, "members/rennetec.android.com.rideshare.adapter.adapterLogic.plannedtrip.SharePlannedTripLogic", false, SharePlannedTripLogic.class);
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    uploadImageLogic = (Binding<UploadImageLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.UploadImageLogic", SharePlannedTripLogic.class, getClass().getClassLoader());
    // Passing false lets the superclass binding exist even though PlannedTripBaseLogic has no
    // injected fields.
    supertype = (Binding<PlannedTripBaseLogic>) linker.requestBinding("members/rennetec.android.com.rideshare.adapter.adapterLogic.plannedtrip.PlannedTripBaseLogic", SharePlannedTripLogic.class, getClass().getClassLoader(), false, true);
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(uploadImageLogic);
    injectMembersBindings.add(supertype);
  }

  @Override 
  public void injectMembers(SharePlannedTripLogic object) {
    // The own field is set before superclass members, on the same object.
    object.uploadImageLogic = uploadImageLogic.get();
    supertype.injectMembers(object);
  }

}
