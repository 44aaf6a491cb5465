/*
 * Bottom-anchored, full-width share dialog that offers share-target icons and reports the chosen
 * target through ShareTargetListener. onCreate picks which of two layouts is visible and wires the
 * two buttons that set isExpanded. It then binds each icon through AdActions to a
 * ShareDismissCallback carrying a package name. When that callback's onClose runs, it hands the
 * package name and the current isExpanded value to the listener and dismisses the dialog.
 */
package app.share;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.game.coloringbook.R;

import app.actions.AdActions;
import app.state.AdState;

public final class ShareDialog extends Dialog {
    public final Activity activity;

    /**
     * When true, the fallback layout is shown at creation regardless of the video setting.
     */
    public boolean showTargetList;
    /**
     * Starts false and is changed only by the two click listeners; its value at close is what the
     * listener receives as expanded.
     */
    public boolean isExpanded;
    public LinearLayout primaryLayout;
    public LinearLayout fallbackLayout;
    public final ShareTargetListener listener;

    public ShareDialog(@NonNull Activity activity, boolean showTargetList, ShareTargetListener callback) {
        super(activity, 2131952787);
        this.isExpanded = false;
        this.activity = activity;
        this.showTargetList = showTargetList;
        this.listener = callback;
    }

    /**
     * AdActions.bind receives the icon and a ShareDismissCallback for this package name; the
     * listener is reached only through that callback's onClose.
     */
    public final void setupShareTarget(ImageView target, String packageName) {
        new AdActions().bind(target, new ShareDismissCallback(this, packageName));
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(2131952778);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Decor-view padding leaves a 10-pixel margin on each side of the full-width window.
        getWindow().getDecorView().setPadding(10, 0, 10, 0);
        getWindow().setAttributes(layoutParams);
        setCancelable(true);
        ImageView target_facebook = findViewById(R.id.target_facebook);
        ImageView target_twitter = findViewById(R.id.target_twitter);
        ImageView target_instagram = findViewById(R.id.target_instagram);
        ImageView target_pinterest = findViewById(R.id.target_pinterest);
        ImageView target_others = findViewById(R.id.target_others);
        primaryLayout = findViewById(R.id.layout_more);
        fallbackLayout = findViewById(R.id.hoz_target_list);
        // showTargetList forces the fallback layout; otherwise the primary layout is shown only
        // when AdState reports video enabled.
        if (this.showTargetList) {
            primaryLayout.setVisibility(View.GONE);
            fallbackLayout.setVisibility(View.VISIBLE);
        } else if (AdState.isVideoEnabled()) {
            primaryLayout.setVisibility(View.VISIBLE);
            fallbackLayout.setVisibility(View.GONE);
        } else {
            primaryLayout.setVisibility(View.GONE);
            fallbackLayout.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.imgbtn_moretarget).setOnClickListener(new ShowSecondaryClickListener(this));
        findViewById(R.id.btn_less).setOnClickListener(new HideSecondaryClickListener(this));
        setupShareTarget(target_facebook, "com.facebook.katana");
        setupShareTarget(target_twitter, "com.twitter.android");
        setupShareTarget(target_instagram, "com.instagram.android");
        setupShareTarget(target_pinterest, "com.pinterest");
        // "com.others" is a marker, not an installed app, and the listeners route it to a share
        // with no target package.
        setupShareTarget(target_others, "com.others");
    }

    public interface ShareTargetListener {
        /**
         * expanded carries the dialog's isExpanded value at the moment the choice closes the
         * dialog.
         */
        void onShareTargetChosen(String packageName, boolean expanded);
    }
}
