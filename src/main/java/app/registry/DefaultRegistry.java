package app.registry;

import b4.g_2;

import p3.k_2;
import p3.t_2;

import r.b_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class DefaultRegistry {

  /**
   * Shared t_2 built on Object for all three classes, wrapping one k_2 with an empty list.
   */
  public static final t_2<?, ?, ?> DEFAULT_LOAD_PATH =
      new t_2<>(
          Object.class,
          Object.class,
          Object.class,
              Collections.singletonList(
                  new k_2<>(
                          Object.class,
                          Object.class,
                          Object.class,
                          Collections.emptyList(),
                      new g_2<>(),
                          null)),
          null);

  public final b_2<i4.k_2, t_2<?, ?, ?>> loadPathCache = new b_2<>();
  /**
   * Swapped atomically, without a lock.
   */
  public final AtomicReference<i4.k_2> currentKey = new AtomicReference<>();
}
