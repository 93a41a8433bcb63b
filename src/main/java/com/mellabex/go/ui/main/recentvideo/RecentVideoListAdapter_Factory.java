package com.mellabex.go.ui.main.recentvideo;

import android.content.Context;

/**
 * Each get() builds a new adapter. The constructor runs before member injection, so the adapter
 * constructor cannot rely on injected fields.
 */
public final class RecentVideoListAdapter_Factory implements f.b.b_2<RecentVideoListAdapter> {
  private final f.a<RecentVideoListAdapter> adapterMembersInjector;

  private final h.a.a<Context> contextProvider;

  public RecentVideoListAdapter_Factory(
      f.a<RecentVideoListAdapter> adapterMembersInjector,
      h.a.a<Context> contextProvider) {
    this.adapterMembersInjector = adapterMembersInjector;
    this.contextProvider = contextProvider;
  }

  public static f.b.b_2<RecentVideoListAdapter> create(
      f.a<RecentVideoListAdapter> adapterMembersInjector,
      h.a.a<Context> contextProvider) {
    return new RecentVideoListAdapter_Factory(adapterMembersInjector, contextProvider);
  }

  // Creates the adapter and runs its members injector on it.
  @Override
  public RecentVideoListAdapter get() {
    // The context comes from its provider on every call, not from a value cached here.
    return f.b.c_2.a(
        adapterMembersInjector,
        new RecentVideoListAdapter(contextProvider.get()));
  }
}
