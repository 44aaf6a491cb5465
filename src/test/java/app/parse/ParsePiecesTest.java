/*
 * Unit tests for three parsing helpers. FloatParser reads a float from a range of a string and
 * leaves offset at the first character it did not use. ParsedInt reads a run of digits and reports
 * the value and where it stopped. StringHelper adds disposables to a SubscriptionHolder's list and
 * closes them all on clear.
 */
package app.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.divcore.Disposable;
import app.expression.SubscriptionHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ParsePiecesTest {

    @Test
    public void floatParserReadsSignFractionAndExponentAndStopsAtTheUnit() {
        FloatParser parser = new FloatParser();
        String s = "x-12.5e2px";
        // From index 1, "-12.5e2" is read as -12.5 × 10² = -1250, and offset 8 is the 'p' just
        // after the exponent digits.
        assertEquals(-1250f, parser.parseFloat(1, s.length(), s), 0f);
        assertEquals(8, parser.offset);
        assertEquals(0.05f, parser.parseFloat(0, 4, "0.05"), 1e-6f);
        // A float keeps only about eight of the 19 digits, so the result is near 1.2345679e18 ×
        // 1e-60. That value is a subnormal float, so the tolerance is 1e-44.
        assertEquals(1.2345679e-42f, parser.parseFloat(0, 23, "1234567890123456789e-60"), 1e-44f);
        assertEquals(5f, parser.parseFloat(0, 3, "5em"), 0f);
        // In "5em" the 'e' has no exponent digits after it, so it is not used: offset stays at 1.
        assertEquals(1, parser.offset);
    }

    @Test
    public void floatParserReportsNaN() {
        FloatParser parser = new FloatParser();
        assertTrue(Float.isNaN(parser.parseFloat(0, 3, "abc")));
        // An exponent marker with no digits makes the whole number NaN, not 1.
        assertTrue(Float.isNaN(parser.parseFloat(0, 2, "1e")));
        // 1e99 is beyond the float range, so the parser gives NaN rather than infinity.
        assertTrue(Float.isNaN(parser.parseFloat(0, 5, "1e99x")));
    }

    @Test
    public void parsedIntStopsAtTheFirstNonDigitAndRejectsOverflow() {
        ParsedInt parsed = ParsedInt.parseIndexed(1, 4, "a42b");
        assertEquals(42, parsed.getValue());
        // Parsing the range 1 to 4 of "a42b" stops at the 'b', so the index is 3.
        assertEquals(3, parsed.getIndex());
        // 2147483648 is Integer.MAX_VALUE + 1, so it is rejected with null instead of wrapping.
        assertNull(ParsedInt.parseCounted(0, 10, "2147483648"));
        assertNull(ParsedInt.parseIndexed(0, 1, "-"));
    }

    @Test
    public void subscriptionsSkipTheNullSentinelAndCloseOnClear() {
        List<Disposable> subscriptions = new ArrayList<>();
        // The holder only hands out the list, so the test can look straight at what StringHelper
        // stores.
        SubscriptionHolder holder = () -> subscriptions;
        int[] closed = {0};
        StringHelper.addSubscription(holder, () -> closed[0]++);
        // Disposable.NULL is skipped, so the list still has one entry.
        StringHelper.addSubscription(holder, Disposable.NULL);
        assertEquals(1, subscriptions.size());
        StringHelper.clearSubscriptions(holder);
        assertEquals(1, closed[0]);
        assertTrue(subscriptions.isEmpty());
    }
}
