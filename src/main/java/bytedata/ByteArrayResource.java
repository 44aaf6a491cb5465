/*
 * Wraps a byte array as a Glide Resource and reports the array length as its size.
 */
package bytedata;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        // A null array fails here, at construction, rather than later in getSize.
        Preconditions.checkNotNull(data);
        this.data = data;
    }

    @Override
    @NonNull
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    @NonNull
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    /**
     * No pooled memory is handed back, so the array stays usable after recycle.
     */
    @Override
    public void recycle() {
        // Do nothing.
    }
}
