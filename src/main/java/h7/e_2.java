package h7;

import android.content.Context;

public final class e_2 implements e7.b_2 {
  public final eh.a_2<Context> b;
  public final eh.a_2<j7.d_2> c;
  public final eh.a_2<i7.d_2> d;
  public final eh.a_2<l7.a_2> e;

  /**
   * The wall clock is fixed to l7.c_2.a_2.a and is not supplied by the caller.
   */
  public e_2(eh.a_2 applicationContext, eh.a_2 creationContextFactory, d_2 config) {
    l7.c_2 wallClock = l7.c_2.a_2.a;
    this.b = applicationContext;
    c = creationContextFactory;
    this.d = config;
    e = wallClock;
  }

  @Override
  public final Object get() {
    Context context = b.get();
    j7.d_2 eventStore = c.get();
    i7.d_2 schedulerConfig = d.get();
    l7.a_2 clock = e.get();
    // Builds a new i7.c_2 on every call from the context, event store and scheduler config.
    return new i7.c_2(context, eventStore, schedulerConfig);
  }
}
