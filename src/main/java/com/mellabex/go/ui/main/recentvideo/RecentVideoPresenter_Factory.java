package com.mellabex.go.ui.main.recentvideo;

import com.mellabex.go.data.repository.StatusRepository;

public final class RecentVideoPresenter_Factory implements f.b.b_2<RecentVideoPresenter> {
  private final f.a<RecentVideoPresenter> membersInjector;

  private final h.a.a<StatusRepository> repositoryProvider;

  public RecentVideoPresenter_Factory(
      f.a<RecentVideoPresenter> membersInjector,
      h.a.a<StatusRepository> repositoryProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
  }

  // Creates the presenter and runs its members injector on it.
  @Override
  public RecentVideoPresenter get() {
    // With RecentVideoPresenter_MembersInjector as the injector, the repository is set twice: once
    // by the constructor, then again from the injector's provider.
    return f.b.c_2.a(membersInjector, new RecentVideoPresenter(repositoryProvider.get()));
  }

  public static f.b.b_2<RecentVideoPresenter> create(
      f.a<RecentVideoPresenter> membersInjector,
      h.a.a<StatusRepository> repositoryProvider) {
    return new RecentVideoPresenter_Factory(membersInjector, repositoryProvider);
  }
}
