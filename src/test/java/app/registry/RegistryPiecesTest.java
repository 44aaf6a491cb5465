/*
 * Unit tests of registry and request pieces built on Glide's interfaces: ModelRegistry,
 * EncoderRegistry, ByteArrayResource, ByteBufferRewinder and RequestPairCoordinator. FakeRequest
 * writes each begin, clear and pause into one shared list, so the test can check the order in
 * which the coordinator drives its two requests.
 */
package app.registry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.request.coordinator.RequestPairCoordinator;

import bytedata.ByteArrayResource;
import bytedata.ByteBufferRewinder;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.request.Request;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RegistryPiecesTest {

    @Test
    public void modelRegistryListsResourceClassesInBucketOrderWithoutDuplicates() {
        ModelRegistry registry = new ModelRegistry();
        registry.getOrCreateEntries("b").add(new ModelRegistry.ModelEntry<>(String.class, Integer.class, null));
        registry.getOrCreateEntries("a").add(new ModelRegistry.ModelEntry<>(Object.class, Long.class, null));
        registry.getOrCreateEntries("a").add(new ModelRegistry.ModelEntry<>(String.class, Integer.class, null));
        registry.getOrCreateEntries("a").add(new ModelRegistry.ModelEntry<>(String.class, String.class, null));

        // For String data: Integer comes from bucket b's entry, and Long from a's Object entry,
        // since a String is an Object. a's String-to-Integer entry repeats Integer, and a's String
        // entry is not a Number, so neither is added.
        assertEquals(Arrays.asList(Integer.class, Long.class),
                registry.getResourceClasses(String.class, Number.class));
        // For Integer data only the Object entry matches, which gives just Long.
        assertEquals(Arrays.asList(Long.class), registry.getResourceClasses(Integer.class, Number.class));
        assertEquals(Object.class, DefaultRegistry.DEFAULT_LOAD_PATH.getDataClass());
    }

    @Test
    public void encoderRegistryFindsTheFirstEncoderForASubtype() {
        // The encoder does nothing; only its identity is checked.
        ResourceEncoder<Number> numbers = new ResourceEncoder<Number>() {
            @Override
            public EncodeStrategy getEncodeStrategy(Options options) {
                return EncodeStrategy.NONE;
            }

            @Override
            public boolean encode(Resource<Number> data, File file, Options options) {
                return false;
            }
        };
        EncoderRegistry registry = new EncoderRegistry();
        registry.entries.add(new EncoderRegistry.RegistryEntry<>(Number.class, numbers));
        // findEncoder matches by subtype, so an Integer finds the encoder registered for Number;
        // String matches no entry and gives null.
        assertSame(numbers, registry.findEncoder(Integer.class));
        assertNull(registry.findEncoder(String.class));
    }

    @Test
    public void bytesResourceAndRewinder() throws Exception {
        ByteArrayResource resource = new ByteArrayResource(new byte[] {1, 2, 3});
        // The size is the length of the byte array, 3.
        assertEquals(3, resource.getSize());
        ByteBuffer buffer = ByteBuffer.wrap(new byte[] {7, 8});
        // Reading one byte moves the position to 1. rewindAndGet puts it back to 0, so the next
        // get returns 7 again.
        buffer.get();
        ByteBuffer rewound = new ByteBufferRewinder.ByteBufferRewinderFactory().build(buffer).rewindAndGet();
        assertEquals(7, rewound.get());
    }

    @Test
    public void pairBeginsThumbnailThenPrimaryAndClearsThumbnailOnPrimarySuccess() {
        List<String> calls = new ArrayList<>();
        FakeRequest primary = new FakeRequest("primary", calls);
        FakeRequest thumb = new FakeRequest("thumb", calls);
        RequestPairCoordinator pair = new RequestPairCoordinator(new Object(), null);
        pair.setRequests(primary, thumb);

        // Per the call log below, begin starts the thumbnail before the primary.
        pair.begin();
        assertTrue(pair.isRunning());
        assertTrue(pair.canSetImage(primary));
        // While the pair runs, only the primary may set its image.
        assertFalse(pair.canSetImage(thumb));

        pair.onRequestSuccess(primary);
        assertTrue(pair.isComplete());
        // On success of the primary the thumbnail is cleared and the primary is not.
        assertArrayEquals(new String[] {"thumb begin", "primary begin", "thumb clear"}, calls.toArray());
    }

    /**
     * FakeRequest logs its calls with its name as prefix. Its status queries all return false, so
     * the running and complete states asserted above come from the coordinator's own record.
     */
    private static final class FakeRequest implements Request {
        private final String name;
        private final List<String> calls;

        FakeRequest(String name, List<String> calls) {
            this.name = name;
            this.calls = calls;
        }

        @Override public void begin() { calls.add(name + " begin"); }
        @Override public void clear() { calls.add(name + " clear"); }
        @Override public void pause() { calls.add(name + " pause"); }
        @Override public boolean isRunning() { return false; }
        @Override public boolean isComplete() { return false; }
        @Override public boolean isCleared() { return false; }
        @Override public boolean isAnyResourceSet() { return false; }
        @Override public boolean isEquivalentTo(Request other) { return other == this; }
    }
}
