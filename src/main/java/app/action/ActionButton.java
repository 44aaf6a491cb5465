package app.action;

/**
 * A clickable target whose action ClickHandler runs (its default branch).
 */
public final class ActionButton {

    public Action action;

    public interface Action {
        void invoke();
    }
}
