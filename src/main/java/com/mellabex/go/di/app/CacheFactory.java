/*
 * Produces a Cache by taking a Context from the provider and passing it to AppModule.createCache,
 * once for each get call. A null result is rejected with a NullPointerException that carries the
 * message below.
 */
package com.mellabex.go.di.app;

import android.content.Context;

import com.mellabex.go.data.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheFactory implements Factory<Cache> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public CacheFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return Preconditions.checkNotNull(module.createCache(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only stores the arguments; nothing is built until get runs.
   */
  public static Factory<Cache> create(AppModule module, Provider<Context> contextProvider) {
    return new CacheFactory(module, contextProvider);
  }
}
