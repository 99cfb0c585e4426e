/*
 * Supplies SocialLoginFragment instances to the dependency graph and fills their injected fields.
 * attach must run first, because it resolves the bindings for RegisterLogic, ProfileLogic and the
 * supertype's members. getDependencies then reports those three as members-injection needs. get
 * builds a fragment with the no-arg constructor and injects it, and injectMembers sets the two
 * logic fields before handing the object to the supertype binding.
 */
package rennetec.android.com.rideshare.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.ProfileLogic;
import rennetec.android.com.rideshare.logic.RegisterLogic;

import java.util.Set;

import javax.inject.Provider;

/**
 * A per-field type adapter.
 *
 */
public final class SocialLoginFragment$$InjectAdapter extends Binding<SocialLoginFragment> implements Provider<SocialLoginFragment>, MembersInjector<SocialLoginFragment> {
  private Binding<RegisterLogic> registerLogic;
  private Binding<ProfileLogic> profileLogic;
  private Binding<RxSubscriptionAndEventBusEasyFragment> supertype;

  public SocialLoginFragment$$InjectAdapter() {
    // The first key names the provided type and the second the members-injection key. The false
    // flag marks the binding as not a singleton, so each get call builds a new fragment.
    super("rennetec.android.com.rideshare.view.fragment.SocialLoginFragment", "members/rennetec.android.com.rideshare.view.fragment.SocialLoginFragment", false, rennetec.android.com.rideshare.view.fragment.SocialLoginFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    registerLogic = (Binding<RegisterLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.RegisterLogic", rennetec.android.com.rideshare.view.fragment.SocialLoginFragment.class, getClass().getClassLoader());
    profileLogic = (Binding<ProfileLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.ProfileLogic", rennetec.android.com.rideshare.view.fragment.SocialLoginFragment.class, getClass().getClassLoader());
    // The trailing false lets the supertype binding resolve even if that class declares no
    // injected members. The trailing true requests it as a library binding.
    supertype = (Binding<RxSubscriptionAndEventBusEasyFragment>) linker.requestBinding("members/rennetec.android.com.rideshare.view.fragment.RxSubscriptionAndEventBusEasyFragment", rennetec.android.com.rideshare.view.fragment.SocialLoginFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(registerLogic);
    injectMembersBindings.add(profileLogic);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SocialLoginFragment get() {
    rennetec.android.com.rideshare.view.fragment.SocialLoginFragment result = new rennetec.android.com.rideshare.view.fragment.SocialLoginFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SocialLoginFragment object) {
    object.registerLogic = registerLogic.get();
    object.profileLogic = profileLogic.get();
    // The supertype's own fields are filled by its binding, after this class's two fields.
    supertype.injectMembers(object);
  }

}
