package h7;

import c7.h_2;
import c7.w_2;

import com.applovin.impl.pt;

import i7.n_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import z6.j_2;

/**
 * Moves each call onto the executor and keeps the store, scheduler, uploader and guard that travel
 * with it.
 */
public final class a_2 implements c_2 {
  /**
   * The logger is named after c7.w_2, not after this class.
   */
  public static final Logger f = Logger.getLogger(w_2.class.getName());
  public final Executor b;
  public final d7.e_2 c;
  public final n_2 a;
  public final j7.d_2 d;
  public final k7.b_2 e;

  public a_2(
      Executor executor,
      d7.e_2 eventStore,
      n_2 scheduler,
      j7.d_2 uploader,
      k7.b_2 guard) {
    b = executor;
    this.c = eventStore;
    a = scheduler;
    d = uploader;
    e = guard;
  }

  /** Hands the work for the given context and payload to the executor. */
  @Override
  public final void a(
      final j_2 transportContext,
      final h_2 eventPayload,
      final c7.j_2 sendCallback) {
    // Returns at once. The callback, context and payload are captured for the task that runs on b.
    b.execute(new pt(this, sendCallback, transportContext, eventPayload, 3));
  }
}
