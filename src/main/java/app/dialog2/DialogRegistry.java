/*
 * Holds one process-wide list of the BaseDialog instances that are currently shown, kept up to
 * date by BaseDialog.
 */
package app.dialog2;

import java.util.ArrayList;

public final class DialogRegistry {
    public static final DialogRegistry INSTANCE = new DialogRegistry();
    public final ArrayList openDialogs = new ArrayList();
}
