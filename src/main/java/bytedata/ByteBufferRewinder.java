/*
 * Lets Glide read one ByteBuffer again from its start for each decode attempt; the nested factory
 * wraps each buffer it is given in a new rewinder.
 */
package bytedata;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Moves the position back to 0 through a Buffer cast, so the call binds to
     * Buffer.position(int) on every Java version. The limit stays as it was, and the same buffer
     * is returned.
     */
    @Override
    @NonNull
    public ByteBuffer rewindAndGet() throws IOException {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void cleanup() {
    }

    public static final class ByteBufferRewinderFactory implements DataRewinder.Factory<ByteBuffer> {

        @Override
        @NonNull
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        @NonNull
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }
    }
}
