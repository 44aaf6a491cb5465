package app.util;

import android.content.Context;
import android.media.SoundPool;

import com.game.coloringbook.R;

/**
 * Uses one process-wide SoundPool with a single stream, so at most one effect plays at a time.
 */
public final class SoundEffectPlayer {
    public static final SoundEffectPlayer instance;

    public static final SoundPool soundPool;

    static {
        instance = new SoundEffectPlayer();
        soundPool = new SoundPool.Builder().setMaxStreams(1).build();
    }

    public Context context;

    public int soundId = -1;

    public int streamId = -1;

    /**
     * context must be set before calling. The sound plays unless "sp:sound:eff" is stored false,
     * and a missing key counts as on.
     */
    public final void playEffect() {
        if (PrefsStore.getBoolean2(context, "sp:sound:eff", true)) {
            if (soundId == -1) {
                // Loaded once, and the id is kept for later plays. Loading is asynchronous, so the
                // first effect plays when the sample is ready.
                soundPool.setOnLoadCompleteListener((pool, id, status) -> pool.play(id, 0.4F, 0.4F, 0, 0, 1F));
                soundId =
                        soundPool.load(
                                context, R.raw.sound_effect_normal, 1);
                return;
            }
            soundPool.play(
                    soundId, 0.4F, 0.4F, 0, 0, 1F);
        }
    }
}
