/*
 * Holds an empty container until a delay passes, then puts a child fragment into it, with its
 * class name taken from the arguments. Its view id survives recreation, so a restored child finds
 * its container again. An attach is dropped if the view is gone, and put off until onResume if the
 * state has been saved.
 */
package com.melritec.common.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Stands in for a heavy page until it is needed: "delayRun" ms after its view is created it
 * creates the Fragment class named by "attachFragment" and puts it inside itself. A holder whose
 * view is gone by then attaches nothing.
 */
public class LazyHolderFragment extends Fragment {
    /**
     * Posting on the main looper keeps attachTarget on the UI thread, where fragment transactions
     * run.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable attach = this::attachTarget;
    private FrameLayout container;
    /**
     * Kept across view recreation and in the saved state, because the child FragmentManager
     * restores its fragment into the container by this id.
     */
    private int containerId = View.NO_ID;
    private boolean attachPending;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        container = new FrameLayout(inflater.getContext());
        if (containerId == View.NO_ID) {
            containerId = savedInstanceState == null ? View.generateViewId()
                    : savedInstanceState.getInt("containerId", View.generateViewId());
        }
        container.setId(containerId);
        return container;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("containerId", containerId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries an attach that attachTarget put off because the state was saved; the manager
        // accepts transactions again once resumed.
        if (attachPending) {
            attachPending = false;
            attachTarget();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a restore, the child manager already holds the target under its tag, so no new
        // attach is posted. A delayRun of 500 posts the attach 500 ms later; no arguments means 0.
        if (getChildFragmentManager().findFragmentByTag(targetTag()) == null) {
            long delay = getArguments() == null ? 0 : getArguments().getLong("delayRun", 0);
            handler.postDelayed(attach, delay);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling the post and clearing container makes any late attachTarget return without
        // attaching.
        handler.removeCallbacks(attach);
        container = null;
        super.onDestroyView();
    }

    /** The page it holds, once attached. */
    @Nullable
    public Fragment getTarget() {
        return getChildFragmentManager().findFragmentByTag(targetTag());
    }

    private String targetTag() {
        // No arguments give an empty tag; arguments without a class name give the text "null",
        // under which nothing is ever committed.
        return getArguments() == null ? "" : String.valueOf(getArguments().getString("attachFragment"));
    }

    private void attachTarget() {
        String className = getArguments() == null ? null : getArguments().getString("attachFragment");
        if (container == null || className == null || !isAdded() || getChildFragmentManager().isStateSaved()) {
            // This is true only when the state had been saved; a missing view or class, or a
            // detached holder, drops the attach.
            attachPending = container != null && className != null && isAdded();
            return;
        }
        // The class name also serves as the commit tag, which is what targetTag and getTarget look
        // up.
        Fragment target = getChildFragmentManager().getFragmentFactory()
                .instantiate(requireContext().getClassLoader(), className);
        getChildFragmentManager().beginTransaction()
                .replace(container.getId(), target, className)
                .commitNow();
    }
}
