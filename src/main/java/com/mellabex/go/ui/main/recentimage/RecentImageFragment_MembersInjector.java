package com.mellabex.go.ui.main.recentimage;

/**
 * Sets the presenter and adapter fields of a fragment from the two providers it was given.
 */
public final class RecentImageFragment_MembersInjector implements f.a<RecentImageFragment> {
  private final h.a.a<RecentImagePresenter> presenterProvider;

  private final h.a.a<RecentImageListAdapter> adapterProvider;

  public RecentImageFragment_MembersInjector(h.a.a<RecentImagePresenter> presenterProvider,
      h.a.a<RecentImageListAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static f.a<RecentImageFragment> create(h.a.a<RecentImagePresenter> presenterProvider,
      h.a.a<RecentImageListAdapter> adapterProvider) {
    return new RecentImageFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void a(RecentImageFragment instance) {
    // A null fragment fails here, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes fresh values from the providers, and this injector keeps nothing between
    // calls.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
