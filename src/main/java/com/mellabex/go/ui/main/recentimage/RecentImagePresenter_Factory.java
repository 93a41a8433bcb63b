/*
 * Creates presenters for the recent-image screen: get() takes a Cache from the provider, passes it
 * to the constructor, and then runs the members injector on the new presenter.
 */
package com.mellabex.go.ui.main.recentimage;

import com.mellabex.go.data.Cache;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecentImagePresenter_Factory implements Factory<RecentImagePresenter> {
  private final MembersInjector<RecentImagePresenter> membersInjector;

  private final Provider<Cache> modelProvider;

  public RecentImagePresenter_Factory(MembersInjector<RecentImagePresenter> membersInjector,
      Provider<Cache> modelProvider) {
    this.membersInjector = membersInjector;
    this.modelProvider = modelProvider;
  }

  /**
   * Because the members injector also assigns model, a presenter built here receives a Cache
   * twice: once through the constructor and once through injection, each from its own provider
   * call.
   */
  @Override
  public RecentImagePresenter get() {
    // The new presenter and membersInjector are both passed to injectMembers, whose result is
    // returned.
    return MembersInjectors.injectMembers(membersInjector, new RecentImagePresenter(modelProvider.get()));
  }

  public static Factory<RecentImagePresenter> create(
      MembersInjector<RecentImagePresenter> membersInjector,
      Provider<Cache> modelProvider) {
    return new RecentImagePresenter_Factory(membersInjector, modelProvider);
  }
}
