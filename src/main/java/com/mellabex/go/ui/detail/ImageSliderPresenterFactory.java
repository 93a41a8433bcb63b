/*
 * Builds a new ImageSliderPresenter on each get call. It passes the Cache from the provider to the
 * constructor, then runs the members injector on the result before returning it.
 */
package com.mellabex.go.ui.detail;

import com.mellabex.go.data.Cache;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ImageSliderPresenterFactory implements Factory<ImageSliderPresenter> {
  private final MembersInjector<ImageSliderPresenter> membersInjector;

  private final Provider<Cache> cacheProvider;

  public ImageSliderPresenterFactory(MembersInjector<ImageSliderPresenter> membersInjector, Provider<Cache> cacheProvider) {
    this.membersInjector = membersInjector;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ImageSliderPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new ImageSliderPresenter(cacheProvider.get()));
  }

  /**
   * create only stores the injector and the provider; no presenter exists until get is called.
   */
  public static Factory<ImageSliderPresenter> create(MembersInjector<ImageSliderPresenter> membersInjector, Provider<Cache> cacheProvider) {
    return new ImageSliderPresenterFactory(membersInjector, cacheProvider);
  }
}
