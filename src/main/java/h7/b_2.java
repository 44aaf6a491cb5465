package h7;

import i7.n_2;

import java.util.concurrent.Executor;

/** Creates an {@link a_2} from the given providers. */
public final class b_2 implements e7.b_2 {

  public final eh.a_2<Executor> b;
  public final eh.a_2<d7.e_2> c;
  public final eh.a_2<n_2> d;
  public final eh.a_2<j7.d_2> e;
  public final eh.a_2<k7.b_2> f;

  /**
   * The scheduler provider is typed e_2, not the generic provider type.
   */
  public b_2(
      eh.a_2 executorProvider,
      eh.a_2 eventStoreProvider,
      e_2 schedulerProvider,
      eh.a_2 uploaderProvider,
      eh.a_2 guardProvider) {
    b = executorProvider;
    this.c = eventStoreProvider;
    this.d = schedulerProvider;
    this.e = uploaderProvider;
    this.f = guardProvider;
  }

  /**
   * Every call pulls all five providers and builds a new a_2. Nothing is cached here.
   */
  @Override
  public final Object get() {
    Executor executor = b.get();
    d7.e_2 eventStore = c.get();
    n_2 scheduler = d.get();
    j7.d_2 uploader = e.get();
    k7.b_2 guard = f.get();
    return new a_2(executor, eventStore, scheduler, uploader, guard);
  }
}
