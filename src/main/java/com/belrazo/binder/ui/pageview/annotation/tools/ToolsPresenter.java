/*
 * Presenter contract that binds a ToolsView to a Context and adds save for handing over an edited
 * ToolItem list.
 */
package com.belrazo.binder.ui.pageview.annotation.tools;

import android.content.Context;

import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.annotation.ToolItem;

import java.util.List;

public interface ToolsPresenter extends MvpPresenter<ToolsView, Context> {

    void save(List<ToolItem> filters);
}
