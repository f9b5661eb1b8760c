/*
 * Runs the flow screen's attach-file picker. toggleFileSelector shows or hides a
 * FileImportFragment. Its entry listener maps each tapped entry id to a picker, camera, editor or
 * chooser launched from the host fragment, then closes the selector. Results come back three ways:
 * onActivityResult, with media results relayed through PageSourceHelper;
 * onRequestPermissionsResult, which retries the action once access is granted; and ActionEvent
 * objects received by onSubscribeEvent. Each outcome becomes a call on OnShareFileCallback, and
 * OnFileSelectorListener hears when the selector appears or disappears.
 */
package com.belrazo.binder.ui.flow;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.R;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.PartnerServiceFactory;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.importer.FileImportFragment;
import com.belrazo.binder.ui.importer.RepositoriesFragment;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.provider.CloudStorageServiceProvider;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.CameraUtil;
import com.belrazo.binder.ui.util.FileUriParser;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.util.GalleryUtil;
import com.belrazo.binder.ui.util.PageSourceHelper;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.binder.ui.webclip.WebClipFragment;
import com.belrazo.binder.ui.webnote.WEditorFragment;
import com.belrazo.binderchooser.SelectBinderFragment;
import com.belrazo.localstorage.LocalStorageFragment;
import com.belrazo.location.LocationFragment;
import com.belrazo.u1.MediaProcessTask;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.parceler.Parcels;

import vcard.VCardParser;

public class FlowShareFileHelper {

    private static final String TAG = "FlowShareFileHelper";
    /**
     * The selector fragment that toggleFileSelector finds in, or adds to, the chat-buttons
     * container. It is null until the first toggle, so every visibility check tests for null
     * first.
     */
    private FileImportFragment importFragment;
    private final Fragment hostFragment;
    /**
     * Receives every file the helper produces. release sets it to null, and because every call
     * site checks it, results and events that arrive later are dropped.
     */
    private OnShareFileCallback callback;
    /**
     * Optional listener; each notification is guarded by a null check.
     */
    private OnFileSelectorListener selectorListener;
    /**
     * Built once in the constructor and handed to every FileImportFragment created by
     * toggleFileSelector.
     */
    private FileImportFragment.OnFileImportEntryListener entryListener = null;
    /**
     * Read only by openLocation. When it is non-empty and a customizer location callback exists,
     * the value goes to that callback instead of opening the map picker.
     */
    private String location;

    /**
     * The entry listener is created here, so it already exists when toggleFileSelector first
     * passes it to FileImportFragment.newInstance.
     */
    public FlowShareFileHelper(Fragment host, OnShareFileCallback callback,
                               OnFileSelectorListener selectorListener) {
        hostFragment = host;
        this.callback = callback;
        this.selectorListener = selectorListener;
        BusProvider.getInstance().register(this);
        createEntryListener();
    }

    public boolean isFileImportShowing() {
        return importFragment != null && importFragment.isVisible();
    }

