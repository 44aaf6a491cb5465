/*
 * Feeds one achievement category into a RecyclerView of rows. AchievementListFragment fills
 * achievements and sets category. On each bind the adapter reloads the achievement from the
 * ObjectBox store by its aid, works out the progress count for the category, and hands both to a
 * fresh list-mode AchievementViewBinder. A claim on a row goes to ClaimRewardListener, which saves
 * the record and calls notifyDataSetChanged on this adapter, so the rebind reads the saved state.
 */
package app.achievement;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.game.coloringbook.R;
import com.game.coloringbook.orm.Achievement;
import com.game.coloringbook.orm.AchievementEntityInfo;

import app.data.ArtCleaner;
import app.data.ArtRepository;
import app.util.UserPrefs;
import io.objectbox.Property;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public final class AchievementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Raw list of Achievement entries filled by AchievementListFragment; only their aid is read
     * here, so other fields in these entries do not change what a row shows.
     */
    public ArrayList achievements;
    /**
     * 0 counts completed pictures, 1 counts days in the daily-return record, and any other value
     * binds with progress 0.
     */
    public int category;
    /**
     * Used for resources by the binder and, through ClaimRewardListener, to grant the claimed
     * asset.
     */
    public Activity activity;
    
    public AchievementAdapter(final FragmentActivity activity) {
        this.achievements = new ArrayList();
        this.category = 0;
        this.activity = activity;
    }
    
    @Override
    public final int getItemCount() {
        return this.achievements.size();
    }
    
    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int n) {
        final AchievementViewHolder achievementViewHolder = (AchievementViewHolder)viewHolder;
        final View rowView = achievementViewHolder.rowView;
        final ImageView iconView = (ImageView)rowView.findViewById(R.id.image_icon);
        final TextView extraTextView = (TextView)rowView.findViewById(2131362931);
        final TextView titleView = (TextView)rowView.findViewById(R.id.text_title);
        final TextView requireView = (TextView)rowView.findViewById(R.id.text_require_completed);
        final ProgressBar progressBar = (ProgressBar)rowView.findViewById(R.id.progressBar);
        final TextView processView = (TextView)rowView.findViewById(R.id.text_process);
        final TextView rewardView = (TextView)rowView.findViewById(R.id.text_reward);
        final FrameLayout rewardLayout = (FrameLayout)rowView.findViewById(R.id.rl_reward);
        final ImageView achievedView = (ImageView)rowView.findViewById(R.id.image_achived);
        final ImageView coinView = (ImageView)rowView.findViewById(R.id.image_coin);
        // Progress is the same for every row of a category; e.g. with 7 completed pictures, a row
        // with target 10 shows 7/10 and a row with target 5 becomes claimable.
        int size;
        if (this.category == 0) {
            size = ArtRepository.getCompletedArts().size();
        }
        else if (this.category == 1) {
            size = UserPrefs.getDailyReturnDays().size();
        }
        else {
            size = 0;
        }
        final int aid = ((Achievement)this.achievements.get(n)).getAid();
        Achievement achievement;
        // Reading the stored record rather than the list entry is what makes a claim saved by
        // ClaimRewardListener appear after notifyDataSetChanged, since the list itself is not
        // reloaded.
        try {
            final QueryBuilder builder = ArtCleaner.store.boxFor(Achievement.class).query();
            final Property<Achievement> aidProperty = AchievementEntityInfo.aidProperty;
            builder.equal(aidProperty, aid);
            builder.order(aidProperty, 0);
            final Query query = builder.build();
            final List list = query.find();
            query.close();
            if (list.size() >= 1) {
                achievement = (Achievement)list.get(0);
            }
            else {
                achievement = null;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            achievement = null;
        }
        final AchievementViewBinder achievementViewBinder = new AchievementViewBinder(this.activity);
        achievementViewBinder.inListMode = true;
        achievementViewBinder.bindAchievement(size, achievement, iconView, titleView, requireView, processView, rewardView, rewardLayout, coinView, progressBar, achievedView, new ClaimRewardListener(this));
    }
    
    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int n) {
        // attachToRoot is false because RecyclerView attaches the row itself; the viewType
        // argument is not used, as all rows share one layout.
        return new AchievementViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_progress_record_row2, viewGroup, false));
    }
    
    /**
     * Holds only the row root; the child views are looked up again on every bind.
     */
    public final class AchievementViewHolder extends RecyclerView.ViewHolder
    {
        public View rowView;
        
        public AchievementViewHolder(@NonNull final View rowView) {
            super(rowView);
            this.rowView = rowView;
        }
    }
}
