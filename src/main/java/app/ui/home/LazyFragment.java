/*
 * Turns page visibility into two hooks for subclasses. onFirstVisible runs once per
 * create-to-destroy span, the first time the fragment both has a view and is visible, and
 * onUserVisibilityChanged reports shows and hides. onViewCreated covers a fragment that is already
 * visible when its view appears, and setUserVisibleHint covers later changes. onCreate and
 * onDestroy reset the flags.
 */
package app.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public class LazyFragment extends Fragment {
    /**
     * Stays true until onFirstVisible has run.
     */
    public boolean pendingFirstLoad;
    /**
     * True while the last report was visible, so a hide is reported only after a show.
     */
    public boolean loaded;
    public boolean useCachedView;
    /**
     * Holds the first view seen; it is not cleared in onDestroyView, so a later view for the same
     * instance skips the visibility logic.
     */
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pendingFirstLoad = true;
        loaded = false;
        rootView = null;
        useCachedView = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pendingFirstLoad = true;
        loaded = false;
        rootView = null;
        useCachedView = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint()) {
                if (pendingFirstLoad) {
                    onFirstVisible();
                    pendingFirstLoad = false;
                }
                onUserVisibilityChanged(true);
                loaded = true;
            }
        }
        // useCachedView is true from onCreate on, so super receives the kept rootView rather than
        // a newer view.
        super.onViewCreated(useCachedView ? rootView : view, savedInstanceState);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView == null) {
            return;
        }
        if (pendingFirstLoad && isVisibleToUser) {
            onFirstVisible();
            pendingFirstLoad = false;
        }
        if (isVisibleToUser) {
            onUserVisibilityChanged(true);
            loaded = true;
            return;
        }
        if (loaded) {
            loaded = false;
            onUserVisibilityChanged(false);
        }
    }

    public void onFirstVisible() {

    }

    public void onUserVisibilityChanged(boolean visible) {

    }

    public void onPageSelected(int position) {

    }
}
