/*
 * Fills the presenter field of an ImageDetailsFragment from a provider, taking a fresh value from
 * the provider on each injectMembers call. A null fragment raises NullPointerException before the
 * provider is used.
 */
package com.mellabex.go.ui.detail.imagedetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageDetailsFragmentMembersInjector implements MembersInjector<ImageDetailsFragment> {
  private final Provider<ImageDetailsPresenter> presenterProvider;

  public ImageDetailsFragmentMembersInjector(Provider<ImageDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ImageDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // presenter is package-private, so the injector must stay in this package.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ImageDetailsFragment> create(Provider<ImageDetailsPresenter> presenterProvider) {
    return new ImageDetailsFragmentMembersInjector(presenterProvider);
  }
}
