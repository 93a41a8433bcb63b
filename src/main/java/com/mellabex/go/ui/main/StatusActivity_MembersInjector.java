package com.mellabex.go.ui.main;

/**
 * Assigns presenter directly, so that field must stay non-private in StatusActivity.
 */
public final class StatusActivity_MembersInjector implements f.a<StatusActivity> {
  private final h.a.a<StatusPresenter> presenterProvider;

  public StatusActivity_MembersInjector(h.a.a<StatusPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static f.a<StatusActivity> create(h.a.a<StatusPresenter> presenterProvider) {
    return new StatusActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void a(StatusActivity instance) {
    // A null instance throws instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
