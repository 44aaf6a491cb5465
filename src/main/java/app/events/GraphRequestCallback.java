package app.events;

import com.facebook.GraphResponse;

import com.facebook.GraphRequest;

import com.facebook.LoggingBehavior;

import com.facebook.internal.Logger;

public final class GraphRequestCallback implements GraphRequest.Callback {
    @Override
    public final void onCompleted(final GraphResponse response) {
        // Every response is logged under AdLoadHelper's tag, whatever it contains.
        final String tag = AdLoadHelper.TAG;
        Logger.log(LoggingBehavior.APP_EVENTS, tag, "App index sent to Facebook");
    }
}
