/*
 * The string builders are made to chain: concatTwo starts a builder, and appendTwo adds a value
 * and a separator and returns the text so far, as ClickHandler's feedback text uses them.
 * addSubscription and clearSubscriptions work on a holder's list as a pair, the first adding
 * disposables and the second closing them all and emptying it. The name lookups turn small integer
 * codes into text and give the string "null" for any code they do not list.
 */
package app.parse;

import java.util.List;

import javax.inject.Provider;

import org.xml.sax.Attributes;

import app.divcore.Disposable;
import app.divcore.DivPreloader;
import app.divcore.LifecycleCallbacks;
import app.divdata.DivNode;
import app.enums.EnumValues;
import app.expression.SubscriptionHolder;
import app.provided.ProvidedValues;

/**
 * Static helpers for subscriptions, SAX attributes, string building and code-to-name lookups; as
 * a Provider it always supplies ProvidedValues.DEFAULT, and its lifecycle callbacks do
 * nothing.
 */
public final class StringHelper implements Provider<Object>, LifecycleCallbacks {

    public static int[] newIntArray() {
        return EnumValues.values(8);
    }

    public static void addSubscription(SubscriptionHolder holder, Disposable subscription) {
        // Null and Disposable.NULL are never added, so clearSubscriptions never calls close on
        // them.
        if (subscription == null || subscription == Disposable.NULL) return;
        holder.getSubscriptions().add(subscription);
    }

    public static void clearSubscriptions(SubscriptionHolder holder) {
        for (Disposable s : holder.getSubscriptions()) {
            // Each subscription is closed before the list is emptied. If a close throws, the
            // exception propagates and the list is left uncleared.
            s.close();
        }
        holder.getSubscriptions().clear();
    }

    public static int getAttributeType(Attributes attributes, int i) {
        // Returns the ordinal of the constant that SvgParser.Attribute.fromName gives for the
        // attribute's local name.
        return SvgParser.Attribute.fromName(attributes.getLocalName(i)).ordinal();
    }

    /**
     * Changes sb and returns all of its text: sb holding "A:" with "1" and "\n" returns "A:1\n".
     */
    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * The list is appended through its toString, so [1, 2] with ';' adds "[1, 2];".
     */
    public static String appendListAndChar(StringBuilder sb, List list, char c) {
        sb.append(list);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuilder buildFiveParts(String a, int ia, String b, int ib, String c) {
        // ("x=", 3, ", y=", 4, ")") builds "x=3, y=4)".
        return new StringBuilder().append(a).append(ia).append(b).append(ib).append(c);
    }

    public static StringBuilder concatTwo(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static void appendThree(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    public static void appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    @Override
    public Object get() { return ProvidedValues.DEFAULT; }

    public static void checkDivAndCallback(DivNode div, DivPreloader.Callback callBack) {
    }

    public static String getDocumentTypeName(int type) {
        switch (type) {
            case 1:  return "Document";
            case 2:  return "RenderOptions";
            // Returns the string "null", not a null reference, for any code other than 1 or 2.
            default: return "null";
        }
    }

    public static String getAlignModeName(int alignMode) {
        if (alignMode == 1) {
            return "meet";
        } else if (alignMode == 2) {
            return "slice";
        } else {
            return "null";
        }
    }

    public static String getDimensionName(int dimension) {
        // Codes 1 to 8 map in order; 0, 9 and every other code give the string "null".
        switch (dimension) {
            case 1:
                return "UNKNOWN";
            case 2:
                return "HORIZONTAL_DIMENSION";
            case 3:
                return "VERTICAL_DIMENSION";
            case 4:
                return "LEFT";
            case 5:
                return "RIGHT";
            case 6:
                return "TOP";
            case 7:
                return "BOTTOM";
            case 8:
                return "BASELINE";
            default:
                return "null";
        }
    }

    @Override
    public void onStart() {}

    @Override
    public void onStop() {}
}
