package app.paint;

import android.os.Handler;
import android.os.Looper;

/**
 * Replays a picture's fills: starting from the blank picture it shows one more filled region per
 * step, in fill order, and tells the view's AutoPlayFinishListener when all are shown.
 */
public final class ArtPlayback implements Runnable {
    public ArtLoader view;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean playing;

    public ArtPlayback(ArtLoader view) {
        this.view = view;
    }

    /** true starts the replay from the blank picture; false stops it where it is. */
    public void setPlaying(boolean playing) {
        handler.removeCallbacks(this);
        this.playing = playing;
        if (playing && view != null) {
            view.paintState.shownSteps = 0;
            view.invalidate();
            handler.postDelayed(this, stepDelay());
        }
    }

    public long stepDelay() {
        return Math.max(16, 3000 / Math.max(1, view.paintState.filled.size()));
    }

    @Override
    public void run() {
        if (!playing || view == null) {
            return;
        }
        ArtLoader.PaintState state = view.paintState;
        if (state.shownSteps < state.filled.size()) {
            state.shownSteps++;
            view.invalidate();
            handler.postDelayed(this, stepDelay());
            return;
        }
        playing = false;
        state.shownSteps = -1;
        if (view.autoPlayListener != null) {
            view.autoPlayListener.onFinish();
        }
    }

    public void release() {
        playing = false;
        handler.removeCallbacks(this);
    }

    public void destroy() {
        release();
        view = null;
    }
}
