package com.google.android.gms.internal.ads;

/**
 * Holds a fixed value and hands it to {@code e} when {@link #h()} is called.
 */
public final class oo0<T> extends po0<T> {
  private final T value;

  private oo0(T value) {
    this.value = value;
  }

  /**
   * The constructor is private, so instances come only from this factory.
   */
  public static <T> oo0<T> g(T value) {
    return new oo0<T>(value);
  }

  public final void h() {
    e(value);
  }
}
