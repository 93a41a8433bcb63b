/*
 * Supplies RecentVideoPresenter objects. Each get asks the Cache provider for a repository, passes
 * it to the presenter's constructor, then runs the members injector on the new presenter. The
 * injector and provider are fixed when the factory is made through create or the constructor.
 */
package com.mellabex.go.ui.main.recentvideo;

import com.mellabex.go.data.Cache;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecentVideoPresenter_Factory implements Factory<RecentVideoPresenter> {
  private final MembersInjector<RecentVideoPresenter> membersInjector;

  private final Provider<Cache> repositoryProvider;

  public RecentVideoPresenter_Factory(
      MembersInjector<RecentVideoPresenter> membersInjector,
      Provider<Cache> repositoryProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
  }

  // Creates the presenter and runs its members injector on it.
  @Override
  public RecentVideoPresenter get() {
    // If the injector passed in is RecentVideoPresenter_MembersInjector, the repository field is
    // written twice. The constructor writes it first, and the injector writes it again after
    // asking the Cache provider a second time.
    return MembersInjectors.injectMembers(membersInjector, new RecentVideoPresenter(repositoryProvider.get()));
  }

  public static Factory<RecentVideoPresenter> create(
      MembersInjector<RecentVideoPresenter> membersInjector,
      Provider<Cache> repositoryProvider) {
    return new RecentVideoPresenter_Factory(membersInjector, repositoryProvider);
  }
}
