/*
 * Handles the title bar of the theme detail dialog. The left button closes the dialog, and title
 * and right taps are ignored.
 */
package app.ui.home;

import android.view.View;

import com.hjq.bar.OnTitleBarListener;

public final class ThemeDialogCallback implements OnTitleBarListener {
   public final ThemeDetailDialog owner;

   public ThemeDialogCallback(ThemeDetailDialog dialog) {
      owner = dialog;
   }

   @Override
   public void onLeftClick(View view) {
      // Back on the left button closes the dialog and nothing else.
      owner.dismiss();
   }

   @Override
   public void onTitleClick(View view) {
   }

   @Override
   public void onRightClick(View view) {
   }
}
