// Stand-in for Google DataTransport's dagger Factory (DataTransport is not served): a provider that builds its value.
package com.google.android.datatransport.runtime.dagger.internal;

import javax.inject.Provider;

public interface Factory<T> extends Provider<T> {
}
