package com.game.coloringbook;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.util.Arrays;
import java.util.stream.Stream;

import standin.ObjectBoxNative;

/**
 * RobolectricTestRunner that leaves ObjectBox to the normal (surefire) class loader.
 * ObjectBox's NativeLibraryLoader calls System.load on the .so; the JVM ties a native library to ONE
 * class loader, and Robolectric gives each distinct sandbox (other sdk, @Config(shadows/instrumentedPackages))
 * its own SandboxClassLoader, which would load io.objectbox again and fail with
 * "UnsatisfiedLinkError: Native Library ... already loaded in another classloader".
 * Use this runner for every Robolectric test (then they also share one sandbox).
 *
 * Second trap: InstrumentationConfiguration.equals() ignores packagesToNotAcquire, so Robolectric would
 * reuse a cached sandbox made for a plain RobolectricTestRunner test (which DOES acquire io.objectbox)
 * and the fix silently does nothing. doNotAcquireClass is part of equals(), so it keeps the sandboxes apart.
 *
 * ObjectBox's native library is served for x86-64 Linux only. On other machines (or with
 * -Dobjectbox.native=false) ObjectBox's classes go into the sandbox instead, and the stand-in
 * stubs/objectbox (standin.ObjectBoxNative) answers their native calls.
 */
public class AppTestRunner extends RobolectricTestRunner {
    static final boolean NATIVE_STORE = Boolean.parseBoolean(System.getProperty("objectbox.native",
            String.valueOf(System.getProperty("os.arch").matches("amd64|x86_64"))));

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder builder = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        if (!NATIVE_STORE) {
            return builder.addInstrumentedPackage("io.objectbox").build();
        }
        return builder
                .doNotAcquirePackage("io.objectbox")
                .doNotAcquireClass("io.objectbox.BoxStore")
                .build();
    }

    @Override
    protected Class<?>[] getExtraShadows(FrameworkMethod method) {
        Class<?>[] shadows = super.getExtraShadows(method);
        return NATIVE_STORE ? shadows : Stream.concat(Arrays.stream(shadows), Arrays.stream(ObjectBoxNative.SHADOWS)).toArray(Class<?>[]::new);
    }
}
