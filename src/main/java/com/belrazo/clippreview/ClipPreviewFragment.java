/*
 * Shows a recorded video clip so it can be shared or discarded. Arguments give the clip's path,
 * duration and name, plus an optional entity and folder; a presenter is built from these in
 * onCreate. Once the views exist, the clip file is probed with MediaMetadataRetriever. This fills
 * in the duration and dimensions, writes a background JPEG and a thumbnail JPEG beside the clip,
 * and shows the thumbnail with a "time | size" line. The presenter is attached after the views are
 * found and detached before they are torn down, so its asynchronous callbacks only reach live
 * views. Going back or pressing discard deletes the clip file.
 */
package com.belrazo.clippreview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.pageview.preview.ClipPreview;
import com.belrazo.binder.ui.pageview.preview.ClipPreviewPresenter;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.FileUriParser;
import com.belrazo.binder.ui.util.ImageUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.feed.MediaInfo;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.u1.MediaProcessTask;
import com.belrazo.util.Log;
import fileutils.FileCopier;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;

import org.parceler.Parcels;

/**
 * Declared abstract; ClipShareFragment supplies showProgress and the share button handling.
 */
public abstract class ClipPreviewFragment extends MXFragment
        implements ClipPreview, SimpleBarConfigurationFactory, View.OnClickListener, MXActivity.IBackPressedListener {

    private static final String TAG = "a";

    /**
     * Stays null when the arguments carry no EntityVO, and then every presenter call below is
     * skipped; it is set to null again in onDestroy after cleanup.
     */
    public ClipPreviewPresenter presenter;

    private ImageView thumbnailView;
    private TextView infoView;

    private Button shareButton;
    private Button discardButton;

    private ChatConfig chatConfig;
    /**
     * Built from the arguments in initArguments, then completed in place by extractClipMetadata;
     * subclasses read it when sharing.
     */
    public MediaInfo clipRecord;

    private BinderObject binderObject = null;
    private ChatControllerImpl chatController;

    /**
     * Target folder for sharing; null unless a BinderFolderVO was passed under "folder".
     */
    public BinderFolder binderFolder = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are parsed before any view exists, so presenter and clipRecord are ready by
        // the time onViewCreated runs.
        initArguments();
        String message = null;
        if (getArguments() != null) {
            message = getArguments().getString("message");
        }
        // A non-empty "message" argument is shown once as an alert, with this fragment as the OK
        // button's listener.
        if (message != null && !message.isEmpty()) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.setMessage(message);
            builder.setPositiveButton(R.string.OK, this);
            super.showDialog(builder.create(), "dialog_message");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_clip_preview, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        thumbnailView = view.findViewById(R.id.iv_thumbnail);
        infoView = view.findViewById(R.id.tv_info);

        (view.findViewById(R.id.image_play)).setOnClickListener(this);
        shareButton = view.findViewById(R.id.clip_share_button);
        shareButton.setOnClickListener(this);
        discardButton = view.findViewById(R.id.clip_discard_button);
        discardButton.setOnClickListener(this);

        // Must run after the views are looked up, because updateInfoText writes into thumbnailView
        // and infoView.
        loadClip();

        // Attaching the view last means presenter callbacks never see widgets that are not yet set
        // up.
        if (presenter != null) {
            presenter.onViewCreate(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching before the views go means late share or upload callbacks find a null view and
        // skip all UI work.
        if (presenter != null)
            presenter.onViewDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cleanup releases the presenter's interactors, and the presenter is not used again after
        // this.
        if (presenter != null) {
            presenter.cleanup();
            presenter = null;
        }
    }

    private void initArguments() {
        clipRecord = new MediaInfo();

        Bundle args = getArguments();
        EntityVO entityVO = null;
        BinderFolderVO binderFolderVO = null;
        if (args != null) {
            // Duration defaults to 0 and is replaced by the file's own metadata when that can be
            // read. Name and path default to empty strings, which the later TextUtils.isEmpty
            // checks treat as no clip.
            clipRecord.setLength(args.getLong("duration", 0));
            clipRecord.setName(args.getString("recordName", ""));
            clipRecord.setPath(args.getString("path", ""));

            // Only the entity's object id is copied into a fresh BinderObject.
            Object obj = Parcels.unwrap(args.getParcelable("entity"));
            if (obj instanceof EntityVO) {
                entityVO = (EntityVO) obj;
                binderObject = new BinderObject();
                binderObject.setObjectId(entityVO.getObjectId());
            }

            obj = Parcels.unwrap(args.getParcelable("folder"));
            if (obj != null && obj instanceof BinderFolderVO) {
                binderFolderVO = (BinderFolderVO) obj;
                binderFolder = ((BinderFolderVO) binderFolderVO).toBinderFolder();
            }
        }

        // Without an entity, neither a presenter nor a chat controller is set up.
        if (binderObject != null) {
            presenter = new ClipPreviewPresenterImpl();
            presenter.initialize(binderObject);
            // get binder chat controller for config information
            chatController = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(binderObject.getUserBinder().getBinderId(),
                    "ChatController");
            // The lookup is keyed by the binder id and may yield null, in which case chatConfig
            // stays null.
            if (chatController != null) {
                chatConfig = chatController.getChatConfig();
            }
        }
    }

    private void loadClip() {
        extractClipMetadata(clipRecord);
        updateInfoText();
    }

    private void updateInfoText() {
        // Returns early once the fragment is detached, since its views may no longer be valid.
        if (clipRecord == null || super.isDetached()) {
            return;
        }

        // The thumbnail path is only set when extractClipMetadata managed to get a frame.
        Drawable drawable = Drawable.createFromPath(clipRecord.getThumbnailPath());
        thumbnailView.setImageDrawable(drawable);

        String size = null;
        if (!TextUtils.isEmpty(clipRecord.getPath())) {
            File clipFile = new File(clipRecord.getPath());
            if (clipFile.exists()) {
                // The byte count is wrapped in BigInteger so it can be divided by the FileCopier
                // unit constants.
                BigInteger countSize = BigInteger.valueOf(FileCopier.sizeOf(clipFile));

                BigInteger zeroSize = new BigInteger("0");
                // Units are tried from largest to smallest, and the first with an integer quotient
                // above zero wins, so the value is truncated. For example, a file 2.7 times ONE_MB
                // gives "2 MB", and one smaller than ONE_KB is printed in bytes.
                if (countSize.divide(FileCopier.ONE_EB).compareTo(zeroSize) > 0) {
                    size = countSize.divide(FileCopier.ONE_EB) + " EB";
                } else if (countSize.divide(FileCopier.ONE_PB).compareTo(zeroSize) > 0) {
                    size = countSize.divide(FileCopier.ONE_PB) + " PB";
                } else if (countSize.divide(FileCopier.ONE_TB).compareTo(zeroSize) > 0) {
                    size = countSize.divide(FileCopier.ONE_TB) + " TB";
                } else if (countSize.divide(FileCopier.ONE_GB).compareTo(zeroSize) > 0) {
                    size = countSize.divide(FileCopier.ONE_GB) + " GB";
                } else if (countSize.divide(FileCopier.ONE_MB).compareTo(zeroSize) > 0) {
                    size = countSize.divide(FileCopier.ONE_MB) + " MB";
                } else if (countSize.divide(FileCopier.ONE_KB).compareTo(zeroSize) > 0) {
                    size = countSize.divide(FileCopier.ONE_KB) + " KB";
                } else {
                    size = countSize + " bytes";
                }
            }
        }
        // An empty path or a missing file leaves size null, which becomes a bare "0" with no unit.
        if (TextUtils.isEmpty(size)) {
            size = "0";
        }

        // The duration shown is the extracted one if parsing succeeded, otherwise the "duration"
        // argument.
        infoView.setText(String.format("%s | %s", AndroidUtils.formatClipTime(clipRecord.getLength()), size));
    }

    public void configureActionBar(ActionBarView actionBar) {
        actionBar.reset();
        actionBar.setTitle(R.string.Preview);
    }

    @Override
    public void dismiss() {
        // Called by the presenter after a successful share or upload, and by the discard button.
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean available) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBar) {
                configureActionBar(actionBar);
            }
        };
    }

    @Override
    public boolean onBack() {
        // Every back press deletes the clip file, so leaving without sharing discards the
        // recording.
        deleteClip();
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_play) {
            // Playback is handed a Uri built by FileUriParser rather than a raw path.
            if (!TextUtils.isEmpty(clipRecord.getPath())) {
                    Context context = ApplicationDelegate.getContext();
                    UIDevice.playVideo(ApplicationDelegate.getContext(), FileUriParser.fileToUri(context, new File(clipRecord.getPath())));
            }
        } else if (id == R.id.clip_discard_button) {
            // The file is deleted before dismissing, so a discarded clip does not stay on disk.
            deleteClip();
            dismiss();
        }
    }

    private void deleteClip() {
        // Deletion failures are only printed, and the caller carries on regardless.
        if (clipRecord != null && !TextUtils.isEmpty(clipRecord.getPath())) {
            Log.i(TAG, "deleting clip: {}", clipRecord.getPath());
            try {
                FileCopier.deleteFile(new File(clipRecord.getPath()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showClipFile(BinderFile file) {
        // Skipped without a binder object, since page navigation needs it.
        if (binderObject != null && file != null)
            Navigator.navigateToPageView(getActivity(), binderObject, file, true);
    }

    /**
     * Fills record in place from the clip file. It returns with the argument values untouched when
     * the path is empty or the file does not exist.
     */
    private void extractClipMetadata(MediaInfo record) {
        if (TextUtils.isEmpty(record.getPath())) {
            return;
        }

        File file = new File(record.getPath());
        if (!file.exists()) {
            return;
        }

        File fileDir = file.getParentFile();

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {
            retriever.setDataSource(record.getPath());

            // duration
            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            try {
                // A missing or non-numeric duration throws NumberFormatException, and the length
                // from the arguments is kept.
                record.setLength(Long.parseLong(durationStr));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // thumbnail and background
            Bitmap bm = null;
            // Times are in microseconds, so this asks for a frame near 0.5 s. A negative time lets
            // the retriever return any frame it considers representative, and the no-argument call
            // is the last fallback.
            bm = retriever.getFrameAtTime((int) (500 * 1000));
            if (bm == null) {
                bm = retriever.getFrameAtTime((int) (-500 * 1000));
                if (bm == null)
                    bm = retriever.getFrameAtTime();
            }

            // Dimensions and both images are only produced when some frame was obtained.
            if (bm != null) {

                // set video width and height
                String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                try {
                    record.setWidth(Integer.valueOf(widthStr));
                } catch (NumberFormatException e) {
                    // Missing or non-numeric width or height metadata falls back to 1024.
                    record.setWidth(1024);
                }
                String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                try {
                    record.setHeight(Integer.valueOf(heightStr));
                } catch (NumberFormatException e) {
                    record.setHeight(1024);
                }

                // Both output names share one timestamp prefix, so the background and thumbnail
                // from one run sit together in the clip's directory.
                Long nowTime = System.currentTimeMillis();
                File outfile = new File(fileDir, String.valueOf(nowTime) + "background.jpg");
                int videoWidth = record.getWidth();
                int videoHeight = record.getHeight();
                // The background is scaled to fit within 1024 by 1024 and saved at quality 85. The
                // stored path is whatever ImageUtil.createScaledBitmap returns.
                int[] thumbnailSize = MediaProcessTask.computeScaledSize(videoWidth, videoHeight, 1024, 1024);
                record.setBackgroundPath(ImageUtil.createScaledBitmap(bm, outfile, thumbnailSize[0], thumbnailSize[1], 85));

                int thumbnailWidth = 380;
                int thumbnailHeight = 336;
                // The thumbnail is scaled to fit within 380 by 336 and saved at quality 90.
                int[] clipThumbSize = MediaProcessTask.computeScaledSize(videoWidth, videoHeight, thumbnailWidth, thumbnailHeight);
                outfile = new File(file.getParentFile(), String.valueOf(nowTime) + "thumbnail.jpg");
                record.setThumbnailPath(ImageUtil.createThumbnail(bm, outfile, clipThumbSize[0], clipThumbSize[1], 90));
            }
        } catch (final Exception e) {
            Log.e(TAG, "createRecord()", e);
        } finally {
            try {
                // MediaMetadataRetriever is AutoCloseable from API level 29 (Q), so close is used
                // there and release on older levels.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    retriever.close();
                } else {
                    retriever.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
