/*
 * A plain holder that pairs one Graph request with the handler given alongside it.
 */
package app.token;

import android.os.Handler;

import com.facebook.GraphRequest;

/**
 * Bytes counted for one request's upload body.
 */
public final class RequestProgress {
    public final Handler handler;
    public final GraphRequest request;
    /**
     * Starts at zero, and nothing in this class changes it.
     */
    public long maxProgress;

    public RequestProgress(Handler handler, GraphRequest request) {
        this.handler = handler;
        this.request = request;
    }
}
