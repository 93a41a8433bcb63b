/*
 * Builds a RecentVideoListAdapter by passing a Context from its provider to the adapter's
 * constructor. It then hands the new adapter to a members injector before returning it. Both
 * collaborators are fixed at construction, and every get call asks the context provider again and
 * builds a new adapter.
 */
package com.mellabex.go.ui.main.recentvideo;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecentVideoListAdapter_Factory implements Factory<RecentVideoListAdapter> {
  private final MembersInjector<RecentVideoListAdapter> adapterMembersInjector;

  private final Provider<Context> contextProvider;

  public RecentVideoListAdapter_Factory(
      MembersInjector<RecentVideoListAdapter> adapterMembersInjector,
      Provider<Context> contextProvider) {
    this.adapterMembersInjector = adapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  public static Factory<RecentVideoListAdapter> create(
      MembersInjector<RecentVideoListAdapter> adapterMembersInjector,
      Provider<Context> contextProvider) {
    return new RecentVideoListAdapter_Factory(adapterMembersInjector, contextProvider);
  }

  // Creates the adapter and runs its members injector on it.
  @Override
  public RecentVideoListAdapter get() {
    // The constructor runs first, so injection only reaches an adapter whose constructor has
    // finished. The object returned is the one that was injected.
    return MembersInjectors.injectMembers(
        adapterMembersInjector,
        new RecentVideoListAdapter(contextProvider.get()));
  }
}
