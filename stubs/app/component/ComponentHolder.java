// Stand-in for the Firebase app holder that a component provider hands out (Firebase is not served).
package app.component;

public class ComponentHolder {
}
