/*
 * Pairs a primary request with a thumbnail request behind one caller-supplied lock, so that the
 * two act as a single Glide request. Callers construct it and then call setRequests, because
 * begin, pause, clear and the callbacks dereference both requests. Each request reports back
 * through the coordinator callbacks. These update primaryState and thumbState under the lock and
 * forward only primary events to the optional parent. The Request-facing queries report only
 * primaryState. The thumbnail is started only before the primary succeeds, and it is cleared once
 * the primary succeeds.
 */
package app.request.coordinator;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;

public final class RequestPairCoordinator implements RequestCoordinator, Request {

    @Nullable
    public final RequestCoordinator parent;
    public RequestState primaryState;
    public RequestState thumbState;
    /**
     * Every state read and write synchronizes on this object; because the caller supplies it,
     * other code may share the same monitor.
     */
    public final Object lock;
    public volatile Request primaryRequest;
    public volatile Request thumbRequest;
    /**
     * True only while begin runs; clear resets it to false.
     */
    public boolean isStarting;

    public RequestPairCoordinator(Object obj, @Nullable RequestCoordinator parent) {
        // Both states start CLEARED, so isCleared is true until begin runs.
        this.thumbState = primaryState = RequestState.CLEARED;

        this.lock = obj;
        this.parent = parent;
    }

    /**
     * The coordinator compares incoming requests to these two with equals, so callback routing
     * depends on them being set first.
     */
    public final void setRequests(Request primary, Request thumb) {
        this.primaryRequest = primary;
        this.thumbRequest = thumb;
    }

    /** Glide's RequestState.isComplete() is package-private: SUCCESS and FAILED are complete. */
    private static boolean isComplete(RequestState state) {
        return state == RequestState.SUCCESS || state == RequestState.FAILED;
    }

    @Override
    public final boolean isAnyResourceSet() {
        boolean z;
        synchronized (this.lock) {
            // The thumbnail is checked first, and a resource held by either request counts.
            z = thumbRequest.isAnyResourceSet() || primaryRequest.isAnyResourceSet();
        }
        return z;
    }

    @Override
    public final boolean canSetImage(Request request) {
        boolean z;
        synchronized (this.lock) {
            RequestCoordinator requestCoordinator = this.parent;
            // Only the primary may set the image, and only until either request completes. The
            // nested isAnyResourceSet call re-enters the same lock, which Java monitors allow.
            z = ((requestCoordinator == null || requestCoordinator.canSetImage(this)) && request.equals(this.primaryRequest) && !isAnyResourceSet()) ? true : false;
        }
        return z;
    }

    @Override
    public final void onRequestSuccess(Request request) {
        RequestState requestState = RequestState.SUCCESS;
        synchronized (this.lock) {
            // A thumbnail success is only recorded; it is not forwarded to the parent and does not
            // affect the primary.
            if (request.equals(this.thumbRequest)) {
                this.thumbState = requestState;
                return;
            }

            this.primaryState = requestState;
            RequestCoordinator requestCoordinator = this.parent;
            if (requestCoordinator != null) {
                requestCoordinator.onRequestSuccess(this);
            }
            // An unfinished thumbnail is cleared once the primary has its result: thumbState
            // RUNNING or PAUSED leads to thumbRequest.clear(), while SUCCESS or FAILED leave it
            // alone.
            if (!isComplete(this.thumbState)) {
                this.thumbRequest.clear();
            }
        }
    }

    @Override
    public final void clear() {
        synchronized (this.lock) {
            isStarting = false;
            // After this, begin will start both requests again, since CLEARED is neither SUCCESS
            // nor RUNNING.
            thumbState = primaryState = RequestState.CLEARED;
            thumbRequest.clear();
            primaryRequest.clear();
        }
    }

    @Override
    public final boolean isCleared() {
        boolean z;
        synchronized (this.lock) {
            // Only the primary's state counts here, in isComplete and in isRunning; the
            // thumbnail's state is never reported outward.
            z = this.primaryState == RequestState.CLEARED;
        }
        return z;
    }

    @Override
    public final boolean isComplete() {
        boolean z;
        synchronized (this.lock) {
            z = this.primaryState == RequestState.SUCCESS;
        }
        return z;
    }

