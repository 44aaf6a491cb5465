package notify;

/**
 * The greeting text of a push notification: a part of the day, or the text the push carries.
 */
public final class Greeting {
    public final String text;

    public Greeting(String text) {
        this.text = text;
    }
}
