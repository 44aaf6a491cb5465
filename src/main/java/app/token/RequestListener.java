package app.token;

import com.facebook.GraphRequest;

public abstract interface RequestListener {
    /**
     * Implementations attribute later work to this request; null may be passed.
     */
    public abstract void setRequest(GraphRequest request);
}
