package h7;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class d_2 implements e7.b_2 {

  public final eh.a_2<l7.a_2> b;

  /**
   * The clock always comes from the fixed provider l7.b_2.a_2.a.
   */
  public d_2() {
    l7.b_2 clockProvider = l7.b_2.a_2.a;
    b = clockProvider;
  }

  /** Builds one config per priority; VERY_LOW additionally carries the DEVICE_IDLE flag. */
  @Override
  public final Object get() {
    l7.a_2 clock = b.get();
    HashMap<z6.e_2, i7.d_2.a_2> configs = new HashMap<>();

    z6.e_2 defaultPriority = z6.e_2.DEFAULT;
    i7.b_2.a_2 defaultBuilder = new i7.b_2.a_2();
    Set<i7.d_2.b_2> defaultFlags = Collections.emptySet();
    if (defaultFlags == null) {
      throw new NullPointerException("Null flags");
    }
    defaultBuilder.c = defaultFlags;
    defaultBuilder.a = 30000L;
    // 86400000 is 24 * 60 * 60 * 1000, the number of milliseconds in a day.
    defaultBuilder.b = 86400000L;
    configs.put(defaultPriority, defaultBuilder.a());

    z6.e_2 highestPriority = z6.e_2.HIGHEST;
    i7.b_2.a_2 highestBuilder = new i7.b_2.a_2();
    Set<i7.d_2.b_2> highestFlags = Collections.emptySet();
    if (highestFlags == null) {
      throw new NullPointerException("Null flags");
    }
    highestBuilder.c = highestFlags;
    highestBuilder.a = 1000L;
    highestBuilder.b = 86400000L;
    configs.put(highestPriority, highestBuilder.a());

    z6.e_2 veryLowPriority = z6.e_2.VERY_LOW;
    i7.b_2.a_2 veryLowBuilder = new i7.b_2.a_2();
    Set<i7.d_2.b_2> veryLowFlags = Collections.emptySet();
    if (veryLowFlags == null) {
      throw new NullPointerException("Null flags");
    }
    veryLowBuilder.c = veryLowFlags;
    // For VERY_LOW, both a and b are set to the one-day value.
    veryLowBuilder.a = 86400000L;
    veryLowBuilder.b = 86400000L;
    i7.d_2.b_2[] idleFlagArray = {i7.d_2.b_2.DEVICE_IDLE};
    Set<i7.d_2.b_2> idleFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlagArray)));
    if (idleFlags == null) {
      throw new NullPointerException("Null flags");
    }
    // This replaces the empty set assigned above, so VERY_LOW ends up with DEVICE_IDLE only.
    veryLowBuilder.c = idleFlags;
    configs.put(veryLowPriority, veryLowBuilder.a());

    if (clock == null) {
      throw new NullPointerException("missing required property: clock");
    }
    // Every z6.e_2 value needs an entry in configs. Adding a priority without a block above makes
    // get() throw.
    if (configs.keySet().size() < z6.e_2.values().length) {
      throw new IllegalStateException("Not all priorities have been configured");
    }
    new HashMap<>();
    return new i7.a_2(clock, configs);
  }
}
