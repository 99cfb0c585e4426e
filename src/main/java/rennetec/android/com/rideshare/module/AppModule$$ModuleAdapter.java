/*
 * Registers one provider binding per provides-method of AppModule with the Dagger 1 object graph,
 * and declares which classes that graph may member-inject. getBindings hands each nested adapter
 * to the BindingsGroup under a fully qualified type-name key. The linker then calls each adapter's
 * attach to look up the keys it depends on, reads getDependencies for validation, and finally
 * calls get whenever an instance is wanted. Every logic and presenter adapter depends on
 * ApiClient, which in turn depends on the OkHttpClient and Gson bindings, so a failure in either
 * of those reaches nearly every adapter. Only the OkHttpClient binding is marked singleton.
 */
package rennetec.android.com.rideshare.module;

import android.content.ContentResolver;
import android.content.Context;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import rennetec.android.com.rideshare.helper.PickImageHelper;
import rennetec.android.com.rideshare.logic.AddDocumentLogic;
import rennetec.android.com.rideshare.logic.AngelLogic;
import rennetec.android.com.rideshare.logic.AnnouncementLogic;
import rennetec.android.com.rideshare.logic.ApiLogic;
import rennetec.android.com.rideshare.logic.BroadcastLogic;
import rennetec.android.com.rideshare.logic.ChatLogic;
import rennetec.android.com.rideshare.logic.CreatePlannedTripLogic;
import rennetec.android.com.rideshare.logic.CreateSocialTripLogic;
import rennetec.android.com.rideshare.logic.CreateTripLogic;
import rennetec.android.com.rideshare.logic.GeocodeLogic;
import rennetec.android.com.rideshare.logic.GetConversationsLogic;
import rennetec.android.com.rideshare.logic.GetHubbaEventLogic;
import rennetec.android.com.rideshare.logic.GetInternalUsersLogic;
import rennetec.android.com.rideshare.logic.GetOrganizationsLogic;
import rennetec.android.com.rideshare.logic.GetPinBikeStructLogic;
import rennetec.android.com.rideshare.logic.GetPlannedTripDetailLogic;
import rennetec.android.com.rideshare.logic.GetUnreadNumberLogic;
import rennetec.android.com.rideshare.logic.GetUsersLogic;
import rennetec.android.com.rideshare.logic.HomeLogic;
import rennetec.android.com.rideshare.logic.InterestedInLogic;
import rennetec.android.com.rideshare.logic.PrepareGoLogic;
import rennetec.android.com.rideshare.logic.ProfileEditLogic;
import rennetec.android.com.rideshare.logic.ProfileLogic;
import rennetec.android.com.rideshare.logic.ProgressTripLogic;
import rennetec.android.com.rideshare.logic.RatingLogic;
import rennetec.android.com.rideshare.logic.RegisterLogic;
import rennetec.android.com.rideshare.logic.SearchPlaceLogic;
import rennetec.android.com.rideshare.logic.SearchResultLogic;
import rennetec.android.com.rideshare.logic.SendFeedbackLogic;
import rennetec.android.com.rideshare.logic.StartTripLogic;
import rennetec.android.com.rideshare.logic.UpdateReadConversationLogic;
import rennetec.android.com.rideshare.logic.UpdateUserProfileLogic;
import rennetec.android.com.rideshare.logic.UploadImageLogic;
import rennetec.android.com.rideshare.logic.VBDLogic;
import rennetec.android.com.rideshare.logic.repeat_plannedtrip.RepeatPlannedTripLogic;
import rennetec.android.com.rideshare.presenter.IEndTripPresenter;
import rennetec.android.com.rideshare.utils.ApiClient;
import rennetec.android.com.rideshare.utils.AppIndexingWrapper;

import java.util.Set;

import javax.inject.Provider;

