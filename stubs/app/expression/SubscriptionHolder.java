// Stand-in for DivKit's expression subscriber (not served here): holds open subscriptions.
package app.expression;

import app.divcore.Disposable;

import java.util.List;

public interface SubscriptionHolder {
    List<Disposable> getSubscriptions();
}
