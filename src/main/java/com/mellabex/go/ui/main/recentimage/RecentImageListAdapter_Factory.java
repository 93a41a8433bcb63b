package com.mellabex.go.ui.main.recentimage;

import android.content.Context;

/**
 * Builds a RecentImageListAdapter from a context taken from contextProvider.
 */
public final class RecentImageListAdapter_Factory implements f.b.b_2<RecentImageListAdapter> {
  private final f.a<RecentImageListAdapter> membersInjector;

  private final h.a.a<Context> contextProvider;

  public RecentImageListAdapter_Factory(f.a<RecentImageListAdapter> membersInjector,
      h.a.a<Context> contextProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public RecentImageListAdapter get() {
    // Every get() builds a new adapter with a freshly requested context and no instance is kept
    // between calls.
    return f.b.c_2.a(membersInjector, new RecentImageListAdapter(contextProvider.get()));
  }

  public static f.b.b_2<RecentImageListAdapter> create(
      f.a<RecentImageListAdapter> membersInjector, h.a.a<Context> contextProvider) {
    return new RecentImageListAdapter_Factory(membersInjector, contextProvider);
  }
}
