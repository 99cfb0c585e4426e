/*
 * Wires the app's object graph for Dagger 1. One CloudBikeApp context is held for the module's
 * life and passed to each ApiClient, helper, presenter and logic object built here. One
 * OkHttpClient is cached per graph, while ApiClient, Gson and every logic object are built anew on
 * each injection. Dependencies flow from the shared HTTP client and a Gson set up for TripInFeed
 * into ApiClient, and from ApiClient plus the context into the logic classes.
 */
package rennetec.android.com.rideshare.module;

import android.content.ContentResolver;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import dagger.Provides;

import rennetec.android.com.rideshare.adapter.AfterSearchPlannedTripAdapter;
import rennetec.android.com.rideshare.adapter.RepeatAdapter;
import rennetec.android.com.rideshare.adapter.SumPlannedTripAdapter;
import rennetec.android.com.rideshare.adapter.adapterLogic.plannedtrip.PlannedTripWithGoLogic;
import rennetec.android.com.rideshare.adapter.adapterLogic.plannedtrip.SharePlannedTripLogic;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.chat.MyChatFragment;
import rennetec.android.com.rideshare.chat.view.NotificationFragmentChat;
import rennetec.android.com.rideshare.entities.model.NewFeedItemAdapter;
import rennetec.android.com.rideshare.entities.model.TripInFeed;
import rennetec.android.com.rideshare.gcm.RegistrationIntentService;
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
import rennetec.android.com.rideshare.logic.NotificationLogic;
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
import rennetec.android.com.rideshare.presenter.EndTripPresenter;
import rennetec.android.com.rideshare.presenter.IEndTripPresenter;
import rennetec.android.com.rideshare.service.LocationService;
import rennetec.android.com.rideshare.utils.ApiClient;
import rennetec.android.com.rideshare.utils.AppIndexingWrapper;
import rennetec.android.com.rideshare.view.activity.AppIndexingActivity;
import rennetec.android.com.rideshare.view.activity.BaseActivity;
import rennetec.android.com.rideshare.view.activity.DetailsSumActivity;
import rennetec.android.com.rideshare.view.activity.TabBarActivity;
import rennetec.android.com.rideshare.view.activity.WebviewActivity;
import rennetec.android.com.rideshare.view.dialog_fragment.DeleteDialogFragment;
import rennetec.android.com.rideshare.view.dialog_fragment.PlannedTripOptionDialogFragment;
import rennetec.android.com.rideshare.view.fragment.AddDocumentFragment;
import rennetec.android.com.rideshare.view.fragment.BaseCreatePlannedTripFragment;
import rennetec.android.com.rideshare.view.fragment.ChooseAngelFragment;
import rennetec.android.com.rideshare.view.fragment.ChooseAngleGroupFragment;
import rennetec.android.com.rideshare.view.fragment.ChoosePlaceFragment;
import rennetec.android.com.rideshare.view.fragment.CustomPlaceFragment;
import rennetec.android.com.rideshare.view.fragment.DailyFragment;
import rennetec.android.com.rideshare.view.fragment.EndTripFragment;
import rennetec.android.com.rideshare.view.fragment.FeedbackFragment;
import rennetec.android.com.rideshare.view.fragment.FragmentGetAllUsers;
import rennetec.android.com.rideshare.view.fragment.HomeFragment;
import rennetec.android.com.rideshare.view.fragment.HomeNoMapFragment;
import rennetec.android.com.rideshare.view.fragment.InstantFragment;
import rennetec.android.com.rideshare.view.fragment.InviteComeFragment;
import rennetec.android.com.rideshare.view.fragment.MessageBoxFragment;
import rennetec.android.com.rideshare.view.fragment.MyInvitationFragment;
import rennetec.android.com.rideshare.view.fragment.NotificationWrapperFragment;
import rennetec.android.com.rideshare.view.fragment.OrganizationFragment;
import rennetec.android.com.rideshare.view.fragment.ParingResultAfterPostPlannedTripFragment;
import rennetec.android.com.rideshare.view.fragment.ParingResultAfterSearchFragment;
import rennetec.android.com.rideshare.view.fragment.PrepareGoFragment;
import rennetec.android.com.rideshare.view.fragment.PreviewFragment;
import rennetec.android.com.rideshare.view.fragment.ProfileAngelFragment;
import rennetec.android.com.rideshare.view.fragment.ProfileEditFragment;
import rennetec.android.com.rideshare.view.fragment.ProfileNewFragment;
import rennetec.android.com.rideshare.view.fragment.RepeatFragment;
import rennetec.android.com.rideshare.view.fragment.RequestParingFragment;
import rennetec.android.com.rideshare.view.fragment.SearchPlaceFragment;
import rennetec.android.com.rideshare.view.fragment.SearchResultFragment;
import rennetec.android.com.rideshare.view.fragment.SearchingFragment;
import rennetec.android.com.rideshare.view.fragment.SocialLoginFragment;
import rennetec.android.com.rideshare.view.fragment.TimeFragment;
import rennetec.android.com.rideshare.view.fragment.TripDetailsNewFragment;
import rennetec.android.com.rideshare.view.fragment.TripGoingFragment;
import rennetec.android.com.rideshare.view.fragment.Tuto2Fragment;
import rennetec.android.com.rideshare.view.fragment.Tuto3Fragment;
import rennetec.android.com.rideshare.view.fragment.Tuto4Fragment;
import rennetec.android.com.rideshare.view.fragment.TutoPhoneFragment;
import rennetec.android.com.rideshare.view.fragment.TutoSchoolFragment;
import rennetec.android.com.rideshare.view.fragment.TutoSelfIntroFragment;
import rennetec.android.com.rideshare.view.fragment.UpdateDocumentFragment;
import rennetec.android.com.rideshare.view.fragment.WaitAngleFragment;

