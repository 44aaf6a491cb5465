/*
 * Shows a single quest's reward in a dialog that back press and outside touches cannot cancel.
 * show fills the views only after super.show has run onCreate and set the layout. It picks the
 * description string, reward drawable and quest icon from the quest's type, target and reward
 * type. The hide button dismisses through DismissClickListener, and the claim button opens
 * QuestsDialog through ShowQuestsClickListener.
 */
package app.quests;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import app.dialog2.BaseDialog;

import com.game.coloringbook.orm.Quests;
import com.youth.banner.R;

public final class QuestRewardDialog extends BaseDialog {
    public final Activity activity;
    public final Quests quest;

    public QuestRewardDialog(@NonNull FragmentActivity componentActivity, Quests quests) {
        super(componentActivity);
        this.activity = componentActivity;
        this.quest = quests;
    }

    /**
     * The string resource must be a format template that takes one integer, such as one containing
     * a single %d.
     */
    public final String formatQuestText(int resId, int value) {
        String template = this.activity.getString(resId);
        return String.format(template, Integer.valueOf(value));
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558484);
        // Because the dialog is not cancelable, it closes only through its two buttons or when the
        // quest is null.
        setCancelable(false);
    }

    @Override
    public final void show() {
        super.show();
        TextView descriptionText = findViewById(2131362935);
        View findViewById = findViewById(2131362932);
        findViewById.setVisibility(8);
        View quest_icon = findViewById(2131362930);
        TextView tv_quest_quantity = findViewById(2131362926);
        FrameLayout btn_quest_claim = findViewById(2131362928);
        TextView btn_quest_hide = findViewById(2131362213);
        btn_quest_hide.setOnClickListener(new DismissClickListener(this));
        // The hide listener is set before this check, but a null quest closes the dialog at once
        // anyway.
        if (quest == null) {
            dismiss();
            return;
        }
        TextView title = findViewById(R.id.title);
        title.setText(2131886267);
        int target = quest.getTarget();

        // Types other than 0, 1 and 2 leave the description as the layout set it.
        if (quest.getType() == 0) {
            String string = formatQuestText(2131886317, quest.getTarget());
            descriptionText.setText(string);
        } else if (quest.getType() == 1) {
            String string2 = formatQuestText(2131886564, target);
            descriptionText.setText(string2);
        } else if (quest.getType() == 2) {
            String string3 = formatQuestText(2131886705, target);
            descriptionText.setText(string3);
        }

        int rewardType = quest.getRewardType();
        Drawable drawable;
        // Reward type 2 has its own drawable; type 1 and every other value share one.
        if (rewardType == 1) {
            Resources resources = this.activity.getResources();
            drawable = ResourcesCompat.getDrawable(resources, 2131231203, null);
        } else if (rewardType == 2) {
            Resources resources2 = this.activity.getResources();
            drawable = ResourcesCompat.getDrawable(resources2, 2131231166, null);
        } else {
            Resources resources3 = this.activity.getResources();
            drawable = ResourcesCompat.getDrawable(resources3, 2131231203, null);
        }
        // setCompoundDrawables draws nothing unless the drawable already has bounds, hence the
        // explicit setBounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_quest_quantity.setCompoundDrawables(drawable, null, null, null);
        tv_quest_quantity.setText("x" + quest.getQuantity() + "");
        // The icon depends on the quest type; single-target picture quests have their own
        int type = quest.getType();
        // Any type outside 0 to 2 also falls back to this default; a type 0 quest with target 3
        // ends up with 2131231220.
        int iconResId = 2131231219;
        if (type != 0) {
            if (type != 1) {
                if (type == 2) {
                    iconResId = 2131231218;
                }
            } else {
                iconResId = 2131231221;
            }
        } else if (target != 1) {
            iconResId = 2131231220;
        }
        // The cast relies on that view being an ImageView in the layout.
        ImageView quest_icon_image = (ImageView) quest_icon;
        quest_icon_image.setImageResource(iconResId);
        btn_quest_claim.setOnClickListener(new ShowQuestsClickListener(this));
    }
}
