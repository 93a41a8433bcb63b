/*
 * Supplies StatusPresenter instances for injection; every get call makes a new presenter.
 */
package com.mellabex.go.ui.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class StatusPresenter_Factory implements Factory<StatusPresenter> {
  private final MembersInjector<StatusPresenter> membersInjector;

  public StatusPresenter_Factory(MembersInjector<StatusPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  public static Factory<StatusPresenter> create(MembersInjector<StatusPresenter> membersInjector) {
    return new StatusPresenter_Factory(membersInjector);
  }

  @Override
  public StatusPresenter get() {
    StatusPresenter presenter = new StatusPresenter();
    // Member injection runs before the presenter is handed out, so its injected fields are already
    // set when the activity receives it.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }
}
