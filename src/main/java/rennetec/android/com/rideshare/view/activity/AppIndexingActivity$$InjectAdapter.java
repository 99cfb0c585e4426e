package rennetec.android.com.rideshare.view.activity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.utils.AppIndexingWrapper;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder<>} for constructing and injecting instances of the {@link
 * rennetec.android.com.rideshare.view.activity.AppIndexingActivity} class.
 */
public final class AppIndexingActivity$$InjectAdapter extends Binding<AppIndexingActivity> implements Provider<AppIndexingActivity>, MembersInjector<AppIndexingActivity> {
  private Binding<AppIndexingWrapper> appIndexingWrapper;

  /**
   * Creates a new {@code Binding<>} to construct and inject instances of the {@link
   * AppIndexingActivity} class.
   */
  public AppIndexingActivity$$InjectAdapter() {
    // The "members/" key names the members-injection binding, and false marks the binding as not a
    // singleton.
    super("rennetec.android.com.rideshare.view.activity.AppIndexingActivity", "members/rennetec.android.com.rideshare.view.activity.AppIndexingActivity", false, AppIndexingActivity.class);
  }

  /**
   * Links this {@code Binding<>} to other object graph bindings.
   */
  @Override
  public void attach(Linker linker) {
    // AppIndexingActivity is passed as the requester so an unresolved binding is reported against
    // it.
    appIndexingWrapper = (Binding<AppIndexingWrapper>)linker.requestBinding("rennetec.android.com.rideshare.utils.AppIndexingWrapper", AppIndexingActivity.class, getClass().getClassLoader());
  }

  /**
   * Adds this binding's dependencies to the specified set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The wrapper is a members dependency only, because the activity is created by its no-arg
    // constructor and nothing goes into getBindings.
    injectMembersBindings.add(appIndexingWrapper);
  }

  /**
   * Returns a new {@code <AppIndexingActivity>} instance with its injectable members
   * injected.
   */
  @Override
  public AppIndexingActivity get() {
    AppIndexingActivity result = new AppIndexingActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the injectable members of the specified {@link AppIndexingActivity} instance.
   */
  @Override
  public void injectMembers(AppIndexingActivity object) {
    // attach must have run first, or appIndexingWrapper is still null here.
    object.appIndexingWrapper = appIndexingWrapper.get();
  }
}
