/*
 * Assigns SavedPresenter's public repository field from a Cache provider, asking the provider
 * again on each call.
 */
package com.mellabex.go.ui.main.saved;

import com.mellabex.go.data.Cache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavedPresenter_MembersInjector implements MembersInjector<SavedPresenter> {
  private final Provider<Cache> repositoryProvider;

  public SavedPresenter_MembersInjector(Provider<Cache> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SavedPresenter> create(Provider<Cache> repositoryProvider) {
    return new SavedPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SavedPresenter instance) {
    // A null target throws at once with a message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This replaces whatever Cache the constructor received.
    instance.repository = repositoryProvider.get();
  }
}
