/*
 * Counts bytes written per GraphRequest instead of storing them. setRequest selects the current
 * request and its existing RequestProgress; each write adds its length to that progress's
 * maxProgress, creating one with the handler on first use, and to the running total bytesWritten.
 */
package app.token;

import android.os.Handler;

import com.facebook.GraphRequest;

import java.io.OutputStream;
import java.util.HashMap;

public final class ProgressOutputStream extends OutputStream implements RequestListener {
    public final Handler handler;
    public final HashMap progressMap = new HashMap();
    public GraphRequest currentRequest;
    public RequestProgress currentProgress;
    public int bytesWritten;

    public ProgressOutputStream(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void setRequest(GraphRequest request) {
        this.currentRequest = request;
        currentProgress = request != null ? (RequestProgress) progressMap.get(request) : null;
    }

    public final void addBytes(long length) {
        if (currentProgress == null) {
            // Created lazily and mapped by request, so a later setRequest for the same request
            // continues its count.
            RequestProgress progress = currentProgress = new RequestProgress(handler, currentRequest);
            progressMap.put(currentRequest, progress);
        }

        RequestProgress progress = currentProgress;
        progress.maxProgress += length;
        bytesWritten = (int) (bytesWritten + length);
    }

    @Override
    public final void write(byte[] buffer) {
        addBytes(buffer.length);
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) {
        addBytes(length);
    }

    @Override
    public final void write(int value) {
        addBytes(1L);
    }
}
