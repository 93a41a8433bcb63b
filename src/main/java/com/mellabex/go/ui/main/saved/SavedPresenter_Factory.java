/*
 * Provides a new SavedPresenter on each get, built with the Cache from its provider and then
 * passed through the members injector.
 */
package com.mellabex.go.ui.main.saved;

import com.mellabex.go.data.Cache;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SavedPresenter_Factory implements Factory<SavedPresenter> {
  private final MembersInjector<SavedPresenter> membersInjector;

  private final Provider<Cache> repositoryProvider;

  public SavedPresenter_Factory(MembersInjector<SavedPresenter> membersInjector,
      Provider<Cache> repositoryProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SavedPresenter get() {
    // The members injector sets the public repository field again from its own provider, so that
    // provider's Cache is the one finally used.
    return MembersInjectors.injectMembers(membersInjector, new SavedPresenter(repositoryProvider.get()));
  }

  public static Factory<SavedPresenter> create(
      MembersInjector<SavedPresenter> membersInjector,
      Provider<Cache> repositoryProvider) {
    return new SavedPresenter_Factory(membersInjector, repositoryProvider);
  }
}
