/*
 * Builds and holds the object graph for six screens. The constructor wires every provider and
 * members injector once in initialize, and each inject method then hands a screen to its injector,
 * which fills that screen's fields from those providers. The module passed through Builder
 * supplies a Context and a Cache. The Cache provider is wrapped so that one instance is created on
 * first use and reused for the life of this component, while presenters and list adapters are
 * built anew on each request. Callers must get a Builder, set the module and call build before
 * injecting anything.
 */
package com.mellabex.go.injection;

import android.content.Context;

import com.mellabex.go.data.Cache;
import com.mellabex.go.di.app.AppModule;
import com.mellabex.go.di.app.ContextFactory;
import com.mellabex.go.di.app.CacheFactory;
import com.mellabex.go.ui.detail.ImageSliderActivity;
import com.mellabex.go.ui.detail.ImageSliderActivityMembersInjector;
import com.mellabex.go.ui.detail.ImageSliderPresenter;
import com.mellabex.go.ui.detail.ImageSliderPresenterFactory;
import com.mellabex.go.ui.detail.imagedetails.ImageDetailsFragment;
import com.mellabex.go.ui.detail.imagedetails.ImageDetailsFragmentMembersInjector;
import com.mellabex.go.ui.detail.imagedetails.ImageDetailsPresenter;
import com.mellabex.go.ui.detail.imagedetails.ImageDetailsPresenterFactory;
import com.mellabex.go.ui.main.StatusActivity;
import com.mellabex.go.ui.main.StatusActivity_MembersInjector;
import com.mellabex.go.ui.main.StatusPresenter;
import com.mellabex.go.ui.main.StatusPresenter_Factory;
import com.mellabex.go.ui.main.recentimage.RecentImageFragment;
import com.mellabex.go.ui.main.recentimage.RecentImageFragment_MembersInjector;
import com.mellabex.go.ui.main.recentimage.RecentImageListAdapter;
import com.mellabex.go.ui.main.recentimage.RecentImageListAdapter_Factory;
import com.mellabex.go.ui.main.recentimage.RecentImagePresenter;
import com.mellabex.go.ui.main.recentimage.RecentImagePresenter_Factory;
import com.mellabex.go.ui.main.recentimage.RecentImagePresenter_MembersInjector;
import com.mellabex.go.ui.main.recentvideo.RecentVideoFragment;
import com.mellabex.go.ui.main.recentvideo.RecentVideoFragment_MembersInjector;
import com.mellabex.go.ui.main.recentvideo.RecentVideoListAdapter;
import com.mellabex.go.ui.main.recentvideo.RecentVideoListAdapter_Factory;
import com.mellabex.go.ui.main.recentvideo.RecentVideoPresenter;
import com.mellabex.go.ui.main.recentvideo.RecentVideoPresenter_Factory;
import com.mellabex.go.ui.main.recentvideo.RecentVideoPresenter_MembersInjector;
import com.mellabex.go.ui.main.saved.SavedFragment;
import com.mellabex.go.ui.main.saved.SavedFragment_MembersInjector;
import com.mellabex.go.ui.main.saved.SavedListAdapter;
import com.mellabex.go.ui.main.saved.SavedListAdapter_Factory;
import com.mellabex.go.ui.main.saved.SavedPresenter;
import com.mellabex.go.ui.main.saved.SavedPresenter_Factory;
import com.mellabex.go.ui.main.saved.SavedPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerViewComponent implements ViewComponent {
  /**
   * Every provider and injector field is assigned once, in initialize during construction, and
   * never reassigned, so a built component is fully wired before any inject call.
   */
  private MembersInjector<ImageDetailsFragment> imageDetailsFragmentMembersInjector;

  private Provider<ImageDetailsPresenter> imageDetailsPresenterProvider;

  private MembersInjector<ImageSliderActivity> imageSliderActivityMembersInjector;

  private Provider<ImageSliderPresenter> imageSliderPresenterProvider;

  private MembersInjector<StatusActivity> statusActivityMembersInjector;

  private Provider<StatusPresenter> statusPresenterProvider;

  private Provider<Context> providesContextProvider;

  private MembersInjector<RecentImageFragment> recentImageFragmentMembersInjector;

  /**
   * Holds the caching wrapper rather than the raw factory, so every presenter that asks for a
   * Cache receives the same instance through it.
   */
  private Provider<Cache> providesRepositoryProvider;

  private Provider<RecentImageListAdapter> providesAdapterProvider;

  private Provider<RecentImagePresenter> recentImagePresenterProvider;

  private MembersInjector<RecentImagePresenter> recentImagePresenterMembersInjector;

  private Provider<RecentVideoListAdapter> providesAdapterProvider2;

  private MembersInjector<RecentVideoFragment> recentVideoFragmentMembersInjector;

  private Provider<RecentVideoPresenter> recentVideoPresenterProvider;

  private MembersInjector<RecentVideoPresenter> recentVideoPresenterMembersInjector;

  private MembersInjector<SavedFragment> savedFragmentMembersInjector;

  private Provider<SavedListAdapter> providesAdapterProvider3;

  private Provider<SavedPresenter> savedPresenterProvider;

  private MembersInjector<SavedPresenter> savedPresenterMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that the module
   * is present.
   */
  private DaggerViewComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each factory captures the provider fields handed to it at
   * that moment. A dependency such as providesContextProvider or providesRepositoryProvider must
   * be set before anything that uses it, or a null provider would be captured. The raw Factory
   * casts below are what the unchecked suppression covers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The noOp injector means nothing is injected into StatusPresenter after construction, and
    // because this provider is unscoped, each StatusActivity injection gets a fresh presenter.
    this.statusPresenterProvider =
        StatusPresenter_Factory.create(MembersInjectors.noOp());

    this.statusActivityMembersInjector =
        StatusActivity_MembersInjector.create(statusPresenterProvider);

    // Reads builder.viewModule, which build guarantees is non-null.
    this.providesContextProvider =
        ContextFactory.create(builder.viewModule);

    // The repository is shared by all presenters, so only it is scoped
    this.providesRepositoryProvider =
        DoubleCheck.provider(
            CacheFactory.create(
                builder.viewModule, providesContextProvider));

    // Adapters are unscoped, so each fragment injection creates a new adapter bound to the
    // module's Context.
    this.providesAdapterProvider =
        RecentImageListAdapter_Factory.create(
            MembersInjectors.noOp(), providesContextProvider);

    // The same cached repository provider feeds both this members injector and the presenter
    // factory below, so both paths yield the one Cache instance.
    this.recentImagePresenterMembersInjector =
        RecentImagePresenter_MembersInjector.create(providesRepositoryProvider);

    this.recentImagePresenterProvider =
        RecentImagePresenter_Factory.create(recentImagePresenterMembersInjector, providesRepositoryProvider);

    // Must come after recentImagePresenterProvider and providesAdapterProvider, since both are
    // captured here.
    this.recentImageFragmentMembersInjector =
        RecentImageFragment_MembersInjector.create(
            recentImagePresenterProvider, (Factory) providesAdapterProvider);

    this.providesAdapterProvider2 =
        RecentVideoListAdapter_Factory.create(
            MembersInjectors.noOp(), providesContextProvider);

    this.recentVideoPresenterMembersInjector =
        RecentVideoPresenter_MembersInjector.create(providesRepositoryProvider);

    this.recentVideoPresenterProvider =
        RecentVideoPresenter_Factory.create(recentVideoPresenterMembersInjector, providesRepositoryProvider);

    this.recentVideoFragmentMembersInjector =
        RecentVideoFragment_MembersInjector.create(
            recentVideoPresenterProvider, (Factory) providesAdapterProvider2);

    // The saved screen repeats the image and video pattern: its adapter comes from Context and its
    // presenter from the shared repository.
    this.providesAdapterProvider3 =
        SavedListAdapter_Factory.create(MembersInjectors.noOp(), providesContextProvider);

    this.savedPresenterMembersInjector =
        SavedPresenter_MembersInjector.create(providesRepositoryProvider);

    this.savedPresenterProvider =
        SavedPresenter_Factory.create(savedPresenterMembersInjector, providesRepositoryProvider);

    this.savedFragmentMembersInjector =
        SavedFragment_MembersInjector.create(
            savedPresenterProvider, (Factory) providesAdapterProvider3);

    // The detail-screen presenters take the shared repository with a noOp injector, so they see
    // the same Cache as the list screens.
    this.imageSliderPresenterProvider =
        ImageSliderPresenterFactory.create(MembersInjectors.noOp(), providesRepositoryProvider);

    this.imageSliderActivityMembersInjector =
        ImageSliderActivityMembersInjector.create(imageSliderPresenterProvider);

    this.imageDetailsPresenterProvider =
        ImageDetailsPresenterFactory.create(MembersInjectors.noOp(), providesRepositoryProvider);

    this.imageDetailsFragmentMembersInjector =
        ImageDetailsFragmentMembersInjector.create(imageDetailsPresenterProvider);
  }

  /**
   * Each inject method only delegates to the injector built for that type. Calling one again
   * creates fresh unscoped objects but reuses the cached Cache.
   */
  @Override
  public void inject(StatusActivity activity) {
    statusActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RecentImageFragment fragment) {
    recentImageFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RecentVideoFragment fragment) {
    recentVideoFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SavedFragment fragment) {
    savedFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ImageSliderActivity activity) {
    imageSliderActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ImageDetailsFragment fragment) {
    imageDetailsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the one required module. build can be called more than once, and each call produces a
   * separate component with its own Cache.
   */
  public static final class Builder {
    private AppModule viewModule;

    private Builder() {}

    public ViewComponent build() {
      // A missing module is reported at build time instead of failing later inside initialize,
      // when the providers read it.
      if (viewModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerViewComponent(this);
    }

    public Builder setViewModule(AppModule viewModule) {
      // checkNotNull rejects null at once with a NullPointerException, so the module field is
      // either unset or non-null.
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }
  }
}
