/*
 * Builds recent-image list adapters: each get() takes a context from the provider, constructs a
 * new adapter with it, then passes that adapter through the members injector before returning it.
 */
package com.mellabex.go.ui.main.recentimage;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecentImageListAdapter_Factory implements Factory<RecentImageListAdapter> {
  private final MembersInjector<RecentImageListAdapter> membersInjector;

  private final Provider<Context> contextProvider;

  public RecentImageListAdapter_Factory(MembersInjector<RecentImageListAdapter> membersInjector,
      Provider<Context> contextProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public RecentImageListAdapter get() {
    // A new adapter is made on every call and nothing is cached here; the context is also fetched
    // anew each time.
    return MembersInjectors.injectMembers(membersInjector, new RecentImageListAdapter(contextProvider.get()));
  }

  public static Factory<RecentImageListAdapter> create(
      MembersInjector<RecentImageListAdapter> membersInjector, Provider<Context> contextProvider) {
    return new RecentImageListAdapter_Factory(membersInjector, contextProvider);
  }
}
