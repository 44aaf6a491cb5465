/*
 * Binds quest records to list rows for QuestsDialog. For each row it derives progress from the
 * quest's type and content. A quest counts as completed when progress reaches its target, and as
 * claimed when it is completed and receive is 1. The row's text, icons, colors and claim button
 * are set to match. Completed rows get a ClaimRewardClickListener, which updates the quest and
 * calls notifyDataSetChanged so the row rebinds as claimed.
 */
package app.quests;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.game.coloringbook.orm.Quests;
import com.ironsource.sdk.mediation.R;

import java.util.ArrayList;

public final class QuestsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list of Quests records filled by the dialog; a record's index here is its row position.
     */
    public ArrayList quests = new ArrayList();
    public Activity activity;

    public QuestsAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Fills a one-integer string template with the count, for row titles.
     */
    public final String formatQuestText(int textId, int count) {
        String template = activity.getString(textId);
        return String.format(template, Integer.valueOf(count));
    }

    @Override

    public final int getItemCount() {
        return quests.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        QuestViewHolder holder = (QuestViewHolder) viewHolder;
        QuestsAdapter adapter = this;
        View itemView = holder.itemView;
        ImageView questTypeIcon = itemView.findViewById(2131362930);
        TextView questTitle = itemView.findViewById(2131362935);
        ProgressBar questProgressBar = itemView.findViewById(2131362934);
        TextView questProgressText = itemView.findViewById(2131362933);
        TextView questRewardQuantity = itemView.findViewById(2131362926);
        FrameLayout btnClaim = itemView.findViewById(2131362928);
        ImageView claimedStar = itemView.findViewById(2131362929);
        ImageView rewardIcon = itemView.findViewById(2131362927);
        Quests quest = (Quests) adapter.quests.get(position);

        int questTarget = quest.getTarget();
        String questContent = quest.getContent();
        int progress = 0;
        if (quest.getType() == 0) {
            // Progress of picture quests is the number of entries in the first quest's content
            Quests firstQuest = (Quests) adapter.quests.get(0);
            String content = firstQuest.getContent();
            if (content != null && !"".equals(content)) {
                // Entries are separated by |, so content a|b|c gives progress 3; null or empty
                // content leaves progress at 0.
                progress = content.split("\\|").length;
            }
            questTitle.setText(adapter.formatQuestText((int) 2131886317, quest.getTarget()));

        } else if (quest.getType() == 1) {
            questTitle.setText(adapter.formatQuestText((int) 2131886564, quest.getTarget()));
            if (questContent != null && !"".equals(questContent)) {
                // Any non-empty content counts as done, so progress jumps straight to the target.
                progress = quest.getTarget();
            }
        } else if (quest.getType() == 2) {
            questTitle.setText(adapter.formatQuestText((int) 2131886705, quest.getTarget()));
            if (!"".equals(questContent) && questContent != null) {
                // Content here must be a decimal integer; "3" gives progress 3, and anything
                // non-numeric makes parseInt throw.
                progress = Integer.parseInt(questContent);
            }
        }
        // Progress above the target is allowed; the bar caps what it shows at its max.
        questProgressBar.setMax(quest.getTarget());
        questProgressBar.setProgress(progress);
        questRewardQuantity.setText("x" + quest.getQuantity() + "");

        int type = quest.getType();
        int iconResId = 2131231219;
        if (type != 0) {
            if (type != 1) {
                if (type == 2) {
                    iconResId = 2131231218;
                }
            } else {
                iconResId = 2131231221;
            }
        } else if (questTarget != 1) {
            iconResId = 2131231220;
        }
        questTypeIcon.setImageResource(iconResId);

        boolean claimed = false;
        boolean completed = false;
        // Example: type 2, content "3" and target 5 give progress 3, so the row is neither
        // completed nor claimed and shows 3/5.
        if (progress >= quest.getTarget()) {
            completed = true;
            claimed = quest.getReceive() == 1;
        }

        if (claimed) {
            if (claimedStar != null) {
                claimedStar.setVisibility(View.VISIBLE);
            }
            questProgressText.setVisibility(View.GONE);
        } else {
            if (claimedStar != null) {
                claimedStar.setVisibility(View.GONE);
            }
            if (questProgressText != null) {
                questProgressText.setVisibility(View.VISIBLE);
                questProgressText.setText(String.format("%d/%d", Integer.valueOf(progress), Integer.valueOf(quest.getTarget())));
            }
        }
        if (completed) {
            questProgressText.setTextColor(adapter.activity.getResources().getColor(R.color.white));
            // Only completed rows get a new listener; a recycled row may still hold an older one,
            // but the later setClickable(false) stops taps there.
            btnClaim.setOnClickListener(new ClaimRewardClickListener(adapter, quest));
        } else {
            questProgressText.setTextColor(adapter.activity.getResources().getColor(2131099842));
        }

        // Same drawable choice as the reward dialog: type 2 has its own, and all other values
        // share one.
        if (quest.getRewardType() == 1) {
            rewardIcon.setImageResource(2131231203);
        } else if (quest.getRewardType() == 2) {
            rewardIcon.setImageResource(2131231166);

        }else {
            rewardIcon.setImageResource(2131231203);

        }
        // Claimed rows hide the button and completed ones show it enabled. Others show it disabled,
        // with the other background.
        if (claimed) {
            btnClaim.setVisibility(View.GONE);
            // setClickable has to come after setOnClickListener above, which makes the view
            // clickable again.
            btnClaim.setClickable(false);
        } else if (completed) {
            btnClaim.setVisibility(View.VISIBLE);
            btnClaim.setClickable(true);
            questRewardQuantity.setBackgroundResource(2131230982);
            questRewardQuantity.setTextColor(adapter.activity.getResources().getColor(R.color.white));
        } else {
            btnClaim.setVisibility(View.VISIBLE);
            btnClaim.setClickable(false);
            questRewardQuantity.setBackgroundResource(2131230981);
            questRewardQuantity.setTextColor(adapter.activity.getResources().getColor(R.color.white));
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new QuestViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558701, viewGroup, false));
    }

    public final class QuestViewHolder extends RecyclerView.ViewHolder {

        public View itemView;

        public QuestViewHolder(@NonNull View view) {
            super(view);
            itemView = view;
        }
    }
}
