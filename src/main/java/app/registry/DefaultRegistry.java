/*
 * Holds state for resolving load paths: a prebuilt LoadPath typed on Object, a cache of load paths
 * keyed by MultiClassKey, and an atomic slot for a single key. The class defines no methods, so
 * all reads and writes of these fields happen in callers.
 */
package app.registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class DefaultRegistry {

  /**
   * Shared LoadPath built on Object for all three classes, wrapping one DecodePath with an empty list.
   */
  public static final LoadPath<?, ?, ?> DEFAULT_LOAD_PATH =
      new LoadPath<>(
          Object.class,
          Object.class,
          Object.class,
              Collections.singletonList(
                  new DecodePath<>(
                          Object.class,
                          Object.class,
                          Object.class,
                          Collections.emptyList(),
                      new UnitTranscoder<>(),
                          null)),
          null);

  /**
   * Maps a key made of classes to the LoadPath found for it.
   */
  public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> loadPathCache = new ArrayMap<>();
  /**
   * Holds at most one key, read and replaced atomically.
   */
  public final AtomicReference<MultiClassKey> currentKey = new AtomicReference<>();
}
