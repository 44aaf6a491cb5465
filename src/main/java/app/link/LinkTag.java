/*
 * Small value holding a label and an app-link flag; its toString names the kind as "Applink" or
 * "Unclassified".
 */
package app.link;

import app.parse.StringHelper;

public final class LinkTag {

    public String label;
    public boolean isAppLink;

    public LinkTag(String label, boolean isAppLink) {
        this.label = label;
        this.isAppLink = isAppLink;
    }

    @Override
    public final String toString() {
        String str;
        if (isAppLink) {
            str = "Applink";
        }
        else {
            str = "Unclassified";
        }
        // A null label leaves just the kind; otherwise StringHelper builds the result from the
        // kind, "(", the label and ")".
        if (label != null) {
            return StringHelper.appendTwo(StringHelper.concatTwo(str, "("), label, ")");
        }
        return str;
    }
}
