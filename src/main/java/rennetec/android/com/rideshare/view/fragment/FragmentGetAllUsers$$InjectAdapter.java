/*
 * Creates and fills FragmentGetAllUsers instances for Dagger's object graph. attach asks the
 * linker for the GetUsersLogic binding and for the members binding of
 * RxSubscriptionAndEventBusEasyFragment, and getDependencies reports both as members-injection
 * dependencies. get builds the fragment with its no-arg constructor and passes it to
 * injectMembers, which sets getUsersLogic and then lets the parent-class binding inject the
 * inherited fields. attach must run before get or injectMembers, because both binding fields stay
 * null until it does.
 */
package rennetec.android.com.rideshare.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.GetUsersLogic;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} representing
 * {@link FragmentGetAllUsers}'s field dependencies.
 */
public final class FragmentGetAllUsers$$InjectAdapter extends Binding<FragmentGetAllUsers> implements Provider<FragmentGetAllUsers>, MembersInjector<FragmentGetAllUsers> {
  private Binding<GetUsersLogic> getUsersLogic;
  private Binding<RxSubscriptionAndEventBusEasyFragment> supertype;

  public FragmentGetAllUsers$$InjectAdapter() {
    // The arguments are the provide key, the members key, a false singleton flag and the class
    // that needs the binding, so each get call builds a new fragment.
    super("rennetec.android.com.rideshare.view.fragment.FragmentGetAllUsers", "members/rennetec.android.com.rideshare.view.fragment.FragmentGetAllUsers", false, FragmentGetAllUsers.class);
  }

  /**
   * Used internally by the framework; developers should not call this method directly.
   */
  @Override public void attach(Linker linker) {
    getUsersLogic = (Binding<GetUsersLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.GetUsersLogic", FragmentGetAllUsers.class, getClass().getClassLoader());
    // The "members/" prefix asks for the binding that injects the parent class's fields, not one
    // that provides a parent instance.
    supertype = (Binding<RxSubscriptionAndEventBusEasyFragment>) linker.requestBinding("members/rennetec.android.com.rideshare.view.fragment.RxSubscriptionAndEventBusEasyFragment", FragmentGetAllUsers.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally by the framework; developers should not call this method directly.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(getUsersLogic);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FragmentGetAllUsers get() {
    FragmentGetAllUsers result = new FragmentGetAllUsers();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FragmentGetAllUsers object) {
    object.getUsersLogic = getUsersLogic.get();
    // The parent's fields are filled after this class's own field, on the same object.
    supertype.injectMembers(object);
  }

}