/** Dagger module adapter for {@link AppModule}; Dagger finds it by this class name. */
public final class AppModule$$ModuleAdapter extends ModuleAdapter<AppModule> {
  private static final String[] INJECTS = { "members/rennetec.android.com.rideshare.view.activity.TabBarActivity", "members/rennetec.android.com.rideshare.view.activity.AppIndexingActivity", "members/rennetec.android.com.rideshare.view.fragment.ChoosePlaceFragment", "members/rennetec.android.com.rideshare.view.fragment.ProfileNewFragment", "members/rennetec.android.com.rideshare.view.fragment.ProfileEditFragment", "members/rennetec.android.com.rideshare.gcm.RegistrationIntentService", "members/rennetec.android.com.rideshare.view.fragment.SocialLoginFragment", "members/rennetec.android.com.rideshare.view.fragment.HomeNoMapFragment", "members/rennetec.android.com.rideshare.view.fragment.HomeFragment", "members/rennetec.android.com.rideshare.view.fragment.RequestParingFragment", "members/rennetec.android.com.rideshare.adapter.adapterLogic.plannedtrip.PlannedTripWithGoLogic", "members/rennetec.android.com.rideshare.view.fragment.MyInvitationFragment", "members/rennetec.android.com.rideshare.view.fragment.RepeatFragment", "members/rennetec.android.com.rideshare.view.fragment.FeedbackFragment", "members/rennetec.android.com.rideshare.view.fragment.MessageBoxFragment", "members/rennetec.android.com.rideshare.view.fragment.TripDetailsNewFragment", "members/rennetec.android.com.rideshare.view.fragment.SearchPlaceFragment", "members/rennetec.android.com.rideshare.view.dialog_fragment.PlannedTripOptionDialogFragment", "members/rennetec.android.com.rideshare.view.fragment.InstantFragment", "members/rennetec.android.com.rideshare.view.fragment.ParingResultAfterPostPlannedTripFragment", "members/rennetec.android.com.rideshare.view.fragment.TimeFragment", "members/rennetec.android.com.rideshare.chat.MyChatFragment", "members/rennetec.android.com.rideshare.logic.NotificationLogic", "members/rennetec.android.com.rideshare.view.fragment.DailyFragment", "members/rennetec.android.com.rideshare.view.fragment.NotificationWrapperFragment", "members/rennetec.android.com.rideshare.view.fragment.PrepareGoFragment", "members/rennetec.android.com.rideshare.view.fragment.InviteComeFragment", "members/rennetec.android.com.rideshare.view.fragment.TripGoingFragment", "members/rennetec.android.com.rideshare.view.fragment.EndTripFragment", "members/rennetec.android.com.rideshare.view.fragment.BaseCreatePlannedTripFragment", "members/rennetec.android.com.rideshare.view.fragment.SearchResultFragment", "members/rennetec.android.com.rideshare.view.dialog_fragment.DeleteDialogFragment", "members/rennetec.android.com.rideshare.chat.view.NotificationFragmentChat", "members/rennetec.android.com.rideshare.view.fragment.FragmentGetAllUsers", "members/rennetec.android.com.rideshare.view.fragment.ParingResultAfterSearchFragment", "members/rennetec.android.com.rideshare.view.fragment.AddDocumentFragment", "members/rennetec.android.com.rideshare.view.fragment.ChooseAngleGroupFragment", "members/rennetec.android.com.rideshare.view.fragment.WaitAngleFragment", "members/rennetec.android.com.rideshare.adapter.adapterLogic.plannedtrip.SharePlannedTripLogic", "members/rennetec.android.com.rideshare.service.LocationService", "members/rennetec.android.com.rideshare.view.fragment.PreviewFragment", "members/rennetec.android.com.rideshare.view.fragment.SearchingFragment", "members/rennetec.android.com.rideshare.adapter.AfterSearchPlannedTripAdapter", "members/rennetec.android.com.rideshare.view.fragment.TutoPhoneFragment", "members/rennetec.android.com.rideshare.view.fragment.Tuto2Fragment", "members/rennetec.android.com.rideshare.view.fragment.Tuto3Fragment", "members/rennetec.android.com.rideshare.view.fragment.Tuto4Fragment", "members/rennetec.android.com.rideshare.view.fragment.TutoSchoolFragment", "members/rennetec.android.com.rideshare.view.fragment.TutoSelfIntroFragment", "members/rennetec.android.com.rideshare.adapter.SumPlannedTripAdapter", "members/rennetec.android.com.rideshare.view.activity.DetailsSumActivity", "members/rennetec.android.com.rideshare.view.fragment.EndTripFragment", "members/rennetec.android.com.rideshare.adapter.RepeatAdapter", "members/rennetec.android.com.rideshare.view.fragment.TimeFragment", "members/rennetec.android.com.rideshare.view.fragment.ChooseAngelFragment", "members/rennetec.android.com.rideshare.view.fragment.ProfileEditFragment", "members/rennetec.android.com.rideshare.view.fragment.UpdateDocumentFragment", "members/rennetec.android.com.rideshare.view.activity.BaseActivity", "members/rennetec.android.com.rideshare.view.fragment.OrganizationFragment", "members/rennetec.android.com.rideshare.view.fragment.ProfileAngelFragment", "members/rennetec.android.com.rideshare.view.fragment.CustomPlaceFragment", "members/rennetec.android.com.rideshare.view.activity.WebviewActivity" };
  /**
   * Empty, so ObjectGraph.injectStatics finds no static fields to fill for this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  /**
   * Arguments in order: the module class, the two arrays and the includes above, overrides = false
   * so these bindings cannot replace others under the same key, complete = true so the graph is
   * checked for unresolved dependencies, and library = true so bindings that no injection target
   * uses are not reported as errors.
   */
  public AppModule$$ModuleAdapter() {
    super(AppModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Called with the AppModule instance the graph was built from; every adapter stores that same
   * instance, so all get calls below run provides-methods on one shared module object. Each key is
   * the bare fully qualified type name with no qualifier annotation, and it must equal, character
   * for character, the string that dependent adapters pass to requestBinding, or linking reports
   * the dependency as missing.
   */
  @Override
  public void getBindings(BindingsGroup map, AppModule module) {
    // Context and ContentResolver have no dependencies of their own, and no adapter here requests
    // them, so they reach only classes listed in INJECTS.
    map.contributeProvidesBinding("android.content.Context", new ProvideAppContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.ContentResolver", new ProvideContentResolverProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.utils.AppIndexingWrapper", new ProvideAppIndexingWrapperProvidesAdapter(module));
    // OkHttpClient and Gson feed the ApiClient binding on the next line, and ApiClient is what
    // every logic adapter below asks for.
    map.contributeProvidesBinding("com.squareup.okhttp.OkHttpClient", new ProvideHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.utils.ApiClient", new ProvideApiClientProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.CreatePlannedTripLogic", new ProvideCreatePlannedTripLogicProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.InterestedInLogic", new ProvideInterestedInLogicProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.UploadImageLogic", new ProvideUploadImageLogicProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.RegisterLogic", new ProvideRegisterProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.SendFeedbackLogic", new ProvideSendFeedbackLogicProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.GetUsersLogic", new ProvideGetUsersLogicProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.GetInternalUsersLogic", new ProvideGetInternalUsersLogicProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.UpdateReadConversationLogic", new ProvideUpdateReadConversationLogicProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.UpdateUserProfileLogic", new ProvideUpdateUserProfileProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.ChatLogic", new ProvideChatLogicProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.GetOrganizationsLogic", new ProvideGetOrganizationsLogicProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.CreateSocialTripLogic", new ProvideCreateSocialTripLogicProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.CreateTripLogic", new ProvideCreateTripLogicProvidesAdapter(module));
    // The ProgressTripLogic key is served by the module method provideEndTripLogic through
    // ProvideEndTripLogicProvidesAdapter, so searching by the type name alone does not lead to its
    // provides-method.
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.ProgressTripLogic", new ProvideEndTripLogicProvidesAdapter(module));
    // This key carries the repeat_plannedtrip subpackage; requesting the type under the plain
    // logic package would not match it.
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.repeat_plannedtrip.RepeatPlannedTripLogic", new ProvideRepeatPlannedTripLogicProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.StartTripLogic", new ProvideStartTripLogicProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.HomeLogic", new ProvideHomeLogicProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.RatingLogic", new ProvideRatingLogicProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.AngelLogic", new ProvideAngelLogicProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.GeocodeLogic", new ProvideGeocodeLogicProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.SearchPlaceLogic", new ProvideSearchPlaceLogicProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.PrepareGoLogic", new ProvidePrepareGoLogicProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.GetPlannedTripDetailLogic", new ProvideGetPlannedTripDetailLogicProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.SearchResultLogic", new ProvideSearchResultLogicProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.BroadcastLogic", new ProvideBroadcastLogicProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.AnnouncementLogic", new ProvideAnnouncementLogicProvidesAdapter(module));
    // The module method for ApiLogic is named apiLogic, without the provide prefix the other
    // methods use.
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.ApiLogic", new ApiLogicProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.GetHubbaEventLogic", new ProvideGetHubbaEventLogicProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.helper.PickImageHelper", new ProvidePickImageHelperProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.AddDocumentLogic", new ProvideAddDocumentLogicProvidesAdapter(module));
    // The key ends in GetConversationsLogic while the module method is
    // provideGetConversationLogic; both strings are kept exactly as the adapter uses them.
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.GetConversationsLogic", new ProvideGetConversationLogicProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.GetUnreadNumberLogic", new ProvideGetUnreadNumberLogicProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.GetPinBikeStructLogic", new ProvideGetPinBikeStructLogicProvidesAdapter(module));
    // Registered under the presenter type itself; AppModule.provideEndTripPresenter decides which
    // object stands behind it, built from ApiClient and Gson.
    map.contributeProvidesBinding("rennetec.android.com.rideshare.presenter.IEndTripPresenter", new ProvideEndTripPresenterProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.ProfileLogic", new ProvideProfileLogicProvidesAdapter(module));
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.ProfileEditLogic", new ProvideProfileEditLogicProvidesAdapter(module));
    // Forty-three bindings are contributed here, one per nested adapter class below.
    map.contributeProvidesBinding("rennetec.android.com.rideshare.logic.VBDLogic", new ProvideVBDLogicProvidesAdapter(module));
  }

  /**
   * Serves VBDLogic by calling AppModule.provideVBDLogic with the ApiClient the graph resolves.
   * The single-ApiClient adapters that follow have the same shape and differ only in key, module
   * method and return type, so the notes here apply to them too.
   */
  public static final class ProvideVBDLogicProvidesAdapter extends ProvidesBinding<VBDLogic> implements Provider<VBDLogic> {
    /**
     * The AppModule instance passed to getBindings; get delegates every construction to it.
     */
    private final AppModule module;
    /**
     * Null until attach runs, and get dereferences it, so calling get on an adapter the linker has
     * not attached ends in a NullPointerException.
     */
    private Binding<ApiClient> apiClient;

    public ProvideVBDLogicProvidesAdapter(AppModule module) {
      // The super arguments are the provided key, singleton = false, and the module class and
      // method names that Dagger uses when it describes this binding. Because the binding is not a
      // singleton, each get call runs provideVBDLogic again; whether instances are shared is up to
      // that module method.
      super("rennetec.android.com.rideshare.logic.VBDLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideVBDLogic");
      this.module = module;
      // Marks the binding as library, matching the module's library flag, so that a VBDLogic no
      // target injects does not fail graph analysis.
      setLibrary(true);
    }

    /**
     * Asks the linker for ApiClient by its full type name, passing AppModule.class as the
     * requiring module for error reports and this class's loader for finding adapters. The
     * unchecked cast is needed because requestBinding returns Binding<?>, and it holds only while
     * the key string names ApiClient.
     */
    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    /**
     * Reports ApiClient as a provision dependency and leaves the members-injection set untouched,
     * since VBDLogic comes from a method call rather than field injection. Dagger walks these sets
     * to find cycles and unsatisfied keys, so they must list exactly what attach requested.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * Example of the cost per call: two VBDLogic requests run provideApiClient twice and
     * provideGson twice, but provideHttpClient only once in the graph, because only the
     * OkHttpClient binding is singleton.
     */
    @Override
    public VBDLogic get() {
      return module.provideVBDLogic(apiClient.get());
    }
  }

  /**
   * Builds ProfileEditLogic from two dependencies, ApiClient and PickImageHelper, through
   * provideProfileEditLogic.
   */
  public static final class ProvideProfileEditLogicProvidesAdapter extends ProvidesBinding<ProfileEditLogic> implements Provider<ProfileEditLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;
    /**
     * Resolved in attach next to apiClient; PickImageHelper needs nothing itself, so it adds no
     * further links to the graph.
     */
    private Binding<PickImageHelper> pickImageHelper;

    public ProvideProfileEditLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.ProfileEditLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideProfileEditLogic");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Both keys go to the same linker; if either string fails to match a contributed binding, the
     * linker reports it as missing for this adapter.
     */
    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
      pickImageHelper = (Binding<PickImageHelper>) linker.requestBinding("rennetec.android.com.rideshare.helper.PickImageHelper", AppModule.class, getClass().getClassLoader());
    }

