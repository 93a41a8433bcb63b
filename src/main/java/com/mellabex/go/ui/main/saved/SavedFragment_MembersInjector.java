/*
 * Sets SavedFragment's presenter and adapter fields from two providers. Each injectMembers call
 * asks the providers again, so whether fragments share a presenter depends on the scope of the
 * providers.
 */
package com.mellabex.go.ui.main.saved;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavedFragment_MembersInjector implements MembersInjector<SavedFragment> {
  private final Provider<SavedPresenter> presenterProvider;

  private final Provider<SavedListAdapter> adapterProvider;

  public SavedFragment_MembersInjector(Provider<SavedPresenter> presenterProvider,
      Provider<SavedListAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<SavedFragment> create(Provider<SavedPresenter> presenterProvider,
      Provider<SavedListAdapter> adapterProvider) {
    return new SavedFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(SavedFragment instance) {
    // A null target fails at once with a NullPointerException, before any field is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
