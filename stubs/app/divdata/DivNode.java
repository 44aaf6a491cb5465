// Stand-in for DivKit's Div data node (not served here): only the type is named.
package app.divdata;

public class DivNode {
}
