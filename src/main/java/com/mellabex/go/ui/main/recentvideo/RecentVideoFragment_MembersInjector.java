/*
 * Fills a RecentVideoFragment's presenter and adapter fields from two providers, which are held
 * from construction and asked again on every injection. Callers build it through create or the
 * constructor, then call injectMembers once the fragment exists. Whether each call gives a fresh
 * object or a shared one depends on the providers passed in.
 */
package com.mellabex.go.ui.main.recentvideo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentVideoFragment_MembersInjector implements MembersInjector<RecentVideoFragment> {
  private final Provider<RecentVideoPresenter> presenterProvider;

  private final Provider<RecentVideoListAdapter> adapterProvider;

  public RecentVideoFragment_MembersInjector(
      Provider<RecentVideoPresenter> presenterProvider,
      Provider<RecentVideoListAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<RecentVideoFragment> create(
      Provider<RecentVideoPresenter> presenterProvider,
      Provider<RecentVideoListAdapter> adapterProvider) {
    return new RecentVideoFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  // Injects the presenter and the adapter into the fragment.
  @Override
  public void injectMembers(RecentVideoFragment instance) {
    // A null fragment fails with a NullPointerException before either provider is asked, so
    // nothing is built for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // The presenter is set before the adapter, and each field gets whatever its provider's get
    // returns at this moment.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
