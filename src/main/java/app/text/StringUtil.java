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
}
