/*
 * The page viewer's activity: an adaptive-UI stack (MXStackActivity) that shows PagerFragmentImpl
 * with the arguments its intent factories build. Declared nowhere in the tree; written from its
 * callers (Navigator, FileControllerImpl, FlowBinderDetailFragment) and the arguments the pager
 * fragment reads: "binderId", "entity" (a Parceler-wrapped BinderPageVO or BinderFileVO),
 * "folder", "transaction", "flow", "todo", "step_id", "force_read", "autoEnableComment",
 * "binder-clip". The modes the edit, annotation, auto-recording and sign factories set are kept
 * under their callers' names; no file reads them yet.
 */
package com.belrazo.binder.ui.pageview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.BinderFlowVO;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.binder.ui.vo.BinderTodoVO;
import com.belrazo.binder.ui.vo.BinderTransactionVO;

import org.parceler.Parcels;

public class PagerActivity extends MXStackActivity {

    /** The sign flows the pager opens a signature file in. */
    public enum SignAtPageMode {
        PREPARING, SIGN, VIEW
    }

    public static final String EXTRA_REFRESH = "@pageview_refresh@";

    public static Intent getStartIntent(Context context, BinderObject binderObject, EntityBase openedPage) {
        return newIntent(context, binderObject.getObjectId(), openedPage, null);
    }

    public static Intent getStartIntent(Context context, BinderObject binderObject, BinderTodo todo, EntityBase openedAttachment) {
        Bundle args = new Bundle();
        if (todo != null) {
            BinderTodoVO vo = new BinderTodoVO();
            vo.copyFrom(todo);
            args.putParcelable("todo", Parcels.wrap(vo));
        }
        return newIntent(context, binderObject.getObjectId(), openedAttachment, args);
    }

    public static Intent getStartIntent(Context context, BinderObject binderObject, BinderFlow flow, EntityBase openedAttachment) {
        Bundle args = new Bundle();
        if (flow != null) {
            BinderFlowVO vo = new BinderFlowVO();
            vo.copyFrom(flow);
            args.putParcelable("flow", Parcels.wrap(vo));
        }
        return newIntent(context, binderObject.getObjectId(), openedAttachment, args);
    }

    public static Intent getStartIntent(Context context, BinderObject binderObject, BinderTransaction transaction, EntityBase openedAttachment) {
        return getStartIntent(context, binderObject, transaction, openedAttachment, null, false, null);
    }

    /** The transaction's file, with the step the pager signs or reads at ("step_id") and the force-read flag. */
    public static Intent getStartIntent(Context context, BinderObject binderObject, BinderTransaction transaction, EntityBase openedAttachment,
                                        String stepId, boolean forceRead, Bundle args) {
        Bundle arguments = args != null ? new Bundle(args) : new Bundle();
        if (transaction != null) {
            BinderTransactionVO vo = new BinderTransactionVO();
            vo.copyFrom(transaction);
            arguments.putParcelable("transaction", Parcels.wrap(vo));
        }
        if (stepId != null) {
            arguments.putString("step_id", stepId);
        }
        arguments.putBoolean("force_read", forceRead);
        return newIntent(context, binderObject.getObjectId(), openedAttachment, arguments);
    }

    public static Intent getEditAtPageStartIntent(Context context, BinderObject binderObject, EntityBase openedAttachment, boolean refresh) {
        Bundle args = new Bundle();
        args.putBoolean("edit", true);
        return withRefresh(newIntent(context, binderObject.getObjectId(), openedAttachment, args), refresh);
    }

    public static Intent getAnnotationAtPageStartIntent(Context context, BinderObject binderObject, EntityBase openedAttachment, boolean refresh) {
        Bundle args = new Bundle();
        args.putBoolean("annotation", true);
        return withRefresh(newIntent(context, binderObject.getObjectId(), openedAttachment, args), refresh);
    }

    public static Intent getAutoRecordingAtPageStartIntent(Context context, BinderObject binderObject, EntityBase openedAttachment) {
        Bundle args = new Bundle();
        args.putBoolean("auto_recording", true);
        return newIntent(context, binderObject.getObjectId(), openedAttachment, args);
    }

    public static Intent getCommentAtPageStartIntent(Context context, BinderObject binderObject, BinderFolder folder, EntityBase openedAttachment, Bundle args) {
        Bundle arguments = args != null ? new Bundle(args) : new Bundle();
        putFolder(arguments, folder);
        arguments.putBoolean("autoEnableComment", true);
        return newIntent(context, binderObject.getObjectId(), openedAttachment, arguments);
    }

    /** The signature file in the given sign mode; enableCommentTool is the pager's "autoEnableComment". */
    public static Intent getSignAtPageStartIntent(Context context, BinderObject binderObject, SignatureFile signatureFile, SignAtPageMode mode,
                                                  boolean callFromAnnotationSDK, boolean enableCommentTool, Bundle args) {
        Bundle arguments = args != null ? new Bundle(args) : new Bundle();
        arguments.putSerializable("sign_mode", mode);
        arguments.putBoolean("call_from_annotation_sdk", callFromAnnotationSDK);
        arguments.putBoolean("autoEnableComment", enableCommentTool);
        return newIntent(context, binderObject.getObjectId(), signatureFile, arguments);
    }

    /** The binder's clips shelf. */
    public static Intent getBinderClipStartIntent(Context context, UserBinder userBinder, BinderFolder shelf) {
        Bundle args = new Bundle();
        putFolder(args, shelf);
        args.putBoolean("binder-clip", true);
        return newIntent(context, userBinder.getBinderId(), null, args);
    }

    private static void putFolder(Bundle args, BinderFolder folder) {
        if (folder != null) {
            BinderFolderVO vo = new BinderFolderVO();
            vo.copyFrom(folder);
            args.putParcelable("folder", Parcels.wrap(vo));
        }
    }

    private static Intent withRefresh(Intent intent, boolean refresh) {
        if (refresh) {
            intent.putExtra(EXTRA_REFRESH, true);
        }
        return intent;
    }

    private static Intent newIntent(Context context, String binderId, EntityBase openedPage, Bundle args) {
        Bundle arguments = args != null ? args : new Bundle();
        arguments.putString("binderId", binderId);
        if (openedPage instanceof BinderPage) {
            BinderPageVO vo = new BinderPageVO();
            vo.copyFrom(openedPage);
            arguments.putParcelable("entity", Parcels.wrap(vo));
        } else if (openedPage instanceof BinderFile) {
            BinderFileVO vo = new BinderFileVO();
            vo.copyFrom(openedPage);
            vo.setSignFile(openedPage instanceof SignatureFile);
            arguments.putParcelable("entity", Parcels.wrap(vo));
        }
        Intent intent = new Intent(context, Navigator.getActivity(Navigator.PAGER_ACTIVITY));
        intent.putExtra(UIDevice.EXTRA_FRAGMENT_CLASS, PagerFragmentImpl.class.getName());
        intent.putExtra(UIDevice.EXTRA_FRAGMENT_ARGS, arguments);
        intent.putExtra(UIDevice.EXTRA_FRAGMENT_TAG, PagerFragmentImpl.TAG);
        return intent;
    }
}
