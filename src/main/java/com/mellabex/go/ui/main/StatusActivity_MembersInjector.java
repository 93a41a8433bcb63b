/*
 * Fills StatusActivity's package-visible presenter field from a provider, so each injection gets
 * whatever instance the provider supplies. injectMembers rejects a null activity.
 */
package com.mellabex.go.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatusActivity_MembersInjector implements MembersInjector<StatusActivity> {
  private final Provider<StatusPresenter> presenterProvider;

  public StatusActivity_MembersInjector(Provider<StatusPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StatusActivity> create(Provider<StatusPresenter> presenterProvider) {
    return new StatusActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StatusActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs inside onCreate's inject call, before the activity first uses presenter.
    instance.presenter = presenterProvider.get();
  }
}
