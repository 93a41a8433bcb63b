package com.mellabex.go.ui.main.recentimage;

import com.mellabex.go.data.repository.StatusRepository;

public final class RecentImagePresenter_MembersInjector implements f.a<RecentImagePresenter> {
  private final h.a.a<StatusRepository> modelProvider;

  public RecentImagePresenter_MembersInjector(h.a.a<StatusRepository> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static f.a<RecentImagePresenter> create(h.a.a<StatusRepository> modelProvider) {
    return new RecentImagePresenter_MembersInjector(modelProvider);
  }

  @Override
  public void a(RecentImagePresenter instance) {
    // A null presenter fails before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites the repository set by the constructor, so this provider's value is the one kept.
    instance.model = modelProvider.get();
  }
}
