/*
 * Holds one import menu entry: an id, a string tag, a title string resource and the click listener
 * to run, all set at construction and exposed only through getters.
 */
package com.belrazo.binder.ui.importer;

import android.view.View;

public final class ImportEntry {
    private View.OnClickListener clickListener;
    private final int id;
    private String tag;
    private int titleRes;

    /**
     * The three-argument form always uses id 22.
     */
    public ImportEntry(String tag, int titleRes, View.OnClickListener onClickListener) {
        this(22, tag, titleRes, onClickListener);
    }

    public int getTitleRes() {
        return this.titleRes;
    }

    public int getId() {
        return this.id;
    }

    public String getTag() {
        return this.tag;
    }

    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public ImportEntry(int id, String tag, int titleRes, View.OnClickListener onClickListener) {
        this.id = id;
        this.tag = tag;
        this.titleRes = titleRes;
        this.clickListener = onClickListener;
    }
}
