package com.game.coloringbook;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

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
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("io.objectbox")
                .doNotAcquireClass("io.objectbox.BoxStore")
                .build();
    }
}
