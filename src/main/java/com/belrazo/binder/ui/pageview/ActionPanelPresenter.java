/*
 * MVP presenter contract, parameterised by ActionPanelView and Context, that exposes the list of
 * active ToolItem entries.
 */
package com.belrazo.binder.ui.pageview;

import android.content.Context;

import com.belrazo.annotation.ToolItem;
import com.belrazo.binder.ui.base.MvpPresenter;

import java.util.List;

public interface ActionPanelPresenter extends MvpPresenter<ActionPanelView, Context> {
    List<ToolItem> getActiveTools();
}
