/*
 * The pager that CorePagerPresenterImpl fills: its items (pages, files, folders), the item to jump
 * to, and the created, deleted, updated and reordered items; OnCorePagerListener is what the pager
 * tells its screen (BasePageViewFragment, PagerFragmentImpl). Declared nowhere in the tree;
 * written from what the presenters call and what the screens override.
 */
package com.belrazo.binder.ui.pager;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

public interface CorePagerView extends MvpView {

    void setListItems(List<EntityBase> items);

    void jumpTo(EntityBase item);

    void notifyItemsCreated(List<? extends EntityBase> items);

    void notifyItemsDeleted(List<? extends EntityBase> items);

    void notifyItemsUpdated(List<? extends EntityBase> items);

    void notifyItemsOrderUpdated();

    interface OnCorePagerListener {

        void notifyPageSelected(int position);

        void notifyPageSetInvalid();

        void notifyPagerEmpty();
    }
}
