/*
 * Builds a new ImageDetailsPresenter on each get call. It passes the Cache from the provider to
 * the constructor, then runs the members injector on that instance before returning it, so callers
 * receive a fully prepared presenter.
 */
package com.mellabex.go.ui.detail.imagedetails;

import com.mellabex.go.data.Cache;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ImageDetailsPresenterFactory implements Factory<ImageDetailsPresenter> {
  private final MembersInjector<ImageDetailsPresenter> membersInjector;

  private final Provider<Cache> cacheProvider;

  public ImageDetailsPresenterFactory(MembersInjector<ImageDetailsPresenter> membersInjector, Provider<Cache> cacheProvider) {
    this.membersInjector = membersInjector;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ImageDetailsPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new ImageDetailsPresenter(cacheProvider.get()));
  }

  /**
   * create only stores the injector and the provider; the cache is not requested until get runs.
   */
  public static Factory<ImageDetailsPresenter> create(MembersInjector<ImageDetailsPresenter> membersInjector, Provider<Cache> cacheProvider) {
    return new ImageDetailsPresenterFactory(membersInjector, cacheProvider);
  }
}
