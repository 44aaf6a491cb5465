package app.text;

/**
 * String building helpers.
 */
public final class StringUtil {

    /** prefix, number and suffix joined, e.g. ("<b>", 5, "%</b>") gives "<b>5%</b>". */
    public static String format(String prefix, int number, String suffix) {
        return prefix + number + suffix;
    }

    /** A name with its index appended, e.g. ("S", 3) gives "S3". */
    public static String formatIndexed(String name, int index) {
        return name + index;
    }

    /** Three parts joined, e.g. (" ", "All", " ") gives " All ". */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Two parts joined. */
    public static String concat(String first, String second) {
        return first + second;
    }

    /** Four parts joined, e.g. a device id from its parts. */
    public static String concatFour(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /** Appends a number and a text to sb and returns the builder's whole content. */
    public static String appendIntAndText(StringBuilder sb, int number, String text) {
        sb.append(number);
        sb.append(text);
        return sb.toString();
    }
}
