package app.token;

import android.os.Handler;

import com.facebook.GraphRequest;

import java.io.OutputStream;
import java.util.HashMap;

/**
 * Counts bytes instead of storing them. Each count goes to the request most recently passed to
 * setRequest.
 */
public final class ProgressOutputStream extends OutputStream implements RequestListener {
    public final Handler handler;
    public final HashMap progressMap = new HashMap();
    public GraphRequest currentRequest;
    public com.facebook.o_2 currentProgress;
    public int bytesWritten;

    public ProgressOutputStream(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void setRequest(GraphRequest request) {
        this.currentRequest = request;
        // A request seen before resumes its existing progress entry; null clears the current one.
        currentProgress = request != null ? (com.facebook.o_2) progressMap.get(request) : null;
    }

    public final void addBytes(long length) {
        if (currentProgress == null) {
            // Entries are created lazily on the first write, so a request that writes nothing gets
            // no entry.
            com.facebook.o_2 progress = currentProgress = new com.facebook.o_2(handler, currentRequest);
            progressMap.put(currentRequest, progress);
        }

        com.facebook.o_2 progress = currentProgress;
        progress.f += length;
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
        // One byte counts as one, whatever its value.
        addBytes(1L);
    }
}
