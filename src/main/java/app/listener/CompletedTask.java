/*
 * A Runnable that calls Completed.loadArt on whichever thread runs it, printing and swallowing any
 * exception the load throws.
 */
package app.listener;

import com.game.coloringbook.Completed;

public final class CompletedTask implements Runnable {
    public final Completed completed;

    public CompletedTask(Completed completed) {
        this.completed = completed;
    }

    @Override
    public void run() {
        try {
            completed.loadArt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
