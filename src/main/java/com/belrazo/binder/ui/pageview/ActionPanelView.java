/*
 * MVP view contract that receives the active ToolItem list through setActiveTools.
 */
package com.belrazo.binder.ui.pageview;

import com.belrazo.annotation.ToolItem;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

public interface ActionPanelView extends MvpView {
    void setActiveTools(List<ToolItem> items);
}
