/*
 * Supplies ProfileEditFragment instances to a Dagger object graph and fills their injected fields.
 * attach resolves bindings through the Linker for the two logic classes and for BaseFragment's
 * members. getDependencies reports these as members-injection dependencies. get constructs a
 * fragment and passes it to injectMembers, which assigns both logic fields and then delegates to
 * the supertype binding. attach must run before get or injectMembers, because the binding fields
 * stay null until then.
 */
package rennetec.android.com.rideshare.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.ProfileEditLogic;
import rennetec.android.com.rideshare.logic.UpdateUserProfileLogic;

import java.util.Set;

import javax.inject.Provider;

public final class ProfileEditFragment$$InjectAdapter extends Binding<ProfileEditFragment> implements Provider<ProfileEditFragment>, MembersInjector<ProfileEditFragment> {
  private Binding<ProfileEditLogic> profileEditLogic;
  private Binding<UpdateUserProfileLogic> updateUserProfileLogic;
  private Binding<BaseFragment> supertype;

  public ProfileEditFragment$$InjectAdapter() {
    // The keys name the provided type and its members, the false marks the binding as
    // non-singleton so each get builds a new fragment, and the class is what requires it.
    super("rennetec.android.com.rideshare.view.fragment.ProfileEditFragment", "members/rennetec.android.com.rideshare.view.fragment.ProfileEditFragment", false, ProfileEditFragment.class);
  }

  /**
   * Requests the bindings for the injected fields and the supertype's members.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    profileEditLogic = (Binding<ProfileEditLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.ProfileEditLogic", ProfileEditFragment.class, getClass().getClassLoader());
    updateUserProfileLogic = (Binding<UpdateUserProfileLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.UpdateUserProfileLogic", ProfileEditFragment.class, getClass().getClassLoader());
    // The two flags let this binding resolve even when BaseFragment has no injectable members of
    // its own.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/rennetec.android.com.rideshare.view.fragment.BaseFragment", ProfileEditFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(profileEditLogic);
    injectMembersBindings.add(updateUserProfileLogic);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a provisioned instance for this binding.
   */
  @Override public ProfileEditFragment get() {
    ProfileEditFragment result = new ProfileEditFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the field dependencies in {@code ProfileEditFragment}.
   */
  @Override public void injectMembers(ProfileEditFragment object) {
    object.profileEditLogic = profileEditLogic.get();
    object.updateUserProfileLogic = updateUserProfileLogic.get();
    // The subclass fields are set first, then BaseFragment's fields, through the supertype
    // binding.
    supertype.injectMembers(object);
  }

}
