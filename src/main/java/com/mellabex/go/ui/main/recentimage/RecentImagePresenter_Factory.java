package com.mellabex.go.ui.main.recentimage;

import com.mellabex.go.data.repository.StatusRepository;

/**
 * Builds a new presenter on every get() with a freshly requested repository.
 */
public final class RecentImagePresenter_Factory implements f.b.b_2<RecentImagePresenter> {
  private final f.a<RecentImagePresenter> membersInjector;

  private final h.a.a<StatusRepository> modelProvider;

  public RecentImagePresenter_Factory(f.a<RecentImagePresenter> membersInjector,
      h.a.a<StatusRepository> modelProvider) {
    this.membersInjector = membersInjector;
    this.modelProvider = modelProvider;
  }

  @Override
  public RecentImagePresenter get() {
    // The new presenter and membersInjector are both passed to f.b.c_2.a, whose result is
    // returned.
    return f.b.c_2.a(membersInjector, new RecentImagePresenter(modelProvider.get()));
  }

  public static f.b.b_2<RecentImagePresenter> create(
      f.a<RecentImagePresenter> membersInjector,
      h.a.a<StatusRepository> modelProvider) {
    return new RecentImagePresenter_Factory(membersInjector, modelProvider);
  }
}