import javax.inject.Singleton;

/**
 * The injects list names the classes this module declares as targets for member injection; besides
 * activities and fragments it holds adapters, a service and some logic classes, which therefore
 * also get fields filled from these providers. library = true stops Dagger 1 from reporting
 * provider methods that no listed class uses.
 */
@dagger.Module(library = true,
        injects = { TabBarActivity.class, AppIndexingActivity.class,
                ChoosePlaceFragment.class, ProfileNewFragment.class,
                ProfileEditFragment.class, RegistrationIntentService.class,
                SocialLoginFragment.class, HomeNoMapFragment.class,
                HomeFragment.class, RequestParingFragment.class,
                PlannedTripWithGoLogic.class, MyInvitationFragment.class,
                RepeatFragment.class, FeedbackFragment.class,
                MessageBoxFragment.class, TripDetailsNewFragment.class,
                SearchPlaceFragment.class, PlannedTripOptionDialogFragment.class,
                InstantFragment.class, ParingResultAfterPostPlannedTripFragment.class,
                TimeFragment.class, MyChatFragment.class, NotificationLogic.class,
                DailyFragment.class, NotificationWrapperFragment.class,
                PrepareGoFragment.class,  InviteComeFragment.class,
                TripGoingFragment.class, EndTripFragment.class,
                BaseCreatePlannedTripFragment.class, SearchResultFragment.class,
                DeleteDialogFragment.class, NotificationFragmentChat.class,
                FragmentGetAllUsers.class, ParingResultAfterSearchFragment.class,
                AddDocumentFragment.class, ChooseAngleGroupFragment.class,
                WaitAngleFragment.class, SharePlannedTripLogic.class,
                LocationService.class,PreviewFragment.class,
                SearchingFragment.class, AfterSearchPlannedTripAdapter.class,
                TutoPhoneFragment.class, Tuto2Fragment.class,
                Tuto3Fragment.class, Tuto4Fragment.class,
                TutoSchoolFragment.class, TutoSelfIntroFragment.class,
                SumPlannedTripAdapter.class, DetailsSumActivity.class,
                EndTripFragment.class, RepeatAdapter.class,
                TimeFragment.class, ChooseAngelFragment.class,
                ProfileEditFragment.class, UpdateDocumentFragment.class, BaseActivity.class,
                OrganizationFragment.class, ProfileAngelFragment.class,
                CustomPlaceFragment.class, WebviewActivity.class
        }
)
public class AppModule {
    // Set once in the constructor and never reassigned; it is the module's only state, and every
    // provider that needs a context passes on this same object.
    private Context context;

    // Typed as CloudBikeApp, so only that object can seed the graph; it is stored widened to
    // Context.
    public AppModule(CloudBikeApp context) {
        this.context = context;
    }

    // Unscoped, yet it always returns the one stored object, so every injected Context is the
    // CloudBikeApp passed to the constructor.
    @Provides Context provideAppContext() {
        return context;
    }

