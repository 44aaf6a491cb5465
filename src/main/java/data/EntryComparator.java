package data;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders counted entries by their count, highest first.
 */
public final class EntryComparator implements Comparator<Map.Entry<String, Integer>> {

    @Override
    public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
        return b.getValue().compareTo(a.getValue());
    }
}
