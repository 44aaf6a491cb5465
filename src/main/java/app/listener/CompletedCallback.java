/*
 * Holds a Completed screen to serve as a PictureAdapter callback; the class adds no methods of its
 * own.
 */
package app.listener;

import com.game.coloringbook.Completed;

import adapter.PictureAdapter;

public final class CompletedCallback implements PictureAdapter.Callback {

    public final Completed completed;

    public CompletedCallback(Completed completed) {
        this.completed = completed;
    }
}
