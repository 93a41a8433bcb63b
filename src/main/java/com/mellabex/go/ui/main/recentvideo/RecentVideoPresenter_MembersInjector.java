/*
 * Sets the public repository field of an existing RecentVideoPresenter to a Cache taken from the
 * provider held since construction. This replaces whatever value the constructor stored.
 */
package com.mellabex.go.ui.main.recentvideo;

import com.mellabex.go.data.Cache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentVideoPresenter_MembersInjector implements MembersInjector<RecentVideoPresenter> {
  private final Provider<Cache> repositoryProvider;

  public RecentVideoPresenter_MembersInjector(
      Provider<Cache> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RecentVideoPresenter> create(
      Provider<Cache> repositoryProvider) {
    return new RecentVideoPresenter_MembersInjector(repositoryProvider);
  }

  // Injects the repository into the presenter.
  @Override
  public void injectMembers(RecentVideoPresenter instance) {
    // A null presenter stops with a NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // The provider is asked on every call, so a presenter injected twice can end up with a
    // different Cache unless the provider returns a shared one.
    instance.repository = repositoryProvider.get();
  }
}
