/*
 * ObjectPair equality depends on order but its hash does not: a swapped pair is unequal yet hashes
 * the same. SegmentKey and TextStyle hash only some of their constructor values.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class LottiePiecesTest {

    @Test
    public void objectPairEqualsAPairOfTheSameContentsAndHashesOrderFree() {
        ObjectPair<String> pair = new ObjectPair<>();
        pair.first = "a";
        pair.second = "b";
        ObjectPair<String> same = new ObjectPair<>();
        same.first = "a";
        same.second = "b";
        assertTrue(pair.equals(pair));
        assertTrue(pair.equals(same));
        assertTrue(new HashSet<>(Arrays.asList(pair)).contains(same));
        ObjectPair<String> swapped = new ObjectPair<>();
        swapped.first = "b";
        swapped.second = "a";
        assertFalse(pair.equals(swapped));
        // Equal hashes for unequal swapped pairs are allowed and still let the HashSet lookup
        // above work.
        assertEquals(pair.hashCode(), swapped.hashCode());
        assertEquals("Pair{a b}", pair.toString());
    }

    @Test
    public void segmentKeyAndTextStyleHashOnlyTheirKeyFields() {
        SegmentKey key = new SegmentKey(new ArrayList(), 'A', 1.0, "Arial", "Regular");
        // combineHash takes character, style, family, while the constructor takes the list and
        // size in between. The list and size (1.0 against 9.0, even a null list) leave the hash
        // unchanged.
        assertEquals(SegmentKey.combineHash('A', "Regular", "Arial"), key.hashCode());
        assertEquals(key.hashCode(), new SegmentKey(null, 'A', 9.0, "Arial", "Regular").hashCode());
        assertNotEquals(key.hashCode(), SegmentKey.combineHash('B', "Regular", "Arial"));

        TextStyle style = new TextStyle("f", "t", 2.5f, 1, 4, 0.5f, 10f, 1, 3, 2f, true);
        TextStyle other = new TextStyle("f", "t", 2.5f, 1, 4, 0.5f, 20f, 1, 9, 0f, false);
        // The two styles differ only in the seventh and the last three arguments, so none of those
        // feed the hash, while gravity does.
        assertEquals(style.hashCode(), other.hashCode());
        other.gravity = 2;
        assertNotEquals(style.hashCode(), other.hashCode());
    }
}
