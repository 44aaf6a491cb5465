// Stand-in for DivKit's provided default values (not served here).
package app.provided;

public final class ProvidedValues {
    public static final ProvidedValues DEFAULT = new ProvidedValues();
}
