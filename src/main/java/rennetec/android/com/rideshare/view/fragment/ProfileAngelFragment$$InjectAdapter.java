/*
 * Dagger binding for ProfileAngelFragment: attach asks the Linker for the ProfileLogic binding and
 * for BaseFragment's members binding, get builds a new fragment, and injectMembers fills it.
 * injectMembers sets profileLogic from its binding, then hands the same object to the BaseFragment
 * binding for the inherited fields. attach must run before get or injectMembers, since both read
 * the two binding fields it sets.
 */
package rennetec.android.com.rideshare.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.ProfileLogic;

import java.util.Set;

import javax.inject.Provider;

/**
 * A per-type {@link Binding} implementation for {@link rennetec.android.com.rideshare.view.fragment.ProfileAngelFragment}.
 */
public final class ProfileAngelFragment$$InjectAdapter extends Binding<ProfileAngelFragment> implements Provider<ProfileAngelFragment>, MembersInjector<ProfileAngelFragment> {
  private Binding<ProfileLogic> profileLogic;
  private Binding<BaseFragment> supertype;

  public ProfileAngelFragment$$InjectAdapter() {
    // Registers under the plain class key and the "members/" key, so the fragment can be both
    // built and member-injected; false marks it as not a singleton.
    super("rennetec.android.com.rideshare.view.fragment.ProfileAngelFragment", "members/rennetec.android.com.rideshare.view.fragment.ProfileAngelFragment", false, ProfileAngelFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    profileLogic = (Binding<ProfileLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.ProfileLogic", ProfileAngelFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for BaseFragment's field injection, not for a provider of a new
    // BaseFragment.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/rennetec.android.com.rideshare.view.fragment.BaseFragment", ProfileAngelFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(profileLogic);
    injectMembersBindings.add(supertype);
  }

  @Override public ProfileAngelFragment get() {
    ProfileAngelFragment result = new ProfileAngelFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ProfileAngelFragment object) {
    object.profileLogic = profileLogic.get();
    // Own field first, then the inherited fields through the BaseFragment binding.
    supertype.injectMembers(object);
  }
}
