package app.registry;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import com.bumptech.glide.load.Encoder;

/**
 * Raw list of EncoderEntry values, each pairing a class with its Encoder.
 */
public final class EntryList {
  public final ArrayList entries = new ArrayList();

  public static final class EncoderEntry<T> {
    public final Class<T> type;
    public final Encoder<T> encoder;

    public EncoderEntry(@NonNull Class<T> type, @NonNull Encoder<T> encoder) {
      this.type = type;
      this.encoder = encoder;
    }
  }
}
