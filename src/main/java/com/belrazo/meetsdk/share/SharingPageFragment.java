/*
 * The viewer of a meeting's shared page (a presented file or a shared screen): it holds the page
 * fragment the page viewer puts into its holder, tells its owner (OnSharingViewEventListener)
 * when it is made and destroyed, shows the remote laser pointer on the shared page and ends the
 * annotation when asked or when the local user stops presenting. Its settings (binder, shared
 * page, file or screen share, presenter) are kept in its arguments. Declared nowhere in the
 * tree; written from its callers (FilePresentingProviderImpl, MxScreenShareProviderImpl,
 * AbsMeetFragment) and PageFragment.
 */
package com.belrazo.meetsdk.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.page.PageContainer;
import com.belrazo.binder.ui.page.PageFragment;

public class SharingPageFragment extends Fragment {

    private static final String ARG_FILE_SHARE = "is_file_share";
    private static final String ARG_OBJECT_ID = "object_id";
    private static final String ARG_SHARING_PAGE_ID = "sharing_page_id";
    private static final String ARG_PRESENTER = "is_presenter";

    private static final String STATE_HOLDER_ID = "holder_id";

    private int holderId = View.generateViewId();
    private OnSharingViewEventListener listener;

    private Bundle args() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        return getArguments();
    }

    public void setIsFileShare(boolean fileShare) {
        args().putBoolean(ARG_FILE_SHARE, fileShare);
    }

    public void setObjectId(String objectId) {
        args().putString(ARG_OBJECT_ID, objectId);
    }

    public void setSharingPageId(String pageId) {
        args().putString(ARG_SHARING_PAGE_ID, pageId);
    }

    /** A viewer that is no longer the presenter ends its annotation. */
    public void setPresenter(boolean presenter) {
        args().putBoolean(ARG_PRESENTER, presenter);
        if (!presenter) {
            doneAnnotation();
        }
    }

    public void setOnSharingUIEventListener(OnSharingViewEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            holderId = savedInstanceState.getInt(STATE_HOLDER_ID, holderId);
        }
        super.onCreate(savedInstanceState);
        if (listener != null) {
            listener.onSharingFragmentCreated(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout holder = new FrameLayout(inflater.getContext());
        holder.setId(holderId);
        return holder;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_HOLDER_ID, holderId);
    }

    @Override
    public void onDestroy() {
        if (listener != null) {
            listener.onSharingFragmentDestroyed(this);
        }
        super.onDestroy();
    }

    /** The page fragment in the holder, or null while no page is shown. */
    public PageFragment getPrimaryFragment() {
        if (!isAdded()) {
            return null;
        }
        Fragment fragment = getChildFragmentManager().findFragmentById(holderId);
        return fragment instanceof PageFragment ? (PageFragment) fragment : null;
    }

    /** The page the viewer shows (a file's page, a whiteboard or a shared screen), or null while none is shown. */
    public EntityBase getCurrentPage() {
        PageFragment pageFragment = getPrimaryFragment();
        return pageFragment == null ? null : pageFragment.getPage();
    }

    /** The shown page when it is a binder page (the shared page the annotation tools work on), else null. */
    public BinderPage getSharingPage() {
        EntityBase page = getCurrentPage();
        return page instanceof BinderPage ? (BinderPage) page : null;
    }

    public void doneAnnotation() {
        PageFragment pageFragment = getPrimaryFragment();
        if (pageFragment != null) {
            pageFragment.doneEdit(true);
        }
    }

    public void moveLaserPointerTo(BinderPage page, long x, long y) {
        PageContainer container = sharedPageContainer(page);
        if (container != null) {
            container.showLaserPointFromServer(x, y);
        }
    }

    public void clearLaserPointer(BinderPage page) {
        PageContainer container = sharedPageContainer(page);
        if (container != null) {
            container.clearLaserPointFromServer();
        }
    }

    /** The shown page's container when page is the shared page, else null. */
    private PageContainer sharedPageContainer(BinderPage page) {
        PageFragment pageFragment = getPrimaryFragment();
        if (page == null || pageFragment == null || !page.getId().equals(args().getString(ARG_SHARING_PAGE_ID))) {
            return null;
        }
        return pageFragment.getPageContainer();
    }
}
