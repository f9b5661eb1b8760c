/*
 * The page viewer's ViewPager and the CorePagerView that CorePagerPresenterImpl fills: the pager
 * builds its presenter from the CorePagerVO its screen puts in its tag, hands the listed pages to
 * its CorePagerAdapter, jumps to the opened page, and on created/deleted/updated/reordered items
 * tells its screen the page set is invalid; notifyDataSetInvalid then reloads the pages through the
 * presenter. Declared nowhere in the tree; written from its callers (BasePageViewFragment,
 * PagerFragmentImpl, the layouts' com.belrazo.binder.ui.pager.BinderPager) and the presenter.
 */
package com.belrazo.binder.ui.pager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.Interactor;

import java.util.List;

public class BinderPager extends ViewPager implements CorePagerView {

    /**
     * What the page viewer hears about its page containers: the members BasePageViewFragment
     * implements for it (no other of its supertypes declares them); nothing in the tree calls them.
     */
    public interface OnPageContainerListener {

        void onSingleTapConfirmed(MotionEvent motionEvent);

        void onLongTapConfirmed(MotionEvent motionEvent);

        void onPlayAudio(String url);

        void onPlayVideo(String videoUrl, String imageUrl);

        boolean isMeetInProgress();
    }

    private CorePagerView.OnCorePagerListener onCorePagerListener;
    private OnPageContainerListener onPageContainerListener;
    private CorePagerPresenter presenter;
    private boolean autoReload = true;

    public BinderPager(Context context) {
        super(context);
    }

    public BinderPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCorePagerListener(CorePagerView.OnCorePagerListener listener) {
        onCorePagerListener = listener;
    }

    public void setOnPageContainerListener(OnPageContainerListener listener) {
        onPageContainerListener = listener;
    }

    /** Stops the presenter loading pages; the screen then hands its own list to the adapter. */
    public void disableAutoReload() {
        autoReload = false;
        if (presenter != null) {
            presenter.disableAutoReload();
        }
    }

    /** Dims the pager while a popup is shown over it. */
    public void dimBackground(boolean dim) {
        setForeground(dim ? new ColorDrawable(Color.argb(128, 0, 0, 0)) : null);
    }

    /** Reloads the pages through the presenter, keeping the page shown when it is still there. */
    public void notifyDataSetInvalid() {
        if (presenter == null) {
            return;
        }
        presenter.reload(new Interactor.Callback<List<EntityBase>>() {
            @Override
            public void onCompleted(List<EntityBase> response) {
                CorePagerAdapter adapter = getCorePagerAdapter();
                EntityBase current = adapter != null ? adapter.getPage(getCurrentItem()) : null;
                setListItems(response);
                if (current != null) {
                    jumpTo(current);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (presenter == null && getTag() instanceof CorePagerVO) {
            presenter = new CorePagerPresenterImpl();
            presenter.initialize((CorePagerVO) getTag());
            if (!autoReload) {
                presenter.disableAutoReload();
            }
            presenter.onViewCreate(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (presenter != null) {
            presenter.onViewDestroy();
            presenter.cleanup();
            presenter = null;
        }
        super.onDetachedFromWindow();
    }

    private CorePagerAdapter getCorePagerAdapter() {
        PagerAdapter adapter = getAdapter();
        return adapter instanceof CorePagerAdapter ? (CorePagerAdapter) adapter : null;
    }

    @Override
    public void setListItems(List<EntityBase> items) {
        CorePagerAdapter adapter = getCorePagerAdapter();
        if (adapter == null) {
            return;
        }
        adapter.reload(items);
        if (onCorePagerListener != null) {
            if (adapter.getCount() == 0) {
                onCorePagerListener.notifyPagerEmpty();
            } else {
                onCorePagerListener.notifyPageSelected(getCurrentItem());
            }
        }
    }

    @Override
    public void jumpTo(EntityBase item) {
        CorePagerAdapter adapter = getCorePagerAdapter();
        if (adapter == null) {
            return;
        }
        int position = adapter.getPagePosition(item);
        if (position == -1) {
            return;
        }
        setCurrentItem(position, false);
        if (onCorePagerListener != null) {
            onCorePagerListener.notifyPageSelected(position);
        }
    }

    @Override
    public void notifyItemsCreated(List<? extends EntityBase> items) {
        notifyPageSetInvalid();
    }

    @Override
    public void notifyItemsDeleted(List<? extends EntityBase> items) {
        notifyPageSetInvalid();
    }

    @Override
    public void notifyItemsUpdated(List<? extends EntityBase> items) {
        notifyPageSetInvalid();
    }

    @Override
    public void notifyItemsOrderUpdated() {
        notifyPageSetInvalid();
    }

    private void notifyPageSetInvalid() {
        if (onCorePagerListener != null) {
            onCorePagerListener.notifyPageSetInvalid();
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showError(String message) {
    }
}
