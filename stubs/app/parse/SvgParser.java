// Stand-in for the SVG parser's attribute table (SVG library internals, not public).
package app.parse;

public final class SvgParser {
    public enum Attribute {
        d, fill, height, id, stroke, transform, viewBox, width, x, y, UNSUPPORTED;

        /** The attribute of an SVG name, dashes read as underscores; UNSUPPORTED if unknown. */
        public static Attribute fromName(String name) {
            try {
                return valueOf(name.replace('-', '_'));
            } catch (IllegalArgumentException e) {
                return UNSUPPORTED;
            }
        }
    }
}
