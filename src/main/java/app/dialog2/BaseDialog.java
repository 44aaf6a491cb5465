/*
 * Base for dialogs that keep DialogRegistry's shared list of open dialogs current: showing adds
 * the dialog and dismissing removes it. Subclasses that override show or dismiss must call the
 * super methods to stay tracked.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

public abstract class BaseDialog extends Dialog {

    public final Context context;
    public ResultListener resultListener;

    public interface ResultListener {
        void onResult(int result);
    }

    public BaseDialog(@NonNull Context context) {
        // The second argument is the theme resource id that Dialog takes.
        super(context, 2131952787);
        this.context = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Shown dialogs are tracked in the shared registry until dismissed
        DialogRegistry dialogRegistry = DialogRegistry.INSTANCE;
        if (dialogRegistry.openDialogs.contains(this)) {
            dialogRegistry.openDialogs.remove(this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void show() {
        super.show();
        DialogRegistry.INSTANCE.openDialogs.add(this);
    }
}
