/*
 * Groups ModelEntry records under string keys and remembers the order in which each key first
 * appeared. getOrCreateEntries hands out the stored list for a key. getResourceClasses walks all
 * keys in that order to find data classes that match a model class and a resource class. Both
 * methods lock the instance.
 */
package app.registry;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.load.ResourceDecoder;

public final class ModelRegistry {
  public final ArrayList keys = new ArrayList();
  public final HashMap entriesByKey = new HashMap();

  @NonNull
  public final synchronized List<ModelEntry<?, ?>> getOrCreateEntries(@NonNull String key) {
    if (!keys.contains(key)) {
      keys.add(key);
    }

    List<ModelEntry<?, ?>> entries = (List<ModelEntry<?, ?>>) entriesByKey.get(key);
    if (entries == null) {
      entries = new ArrayList<ModelEntry<?, ?>>();
      entriesByKey.put(key, entries);
    }
    return entries;
  }

  @NonNull
  public final synchronized ArrayList getResourceClasses(
      @NonNull Class modelClass, @NonNull Class resourceClass) {
    final ArrayList result = new ArrayList();

    for (String key : (ArrayList<String>) keys) {
      List<ModelEntry<?, ?>> entries = (List<ModelEntry<?, ?>>) entriesByKey.get(key);
      if (entries == null) {
        continue;
      }
      for (ModelEntry<?, ?> entry : entries) {
        // An entry matches when its model class is the given class or a supertype of it, and its
        // data class is resourceClass or a subtype. With entries Object to Bitmap and String to
        // Bitmap, a query for String and Object returns Bitmap once.
        if (entry.modelClass.isAssignableFrom(modelClass)
            && resourceClass.isAssignableFrom(entry.dataClass)
            && !result.contains(entry.dataClass)) {
          result.add(entry.dataClass);
        }
      }
    }

    return result;
  }

  public static final class ModelEntry<Model, Data> {
    public final Class<Model> modelClass;
    public final Class<Data> dataClass;
    public final ResourceDecoder<Model, Data> factory;

    public ModelEntry(
        @NonNull Class<Model> modelClass,
        @NonNull Class<Data> resourceClass,
        ResourceDecoder<Model, Data> factory) {
      this.modelClass = modelClass;
      this.dataClass = resourceClass;
      this.factory = factory;
    }
  }
}
