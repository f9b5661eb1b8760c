/*
 * Presents a meeting flow's details: it tracks the meeting binder held in baseObject, keeps the
 * attached MeetFlowDetailsView in step with it, and copies or shares that meeting's recordings.
 * setFlow, which initialize also reaches, builds a fresh meets interactor with this presenter as
 * its callback, plus a fresh binder interactor. Attaching a view then subscribes to meet updates.
 * A binder load reported to onBinderLoadSuccess, or a call to setBinder, runs loadBinder. Its
 * callbacks, along with meet and activity updates, all funnel into refreshUi or a lighter view
 * update. cleanup releases both interactors and nulls them, so setFlow must run again before the
 * presenter is reused.
 */
package com.belrazo.binder.ui.flow.meet;

import android.os.Bundle;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.binder.model.interactor.UserMeetsInteractor;
import com.belrazo.binder.model.interactor.UserMeetsInteractorImpl;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.flow.FlowDetailsView;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.checklist.BinderFlowPresenter;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class MeetFlowDetailsPresenter extends BinderFlowPresenter implements UserMeetsInteractor.OnUserMeetCallback {

    public static final String TAG = "b";

    /**
     * Created in setFlow, which also registers this presenter as its OnUserMeetCallback, so meet
     * created, updated and deleted events arrive in the onMeets methods below.
     */
    private UserMeetsInteractor userMeetsInteractor;
    /**
     * Loads and watches the meeting binder itself and supplies its recordings, members, owner and
     * auto-recording state; it is replaced on every setFlow and nulled by cleanup.
     */
    private BinderInteractor binderInteractor2;

    /**
     * Asks the meets interactor to delete the meeting in baseObject, which must be a UserBinder
     * here; it does nothing if setFlow has not run or no binder is set. Completion goes to an
     * empty local handler and errors go to an empty onError, so the view hears of neither outcome.
     */
    public void deleteMeet() {
        if (userMeetsInteractor != null && baseObject != null) {
            Log.i(TAG, "deleteMeet");
            userMeetsInteractor.deleteMeet((UserBinder) baseObject, new Interactor.Callback<UserBinder>() {
                @Override
                public void onCompleted(UserBinder userBinder) {
                    onMeetDeleted(userBinder);
                }

                public void onMeetDeleted(UserBinder userBinder) {
                }

                @Override
                public void onError(int errorCode, String message) {

                }
            });
        }
    }

    @Override
    public void initialize(Object object) {
        // The object must be a BinderFlow; anything else fails the cast with a ClassCastException
        // before any interactor is created.
        setFlow((BinderFlow) object);
    }

    @Override
    public void onMeetsCreated(List<UserBinder> userBinderList) {
    }

    @Override
    public void onActivitiesUpdated(List activityFeeds) {
        // Base handling runs first; after that only the newest feed item at index 0 is examined,
        // and two specific feed types trigger a full refreshUi.
        super.onActivitiesUpdated(activityFeeds);
        if (activityFeeds == null || activityFeeds.isEmpty()) {
            return;
        }
        BinderFeed binderFeed = (BinderFeed) activityFeeds.get(0);
        if (binderFeed != null) {
            int type = binderFeed.getType();
            if (type == 801 || type == 806) {
                refreshUi();
            }
        }
    }

    @Override
    public void onBinderLoadSuccess(boolean fromCache) {
        super.onBinderLoadSuccess(fromCache);
        // Each successful load reported through the base class starts a separate load of the
        // meeting binder in binderInteractor2.
        loadBinder();
    }

    @Override
    public void onMeetsUpdated(List<UserBinder> userBinderList) {
        //Check if it is the binder we are meet in
        for (UserBinder userBinder : userBinderList) {
            // Only the first entry matching baseObject is acted on. The view gets a lighter
            // refresh than refreshUi, with no member reload and no owner update.
            if (BinderUtil.isSameUserBinder(userBinder, (UserBinder) baseObject)) {
                if (mView != null) {
                    ((MeetFlowDetailsView) mView).updateUI();
                    ((MeetFlowDetailsView) mView).updateAutoRecordingState(binderInteractor2.isMeetAutoRecordingEnabled());
                }
                break;
            }
        }
    }

    @Override
    public void onMeetsDeleted(List<UserBinder> userBinderList) {
    }

    @Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        switch (event.getId()) {
            // Copies a meeting recording into another binder: the event source is the target
            // UserBinder, and its arguments carry the recording id under record_id and an optional
            // target folder under BinderFolderVO.
            case 107: {
                BinderResource resource = null;
                List<BinderResource> list = null;
                UserBinder binder = (UserBinder) event.getSource();
                Bundle bundle = event.getArguments();
                // Without arguments there is no recording id, so the event is dropped without
                // telling the view; the same happens for a missing id, a missing interactor or an
                // id not found among the recordings.
                if (bundle == null) {
                    return;
                }
                BinderFolderVO folder = Parcels.unwrap(event.getArguments().getParcelable("BinderFolderVO"));
                // A missing folder is passed on to copyResource as null.
                BinderFolder folder2 = (folder == null ? null : folder.toBinderFolder());
                String actionName = bundle.getString("record_id");
                if (actionName == null) {
                    return;
                }
                if(binderInteractor2 == null) {
                    return;
                }
                list = binderInteractor2.getAllMeetRecordResources();
                // Linear search by id over the binder's meeting recordings; the first match wins.
                for (BinderResource binderResource : list) {
                    if (actionName.equals(binderResource.getId())) {
                        resource = binderResource;
                        break;
                    }
                }
                if(resource == null) {
                    return;
                }
                // The progress shown here is hidden by whichever callback fires, as long as a view
                // is still attached at that point.
                if (mView != null) {
                    ((MeetFlowDetailsView) mView).showProgressWithMsg();
                }
                binderInteractor2.copyResource(resource, binder, folder2, new Interactor.Callback<Void>() {
                    @Override
                    public void onCompleted(Void object) {
                        if (mView != null) {
                            ((MeetFlowDetailsView)mView).hideProgress();
                            ((MeetFlowDetailsView)mView).onCopyBoardResourceSuccess();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (mView != null) {
                            ((MeetFlowDetailsView)mView).hideProgress();
                            ((MeetFlowDetailsView)mView).onCopyBoardResourceFailed(errorCode, errorMsg);
                        }
                    }
                });
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreate(MvpView view) {
        // Routed through attachMeetView so that every attach, whichever entry point is used, also
        // subscribes to meet updates.
        attachMeetView((MeetFlowDetailsView) view);
    }

    /**
     * Requires setFlow to have run, because binderInteractor2 is used here without a null check.
     * init registers the callbacks before load starts, so load results reach them. Only deletion,
     * update, load success and up-to-date events react; load failures and member changes are
     * ignored.
     */
    private void loadBinder() {
        if (baseObject != null) {
            binderInteractor2.init(new BinderInteractor.OnBinderCallback() {
                @Override
                public void onBinderMembersUpdated(List<BinderMember> memberList) {
                    //do nothing;
                }

                @Override
                public void onBinderMembersCreated(List<BinderMember> memberList) {
                    //do nothing
                }

                @Override
                public void onBinderMembersDeleted(List<BinderMember> memberInfoList) {
                    //do nothing
                }

                @Override
                public void onBinderDeleted() {
                    Log.d(TAG, "onBinderDeleted");
                    // Deletion of the binder closes the screen instead of refreshing it.
                    if (mView != null) {
                        ((MeetFlowDetailsView) mView).onClose();
                    }
                }

                @Override
                public void onBinderUpdated() {
                    Log.d(TAG, "onBinderUpdated");
                    refreshUi();
                }

                @Override
                public void onBinderLoadFailed(int errorCode, String errorMessage) {
                }

                @Override
                public void onBinderLoadSuccess(boolean fromCache) {
                    refreshUi();
                }

                @Override
                public void onBinderLoadError(int errorCode, String errorMessage) {
                }

                @Override
                public void onBinderUpToDate() {
                    Log.d(TAG, "onBinderUpToDate");
                    refreshUi();
                }

                @Override
                public void onBinderUpToDateFailed(int errorCode, String errorMessage) {
                }

                @Override
                public void onBinderMemberTyping(BinderMember bm, long utc) {

                }

                @Override
                public void onUserEnterBinder(BinderInteractor.ReadStatus status) {

                }

                @Override
                public void onBinderThumbnailUpdated() {

                }
            });
            binderInteractor2.load((UserBinder) baseObject, null);
        } else {
            Log.w(TAG, "onBinderLoadSuccess: no base object!");
        }
    }

    private UserMeetsInteractor createUserMeetsInteractor() {
        return new UserMeetsInteractorImpl();
    }

    /**
     * Members are fetched asynchronously and reach the view later via showMeetParticipant, while
     * the other view fields update immediately from the interactor's current binder state.
     */
    private void refreshUi() {
        loadParticipants();
        if (mView != null) {
            ((MeetFlowDetailsView) mView).updateUI();
            ((MeetFlowDetailsView) mView).updateAutoRecordingState(binderInteractor2.isMeetAutoRecordingEnabled());
            ((MeetFlowDetailsView) mView).updateMeetOwner(binderInteractor2.getBinder().getOwner());
        }
    }

    private void loadParticipants() {
        if (null != binderInteractor2) {
            binderInteractor2.retrieveMembers(new Interactor.Callback<List<BinderMember>>() {
                @Override
                public void onCompleted(List<BinderMember> binderMemberList) {
                    if (mView != null) {
                        ((MeetFlowDetailsView) mView).showMeetParticipant(binderMemberList);
                    }
                }

                @Override
                public void onError(int errCode, String errMsg) {

                }
            });
        }
    }

    private void subscribeToMeets() {
        if (userMeetsInteractor != null) {
            // Called with a null argument; meet events still reach this presenter through the
            // callback registered in setFlow.
            userMeetsInteractor.subscribeMeets(null);
        }
    }

    @Override
    public void attachView(FlowDetailsView mvpView) {
        attachMeetView((MeetFlowDetailsView) mvpView);
    }

    /**
     * Looks the id up among the meeting recordings and requests a public view URL for it; the view
     * then gets onPublicViewUrlSuccess with the URL, or onPublicViewUrlFailed. An unknown id or a
     * missing interactor returns without notifying the view. resourceId must be non-null.
     */
    public void requestPublicViewUrl(String resourceId) {
        if(binderInteractor2 == null) {
            return;
        }

        BinderResource meetResource = null;
        List<BinderResource> list = binderInteractor2.getAllMeetRecordResources();
        for (BinderResource binderResource : list) {
            if (resourceId.equals(binderResource.getId())) {
                meetResource = binderResource;
                break;
            }
        }

        if(meetResource == null) {
            return;
        }
        binderInteractor2.fetchPublicViewUrl(meetResource, new OnRequestPublicViewUrlCallback() {
            @Override
            public void onRequestPublicViewUrlSuccess(String publicViewUrl, String title, String description) {
                if (mView != null) {
                    ((MeetFlowDetailsView) mView).onPublicViewUrlSuccess(publicViewUrl);
                }
            }

            @Override
            public void onRequestPublicViewUrlFailed(int errorCode, String errorMsg) {
                if (mView != null) {
                    ((MeetFlowDetailsView) mView).onPublicViewUrlFailed();
                }
            }
        });
    }

    /**
     * Returns a new empty list rather than null before setFlow or after cleanup, so callers can
     * iterate without checks.
     */
    public List<BinderResource> getMeetRecordResources() {
        if(binderInteractor2 != null) {
            return binderInteractor2.getAllMeetRecordResources();
        }
        return new ArrayList<>();
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // Each interactor is cleaned and then nulled, so later calls fall through their null
        // checks and a second cleanup skips them.
        if (userMeetsInteractor != null) {
            userMeetsInteractor.cleanup();
            userMeetsInteractor = null;
        }
        if (binderInteractor2 != null) {
            binderInteractor2.cleanup();
            binderInteractor2 = null;
        }
    }

    @Override
    public void setFlow(BinderFlow flow) {
        // The base stores the flow first; only after this point are userMeetsInteractor and
        // binderInteractor2 non-null.
        super.setFlow(flow);
        userMeetsInteractor = createUserMeetsInteractor();
        userMeetsInteractor.setOnUserMeetCallback(this);
        binderInteractor2 = new BinderInteractorImpl();
    }

    public void setBinder(UserBinder binder) {
        // Replaces baseObject directly and starts loading it at once, so setFlow must have run
        // first.
        baseObject = binder;
        loadBinder();
    }

    public void attachMeetView(MeetFlowDetailsView view) {
        // Subscription follows the base attach, so meet updates that arrive afterwards find mView
        // already set.
        super.attachView(view);
        subscribeToMeets();
    }
}
