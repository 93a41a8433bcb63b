/*
 * Assigns a recent-image presenter's public model field from a Cache provider, for presenters that
 * already exist.
 */
package com.mellabex.go.ui.main.recentimage;

import com.mellabex.go.data.Cache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentImagePresenter_MembersInjector implements MembersInjector<RecentImagePresenter> {
  private final Provider<Cache> modelProvider;

  public RecentImagePresenter_MembersInjector(Provider<Cache> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<RecentImagePresenter> create(Provider<Cache> modelProvider) {
    return new RecentImagePresenter_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(RecentImagePresenter instance) {
    // A null presenter fails before the provider is called; otherwise any Cache already in model
    // is replaced with a freshly provided one.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.model = modelProvider.get();
  }
}
