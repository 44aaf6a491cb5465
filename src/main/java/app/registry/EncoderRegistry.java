/*
 * Looks up a ResourceEncoder by resource class in a list of RegistryEntry pairs, holding the
 * instance lock.
 */
package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import com.bumptech.glide.load.ResourceEncoder;

public final class EncoderRegistry {
  public final ArrayList entries = new ArrayList();

  @Nullable
  public final synchronized <Z> ResourceEncoder<Z> findEncoder(@NonNull Class<Z> type) {
    int size = entries.size();
    for (int i = 0; i < size; i++) {
      RegistryEntry<?> entry = (RegistryEntry<?>) entries.get(i);
      if (entry.type.isAssignableFrom(type)) {
        return (ResourceEncoder<Z>) entry.encoder;
      }
    }
    return null;
  }

  public static final class RegistryEntry<T> {
    public final Class<T> type;
    public final ResourceEncoder<T> encoder;

    public RegistryEntry(@NonNull Class<T> type, @NonNull ResourceEncoder<T> encoder) {
      this.type = type;
      this.encoder = encoder;
    }
  }
}
