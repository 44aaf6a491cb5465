package app.events;

import com.facebook.GraphResponse;

import com.facebook.GraphRequest;

import com.facebook.LoggingBehavior;

import com.facebook.internal.Logger;

public final class GraphRequestCallback implements GraphRequest.Callback {
    @Override
    public final void onCompleted(final GraphResponse response) {
        // Every response is logged under AppIndexUploader's tag, whatever it contains.
        Logger.log(LoggingBehavior.APP_EVENTS, AppIndexUploader.TAG, "App index sent to Facebook");
    }
}
