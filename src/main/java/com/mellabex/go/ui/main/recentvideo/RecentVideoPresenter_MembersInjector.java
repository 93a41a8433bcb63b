package com.mellabex.go.ui.main.recentvideo;

import com.mellabex.go.data.repository.StatusRepository;

public final class RecentVideoPresenter_MembersInjector implements f.a<RecentVideoPresenter> {
  private final h.a.a<StatusRepository> repositoryProvider;

  public RecentVideoPresenter_MembersInjector(
      h.a.a<StatusRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static f.a<RecentVideoPresenter> create(
      h.a.a<StatusRepository> repositoryProvider) {
    return new RecentVideoPresenter_MembersInjector(repositoryProvider);
  }

  // Injects the repository into the presenter.
  @Override
  public void a(RecentVideoPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Replaces the repository the constructor set with a fresh get() from this provider. This
    // works because the field is public.
    instance.repository = repositoryProvider.get();
  }
}