    /**
     * Lists both resolved bindings; leaving one out would hide it from Dagger's cycle and
     * completeness checks while get still used it.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
      getBindings.add(pickImageHelper);
    }

    /**
     * Arguments are evaluated left to right, ApiClient then PickImageHelper, matching the
     * parameter order of provideProfileEditLogic, and each call runs providePickImageHelper again
     * because that binding is not singleton.
     */
    @Override
    public ProfileEditLogic get() {
      return module.provideProfileEditLogic(apiClient.get(), pickImageHelper.get());
    }
  }

  /**
   * Serves ProfileLogic through provideProfileLogic with one ApiClient dependency; no other
   * adapter here requests ProfileLogic, so it is reached only through injected members.
   */
  public static final class ProvideProfileLogicProvidesAdapter extends ProvidesBinding<ProfileLogic> implements Provider<ProfileLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideProfileLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.ProfileLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideProfileLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * Builds a new ApiClient through its non-singleton binding before calling the module method.
     */
    @Override
    public ProfileLogic get() {
      return module.provideProfileLogic(apiClient.get());
    }
  }

  /**
   * Supplies IEndTripPresenter from ApiClient and Gson through provideEndTripPresenter. The Gson
   * argument is a request separate from the one inside the ApiClient binding.
   */
  public static final class ProvideEndTripPresenterProvidesAdapter extends ProvidesBinding<IEndTripPresenter> implements Provider<IEndTripPresenter> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;
    /**
     * Same Gson key that the ApiClient adapter requests; the two requests resolve to the one
     * contributed binding.
     */
    private Binding<Gson> gson;

    public ProvideEndTripPresenterProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.presenter.IEndTripPresenter", false, "rennetec.android.com.rideshare.module.AppModule", "provideEndTripPresenter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests ApiClient and Gson under their full type names; both must also be listed in
      // getDependencies below.
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
      getBindings.add(gson);
    }

    /**
     * Example: one get call runs provideApiClient once and provideGson twice, once inside the
     * ApiClient binding and once for the second argument here.
     */
    @Override
    public IEndTripPresenter get() {
      return module.provideEndTripPresenter(apiClient.get(), gson.get());
    }
  }

  /**
   * Serves GetPinBikeStructLogic through provideGetPinBikeStructLogic with one ApiClient
   * dependency.
   */
  public static final class ProvideGetPinBikeStructLogicProvidesAdapter extends ProvidesBinding<GetPinBikeStructLogic> implements Provider<GetPinBikeStructLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideGetPinBikeStructLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.GetPinBikeStructLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideGetPinBikeStructLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * Each call yields whatever provideGetPinBikeStructLogic returns for a newly resolved
     * ApiClient.
     */
    @Override
    public GetPinBikeStructLogic get() {
      return module.provideGetPinBikeStructLogic(apiClient.get());
    }
  }

  /**
   * Serves GetUnreadNumberLogic through provideGetUnreadNumberLogic with one ApiClient dependency.
   */
  public static final class ProvideGetUnreadNumberLogicProvidesAdapter extends ProvidesBinding<GetUnreadNumberLogic> implements Provider<GetUnreadNumberLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideGetUnreadNumberLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.GetUnreadNumberLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideGetUnreadNumberLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * The module method is run on every request, since the binding is not singleton.
     */
    @Override
    public GetUnreadNumberLogic get() {
      return module.provideGetUnreadNumberLogic(apiClient.get());
    }
  }

  /**
   * Supplies GetConversationsLogic from ApiClient and PickImageHelper through
   * provideGetConversationLogic, whose name lacks the plural s of the key.
   */
  public static final class ProvideGetConversationLogicProvidesAdapter extends ProvidesBinding<GetConversationsLogic> implements Provider<GetConversationsLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;
    private Binding<PickImageHelper> pickImageHelper;

    public ProvideGetConversationLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.GetConversationsLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideGetConversationLogic");
      this.module = module;
      setLibrary(true);
    }

    /**
     * PickImageHelper is requested by this adapter, AddDocumentLogic's and ProfileEditLogic's,
     * each getting its own binding reference to the one contributed key.
     */
    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
      pickImageHelper = (Binding<PickImageHelper>) linker.requestBinding("rennetec.android.com.rideshare.helper.PickImageHelper", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
      getBindings.add(pickImageHelper);
    }

    /**
     * Argument order follows provideGetConversationLogic's parameters: ApiClient first, then
     * PickImageHelper.
     */
    @Override
    public GetConversationsLogic get() {
      return module.provideGetConversationLogic(apiClient.get(), pickImageHelper.get());
    }
  }

  /**
   * Builds AddDocumentLogic from ApiClient and PickImageHelper through provideAddDocumentLogic.
   */
  public static final class ProvideAddDocumentLogicProvidesAdapter extends ProvidesBinding<AddDocumentLogic> implements Provider<AddDocumentLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;
    private Binding<PickImageHelper> pickImageHelper;

    public ProvideAddDocumentLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.AddDocumentLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideAddDocumentLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
      pickImageHelper = (Binding<PickImageHelper>) linker.requestBinding("rennetec.android.com.rideshare.helper.PickImageHelper", AppModule.class, getClass().getClassLoader());
    }

    /**
     * Both dependencies are provision dependencies; nothing is member-injected into the returned
     * object by this binding.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
      getBindings.add(pickImageHelper);
    }

    /**
     * Each call runs provideApiClient and providePickImageHelper before provideAddDocumentLogic.
     */
    @Override
    public AddDocumentLogic get() {
      return module.provideAddDocumentLogic(apiClient.get(), pickImageHelper.get());
    }
  }

  /**
   * Serves PickImageHelper, which has no dependencies, so it overrides neither attach nor
   * getDependencies and keeps the base class behaviour.
   */
  public static final class ProvidePickImageHelperProvidesAdapter extends ProvidesBinding<PickImageHelper> implements Provider<PickImageHelper> {
    private final AppModule module;

    public ProvidePickImageHelperProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.helper.PickImageHelper", false, "rennetec.android.com.rideshare.module.AppModule", "providePickImageHelper");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Runs providePickImageHelper on every request, including each time a dependent adapter's get
     * needs a PickImageHelper.
     */
    @Override
    public PickImageHelper get() {
      return module.providePickImageHelper();
    }
  }

  /**
   * Serves GetHubbaEventLogic through provideGetHubbaEventLogic with one ApiClient dependency.
   */
  public static final class ProvideGetHubbaEventLogicProvidesAdapter extends ProvidesBinding<GetHubbaEventLogic> implements Provider<GetHubbaEventLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideGetHubbaEventLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.GetHubbaEventLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideGetHubbaEventLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * Resolves ApiClient at call time, so a failure while building the HTTP client or Gson
     * surfaces here.
     */
    @Override
    public GetHubbaEventLogic get() {
      return module.provideGetHubbaEventLogic(apiClient.get());
    }
  }

  /**
   * Serves ApiLogic through the module method apiLogic with one ApiClient dependency; the adapter
   * name follows that method name.
   */
  public static final class ApiLogicProvidesAdapter extends ProvidesBinding<ApiLogic> implements Provider<ApiLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ApiLogicProvidesAdapter(AppModule module) {
      // The method name passed here is apiLogic, matching the call in get below.
      super("rennetec.android.com.rideshare.logic.ApiLogic", false, "rennetec.android.com.rideshare.module.AppModule", "apiLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * Delegates to module.apiLogic with a freshly resolved ApiClient.
     */
    @Override
    public ApiLogic get() {
      return module.apiLogic(apiClient.get());
    }
  }

  /**
   * Serves AnnouncementLogic through provideAnnouncementLogic with one ApiClient dependency.
   */
  public static final class ProvideAnnouncementLogicProvidesAdapter extends ProvidesBinding<AnnouncementLogic> implements Provider<AnnouncementLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideAnnouncementLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.AnnouncementLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideAnnouncementLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * The module method runs on every request; any caching would have to live in AppModule.
     */
    @Override
    public AnnouncementLogic get() {
      return module.provideAnnouncementLogic(apiClient.get());
    }
  }

  /**
   * Serves BroadcastLogic through provideBroadcastLogic with one ApiClient dependency.
   */
  public static final class ProvideBroadcastLogicProvidesAdapter extends ProvidesBinding<BroadcastLogic> implements Provider<BroadcastLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideBroadcastLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.BroadcastLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideBroadcastLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * Each call resolves ApiClient, then passes it to provideBroadcastLogic.
     */
    @Override
    public BroadcastLogic get() {
      return module.provideBroadcastLogic(apiClient.get());
    }
  }

  /**
   * Serves SearchResultLogic through provideSearchResultLogic with one ApiClient dependency.
   */
  public static final class ProvideSearchResultLogicProvidesAdapter extends ProvidesBinding<SearchResultLogic> implements Provider<SearchResultLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideSearchResultLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.SearchResultLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideSearchResultLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * Returns the module method's result unchanged, null included, since nothing here checks it.
     */
    @Override
    public SearchResultLogic get() {
      return module.provideSearchResultLogic(apiClient.get());
    }
  }

  /**
   * Serves GetPlannedTripDetailLogic through provideGetPlannedTripDetailLogic with one ApiClient
   * dependency.
   */
  public static final class ProvideGetPlannedTripDetailLogicProvidesAdapter extends ProvidesBinding<GetPlannedTripDetailLogic> implements Provider<GetPlannedTripDetailLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideGetPlannedTripDetailLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.GetPlannedTripDetailLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideGetPlannedTripDetailLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * ApiClient is resolved anew for each call because its binding is not singleton.
     */
    @Override
    public GetPlannedTripDetailLogic get() {
      return module.provideGetPlannedTripDetailLogic(apiClient.get());
    }
  }

  /**
   * Serves PrepareGoLogic through providePrepareGoLogic with one ApiClient dependency.
   */
  public static final class ProvidePrepareGoLogicProvidesAdapter extends ProvidesBinding<PrepareGoLogic> implements Provider<PrepareGoLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvidePrepareGoLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.PrepareGoLogic", false, "rennetec.android.com.rideshare.module.AppModule", "providePrepareGoLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * Delegates to providePrepareGoLogic on each request.
     */
    @Override
    public PrepareGoLogic get() {
      return module.providePrepareGoLogic(apiClient.get());
    }
  }

  /**
   * Serves SearchPlaceLogic through provideSearchPlaceLogic with one ApiClient dependency.
   */
  public static final class ProvideSearchPlaceLogicProvidesAdapter extends ProvidesBinding<SearchPlaceLogic> implements Provider<SearchPlaceLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideSearchPlaceLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.SearchPlaceLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideSearchPlaceLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * Each call goes through ApiClient resolution first, then the module method.
     */
    @Override
    public SearchPlaceLogic get() {
      return module.provideSearchPlaceLogic(apiClient.get());
    }
  }

  /**
   * Serves GeocodeLogic through provideGeocodeLogic with one ApiClient dependency.
   */
  public static final class ProvideGeocodeLogicProvidesAdapter extends ProvidesBinding<GeocodeLogic> implements Provider<GeocodeLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideGeocodeLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.GeocodeLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideGeocodeLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * Returns what provideGeocodeLogic builds from a newly resolved ApiClient.
     */
    @Override
    public GeocodeLogic get() {
      return module.provideGeocodeLogic(apiClient.get());
    }
  }

  /**
   * Serves AngelLogic through provideAngelLogic with one ApiClient dependency.
   */
  public static final class ProvideAngelLogicProvidesAdapter extends ProvidesBinding<AngelLogic> implements Provider<AngelLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideAngelLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.AngelLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideAngelLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * The module method runs on every request.
     */
    @Override
    public AngelLogic get() {
      return module.provideAngelLogic(apiClient.get());
    }
  }

  /**
   * Serves RatingLogic through provideRatingLogic with one ApiClient dependency.
   */
  public static final class ProvideRatingLogicProvidesAdapter extends ProvidesBinding<RatingLogic> implements Provider<RatingLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideRatingLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.RatingLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideRatingLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * Delegates to provideRatingLogic with a freshly resolved ApiClient.
     */
    @Override
    public RatingLogic get() {
      return module.provideRatingLogic(apiClient.get());
    }
  }

  /**
   * Serves HomeLogic through provideHomeLogic with one ApiClient dependency.
   */
  public static final class ProvideHomeLogicProvidesAdapter extends ProvidesBinding<HomeLogic> implements Provider<HomeLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideHomeLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.HomeLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideHomeLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * Each request resolves ApiClient first, then calls provideHomeLogic.
     */
    @Override
    public HomeLogic get() {
      return module.provideHomeLogic(apiClient.get());
    }
  }

  /**
   * Serves StartTripLogic through provideStartTripLogic with one ApiClient dependency.
   */
  public static final class ProvideStartTripLogicProvidesAdapter extends ProvidesBinding<StartTripLogic> implements Provider<StartTripLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideStartTripLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.StartTripLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideStartTripLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * Returns provideStartTripLogic's result for a newly resolved ApiClient.
     */
    @Override
    public StartTripLogic get() {
      return module.provideStartTripLogic(apiClient.get());
    }
  }

  /**
   * Serves RepeatPlannedTripLogic from the repeat_plannedtrip subpackage through
   * provideRepeatPlannedTripLogic with one ApiClient dependency.
   */
  public static final class ProvideRepeatPlannedTripLogicProvidesAdapter extends ProvidesBinding<RepeatPlannedTripLogic> implements Provider<RepeatPlannedTripLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideRepeatPlannedTripLogicProvidesAdapter(AppModule module) {
      // The key includes the subpackage path; it must match the string used in getBindings for
      // this adapter to be found.
      super("rennetec.android.com.rideshare.logic.repeat_plannedtrip.RepeatPlannedTripLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideRepeatPlannedTripLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * Delegates to provideRepeatPlannedTripLogic on every request.
     */
    @Override
    public RepeatPlannedTripLogic get() {
      return module.provideRepeatPlannedTripLogic(apiClient.get());
    }
  }

  /**
   * Serves the ProgressTripLogic key through the module method provideEndTripLogic; the adapter is
   * named after the method, not the type.
   */
  public static final class ProvideEndTripLogicProvidesAdapter extends ProvidesBinding<ProgressTripLogic> implements Provider<ProgressTripLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideEndTripLogicProvidesAdapter(AppModule module) {
      // Key and method name differ here: the key names ProgressTripLogic while the method is
      // provideEndTripLogic.
      super("rennetec.android.com.rideshare.logic.ProgressTripLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideEndTripLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * Returns a ProgressTripLogic built by provideEndTripLogic from a newly resolved ApiClient.
     */
    @Override
    public ProgressTripLogic get() {
      return module.provideEndTripLogic(apiClient.get());
    }
  }

  /**
   * Serves CreateTripLogic through provideCreateTripLogic with one ApiClient dependency.
   */
  public static final class ProvideCreateTripLogicProvidesAdapter extends ProvidesBinding<CreateTripLogic> implements Provider<CreateTripLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideCreateTripLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.CreateTripLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideCreateTripLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * The module method runs on each request.
     */
    @Override
    public CreateTripLogic get() {
      return module.provideCreateTripLogic(apiClient.get());
    }
  }

  /**
   * Serves CreateSocialTripLogic through provideCreateSocialTripLogic with one ApiClient
   * dependency.
   */
  public static final class ProvideCreateSocialTripLogicProvidesAdapter extends ProvidesBinding<CreateSocialTripLogic> implements Provider<CreateSocialTripLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideCreateSocialTripLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.CreateSocialTripLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideCreateSocialTripLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * Resolves ApiClient, then delegates to provideCreateSocialTripLogic.
     */
    @Override
    public CreateSocialTripLogic get() {
      return module.provideCreateSocialTripLogic(apiClient.get());
    }
  }

  /**
   * Serves GetOrganizationsLogic through provideGetOrganizationsLogic with one ApiClient
   * dependency.
   */
  public static final class ProvideGetOrganizationsLogicProvidesAdapter extends ProvidesBinding<GetOrganizationsLogic> implements Provider<GetOrganizationsLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideGetOrganizationsLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.GetOrganizationsLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideGetOrganizationsLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * Returns the module method's result for a newly resolved ApiClient.
     */
    @Override
    public GetOrganizationsLogic get() {
      return module.provideGetOrganizationsLogic(apiClient.get());
    }
  }

  /**
   * Serves ChatLogic through provideChatLogic with one ApiClient dependency.
   */
  public static final class ProvideChatLogicProvidesAdapter extends ProvidesBinding<ChatLogic> implements Provider<ChatLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideChatLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.ChatLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideChatLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * Delegates to provideChatLogic on every request.
     */
    @Override
    public ChatLogic get() {
      return module.provideChatLogic(apiClient.get());
    }
  }

  /**
   * Serves UpdateUserProfileLogic through the module method provideUpdateUserProfile, whose name
   * drops the Logic suffix of the key.
   */
  public static final class ProvideUpdateUserProfileProvidesAdapter extends ProvidesBinding<UpdateUserProfileLogic> implements Provider<UpdateUserProfileLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideUpdateUserProfileProvidesAdapter(AppModule module) {
      // The method name passed here is provideUpdateUserProfile, matching the call in get below.
      super("rennetec.android.com.rideshare.logic.UpdateUserProfileLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideUpdateUserProfile");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * Each call resolves ApiClient, then runs provideUpdateUserProfile.
     */
    @Override
    public UpdateUserProfileLogic get() {
      return module.provideUpdateUserProfile(apiClient.get());
    }
  }

  /**
   * Serves UpdateReadConversationLogic through provideUpdateReadConversationLogic with one
   * ApiClient dependency.
   */
  public static final class ProvideUpdateReadConversationLogicProvidesAdapter extends ProvidesBinding<UpdateReadConversationLogic> implements Provider<UpdateReadConversationLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideUpdateReadConversationLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.UpdateReadConversationLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideUpdateReadConversationLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * The module method runs on every request.
     */
    @Override
    public UpdateReadConversationLogic get() {
      return module.provideUpdateReadConversationLogic(apiClient.get());
    }
  }

  /**
   * Serves GetInternalUsersLogic through provideGetInternalUsersLogic with one ApiClient
   * dependency.
   */
  public static final class ProvideGetInternalUsersLogicProvidesAdapter extends ProvidesBinding<GetInternalUsersLogic> implements Provider<GetInternalUsersLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideGetInternalUsersLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.GetInternalUsersLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideGetInternalUsersLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * Returns provideGetInternalUsersLogic's result for a newly resolved ApiClient.
     */
    @Override
    public GetInternalUsersLogic get() {
      return module.provideGetInternalUsersLogic(apiClient.get());
    }
  }

  /**
   * Serves GetUsersLogic through provideGetUsersLogic with one ApiClient dependency; it is a
   * separate key from GetInternalUsersLogic, with its own module method.
   */
  public static final class ProvideGetUsersLogicProvidesAdapter extends ProvidesBinding<GetUsersLogic> implements Provider<GetUsersLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideGetUsersLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.GetUsersLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideGetUsersLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * Delegates to provideGetUsersLogic on each request.
     */
    @Override
    public GetUsersLogic get() {
      return module.provideGetUsersLogic(apiClient.get());
    }
  }

  /**
   * Serves SendFeedbackLogic through provideSendFeedbackLogic with one ApiClient dependency.
   */
  public static final class ProvideSendFeedbackLogicProvidesAdapter extends ProvidesBinding<SendFeedbackLogic> implements Provider<SendFeedbackLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideSendFeedbackLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.SendFeedbackLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideSendFeedbackLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * Resolves ApiClient, then calls provideSendFeedbackLogic.
     */
    @Override
    public SendFeedbackLogic get() {
      return module.provideSendFeedbackLogic(apiClient.get());
    }
  }

  /**
   * Serves RegisterLogic through the module method provideRegister, whose name drops the Logic
   * suffix of the key.
   */
  public static final class ProvideRegisterProvidesAdapter extends ProvidesBinding<RegisterLogic> implements Provider<RegisterLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideRegisterProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.RegisterLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideRegister");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * Each call runs provideRegister with a freshly resolved ApiClient.
     */
    @Override
    public RegisterLogic get() {
      return module.provideRegister(apiClient.get());
    }
  }

  /**
   * Serves UploadImageLogic through provideUploadImageLogic with one ApiClient dependency; unlike
   * AddDocumentLogic, it does not request PickImageHelper.
   */
  public static final class ProvideUploadImageLogicProvidesAdapter extends ProvidesBinding<UploadImageLogic> implements Provider<UploadImageLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideUploadImageLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.UploadImageLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideUploadImageLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * Delegates to provideUploadImageLogic on every request.
     */
    @Override
    public UploadImageLogic get() {
      return module.provideUploadImageLogic(apiClient.get());
    }
  }

  /**
   * Serves InterestedInLogic through provideInterestedInLogic with one ApiClient dependency.
   */
  public static final class ProvideInterestedInLogicProvidesAdapter extends ProvidesBinding<InterestedInLogic> implements Provider<InterestedInLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideInterestedInLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.InterestedInLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideInterestedInLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * Returns the module method's result for a newly resolved ApiClient.
     */
    @Override
    public InterestedInLogic get() {
      return module.provideInterestedInLogic(apiClient.get());
    }
  }

  /**
   * Serves CreatePlannedTripLogic through provideCreatePlannedTripLogic with one ApiClient
   * dependency.
   */
  public static final class ProvideCreatePlannedTripLogicProvidesAdapter extends ProvidesBinding<CreatePlannedTripLogic> implements Provider<CreatePlannedTripLogic> {
    private final AppModule module;
    private Binding<ApiClient> apiClient;

    public ProvideCreatePlannedTripLogicProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.logic.CreatePlannedTripLogic", false, "rennetec.android.com.rideshare.module.AppModule", "provideCreatePlannedTripLogic");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiClient = (Binding<ApiClient>) linker.requestBinding("rennetec.android.com.rideshare.utils.ApiClient", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiClient);
    }

    /**
     * The module method runs on each request.
     */
    @Override
    public CreatePlannedTripLogic get() {
      return module.provideCreatePlannedTripLogic(apiClient.get());
    }
  }

  /**
   * Supplies ApiClient, the dependency shared by every logic and presenter adapter, from an
   * OkHttpClient and a Gson through provideApiClient. It is not singleton, so each dependent get
   * builds a new ApiClient.
   */
  public static final class ProvideApiClientProvidesAdapter extends ProvidesBinding<ApiClient> implements Provider<ApiClient> {
    private final AppModule module;
    /**
     * Resolved in attach to the singleton OkHttpClient binding, so every ApiClient this adapter
     * builds receives the same client within one graph.
     */
    private Binding<OkHttpClient> okHttpClient;
    /**
     * Resolved to the non-singleton Gson binding, so each ApiClient gets the result of its own
     * provideGson call.
     */
    private Binding<Gson> gson;

    public ProvideApiClientProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.utils.ApiClient", false, "rennetec.android.com.rideshare.module.AppModule", "provideApiClient");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Requests OkHttpClient and Gson by their full type names; both are contributed in
     * getBindings, which keeps the module complete.
     */
    @Override
    public void attach(Linker linker) {
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", AppModule.class, getClass().getClassLoader());
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", AppModule.class, getClass().getClassLoader());
    }

    /**
     * These two entries let Dagger see the whole chain from each logic adapter through ApiClient
     * down to OkHttpClient and Gson when it checks for cycles.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(okHttpClient);
      getBindings.add(gson);
    }

    /**
     * Example: the first ApiClient request runs provideHttpClient and provideGson once each; a
     * second request runs provideGson again but reuses the cached OkHttpClient.
     */
    @Override
    public ApiClient get() {
      return module.provideApiClient(okHttpClient.get(), gson.get());
    }
  }

  /**
   * Supplies OkHttpClient through provideHttpClient with no dependencies, so it overrides neither
   * attach nor getDependencies.
   */
  public static final class ProvideHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
    private final AppModule module;

    public ProvideHttpClientProvidesAdapter(AppModule module) {
      // The true here is the singleton flag, the only one set in this module; Dagger wraps the
      // binding so provideHttpClient runs at most once per graph and later requests get the cached
      // client.
      super("com.squareup.okhttp.OkHttpClient", true, "rennetec.android.com.rideshare.module.AppModule", "provideHttpClient");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Only the first request in a graph reaches this call; after that the singleton wrapper
     * answers.
     */
    @Override
    public OkHttpClient get() {
      return module.provideHttpClient();
    }
  }

  /**
   * Supplies AppIndexingWrapper through provideAppIndexingWrapper with no dependencies; no other
   * adapter here requests it.
   */
  public static final class ProvideAppIndexingWrapperProvidesAdapter extends ProvidesBinding<AppIndexingWrapper> implements Provider<AppIndexingWrapper> {
    private final AppModule module;

    public ProvideAppIndexingWrapperProvidesAdapter(AppModule module) {
      super("rennetec.android.com.rideshare.utils.AppIndexingWrapper", false, "rennetec.android.com.rideshare.module.AppModule", "provideAppIndexingWrapper");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Runs provideAppIndexingWrapper on every request, since the binding is not singleton.
     */
    @Override
    public AppIndexingWrapper get() {
      return module.provideAppIndexingWrapper();
    }
  }

  /**
   * Supplies Gson through provideGson with no dependencies; ApiClient's and IEndTripPresenter's
   * adapters both request it.
   */
  public static final class ProvideGsonProvidesAdapter extends ProvidesBinding<Gson> implements Provider<Gson> {
    private final AppModule module;

    public ProvideGsonProvidesAdapter(AppModule module) {
      super("com.google.gson.Gson", false, "rennetec.android.com.rideshare.module.AppModule", "provideGson");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Runs provideGson on every request, so each dependent get triggers its own call.
     */
    @Override
    public Gson get() {
      return module.provideGson();
    }
  }

  /**
   * Supplies ContentResolver through provideContentResolver with no dependencies.
   */
  public static final class ProvideContentResolverProvidesAdapter extends ProvidesBinding<ContentResolver> implements Provider<ContentResolver> {
    private final AppModule module;

    public ProvideContentResolverProvidesAdapter(AppModule module) {
      super("android.content.ContentResolver", false, "rennetec.android.com.rideshare.module.AppModule", "provideContentResolver");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Delegates to provideContentResolver on every request; whether the same resolver comes back
     * is decided by that method.
     */
    @Override
    public ContentResolver get() {
      return module.provideContentResolver();
    }
  }

  /**
   * Supplies the Context key through provideAppContext with no dependencies; it is bound as plain
   * Context, so any target injecting Context receives what that method returns.
   */
  public static final class ProvideAppContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final AppModule module;

    public ProvideAppContextProvidesAdapter(AppModule module) {
      super("android.content.Context", false, "rennetec.android.com.rideshare.module.AppModule", "provideAppContext");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Runs provideAppContext on every request, since the binding is not singleton.
     */
    @Override
    public Context get() {
      return module.provideAppContext();
    }
  }
}