    /**
     * Returns false for any input, so entry 21 in the listener always goes on to open
     * RepositoriesFragment.
     */
    public boolean canUploadTo(Context context, BinderFolder binder) {
        return false;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * After this, results from activities, events and permission retries still run, but none of
     * them reach a callback. The host fragment reference is kept.
     */
    public void release() {
        callback = null;
        BusProvider.getInstance().unregister(this);
    }

    private void createEntryListener() {
        entryListener = new FileImportFragment.OnFileImportEntryListener() {

            @Override
            public void onFileEntryClick(int entryId, View view, Bundle args) {
                switch (entryId) {
                    case 5:
                        openLocalStorage();
                        break;
                    // Ids with no case of their own go to the partner cloud storage provider, with
                    // the entry id identifying the source. When the factory or provider is
                    // missing, the click only closes the selector. Although this label sits
                    // mid-switch, Java still matches the explicit cases below before falling back
                    // here.
                    default: {
                        // any other entry is handled by the cloud storage provider
                        PartnerServiceFactory serviceFactory = ApplicationDelegate.getInstance().getPartnerServiceFactory();
                        if (serviceFactory == null) break;
                        CloudStorageServiceProvider provider = serviceFactory.getCloudStorageProvider();
                        if (provider == null) break;
                        Bundle bundle = new Bundle();
                        bundle.putString("downloads", ApplicationDelegate.getInstance().getAppDataFolder());
                        // The "MEET" tag is the value isMeetRequest looks for when an upload event
                        // 123 arrives.
                        bundle.putString("REQUEST_FROM", "MEET");
                        bundle.putBoolean("flattened", true);
                        provider.startFileChooser(hostFragment.getContext(), entryId, bundle);
                        break;
                    }
                    case 16:
                        // Request code 7 has no case in onActivityResult's own switch. Its result
                        // is handled only by the PageSourceHelper pass at the end of that method.
                        GalleryUtil.pickPhotos(hostFragment.getContext(), hostFragment, 7);
                        break;
                    case 17:
                        pickVideos();
                        break;
                    case 18:
                        takePhoto();
                        break;
                    case 19:
                        takeVideo();
                        break;
                    case 9:
                        openLocation();
                        break;
                    case 4:
                        openLocalContact();
                        break;
                    case 10:
                        // Request code 301 comes back in onActivityResult, which reads either
                        // web_url or web_clip_path from the extras.
                        WebClipFragment.launchForResult(FlowShareFileHelper.this.hostFragment,
                                301,
                                "com.belrazo.action.CREATE_WEB_CLIP_FOR_FLOW");
                        break;
                    case 6:
                        if (callback != null) {
                            callback.createWhiteboardFile();
                        }
                        break;
                    case 7:
                        // Request code 300 comes back in onActivityResult, which checks the
                        // create-web-note action before building the note.
                        WEditorFragment.openCreateWebNoteForFlow(hostFragment.getContext(),
                                FlowShareFileHelper.this.hostFragment,
                                300,
                                null, null);
                        break;
                    case 12:
                        importBinderPages();
                        break;
                    case 21: {
                        // canUploadTo is always false here, so this never breaks early. The
                        // selector's own args are passed unchanged to RepositoriesFragment.
                        if (canUploadTo(hostFragment.getContext(), null)) {
                            break;
                        }
                        UIDevice.showAdaptiveUI(hostFragment.getContext(), Navigator.getActivity(8),
                                RepositoriesFragment.class.getName(), args);
                        break;
                    }
                    case 11:
                        // Entry 11 starts nothing and only closes the selector.
                        break;
                }
                dismissFileSelector();
            }
        };
    }

    /**
     * A true result from checkSelfPermission triggers a permission request, so true means access
     * is still missing. The request uses code 107, and onRequestPermissionsResult calls this
     * method again once access is granted.
     */
    private void openLocalStorage() {
        if (isFragmentDestroyed()) {
            Log.w(TAG, "openLocalStorage: original fragment is destroyed!!");
            return;
        }
        if (AndroidUtils.checkSelfPermission(hostFragment.getActivity(), AndroidUtils.getReadStoragePermissions())) {
            Log.i(TAG, "Request <READ_EXTERNAL_STORAGE> permission");
            hostFragment.requestPermissions(AndroidUtils.getReadStoragePermissions(), 107);
        } else {
            Bundle args = new Bundle();
            args.putString("REQUEST_FROM", "MEET");
            UIDevice.showAdaptiveUI(hostFragment.getContext(), Navigator.getActivity(8),
                    LocalStorageFragment.class.getName(), args);
        }
    }

    /**
     * Uses the same permission pattern with code 108. Once access is granted it opens the system
     * contact picker, and the chosen contact returns as request code 135. Unlike the other
     * launchers, it does not check for a destroyed host.
     */
    public void openLocalContact() {
        Log.d(TAG, "openLocalContact()");
        // Check permission
        if (AndroidUtils.checkSelfPermission(hostFragment.getActivity(), Manifest.permission.READ_CONTACTS)) {
            Log.i(TAG, "Request <READ_CONTACTS> permission");
            hostFragment.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                    108);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setData(ContactsContract.Contacts.CONTENT_URI);
            hostFragment.startActivityForResult(intent, 135);
        }
    }

    /**
     * The picked video comes back with request code 5 and is processed through PageSourceHelper.
     */
    private void pickVideos() {
        if (isFragmentDestroyed()) {
            Log.w(TAG, "pickVideos: original fragment is destroyed!!");
            return;
        }
        Log.d(TAG, "pickVideos()");
        GalleryUtil.pickVideos(hostFragment, 5);
    }