    // Asks the context again on each injection; nothing is cached here.
    @Provides ContentResolver provideContentResolver() {
        return context.getContentResolver();
    }

    // Unscoped, so each injection, including each ApiClient built below, gets a new Gson with the
    // same configuration.
    @Provides Gson provideGson() {
        GsonBuilder builder = new GsonBuilder();
        // Registration must precede create(), because a built Gson cannot take new adapters;
        // TripInFeed values then go through NewFeedItemAdapter instead of default reflection.
        builder.registerTypeAdapter(TripInFeed.class, new NewFeedItemAdapter());
        return builder.create();
    }

    // A new wrapper per injection, built around the module's context.
    @Provides AppIndexingWrapper provideAppIndexingWrapper() {
        return new AppIndexingWrapper(context);
    }

    // @Singleton makes the graph call this once and reuse the result, so every ApiClient below
    // wraps the same client and its connection pool; another graph built from another AppModule
    // gets its own client.
    @Singleton
    @Provides OkHttpClient provideHttpClient() {
        // Default OkHttpClient settings; no timeouts or interceptors are configured here.
        return new OkHttpClient();
    }

    // Unscoped: each class injecting ApiClient, and each logic provider below, gets its own
    // ApiClient, all sharing the one HTTP client but each holding a fresh Gson.
    @Provides ApiClient provideApiClient(OkHttpClient okHttpClient, Gson gson) {
        return new ApiClient(okHttpClient, gson, context);
    }

    // Like the logic providers after it, this builds a new instance on every injection from the
    // supplied ApiClient and the module's context; the module caches no logic object.
    @Provides CreatePlannedTripLogic provideCreatePlannedTripLogic(ApiClient apiClient) {
        return new CreatePlannedTripLogic(apiClient, context);
    }

    // Providers take ApiClient as a parameter instead of calling provideApiClient, so Dagger
    // builds the OkHttpClient, Gson and ApiClient chain before this method runs.
    @Provides InterestedInLogic provideInterestedInLogic(ApiClient apiClient) {
        return new InterestedInLogic(apiClient, context);
    }

    @Provides UploadImageLogic provideUploadImageLogic(ApiClient apiClient) {
        return new UploadImageLogic(apiClient, context);
    }

    // Dagger 1 binds providers by return type, not method name, so the names here may differ from
    // the classes they return.
    @Provides RegisterLogic provideRegister(ApiClient apiClient) {
        return new RegisterLogic(apiClient, context);
    }

    @Provides SendFeedbackLogic provideSendFeedbackLogic(ApiClient apiClient) {
        return new SendFeedbackLogic(apiClient, context);
    }

    @Provides GetUsersLogic provideGetUsersLogic(ApiClient apiClient) {
        return new GetUsersLogic(apiClient, context);
    }

    @Provides GetInternalUsersLogic provideGetInternalUsersLogic(ApiClient apiClient) {
        return new GetInternalUsersLogic(apiClient, context);
    }

    @Provides UpdateReadConversationLogic provideUpdateReadConversationLogic(ApiClient apiClient) {
        return new UpdateReadConversationLogic(apiClient, context);
    }

    @Provides UpdateUserProfileLogic provideUpdateUserProfile(ApiClient apiClient) {
        return new UpdateUserProfileLogic(apiClient, context);
    }

    @Provides ChatLogic provideChatLogic(ApiClient apiClient) {
        return new ChatLogic(apiClient, context);
    }

    @Provides GetOrganizationsLogic provideGetOrganizationsLogic(ApiClient apiClient) {
        return new GetOrganizationsLogic(apiClient, context);
    }

    @Provides CreateSocialTripLogic provideCreateSocialTripLogic(ApiClient apiClient) {
        return new CreateSocialTripLogic(apiClient, context);
    }

    @Provides CreateTripLogic provideCreateTripLogic(ApiClient apiClient) {
        return new CreateTripLogic(apiClient, context);
    }

    // Despite its name this supplies ProgressTripLogic; any class injecting ProgressTripLogic
    // receives an object built here.
    @Provides ProgressTripLogic provideEndTripLogic(ApiClient apiClient) {
        return new ProgressTripLogic(apiClient, context);
    }

    // The RepeatPlannedTripLogic built here takes its endpoint from each caller of repeat.
    @Provides RepeatPlannedTripLogic provideRepeatPlannedTripLogic(ApiClient apiClient) {
        return new RepeatPlannedTripLogic(apiClient, context);
    }

