// Stand-in for DivKit's DivPreloader (not served here): only its callback type is named.
package app.divcore;

public final class DivPreloader {
    public interface Callback {
    }
}