    /**
     * Screen rotation is locked before the camera opens with request code 3. onTakePhoto unlocks
     * it when the processed capture is delivered.
     */
    private void takePhoto() {
        if (isFragmentDestroyed()) {
            Log.w(TAG, "takePhoto: original fragment is destroyed!!");
            return;
        }
        Log.d(TAG, "takePhoto()");
        AndroidUtils.lockScreenRotation(true, hostFragment.getActivity());
        CameraUtil.takePhoto(hostFragment, 3);
    }

    /**
     * Same locking pattern as takePhoto, with request code 6. onTakeVideo releases the rotation
     * lock.
     */
    private void takeVideo() {
        if (isFragmentDestroyed()) {
            Log.w(TAG, "takeVideo: original fragment is destroyed!!");
            return;
        }
        Log.d(TAG, "takeVideo()");
        AndroidUtils.lockScreenRotation(true, hostFragment.getActivity());
        CameraUtil.takeVideo(hostFragment, 6);
    }

    /**
     * The customizer callback takes over only when it is set and a location string exists.
     * Otherwise location permission is requested with code 111, or, when already granted,
     * LocationFragment is opened for result with request code 10.
     */
    private void openLocation() {
        if (isFragmentDestroyed()) {
            Log.w(TAG, "openLocation: original fragment is destroyed!!");
            return;
        }
        // customer callback
        if (MXUICustomizer.getOnLocationClickedCallback() != null && !TextUtils.isEmpty(location)) {
            MXUICustomizer.getOnLocationClickedCallback().onLocationClicked(location, null);
            return;
        }
        Log.d(TAG, "openLocation()");
        // Check permission
        if (AndroidUtils
                .checkSelfPermission(hostFragment.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            Log.i(TAG, "Request <ACCESS_FINE_LOCATION> permission");
            hostFragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    111);
        } else {
            UIDevice.showAdaptiveUIForResult(hostFragment.getContext(), hostFragment,
                    10,
                    Navigator.getActivity(8),
                    LocationFragment.class.getName(), null, null);
        }
    }

