/*
 * The page viewer's adapter: the pages it shows (EntityBase, as CorePagerPresenterImpl lists
 * them), one PageFragment per page with the container the page container factory gives for the
 * page's type, the primary (visible) page fragment, and the page list handed in by reload.
 * Declared nowhere in the tree; written from its callers (BasePageViewFragment, PagerFragmentImpl).
 */
package com.belrazo.binder.ui.pager;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.page.PageContainer;
import com.belrazo.binder.ui.page.PageContainerProvider;
import com.belrazo.binder.ui.page.PageFragment;

import java.util.ArrayList;
import java.util.List;

public class CorePagerAdapter extends FragmentStatePagerAdapter {

    public interface OnPrimaryItemChangedListener {
        void onPrimaryItemChanged();
    }

    private final List<EntityBase> pages = new ArrayList<>();
    private IPageControl pageControl;
    private Fragment primaryItem;
    private OnPrimaryItemChangedListener onPrimaryItemChangedListener;
    private Context context;

    public CorePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setPageControl(IPageControl pageControl) {
        this.pageControl = pageControl;
    }

    public void setOnPrimaryItemChangedListener(OnPrimaryItemChangedListener listener) {
        onPrimaryItemChangedListener = listener;
    }

    /** Replaces the pages shown. */
    public void reload(List<EntityBase> newPages) {
        pages.clear();
        if (newPages != null) {
            pages.addAll(newPages);
        }
        notifyDataSetChanged();
    }

    public List<EntityBase> getPages() {
        return pages;
    }

    /** The page at the position, or null outside the list. */
    public EntityBase getPage(int position) {
        if (position < 0 || position >= pages.size()) {
            return null;
        }
        return pages.get(position);
    }

    /** The position of the page, or -1 when it is not in the pager. */
    public int getPagePosition(EntityBase page) {
        if (page == null) {
            return -1;
        }
        for (int i = 0; i < pages.size(); i++) {
            EntityBase e = pages.get(i);
            if (e == page || (e.getId() != null && e.getId().equals(page.getId()))) {
                return i;
            }
        }
        return -1;
    }

    /** The page's number in its file. */
    public int getPageNumber(BinderPage page) {
        return page.getPageNumber();
    }

    public Fragment getPrimaryItem() {
        return primaryItem;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        context = container.getContext();
        return super.instantiateItem(container, position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        PageFragment fragment = new PageFragment();
        EntityBase entity = pages.get(position);
        fragment.setPage(entity);
        if (entity instanceof BinderPage && context != null
                && PageContainerProvider.getPageContainerFactory() != null) {
            BinderPage page = (BinderPage) entity;
            PageContainer pageContainer = PageContainerProvider.getPageContainerFactory().create(context, page.getType());
            if (pageContainer != null) {
                pageContainer.mPage = page;
                pageContainer.setPageControl(pageControl);
                fragment.setPageContainer(pageContainer);
            }
        }
        return fragment;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // the page list is replaced as a whole, so every fragment is made again
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (object != primaryItem) {
            setContainerPrimary(primaryItem, false);
            primaryItem = (Fragment) object;
            setContainerPrimary(primaryItem, true);
            if (onPrimaryItemChangedListener != null) {
                onPrimaryItemChangedListener.onPrimaryItemChanged();
            }
        }
    }

    private static void setContainerPrimary(Fragment fragment, boolean primary) {
        if (fragment instanceof PageFragment && ((PageFragment) fragment).getPageContainer() != null) {
            ((PageFragment) fragment).getPageContainer().setPrimary(primary);
        }
    }
}
