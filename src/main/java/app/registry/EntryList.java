package app.registry;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import n3.d_2;

/**
 * Raw list of EncoderEntry values, each pairing a class with its d_2.
 */
public final class EntryList {
  public final ArrayList entries = new ArrayList();

  public static final class EncoderEntry<T> {
    public final Class<T> type;
    public final d_2<T> encoder;

    public EncoderEntry(@NonNull Class<T> type, @NonNull d_2<T> encoder) {
      this.type = type;
      this.encoder = encoder;
    }
  }
}
