/*
 * Provider that builds a new k11 from the Context supplied by contextProvider on each call to a().
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class l11 implements wu3 {
  private final kv3<Context> contextProvider;

  public l11(kv3<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object a() {
    // contextProvider is cast to bt2 and read through b(), so a provider of any other type fails
    // here with ClassCastException.
    Context context = ((bt2) contextProvider).b();
    return new k11(context);
  }
}
