package com.mellabex.go.ui.main.recentvideo;

/**
 * Each injection calls get() on both providers afresh, so whether fragments share a presenter or
 * adapter is up to the providers, not this class.
 */
public final class RecentVideoFragment_MembersInjector implements f.a<RecentVideoFragment> {
  private final h.a.a<RecentVideoPresenter> presenterProvider;

  private final h.a.a<RecentVideoListAdapter> adapterProvider;

  public RecentVideoFragment_MembersInjector(
      h.a.a<RecentVideoPresenter> presenterProvider,
      h.a.a<RecentVideoListAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static f.a<RecentVideoFragment> create(
      h.a.a<RecentVideoPresenter> presenterProvider,
      h.a.a<RecentVideoListAdapter> adapterProvider) {
    return new RecentVideoFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  // Injects the presenter and the adapter into the fragment.
  @Override
  public void a(RecentVideoFragment instance) {
    // A null instance fails at once, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
