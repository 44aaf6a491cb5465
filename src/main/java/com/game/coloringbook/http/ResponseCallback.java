/*
 * Turns OkHttp results into RequestCallback calls. A network error, a non-2xx status or an
 * exception while reading all become onFailure; a successful body is read as text and passed to
 * onSuccess.
 */
package com.game.coloringbook.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ResponseCallback implements Callback {

    public final RequestClient.RequestCallback listener;

    public ResponseCallback(RequestClient.RequestCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        listener.onFailure();
    }

    @Override
    public final void onResponse(Call call, Response response) {

        // isSuccessful covers status codes 200 to 299.
        if (response.isSuccessful()) {
            try {
                InputStream in = Objects.requireNonNull(response.body()).byteStream();
                // The reader uses the platform default charset.
                InputStreamReader reader = new InputStreamReader(in);
                BufferedReader bufferedReader = new BufferedReader(reader);
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // Lines are joined with nothing between them, so line breaks are dropped; in
                    // JSON they are only whitespace.
                    builder.append(line);
                }
                // An exception thrown by onSuccess is also caught below and turns into onFailure.
                listener.onSuccess(builder.toString());
            } catch (Exception e) {
                listener.onFailure();
            }
        } else {
            listener.onFailure();
        }
        // Closed on both the success and the error path, after the listener has been called.
        response.close();
    }
}
