/*
 * View contract through which a presenter hands the shelf screen its list of category sections.
 */
package com.belrazo.binder.ui.shelf;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.feed.CategorySection;

import java.util.List;

public interface ShelfView extends MvpView {

    void setItems(List<CategorySection> categories);
}
