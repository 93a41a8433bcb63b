/*
 * Fills the presenter field of an ImageSliderActivity from a provider, taking a fresh value from
 * the provider on each injectMembers call. A null activity raises NullPointerException before the
 * provider is touched.
 */
package com.mellabex.go.ui.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageSliderActivityMembersInjector implements MembersInjector<ImageSliderActivity> {
  private final Provider<ImageSliderPresenter> presenterProvider;

  public ImageSliderActivityMembersInjector(Provider<ImageSliderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ImageSliderActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // presenter is package-private, so the injector must stay in this package.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ImageSliderActivity> create(Provider<ImageSliderPresenter> presenterProvider) {
    return new ImageSliderActivityMembersInjector(presenterProvider);
  }
}
