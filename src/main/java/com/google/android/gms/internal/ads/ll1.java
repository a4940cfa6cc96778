/*
 * Provider that returns the fl1 from the wrapped provider, typed as nm1; the module argument is
 * not kept.
 */
package com.google.android.gms.internal.ads;

public final class ll1 implements wu3<nm1> {
  private final kv3<fl1> provider;

  public ll1(hl1 module, kv3<fl1> provider) {
    this.provider = provider;
  }

  @Override
  public final nm1 a() {
    fl1 result = provider.a();
    ev3.b(result);
    return result;
  }
}
