package app.ui.home;

import app.callback.DialogCallback;

public final class ThemeDialogCallback implements DialogCallback {
   public final ThemeDetailDialog owner;

   public ThemeDialogCallback(ThemeDetailDialog dialog) {
      owner = dialog;
   }

}