    @Override
    public final boolean canNotifyStatusChanged(Request request) {
        boolean z;
        synchronized (this.lock) {
            RequestCoordinator requestCoordinator = this.parent;
            // Only the primary may report status changes, and not while it is PAUSED.
            z = (requestCoordinator == null || requestCoordinator.canNotifyStatusChanged(this)) && request.equals(this.primaryRequest) && this.primaryState != RequestState.PAUSED;
        }
        return z;
    }

    @Override
    public final boolean canNotifyCleared(Request request) {
        boolean z;
        synchronized (this.lock) {
            RequestCoordinator requestCoordinator = this.parent;
            // The primary may always report being cleared. The thumbnail may report it only while
            // the primary has not succeeded.
            z = (requestCoordinator == null || requestCoordinator.canNotifyCleared(this)) && (request.equals(this.primaryRequest) || this.primaryState != RequestState.SUCCESS);
        }
        return z;
    }

    @Override
    public final RequestCoordinator getRoot() {
        synchronized (this.lock) {
            RequestCoordinator requestCoordinator = this.parent;
            if (requestCoordinator != null) {
                // Walks up the parent chain to the topmost coordinator; with no parent, this
                // coordinator is the root.
                return requestCoordinator.getRoot();
            }
            return this;
        }
    }

    @Override
    public final void onRequestFailed(Request request) {
        RequestState requestState = RequestState.FAILED;
        synchronized (this.lock) {
            // Unlike onRequestSuccess, which tests for the thumbnail, any request other than the
            // primary is treated as the thumbnail here, and its failure is recorded without being
            // forwarded.
            if (!request.equals(this.primaryRequest)) {
                this.thumbState = requestState;
                return;
            }
            this.primaryState = requestState;
            RequestCoordinator requestCoordinator = this.parent;
            if (requestCoordinator != null) {
                requestCoordinator.onRequestFailed(this);
            }
        }
    }

    @Override
    public final boolean isEquivalentTo(Request request) {
        boolean z = true;
        // Two pairs are equivalent only when both primaries and both thumbnails are equivalent,
        // with null matching only null; anything that is not a pair gives false. This method does
        // not take the lock.
        if (request instanceof RequestPairCoordinator) {
            RequestPairCoordinator requestPairCoordinator = (RequestPairCoordinator) request;
            Request request2 = this.primaryRequest;
            if (request2 == null) {
                z = requestPairCoordinator.primaryRequest == null;
            } else {
                z = request2.isEquivalentTo(requestPairCoordinator.primaryRequest);
            }
            if (z) {
                Request request3 = this.thumbRequest;
                if (request3 == null) {
                    z = requestPairCoordinator.thumbRequest == null;
                } else {
                    z = request3.isEquivalentTo(requestPairCoordinator.thumbRequest);
                }
            }
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final boolean isRunning() {
        boolean z;
        synchronized (this.lock) {
            z = this.primaryState == RequestState.RUNNING;
        }
        return z;
    }

    @Override
    public final void begin() {
        RequestState requestState = RequestState.RUNNING;
        synchronized (this.lock) {
            this.isStarting = true;
            try {
                // The thumbnail only starts while the primary request hasn't succeeded yet.
                if (this.primaryState != RequestState.SUCCESS && this.thumbState != requestState) {
                    this.thumbState = requestState;
                    this.thumbRequest.begin();
                }
                // A clear() reached on this thread from inside thumbRequest.begin() re-enters the
                // lock and sets isStarting to false, so the primary is then not started.
                if (this.isStarting && this.primaryState != requestState) {
                    this.primaryState = requestState;
                    this.primaryRequest.begin();
                }
            } finally {
                // Reset in finally, so a begin that throws still leaves the flag false.
                this.isStarting = false;
            }
        }
    }

    @Override
    public final void pause() {
        RequestState requestState = RequestState.PAUSED;
        synchronized (this.lock) {
            // Only requests that haven't finished are paused. For example, a thumbnail in SUCCESS
            // keeps that state, while a RUNNING primary becomes PAUSED, which also makes
            // canNotifyStatusChanged false.
            if (!isComplete(this.thumbState)) {
                this.thumbState = requestState;
                this.thumbRequest.pause();
            }

            if (!isComplete(this.primaryState)) {
                this.primaryState = requestState;
                this.primaryRequest.pause();
            }

        }
    }
}