    /**
     * action_id 184 matches case 184 in onSubscribeEvent, which reads the files chosen in the
     * binder chooser and their binder_id. Hiding the create-binder and current-binder options
     * limits the choice to existing other binders.
     */
    private void importBinderPages() {
        if (isFragmentDestroyed()) {
            Log.w(TAG, "importBinderPages: original fragment is destroyed!!");
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean("show_files", true);
        args.putBoolean("show_create_binder", false);
        args.putBoolean("show_current_binder", false);
        args.putInt("action_id", 184);
        UIDevice.showAdaptiveUI(hostFragment.getContext(), Navigator.getActivity(8),
                SelectBinderFragment.class.getName(), args, "select_binder_fragment");
    }

    @Subscribe
    public void onSubscribeEvent(ActionEvent actionEvent) {
        switch (actionEvent.getId()) {
            case 123:
                if (isMeetRequest(actionEvent)) {
                    BinderFolder parentInfo = (BinderFolder) actionEvent.getSource();
                    @SuppressWarnings("unchecked")
                    List<String> dcs = (List<String>) actionEvent.getTag();
                    if (callback != null) {
                        callback.uploadFile(parentInfo, dcs);
                    }
                }
                break;
            case 183: {
                XeAgent vo = (XeAgent) actionEvent.getSource();
                Entry binder = (Entry) actionEvent.getTag();
                if (callback != null) {
                    callback.createRemoteDesktopFile(vo, binder);
                }
                break;
            }
            case 184:
                //noinspection unchecked
                List<DecoratedFile> files = (List<DecoratedFile>) actionEvent.getSource();
                Bundle args = (Bundle) actionEvent.getTag();
                String binderId = args.getString("binder_id", null);
                // Stops with an error log when either the file list or the binder id is missing.
                // Nothing is copied in that case.
                if (files == null || binderId == null) {
                    Log.e(TAG, "Error, files or binder is null when import pages from binder.");
                    return;
                }
                List<BinderFile> binderFiles = new ArrayList<>();
                // Each DecoratedFile's source is cast to BinderFile, so the new list keeps the
                // same order and size.
                for (DecoratedFile file : files) {
                    binderFiles.add((BinderFile) file.getSource());
                }
                if (callback != null) {
                    callback.onCopyBinderFiles(binderId, binderFiles);
                }
                break;
            default:
                break;
        }
    }

    /**
     * An event without arguments counts as not coming from the meet flow.
     */
    private boolean isMeetRequest(ActionEvent actionEvent) {
        if (actionEvent.getArguments() != null) {
            return "MEET".equals(actionEvent.getArguments().getString("REQUEST_FROM"));
        }
        return false;
    }

    /**
     * Does nothing when the selector was never created or is already hidden. The listener hears
     * onFileSelectorHidden only when a visible selector was actually dismissed.
     */
    public void dismissFileSelector() {
        if (importFragment != null && importFragment.isVisible()) {
            importFragment.dismiss();
            if (selectorListener != null) {
                selectorListener.onFileSelectorHidden();
            }
        }
    }

    /**
     * Counts a missing host or one detached from its activity as destroyed. Most launchers and
     * result handlers check this first and return early.
     */
    private boolean isFragmentDestroyed() {
        return hostFragment == null || hostFragment.getActivity() == null;
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the prefix
     * test. Appending the separator keeps a sibling such as /data/tmpx from matching the base
     * /data/tmp. Example: folder /data/tmp with path /data/tmp/../a.vcf resolves to /data/a.vcf,
     * which lacks the prefix /data/tmp/, so the result is false.
     */
    private static boolean isInsideFolder(String folder, String path) throws IOException {
        String base = new File(folder).getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return new File(path).getCanonicalPath().startsWith(base);
    }

    /**
     * Rotation is unlocked before the null check, so an empty capture still restores rotation. A
     * photo is sent as a one-element list, matching the shape used for picked photos.
     */
    private void onTakePhoto(MediaProcessTask.MediaItem info) {
        if (isFragmentDestroyed()) {
            Log.w(TAG, "onTakePhoto: original fragment is destroyed!!");
            return;
        }
        AndroidUtils.lockScreenRotation(false, hostFragment.getActivity());
        if (info == null) {
            return;
        }
        if (callback != null) {
            callback.createImageFiles(Arrays.asList(info));
        }
    }

    /**
     * When only a content uri is present, the video is copied into the SDK resource temp folder.
     * info is then switched to that path with uri cleared, so the callback always gets a file
     * path.
     */
    private void onTakeVideo(MediaProcessTask.VideoInfo info) {
        if (isFragmentDestroyed()) {
            Log.w(TAG, "onTakeVideo: original fragment is destroyed!!");
            return;
        }
        AndroidUtils.lockScreenRotation(false, hostFragment.getActivity());
        if (info == null) {
            return;
        }
        if (TextUtils.isEmpty(info.path) && info.uri != null) {
            File destFile = CoreFileUtil.copyFileToDirectory(ApplicationDelegate.getContext(), info.uri,
                    SdkFactory.getBinderSdk().getResourceTempFolder());
            info.path = destFile.getAbsolutePath();
            info.uri = null;
        }
        if (callback != null) {
            callback.createVideoFile(info);
        }
    }

    /**
     * A visible selector is hidden. Otherwise a fragment already in the container is shown again,
     * or a new one is added tagged REQUEST_FROM "FLOW", with current_binder_id set only for a
     * non-empty binder id. Both show paths end with onFileSelectorShown.
     */
    public void toggleFileSelector(FragmentManager fragmentManager, String binderId) {
        if (isFragmentDestroyed()) {
            Log.w(TAG, "showFileSelector: original fragment is destroyed!!");
            return;
        }
        if (importFragment != null && importFragment.isVisible()) {
            importFragment.dismiss();
            if (selectorListener != null) {
                selectorListener.onFileSelectorHidden();
            }
        } else {
            int containerId = R.id.layout_chat_buttons;
            importFragment = (FileImportFragment) FragmentUtil.findFragmentById(fragmentManager,
                    containerId);
            if (importFragment == null) {
                importFragment = FileImportFragment.newInstance(entryListener, binderId, false);
                Bundle args = importFragment.getArguments();
                args.putString("REQUEST_FROM", "FLOW");
                if (!TextUtils.isEmpty(binderId)) {
                    args.putString("current_binder_id", binderId);
                }
                FragmentUtil.addFragmentById(fragmentManager, importFragment, args, containerId);
            } else {
                importFragment.show(fragmentManager, null);
            }
            if (selectorListener != null) {
                selectorListener.onFileSelectorShown();
            }
        }
    }

    // here is the activity result callback
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (isFragmentDestroyed()) {
            Log.w(TAG, "onActivityResult: original fragment is destroyed!!");
            return;
        }
        BinderPage binderPage = null;
        String path = null;
        String fileName = null;
        switch (requestCode) {
            case 300:
                // Both RESULT_OK and the create-web-note action are required. The content uri is
                // copied to a cache file path before reaching the callback.
                if (resultCode == Activity.RESULT_OK && "com.belrazo.action.CREATE_WEB_NOTE_FOR_FLOW"
                        .equals(data.getAction())) {
                    Uri uri = data.getData();
                    fileName = data.getExtras().getString("file_name");
                    if (callback != null) {
                        callback.createWebNote(FileUriParser.uriToCacheFilepath(ApplicationDelegate.getContext(), uri), fileName);
                    }
                }
                break;
            case 302:
                // binderPage stays null when the result has no BinderPageVO entity.
                if (data != null) {
                    Object object = Parcels.unwrap(data.getParcelableExtra("entity"));
                    if (object instanceof BinderPageVO) {
                        binderPage = new BinderPage();
                        BinderPageVO vo = (BinderPageVO) object;
                        binderPage.setId(vo.getItemId());
                        binderPage.setObjectId(vo.getObjectId());
                    }
                }
                // unlock the editor
                LiveMeetManager.getInst().lockWebEditor(binderPage, false);

                if (resultCode == Activity.RESULT_OK && "com.belrazo.action.UPDATE_WEB_NOTE".equals(data.getAction())) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        path = uri.getPath();
                        LiveMeetManager.getInst().updateWebNote(binderPage, path);
                    }
                }
                break;
            case 301:
                if (resultCode == Activity.RESULT_OK) {
                    // When both extras exist, web_url wins and the clip path is ignored.
                    if (data.getExtras().containsKey("web_url")) {
                        String web_url = data.getExtras().getString("web_url");
                        if (callback != null) {
                            callback.createUrlFile(web_url, null);
                        }
                    } else if (data.getExtras().containsKey("web_clip_path")) {
                        String clipPath = data.getExtras().getString("web_clip_path");
                        if (callback != null) {
                            // A null parent folder tells the callback these are local file paths,
                            // not ids from an upload event.
                            callback.uploadFile(null, Arrays.asList(clipPath));
                        }
                    }
                }
                break;
            case 135:
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        Cursor cursor = hostFragment.getActivity().getContentResolver()
                                .query(uri, null, null, null, null);
                        // Only the first row matters. Its lookup key builds the vCard uri for that
                        // single contact.
                        if (cursor.moveToFirst()) {
                            String key = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
                            uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, key);
                            try {
                                AssetFileDescriptor fd = hostFragment.getActivity().getContentResolver()
                                        .openAssetFileDescriptor(uri, "r");
                                FileInputStream fis = fd.createInputStream();
                                // The buffer is sized from the descriptor's declared length, so
                                // the whole vCard is read as one block.
                                byte[] buf = new byte[(int) fd.getDeclaredLength()];
                                fis.read(buf);
                                String VCard = new String(buf);
                                VCardParser vc = new VCardParser(VCard);
                                // The file name is the parsed contact name plus ".vcf". For
                                // example, the name "Ann Lee" becomes "Ann Lee.vcf" in the temp
                                // folder.
                                String name = vc.parse().getName().getValue() + ".vcf";
                                String contactPath = ApplicationDelegate.getTempFolder() + File.separator + name;
                                // A name containing path segments, such as "../x", resolves
                                // outside the temp folder and throws. The catch below logs it and
                                // nothing is written or uploaded.
                                if (!isInsideFolder(String.valueOf(ApplicationDelegate.getTempFolder()), contactPath)) {
                                    throw new IOException("Invalid contact file name: " + name);
                                }
                                // false means any earlier file with the same name is overwritten,
                                // not appended to.
                                FileOutputStream mFileOutputStream = new FileOutputStream(contactPath, false);
                                mFileOutputStream.write(VCard.getBytes());
                                if (callback != null) {
                                    callback.uploadFile(null, Arrays.asList(contactPath));
                                }
                                Log.d(TAG, VCard);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e(TAG, "Upload contact error:", e);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        PageSourceHelper.onActivityResult(hostFragment.getContext(), new PageSourceHelper.PageSourceCallback() {
            @Override
            public void onPostExecute(Message msg) {
                if (msg.what == 1012 && msg.getData() != null) {
                    if (msg.arg1 == 1) {
                        MediaProcessTask.MediaItem info = (MediaProcessTask.MediaItem) msg.obj;
                        FlowShareFileHelper.this.onTakePhoto(info);
                    } else if (msg.arg1 == 5) {
                        MediaProcessTask.VideoInfo info = (MediaProcessTask.VideoInfo) msg.obj;
                        FlowShareFileHelper.this.onTakeVideo(info);
                    } else if (msg.arg1 == 2) {
                        List<MediaProcessTask.MediaItem> pics = (List<MediaProcessTask.MediaItem>) msg.obj;
                        onPickPhotos(pics);
                    } else if (msg.arg1 == 4) {
                        MediaProcessTask.VideoInfo info = (MediaProcessTask.VideoInfo) msg.obj;
                        FlowShareFileHelper.this.onPickVideos(info);
                    } else if (msg.arg1 == 8) {
                        MediaProcessTask.MediaItem info = (MediaProcessTask.MediaItem) msg.obj;
                        FlowShareFileHelper.this.onGeoLocation(info);
                    }
                }
            }
        }, requestCode, resultCode, data);
    }

    /**
     * Only the first grant result is checked. Granting reruns the original action, and a denial or
     * empty result does nothing.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 107:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openLocalStorage();
                }
                break;
            case 108:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openLocalContact();
                }
                break;
            case 111:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openLocation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The raw list from PageSourceHelper goes to the callback unchanged. A null list is logged and
     * dropped.
     */
    private void onPickPhotos(List pics) {
        if (isFragmentDestroyed()) {
            Log.w(TAG, "onPickPhotos: original fragment is destroyed!!");
            return;
        }
        Log.d(TAG, "onPickPhotos()");

        if (pics == null) {
            Log.e(TAG, "Invalid parameters pics=" + pics);
            return;
        }

        if (callback != null) {
            callback.createImageFiles(pics);
        }
    }

    /**
     * Checks for null before the destroyed-host check, the reverse of onTakeVideo. No rotation
     * unlock is needed because pickVideos never locks it. A uri-only result is copied to a file
     * path, as in onTakeVideo.
     */
    private void onPickVideos(MediaProcessTask.VideoInfo info) {
        if (info == null) {
            return;
        }
        if (isFragmentDestroyed()) {
            Log.w(TAG, "onPickVideos: original fragment is destroyed!!");
            return;
        }
        Log.d(TAG, "onPickVideos() - succeed");
        if (TextUtils.isEmpty(info.path) && info.uri != null) {
            File destFile = CoreFileUtil.copyFileToDirectory(ApplicationDelegate.getContext(), info.uri,
                    SdkFactory.getBinderSdk().getResourceTempFolder());
            info.path = destFile.getAbsolutePath();
            info.uri = null;
        }

        if (callback != null) {
            callback.createVideoFile(info);
        }
    }

    /**
     * The default file name is derived from the location item by BinderPageUtil before the
     * callback receives both.
     */
    private void onGeoLocation(MediaProcessTask.MediaItem info) {
        if (isFragmentDestroyed()) {
            Log.w(TAG, "onGeoLocation: original fragment is destroyed!!");
            return;
        }
        Log.d(TAG, "onGeoLocation()");
        if (info == null) {
            Log.e(TAG, "Invalid parameters info=" + info);
            return;
        }
        String fileName = BinderPageUtil.getGeoLocationFileDefaultName(info, hostFragment.getActivity());
        if (callback != null) {
            callback.createGeoLocation(info, fileName);
        }
    }

    /**
     * Implemented by the host; every result the helper produces ends in one of these methods.
     * uploadFile gets either a parent folder with ids from event 123, or a null parent with local
     * paths for a web clip or contact vCard.
     */
    public interface OnShareFileCallback {
        void createImageFiles(List<MediaProcessTask.MediaItem> info);

        void createVideoFile(MediaProcessTask.VideoInfo videoPath);

        void createWhiteboardFile();

        void createWebNote(String htmlPath, String fileName);

        void createGeoLocation(MediaProcessTask.MediaItem info, String name);

        void createRemoteDesktopFile(XeAgent vo, Entry binder);

        void uploadFile(BinderFolder parentInfo, List<String> documentIds);

        void createUrlFile(String web_url, String fileName);

        void onCopyBinderFiles(String binderId, List<BinderFile> files);
    }

    /**
     * Lets the host react when the selector appears or disappears, through toggleFileSelector or
     * dismissFileSelector.
     */
    public interface OnFileSelectorListener {
        void onFileSelectorShown();

        void onFileSelectorHidden();
    }
}