    @Provides StartTripLogic provideStartTripLogic(ApiClient apiClient) {
        return new StartTripLogic(apiClient, context);
    }

    @Provides HomeLogic provideHomeLogic(ApiClient apiClient) {
        return new HomeLogic(apiClient, context);
    }

    @Provides RatingLogic provideRatingLogic(ApiClient apiClient) {
        return new RatingLogic(apiClient, context);
    }

    @Provides AngelLogic provideAngelLogic(ApiClient apiClient) {
        return new AngelLogic(apiClient, context);
    }

    // Two classes injecting GeocodeLogic hold different GeocodeLogic and ApiClient objects, since
    // nothing in this chain but the HTTP client is scoped.
    @Provides GeocodeLogic provideGeocodeLogic(ApiClient apiClient) {
        return new GeocodeLogic(apiClient, context);
    }

    @Provides SearchPlaceLogic provideSearchPlaceLogic(ApiClient apiClient) {
        return new SearchPlaceLogic(apiClient, context);
    }

    @Provides PrepareGoLogic providePrepareGoLogic(ApiClient apiClient) {
        return new PrepareGoLogic(apiClient, context);
    }

    @Provides GetPlannedTripDetailLogic provideGetPlannedTripDetailLogic(ApiClient apiClient) {
        return new GetPlannedTripDetailLogic(apiClient, context);
    }

    @Provides SearchResultLogic provideSearchResultLogic(ApiClient apiClient) {
        return new SearchResultLogic(apiClient, context);
    }

    @Provides BroadcastLogic provideBroadcastLogic(ApiClient apiClient) {
        return new BroadcastLogic(apiClient, context);
    }

    @Provides AnnouncementLogic provideAnnouncementLogic(ApiClient apiClient) {
        return new AnnouncementLogic(apiClient, context);
    }

    // The missing provide prefix has no effect, since Dagger 1 matches this provider by its
    // ApiLogic return type.
    @Provides ApiLogic apiLogic(ApiClient apiClient) {
        return new ApiLogic(apiClient, context);
    }

    @Provides GetHubbaEventLogic provideGetHubbaEventLogic(ApiClient apiClient) {
        return new GetHubbaEventLogic(apiClient, context);
    }

    // A new PickImageHelper per injection, built with the module's context.
    @Provides PickImageHelper providePickImageHelper() {
        return new PickImageHelper(context);
    }

    // The helper comes from providePickImageHelper for this call, so each AddDocumentLogic gets
    // its own helper, separate from any other class's.
    @Provides AddDocumentLogic provideAddDocumentLogic(ApiClient apiClient, PickImageHelper pickImageHelper) {
        return new AddDocumentLogic(apiClient, context, pickImageHelper);
    }

    @Provides GetConversationsLogic provideGetConversationLogic(ApiClient apiClient, PickImageHelper pickImageHelper) {
        return new GetConversationsLogic(apiClient, context);
    }

	@Provides GetUnreadNumberLogic provideGetUnreadNumberLogic(ApiClient apiClient) {
		return new GetUnreadNumberLogic(apiClient, context);
	}

    @Provides GetPinBikeStructLogic provideGetPinBikeStructLogic(ApiClient apiClient) {
        return new GetPinBikeStructLogic(apiClient, context);
    }

    // Binds the IEndTripPresenter interface to EndTripPresenter, so classes injecting the
    // interface never name the concrete presenter; each injection makes a new one.
    @Provides IEndTripPresenter provideEndTripPresenter(ApiClient apiClient, Gson gson) {
        return new EndTripPresenter(apiClient, context);
    }

    @Provides ProfileLogic provideProfileLogic(ApiClient apiClient){
        return new ProfileLogic(apiClient, context);
    }

    // Like AddDocumentLogic, ProfileEditLogic receives its own PickImageHelper, apart from the one
    // any other class injects.
    @Provides ProfileEditLogic provideProfileEditLogic(ApiClient apiClient, PickImageHelper pickImageHelper){
        return new ProfileEditLogic(apiClient, context, pickImageHelper);
    }

	// Each injection gets a new VBDLogic whose getPlaces posts through this ApiClient to
	// VBDBridgeAPI.URL.
	@Provides VBDLogic provideVBDLogic(ApiClient apiClient){
		return new VBDLogic(apiClient,context);
	}

}
