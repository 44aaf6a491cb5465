package com.game.coloringbook.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

import vi.c0_2;
import vi.e_2;
import vi.f_2;

/**
 * Turns an HTTP result into one RequestCallback call. If onSuccess itself throws, onFailure is
 * also called.
 */
public final class ResponseCallback implements f_2 {

    public final RequestClient.RequestCallback listener;

    public ResponseCallback(RequestClient.RequestCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(e_2 call, IOException e) {
        listener.onFailure();
    }

    @Override
    public final void onResponse(e_2 call, c0_2 response) {

        if (response.c()) {
            try {
                // A null body throws here and is reported as a failure.
                InputStream in = Objects.requireNonNull(response.i).byteStream();
                InputStreamReader reader = new InputStreamReader(in);
                BufferedReader bufferedReader = new BufferedReader(reader);
                StringBuilder builder = new StringBuilder();
                String line;
                // readLine strips line breaks, so the lines are concatenated without newlines.
                while ((line = bufferedReader.readLine()) != null) {
                    builder.append(line);
                }
                listener.onSuccess(builder.toString());
            } catch (Exception e) {
                listener.onFailure();
            }
        } else {
            listener.onFailure();
        }
        // Reached after either listener branch has returned.
        response.close();
    }
}
