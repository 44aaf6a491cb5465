package app.popup;

import android.view.View;

/** Hands a click on a popup's view to its binder. */
public final class PopupClickListener implements View.OnClickListener {
    public final PopupHost host;
    public final PopupHost.PopupTextBinder binder;

    public PopupClickListener(PopupHost host, PopupHost.PopupTextBinder binder) {
        this.host = host;
        this.binder = binder;
    }

    @Override
    public void onClick(View view) {
        binder.onClick(host, view);
    }
}
