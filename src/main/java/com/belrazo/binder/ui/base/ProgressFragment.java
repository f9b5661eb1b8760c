/*
 * Base of the chat's tab screens (shelf, call logs, meet calendar, portal, embedded app). Declared
 * nowhere in the tree, written from its five subclasses: each builds its content in one of the
 * creation hooks (onCreateContent, onInitViews, initViews, onCreateViewLazy) by calling the
 * inherited setContentView first, so the base calls them all from MXFragment's view hook. The
 * lazy pause/resume hooks run only once onCreateViewLazy has built the view (the embedded app
 * uses its web view there unchecked), and a change of the user-visible hint is recorded before and
 * checked after the change (the call logs reload when the tab's visibility changed).
 */
package com.belrazo.binder.ui.base;

import android.os.Bundle;

public abstract class ProgressFragment extends MXFragment {

    private boolean lazyViewCreated;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        onCreateContent(savedInstanceState);
        onInitViews(savedInstanceState);
        initViews(savedInstanceState);
        onCreateViewLazy(savedInstanceState);
        lazyViewCreated = true;
    }

    public void onCreateContent(Bundle savedInstanceState) {
    }

    public void onInitViews(Bundle savedInstanceState) {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public void onCreateViewLazy(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lazyViewCreated) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lazyViewCreated) {
            onPauseLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyViewCreated = false;
    }

    public void onResumeLazy() {
    }

    public void onPauseLazy() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        recordVisibility();
        super.setUserVisibleHint(isVisibleToUser);
        onVisibilityCheck();
    }

    public void recordVisibility() {
    }

    public void onVisibilityCheck() {
    }
}
