/*
 * Reads and writes user state through a static SharedPreferences that must be set before use.
 * While it is null, reads return an empty list, false or 0, and writes are skipped. Lists are
 * stored as strings joined with "|", and premium is stored as an expiry time in epoch
 * milliseconds.
 */
package app.util;

import android.content.SharedPreferences;

import app.analytics.AnalyticsBroadcaster;

import com.game.coloringbook.item.UINotifyEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

public final class UserPrefs {

    public static SharedPreferences prefs;

    public static ArrayList getDailyReturnDays() {
        if (prefs != null) {
            String s = prefs.getString("return:app:days", "");
            ArrayList<String> arrayList = new ArrayList<>();
            // Empty and single-space pieces are dropped. Example: "a||b| " gives [a, b].
            String[] arr = s.split("\\|");
            for (String tmp : arr) {
                if (tmp != null && !"".equals(tmp) && !" ".equals(tmp)) {
                    arrayList.add(tmp);
                }
            }
            return arrayList;
        } else {
            return new ArrayList<>();
        }
    }

    public static boolean hasRemovedAds() {
        if (prefs != null) {
            return prefs.getBoolean("sp:remove:ads:rg", false);
        } else {
            return false;
        }
    }

    public static boolean isPremiumActive() {
        if (prefs != null) {
            long expired = prefs.getLong("sk:premium", 0);
            if (expired == 0) {
                return false;
            }

            // Reading an expired premium also clears it through clearPremium.
            if (expired > System.currentTimeMillis()) {
                return true;
            } else {
                clearPremium();
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean isOwned(String pkg) {
        ArrayList<String> stringArrayList = null;
        if (prefs != null) {
            // Matches whole "|"-separated pieces only, so "ab" is not owned when only "abc" is
            // stored.
            stringArrayList = new ArrayList<>(Arrays.<String>asList(prefs.getString("own:unlock", "").split("\\|")));
        } else {
            stringArrayList = new ArrayList<>();
        }
        return stringArrayList.contains(pkg);
    }

    public static void clearPremium() {
        if (prefs != null) {
            // The UI event and the analytics event are sent even when no premium key was present.
            prefs.edit().remove("sk:premium").apply();
            EventBus.getDefault().post(new UINotifyEvent(16));
            AnalyticsBroadcaster.instance.broadcastEvent("quests_reward_finish");
        }
    }

    public static void recordAchievementEvent(String tag) {
        if (prefs != null) {
            // Each call appends "|" plus the tag, so the stored string starts with a separator: ""
            // followed by "x" and then "y" gives "|x|y".
            prefs.edit().putString("ach:ev:po", prefs.getString("ach:ev:po", "") + "|" + tag).apply();
        }
    }

    public static long getFirstOpenDate(){
        long firstDate = 0L;
        if(prefs !=null){
            firstDate = prefs.getLong("n:ver:open:date",0);
            if(firstDate == 0) {
                prefs.edit().putLong("n:ver:open:date", System.currentTimeMillis()).apply();
                // apply() updates the in-memory preferences at once, so this read-back returns the
                // time just stored.
                firstDate = prefs.getLong("n:ver:open:date",0);
            }
        }
        return firstDate;
    }
}
