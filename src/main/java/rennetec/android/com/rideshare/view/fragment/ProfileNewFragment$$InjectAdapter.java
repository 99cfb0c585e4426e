/*
 * Dagger binding that both creates ProfileNewFragment and fills its injected fields. The linker
 * first calls attach, which requests bindings for the three logic types and for
 * MessageBoxFragment's members. getDependencies then reports all four as members-injection needs.
 * get and injectMembers work only after linking, because the binding fields stay null until attach
 * runs. injectMembers sets this class's three fields before handing the same object to the
 * parent's members binding.
 */
package rennetec.android.com.rideshare.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.GetInternalUsersLogic;
import rennetec.android.com.rideshare.logic.GetOrganizationsLogic;
import rennetec.android.com.rideshare.logic.ProfileLogic;

import java.util.Set;

import javax.inject.Provider;

public final class ProfileNewFragment$$InjectAdapter extends Binding<ProfileNewFragment> implements Provider<ProfileNewFragment>, MembersInjector<ProfileNewFragment> {
  private Binding<ProfileLogic> profileLogic;
  private Binding<GetOrganizationsLogic> getOrganizationsLogic;
  private Binding<GetInternalUsersLogic> getInternalUsersLogic;
  private Binding<MessageBoxFragment> supertype;

  public ProfileNewFragment$$InjectAdapter() {
    // Registers the class name as the provide key and the "members/"-prefixed name as the members
    // key. The false argument marks the binding as not a singleton, so each get call builds a new
    // fragment.
    super("rennetec.android.com.rideshare.view.fragment.ProfileNewFragment", "members/rennetec.android.com.rideshare.view.fragment.ProfileNewFragment", false, ProfileNewFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    profileLogic = (Binding<ProfileLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.ProfileLogic", ProfileNewFragment.class, getClass().getClassLoader());
    getOrganizationsLogic = (Binding<GetOrganizationsLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.GetOrganizationsLogic", ProfileNewFragment.class, getClass().getClassLoader());
    getInternalUsersLogic = (Binding<GetInternalUsersLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.GetInternalUsersLogic", ProfileNewFragment.class, getClass().getClassLoader());
    // The parent is requested by its members key, so this binding fills MessageBoxFragment's
    // injected fields on the given object rather than building a separate instance.
    supertype = (Binding<MessageBoxFragment>) linker.requestBinding("members/rennetec.android.com.rideshare.view.fragment.MessageBoxFragment", ProfileNewFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(profileLogic);
    injectMembersBindings.add(getOrganizationsLogic);
    injectMembersBindings.add(getInternalUsersLogic);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ProfileNewFragment get() {
    ProfileNewFragment result = new ProfileNewFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ProfileNewFragment object) {
    object.profileLogic = profileLogic.get();
    object.getOrganizationsLogic = getOrganizationsLogic.get();
    object.getInternalUsersLogic = getInternalUsersLogic.get();
    supertype.injectMembers(object);
  }

}
