/*
 * Hands out the module's Application as a Context on each get call, and throws
 * NullPointerException if the module returns null.
 */
package com.mellabex.go.di.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only wraps the module; getContext is called later, by get.
   */
  public static Factory<Context> create(AppModule module) {
    return new ContextFactory(module);
  }
}
