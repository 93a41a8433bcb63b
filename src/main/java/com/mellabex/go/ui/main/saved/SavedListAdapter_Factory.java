/*
 * Provides a fresh SavedListAdapter on each get, built with the Context from its provider and then
 * passed through the members injector.
 */
package com.mellabex.go.ui.main.saved;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SavedListAdapter_Factory implements Factory<SavedListAdapter> {
  private final MembersInjector<SavedListAdapter> membersInjector;

  private final Provider<Context> contextProvider;

  public SavedListAdapter_Factory(MembersInjector<SavedListAdapter> membersInjector,
      Provider<Context> contextProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public SavedListAdapter get() {
    // injectMembers runs the injector on the new adapter and returns that same adapter, so callers
    // receive it already injected.
    return MembersInjectors.injectMembers(membersInjector, new SavedListAdapter(contextProvider.get()));
  }

  public static Factory<SavedListAdapter> create(
      MembersInjector<SavedListAdapter> membersInjector, Provider<Context> contextProvider) {
    return new SavedListAdapter_Factory(membersInjector, contextProvider);
  }
}
