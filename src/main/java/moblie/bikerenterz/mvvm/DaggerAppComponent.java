/*
 * Wires the app's object graph and injects a ViewModelFactory into activities, fragments and a
 * dialog. initialize builds a chain of providers from one BaseServiceModule: Gson and OkHttpClient
 * feed Retrofit, Retrofit feeds ApiCallInterface, and ApiCallInterface feeds Repository. Each
 * provider is wrapped by DoubleCheck, so its object is created on first use and reused afterwards.
 * Each public inject method delegates to a helper that sets the screen's factory through its
 * members injector. Every factory handed out is new, but all of them wrap the same Repository.
 */
package moblie.bikerenterz.mvvm;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import moblie.bikerenterz.dialog.DialogFragmentCalendar;
import moblie.bikerenterz.dialog.DialogFragmentCalendar_MembersInjector;
import moblie.bikerenterz.fragments.Fragment_Ecycles;
import moblie.bikerenterz.fragments.Fragment_Ecycles_MembersInjector;
import moblie.bikerenterz.fragments.Fragment_More;
import moblie.bikerenterz.fragments.Fragment_More_MembersInjector;
import moblie.bikerenterz.fragments.Fragment_MotorCycles;
import moblie.bikerenterz.fragments.Fragment_MotorCycles_MembersInjector;
import moblie.bikerenterz.fragments.Fragment_Profile;
import moblie.bikerenterz.fragments.Fragment_Profile_MembersInjector;
import moblie.bikerenterz.smart_commute.ActivityRideSubscriptionNew;
import moblie.bikerenterz.smart_commute.ActivityRideSubscriptionNew_MembersInjector;
import moblie.bikerenterz.smart_commute.ActivityScanQRCodeWithReportIssue;
import moblie.bikerenterz.smart_commute.ActivityScanQRCodeWithReportIssue_MembersInjector;
import moblie.bikerenterz.smart_commute.OfferRewards;
import moblie.bikerenterz.smart_commute.OfferRewards_MembersInjector;
import moblie.bikerenterz.smart_commute.fragments.ShortRideHistoryFragment;
import moblie.bikerenterz.smart_commute.fragments.ShortRideHistoryFragment_MembersInjector;
import moblie.bikerenterz.views.ActivityBookingConfirmation;
import moblie.bikerenterz.views.ActivityBookingConfirmation_MembersInjector;
import moblie.bikerenterz.views.ActivityUserProfile;
import moblie.bikerenterz.views.ActivityUserProfile_MembersInjector;
import moblie.bikerenterz.views.MainActivity;
import moblie.bikerenterz.views.MainActivity_MembersInjector;
import moblie.bikerenterz.views.PaymentsScreen;
import moblie.bikerenterz.views.PaymentsScreen_MembersInjector;
import moblie.bikerenterz.views.kotlin.reportissue.ActivityReportIssue;
import moblie.bikerenterz.views.kotlin.reportissue.ActivityReportIssue_MembersInjector;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Set once by initialize; DoubleCheck makes get() return the same Gson on every call after the
   * first.
   */
  public Provider<Gson> gsonProvider;

  /**
   * Supplies the single OkHttpClient that retrofitProvider passes into the Retrofit build.
   */
  public Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Reads gsonProvider and okHttpClientProvider only when asked, so neither is built until the
   * first Retrofit is needed.
   */
  public Provider<Retrofit> retrofitProvider;

  /**
   * Built from retrofitProvider; whatever the module creates from the Retrofit instance is cached
   * here for the component's lifetime.
   */
  public Provider<ApiCallInterface> apiCallInterfaceProvider;

  /**
   * The one Repository that every ViewModelFactory from this component receives.
   */
  public Provider<Repository> repositoryProvider;

  /**
   * Private, so instances come only from Builder.build, which guarantees a non-null module before
   * initialize runs.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starts configuration; the builder's constructor is private, so this is the only way to obtain
   * one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call captures the provider fields assigned above it. Moving a line
   * earlier would hand a dependent factory a null provider, which would fail on the first get().
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final Builder builder) {
    this.gsonProvider = DoubleCheck.provider(BaseServiceModule_ProvideGsonFactory.create(builder.baseServiceModule));
    this.okHttpClientProvider = DoubleCheck.provider(BaseServiceModule_GetRequestHeaderFactory.create(builder.baseServiceModule));
    // Nothing is constructed yet; Retrofit is built on the first retrofitProvider.get().
    this.retrofitProvider = DoubleCheck.provider(BaseServiceModule_ProvideRetrofitFactory.create(builder.baseServiceModule, gsonProvider, okHttpClientProvider));
    this.apiCallInterfaceProvider = DoubleCheck.provider(BaseServiceModule_GetApiCallInterfaceFactory.create(builder.baseServiceModule, retrofitProvider));
    // After this line the chain is complete and all five provider fields are non-null.
    this.repositoryProvider = DoubleCheck.provider(BaseServiceModule_GetRepositoryFactory.create(builder.baseServiceModule, apiCallInterfaceProvider));
  }

  /**
   * Interface entry point; it discards the instance the helper returns, because injection changes
   * the argument in place.
   */
  @Override
  public void injectActivityRideSubscriptionNew(ActivityRideSubscriptionNew activityRideSubscriptionNew) {
    injectActivityRideSubscriptionNew2(activityRideSubscriptionNew);
  }

  @Override
  public void injectFragmentMore(Fragment_More fragment_more) {
    injectFragmentMore2(fragment_more);
  }

  @Override
  public void injectFragmentMotorCycles(Fragment_MotorCycles fragment_motorCycles) {
    injectFragmentMotorCycles2(fragment_motorCycles);
  }

  @Override
  public void injectShortRideHistoryFragment(ShortRideHistoryFragment shortRideHistoryFragment) {
    injectShortRideHistoryFragment2(shortRideHistoryFragment);
  }

  @Override
  public void injectActivityReportIssue(ActivityReportIssue activityReportIssue) {
    injectActivityReportIssue2(activityReportIssue);
  }

  @Override
  public void injectPaymentsScreen(PaymentsScreen paymentsScreen) {
    injectPaymentsScreen2(paymentsScreen);
  }

  @Override
  public void injectOfferRewards(OfferRewards offerRewards) {
    injectOfferRewards2(offerRewards);
  }

  @Override
  public void injectActivityUserProfile(ActivityUserProfile activityUserProfile) {
    injectActivityUserProfile2(activityUserProfile);
  }

  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    injectMainActivity2(mainActivity);
  }

  @Override
  public void injectActivityScanQRCodeWithReportIssue(
      ActivityScanQRCodeWithReportIssue activityScanQRCodeWithReportIssue) {
    injectActivityScanQRCodeWithReportIssue2(activityScanQRCodeWithReportIssue);
  }

  @Override
  public void injectDialogFragmentCalendar(DialogFragmentCalendar dialogFragmentCalendar) {
    injectDialogFragmentCalendar2(dialogFragmentCalendar);
  }

  @Override
  public void injectFragmentProfile(Fragment_Profile fragment_profile) {
    injectFragmentProfile2(fragment_profile);
  }

  @Override
  public void injectActivityBookingConfirmation(
      ActivityBookingConfirmation activityBookingConfirmation) {
    injectActivityBookingConfirmation2(activityBookingConfirmation);
  }

  @Override
  public void injectFragmentEcycles(Fragment_Ecycles fragment_ecycles) {
    injectFragmentEcycles2(fragment_ecycles);
  }

  /**
   * Sets the screen's view-model factory field and returns the same instance; each helper below
   * follows this shape for its own type.
   */
  public final ActivityRideSubscriptionNew injectActivityRideSubscriptionNew2(
      ActivityRideSubscriptionNew instance) {
    // getViewModelFactory runs once per injection, so two screens get distinct factories that
    // share one Repository.
    ActivityRideSubscriptionNew_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  public final Fragment_More injectFragmentMore2(Fragment_More instance) {
    Fragment_More_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  public final Fragment_MotorCycles injectFragmentMotorCycles2(Fragment_MotorCycles instance) {
    Fragment_MotorCycles_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  public final ShortRideHistoryFragment injectShortRideHistoryFragment2(
      ShortRideHistoryFragment instance) {
    ShortRideHistoryFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  public final ActivityReportIssue injectActivityReportIssue2(ActivityReportIssue instance) {
    ActivityReportIssue_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  public final PaymentsScreen injectPaymentsScreen2(PaymentsScreen instance) {
    PaymentsScreen_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  public final OfferRewards injectOfferRewards2(OfferRewards instance) {
    OfferRewards_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  public final ActivityUserProfile injectActivityUserProfile2(ActivityUserProfile instance) {
    ActivityUserProfile_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * MainActivity gets the same treatment as every other screen; nothing else is injected.
   */
  public final MainActivity injectMainActivity2(MainActivity instance) {
    MainActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  public final ActivityScanQRCodeWithReportIssue injectActivityScanQRCodeWithReportIssue2(
      ActivityScanQRCodeWithReportIssue instance) {
    ActivityScanQRCodeWithReportIssue_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  public final DialogFragmentCalendar injectDialogFragmentCalendar2(DialogFragmentCalendar instance) {
    DialogFragmentCalendar_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  public final Fragment_Profile injectFragmentProfile2(Fragment_Profile instance) {
    Fragment_Profile_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  public final ActivityBookingConfirmation injectActivityBookingConfirmation2(
      ActivityBookingConfirmation instance) {
    ActivityBookingConfirmation_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  public final Fragment_Ecycles injectFragmentEcycles2(Fragment_Ecycles instance) {
    Fragment_Ecycles_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * Builds a fresh factory on each call. The first call builds the Repository through the provider
   * chain set up in initialize; later calls reuse it.
   */
  public final ViewModelFactory getViewModelFactory() {
    return new ViewModelFactory(repositoryProvider.get());
  }

  /**
   * Holds the module until build(); the field can be assigned directly because it is public.
   */
  public static final class Builder {
    public BaseServiceModule baseServiceModule;

    private Builder() {
    }

    /**
     * Substitutes a default BaseServiceModule when none was assigned, so initialize never sees a
     * null module. Each call returns a new component with its own cached providers, so two builds
     * yield two separate Repositories.
     */
    public AppComponent build() {
      if (baseServiceModule == null) {
        this.baseServiceModule = new BaseServiceModule();
      }
      return new DaggerAppComponent(this);
    }
  }
}
