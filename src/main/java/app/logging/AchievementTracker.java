package app.logging;

import com.game.coloringbook.orm.Achievement;

import java.util.ArrayList;

import app.data.ArtCleaner;
import app.data.ArtRepository;
import app.util.UserPrefs;

/**
 * Achievements whose target is reached and whose reward is not claimed yet.
 */
public final class AchievementTracker {

    /** Progress is the completed pictures for type 0 and the return days for type 1. */
    public static ArrayList<Achievement> getPendingAchievements() {
        int pictures = ArtRepository.getCompletedArts().size();
        int days = UserPrefs.getDailyReturnDays().size();
        ArrayList<Achievement> pending = new ArrayList<>();
        for (Achievement achievement : ArtCleaner.findAll(Achievement.class)) {
            int progress = achievement.getType() == 0 ? pictures : achievement.getType() == 1 ? days : 0;
            if (achievement.getReach() != 1 && progress >= achievement.getTarget()) {
                pending.add(achievement);
            }
        }
        return pending;
    }
}
