/*
 * Performs server actions on a position comment, held as the flow's baseObject, and on its
 * page-comment replies, through one PageProfileInteractor built for the comment's page. Both
 * onViewCreate and attachView lead to bindView, which attaches the view and creates the interactor
 * at most once. Every action silently does nothing while the interactor is null, which is the case
 * when the comment has no page or after onViewDestroy. Results for the position comment reach the
 * view: deletion closes it and an edit refreshes its items, while reply actions are only logged.
 * Of the subscription callbacks, only position-comment updates and page deletion reach the view.
 */
package com.belrazo.positioncomment;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.PageProfileInteractor;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.flow.FlowDetailsView;
import com.belrazo.binder.ui.flow.position.PositionFlowDetailsView;
import com.belrazo.checklist.BinderFlowPresenter;
import com.belrazo.util.Log;

import java.util.List;

/**
 * A presenter to handle position comment detail actions.
 */

public class PositionCommentDetailsPresenter extends BinderFlowPresenter {
    private final static String TAG33;
    static {
        TAG33 = "";
    }

    public static String getTag() {
        return TAG33;
    }

    /**
     * Null until initInteractor runs with a page, and set back to null in onViewDestroy.
     */
    private PageProfileInteractor interactor;

    /**
     * Deletes the page comment of a reply. A null feed, or a feed with no page comment, does
     * nothing; the result is only logged.
     */
    public void deletePageComment(BinderFeed feed) {
        if (feed == null) {
            return;
        }
        final BinderComment comment = feed.getPageComment();
        if (comment == null) {
            return;
        }
        if (interactor != null)
            interactor.deleteComment(comment, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    Log.i(getTag(), "PAGE deleteComment(), completed.");
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(getTag(), "PAGE deleteComment(), errorCode={}, message={}", errorCode, errorMsg);
                }
            });
    }

    /**
     * Deletes the comment this screen shows; on success the view is closed, since nothing is left
     * to display.
     */
    public void deletePositionComment() {
        if (baseObject == null) {
            Log.w(TAG33, "deletePositionComment: no base object!");
            return;
        }

        if (interactor != null)
            interactor.deleteComment((BinderComment) baseObject, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    if (mView != null) {
                        ((PositionFlowDetailsView) mView).onClose();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(getTag(), "onError() called with: errorCode = {}, message = {}", errorCode, errorMsg);
                }
            });
    }

    @Override
    public void onViewCreate(MvpView view) {
        // The view must implement PositionFlowDetailsView, or the cast fails.
        bindView((PositionFlowDetailsView) (view));
    }

    @Override
    public void onViewDestroy() {
        super.onViewDestroy();
        // Nulling the field after cleanup lets a later bindView create a fresh interactor in
        // initInteractor.
        if (interactor != null) {
            interactor.cleanup();
            interactor = null;
        }
    }

    /**
     * The fragment passes the mentioned user ids from the text as urls. A missing feed or page
     * comment does nothing, and the result is only logged.
     */
    public void updatePageComment(BinderFeed feed, String msg2Post, List urls) {
        if (feed == null) {
            return;
        }
        BinderComment comment = feed.getPageComment();
        if (comment == null) {
            return;
        }
        if (interactor != null)
            interactor.updateComment(comment, msg2Post, urls, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    Log.i(getTag(), "PAGE updateComment(), completed.");
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(getTag(), "PAGE updateComment(), errorCode={}, message={}", errorCode, errorMsg);
                }
            });
    }

    @Override
    public void attachView(FlowDetailsView view) {
        bindView((PositionFlowDetailsView) view);
    }

    /**
     * Creates a comment and passes the current position comment to createComment; the result is
     * only logged.
     */
    @Override
    public void sendTextMessage(String msg2Post, List attachmentPaths) {
        if (interactor != null)
            interactor.createComment(msg2Post, attachmentPaths, null, 0, (BinderComment) baseObject, new Interactor.Callback<BinderComment>() {
                @Override
                public void onCompleted(BinderComment result) {
                    Log.i(getTag(), "PAGE createComment(), completed.");
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(getTag(), "PAGE createComment(), errorCode={}, message={}", errorCode, errorMsg);
                }
            });
    }

    /**
     * Precondition: baseObject is already a non-null BinderPositionComment, because its page is
     * read here to build the interactor.
     */
    public void bindView(final PositionFlowDetailsView view) {
        super.attachView(view);
        mView = view;
        initInteractor(((BinderPositionComment) baseObject).getPage());
    }

    /**
     * Sends the new text with no url list; on success the view is told its items changed so the
     * header shows the edited text.
     */
    public void updatePositionComment(String text) {
        if (baseObject == null) {
            Log.w(TAG33, "updatePositionComment: no base object!");
            return;
        }

        if (interactor != null)
            interactor.updateComment((BinderComment) baseObject, text, null, new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    if (mView != null) {
                        ((PositionFlowDetailsView) mView).notifyItemsUpdated(null);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(getTag(), "updateComment - onError() called with: errorCode = {}, message = {}", errorCode, errorMsg);
                }
            });
    }

    private void initInteractor(BinderPage page) {
        // Binding runs from both onViewCreate and attachView, so this check stops a second
        // interactor being created; without a page nothing can be loaded.
        if (interactor != null || page == null) {
            return;
        }
        interactor = new PageProfileInteractorImpl();
        // Most page events are ignored here.
        interactor.init(page, new PageProfileInteractor.OnBinderPageCallback() {
            @Override
            public void onPageUpdated() {

            }

            @Override
            public void onPageCommentsCreated(List createdComments) {

            }

            @Override
            public void onPageCommentsUpdated(List updatedComments) {

            }

            @Override
            public void onPageCommentsDeleted(List deletedComments) {

            }

            @Override
            public void onPageElementsCreated(List createdElements) {

            }

            @Override
            public void onPageElementsUpdated(List updatedElements) {

            }

            @Override
            public void onPageElementsDeleted(List deletedElements) {

            }

            @Override
            public void onPageActivitiesCreated(List createdPageActivitys) {

            }

            @Override
            public void onPageActivitiesUpdated(List updatedPageActivitys) {

            }

            @Override
            public void onPageActivitiesDeleted(List deletedPageActivityIds) {

            }

            @Override
            public void onPageVectorUpdated() {

            }

            @Override
            public void onPositionCommentsCreated(List createdComments) {

            }

            @Override
            public void onPositionCommentsUpdated(List updatedComments) {
                // Another edit to a position comment makes the view reload its base object.
                if (mView != null) {
                    ((PositionFlowDetailsView) mView).notifyBaseObjectUpdate();
                }
            }

            @Override
            public void onPositionCommentsDeleted(List deletedComments) {

            }

            @Override
            public void onPageDeleted() {
                // When the page is gone its comments cannot be shown, so the screen closes.
                if (mView != null) {
                    ((PositionFlowDetailsView) mView).onClose();
                }
            }
        });

        // Starts the subscription only after init has set up the callbacks above.
        interactor.subscribePositionComments(null);
    }
}
