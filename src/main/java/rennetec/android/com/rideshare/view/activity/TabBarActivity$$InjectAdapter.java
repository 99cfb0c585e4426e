/*
 * Dagger binding that creates TabBarActivity instances and fills their injected fields. attach
 * looks up the three field bindings and the BaseActivity members binding by string key.
 * getDependencies reports all four as members-injection dependencies, so attach must run before
 * get or injectMembers use them. get builds a new activity on every call and hands it to
 * injectMembers. injectMembers sets prepareGoLogic, appIndexingWrapper and geocodeLogic, then
 * passes the object to the BaseActivity binding so the superclass fields are filled too.
 */
package rennetec.android.com.rideshare.view.activity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.GeocodeLogic;
import rennetec.android.com.rideshare.logic.PrepareGoLogic;
import rennetec.android.com.rideshare.utils.AppIndexingWrapper;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for TabBarActivity and its injected members.
 * Using strings instead of class literals makes this code impervious to minification.
 */
public final class TabBarActivity$$InjectAdapter extends Binding<TabBarActivity> implements Provider<TabBarActivity>, MembersInjector<TabBarActivity> {
  private Binding<PrepareGoLogic> prepareGoLogic;
  private Binding<AppIndexingWrapper> appIndexingWrapper;
  private Binding<GeocodeLogic> geocodeLogic;
  private Binding<BaseActivity> supertype;

  public TabBarActivity$$InjectAdapter() {
    // The first key serves get and the "members/" key serves injectMembers; the false marks the
    // binding as not a singleton.
    super("rennetec.android.com.rideshare.view.activity.TabBarActivity", "members/rennetec.android.com.rideshare.view.activity.TabBarActivity", false, TabBarActivity.class);
  }

  @Override public void attach(Linker linker) {
    prepareGoLogic = (Binding<PrepareGoLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.PrepareGoLogic", TabBarActivity.class, getClass().getClassLoader());
    appIndexingWrapper = (Binding<AppIndexingWrapper>) linker.requestBinding("rennetec.android.com.rideshare.utils.AppIndexingWrapper", TabBarActivity.class, getClass().getClassLoader());
    geocodeLogic = (Binding<GeocodeLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.GeocodeLogic", TabBarActivity.class, getClass().getClassLoader());
    // Requested under the superclass's "members/" key, so only members injection is expected from
    // it and never construction.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/rennetec.android.com.rideshare.view.activity.BaseActivity", TabBarActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(prepareGoLogic);
    injectMembersBindings.add(appIndexingWrapper);
    injectMembersBindings.add(geocodeLogic);
    injectMembersBindings.add(supertype);
  }

  @Override public TabBarActivity get() {
    TabBarActivity result = new TabBarActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(TabBarActivity object) {
    // Each dependency is resolved at injection time, so whether instances are shared depends on
    // how those bindings are scoped.
    object.prepareGoLogic = prepareGoLogic.get();
    object.appIndexingWrapper = appIndexingWrapper.get();
    object.geocodeLogic = geocodeLogic.get();
    supertype.injectMembers(object);
  }
}
