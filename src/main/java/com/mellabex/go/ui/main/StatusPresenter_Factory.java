package com.mellabex.go.ui.main;

/**
 * Every get builds a new presenter and runs member injection on it before returning it.
 */
public final class StatusPresenter_Factory implements f.b.b_2<StatusPresenter> {
  private final f.a<StatusPresenter> membersInjector;

  public StatusPresenter_Factory(f.a<StatusPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  public static f.b.b_2<StatusPresenter> create(f.a<StatusPresenter> membersInjector) {
    return new StatusPresenter_Factory(membersInjector);
  }

  @Override
  public StatusPresenter get() {
    StatusPresenter presenter = new StatusPresenter();
    f.b.c_2.a(membersInjector, presenter);
    return presenter;
  }
}
