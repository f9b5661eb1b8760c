/*
 * Loads a UserBinder through a BinderInteractor, refreshes the view with it, and forwards edits of
 * its cover, name and description. initialize must run with a non-null binder before onViewCreate,
 * which throws while no interactor exists; onViewCreate then starts the load, and
 * onBinderLoadSuccess or onBinderUpdated pushes the stored binder to the view. A successful cover
 * or name change is posted on the BusProvider instance as an ActionEvent whose source is the
 * binder and whose tag is the new value. cleanup detaches the view and releases the interactor.
 */
package com.belrazo.binder.settings;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.conversation.settings.BinderInfoEditPresenter;
import com.belrazo.binder.ui.conversation.settings.BinderInfoEditView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.util.Log;

import java.util.List;

public class BinderInfoEditPresenterImpl extends MvpPresenterBase<BinderInfoEditView, UserBinder> implements BinderInfoEditPresenter {
    private static final String TAG;

    static {
        TAG = "e";
    }

    /**
     * Created only by initialize with a non-null binder and set back to null by cleanup;
     * updateBinderCover and updateBinderName dereference it unchecked, so they may only be called
     * between those two points.
     */
    private BinderInteractor interactor;
    /**
     * Holds an empty UserBinder until initialize supplies the real one; this object is the source
     * of every posted ActionEvent and the argument given to updateViews.
     */
    private UserBinder binder;

    public BinderInfoEditPresenterImpl() {
        binder = new UserBinder();
    }

    @Override
    public void cleanup() {
        // The view is cleared first; every callback that touches the UI checks mView, so late
        // interactor results after cleanup do not reach a detached view.
        mView = null;
        if (interactor != null) {
            interactor.cleanup();
            interactor = null;
        }
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public String getDescription() {
        // Yields null before initialize or after cleanup, when no interactor exists.
        String desc = null;
        if (interactor != null) {
            desc = interactor.getBinder().getDescription();
        }
        return desc;
    }
    @Override
    public void updateBinderCover(final String coverPath, String binderId) {
        // A null or empty path returns at once: no upload is started and no event is posted.
        if (TextUtils.isEmpty(coverPath)) {
            return;
        }
        interactor.updateThumbnail(coverPath, binderId, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void value) {
                // Completion is routed to onSuccess, so one code path posts the event.
                onSuccess(value);
            }

            public void onSuccess(Void result) {
                // The tag carries the uploaded path, so bus listeners learn which cover was set
                // along with the binder it belongs to.
                ActionEvent event = new ActionEvent(binder, 165);
                event.setTag(coverPath);
                BusProvider.getInstance().post(event);
            }

            public void onError(int code, String message) {
                // The error dialog is shown only while a view is still attached.
                if (mView != null) {
                    mView.showUploadCoverErrorDialog(code, message);
                }
            }

        });
    }


    @Override
    public void updateBinderName(final String name) {
        // Unlike the cover update, the name is passed on without an emptiness check.
        interactor.renameBinder(name, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void value) {
                onSuccess(value);
            }

            public void onSuccess(Void value) {
                ActionEvent event = new ActionEvent(binder, 136);
                event.setTag(name);
                BusProvider.getInstance().post(event);
            }


            // A rename failure produces neither an event nor a view update.
            @Override
            public void onError(int errorCode, String message) {

            }
        });
    }

    @Override
    public void updateDescription(String desc) {
        if (interactor == null) {
            throw new IllegalStateException("mInteractor must not be null");
        }
        // A null callback means the outcome of the description update is not reported back.
        interactor.updateDescription(desc, null);
    }

    /**
     * initialize obtains its interactor through this public method, so a subclass can override it
     * to supply another implementation.
     */
    public BinderInteractor createInteractor() {
        return new BinderInteractorImpl();
    }
    @Override
    public void initialize(UserBinder binder) {
        // A null binder leaves the presenter unchanged; the interactor stays null, so a following
        // onViewCreate throws.
        if (binder == null) {
                Log.w(TAG, "initialize(), no data");
            return;
        }
        this.binder = binder;
        interactor = createInteractor();
        interactor.init(new BinderInteractor.OnBinderCallback() {
            @Override
            public void onBinderThumbnailUpdated() {

            }

            @Override
            public void onBinderMemberTyping(BinderMember member, long typingTime) {
            }

            @Override
            public void onUserEnterBinder(BinderInteractor.ReadStatus status) {
            }

            // Both load success and later updates redraw from the stored binder instead of any
            // callback argument; the other callbacks are ignored.
            @Override
            public void onBinderLoadSuccess(boolean changed) {
                if (mView != null) {
                    mView.updateViews(BinderInfoEditPresenterImpl.this.binder);
                }
            }

            @Override
            public void onBinderUpdated() {
                if (mView != null) {
                    mView.updateViews(BinderInfoEditPresenterImpl.this.binder);
                }
            }

            @Override
            public void onBinderMembersCreated(List<BinderMember> members) {
            }

            @Override
            public void onBinderMembersUpdated(List<BinderMember> members) {
            }

            @Override
            public void onBinderMembersDeleted(List<BinderMember> members) {
            }

            @Override
            public void onBinderDeleted() {
            }

            @Override
            public void onBinderUpToDate() {
            }

            @Override
            public void onBinderUpToDateFailed(int errorCode, String message) {
            }

            @Override
            public void onBinderLoadFailed(int errorCode, String message) {
            }

            @Override
            public void onBinderLoadError(int errorCode, String message) {
            }
        });
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onViewCreate(BinderInfoEditView view) {
        // The view is stored before the checks, and load(binder, null) then starts loading; its
        // result arrives through onBinderLoadSuccess, which calls updateViews.
        mView = view;

        if (interactor == null) {
            throw new IllegalStateException("mInteractor must not be null");
        }
        if (mView == null) {
            throw new IllegalStateException("mView must not be null");
        }
        interactor.load(binder, null);
    }


}
