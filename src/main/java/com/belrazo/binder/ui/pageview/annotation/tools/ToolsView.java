/*
 * View contract whose one addition, setListItems, receives the ToolItem list to display.
 */
package com.belrazo.binder.ui.pageview.annotation.tools;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.annotation.ToolItem;

import java.util.List;

public interface ToolsView extends MvpView {

    void setListItems(List<ToolItem> filters);
}
