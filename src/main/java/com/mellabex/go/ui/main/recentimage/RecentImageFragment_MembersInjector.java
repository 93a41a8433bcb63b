/*
 * Fills a recent-image fragment's presenter and photo adapter fields from two providers; the
 * fragment is created elsewhere and handed in afterwards.
 */
package com.mellabex.go.ui.main.recentimage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentImageFragment_MembersInjector implements MembersInjector<RecentImageFragment> {
  private final Provider<RecentImagePresenter> presenterProvider;

  private final Provider<RecentImageListAdapter> adapterProvider;

  public RecentImageFragment_MembersInjector(Provider<RecentImagePresenter> presenterProvider,
      Provider<RecentImageListAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<RecentImageFragment> create(Provider<RecentImagePresenter> presenterProvider,
      Provider<RecentImageListAdapter> adapterProvider) {
    return new RecentImageFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(RecentImageFragment instance) {
    // A null fragment fails here, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks both providers again, so whether two fragments share a presenter or adapter
    // depends on how those providers are bound.
    instance.presenter = presenterProvider.get();
    instance.photoAdapter = adapterProvider.get();
  }
}
