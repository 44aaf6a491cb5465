package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import n3.k_2;

public final class EncoderRegistry {
  public final ArrayList entries = new ArrayList();

  @Nullable
  public final synchronized <Z> k_2<Z> findEncoder(@NonNull Class<Z> type) {
    int size = entries.size();
    for (int i = 0; i < size; i++) {
      RegistryEntry<?> entry = (RegistryEntry<?>) entries.get(i);
      if (entry.type.isAssignableFrom(type)) {
        return (k_2<Z>) entry.encoder;
      }
    }
    return null;
  }

  public static final class RegistryEntry<T> {
    public final Class<T> type;
    public final k_2<T> encoder;

    public RegistryEntry(@NonNull Class<T> type, @NonNull k_2<T> encoder) {
      this.type = type;
      this.encoder = encoder;
    }
  }
}
