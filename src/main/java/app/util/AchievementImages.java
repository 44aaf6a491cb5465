package app.util;

import com.game.coloringbook.R;

import java.util.HashMap;

/**
 * Badge art of the achievements: by aid for the picture achievements (aids 1 to 10), by target
 * for the return-day ones.
 */
public final class AchievementImages {
    private static final int[] RETURN_DAY_TARGETS = {1, 3, 7, 14, 30, 60, 100, 200, 360};

    public static HashMap<Integer, Integer> getImageByAid() {
        HashMap<Integer, Integer> map = new HashMap<>();
        for (int aid = 1; aid <= 10; aid++) {
            map.put(aid, R.drawable.achievement_pictures);
        }
        return map;
    }

    public static HashMap<Integer, Integer> getImageByTarget() {
        HashMap<Integer, Integer> map = new HashMap<>();
        for (int target : RETURN_DAY_TARGETS) {
            map.put(target, R.drawable.achievement_days);
        }
        return map;
    }
}
