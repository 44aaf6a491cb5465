package app.quests;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.game.coloringbook.R;

import app.listener.ResultListener;

/**
 * Tells the player that finishing every daily quest granted an hour of premium. OK closes it and
 * reports result 1 to the listener.
 */
public final class ConfirmDialog extends Dialog {
    public ResultListener resultListener;

    public ConfirmDialog(Activity activity) {
        super(activity, R.style.AppDialog);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_quest_premium);
        findViewById(R.id.quest_premium_ok).setOnClickListener(view -> {
            dismiss();
            if (resultListener != null) {
                resultListener.onResult(1, true);
            }
        });
    }
}
