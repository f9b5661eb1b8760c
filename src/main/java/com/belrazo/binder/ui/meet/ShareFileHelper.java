/*
 * Collects content that a user wants to share into a live meet and hands each result to an
 * OnShareFileCallback. showFileSelector opens a picker dialog whose entries start galleries, the
 * camera, a file browser, web note and web clip editors, location, a binder chooser or cloud
 * storage. Results come back through onActivityResult and onRequestPermissionsResult, which the
 * host fragment must forward, or through bus events received in onSubscribeEvent, and each path
 * ends in one callback method. Most steps first check that the fragment still has an activity, and
 * log and stop if it does not; release clears the callback.
 */
package com.belrazo.binder.ui.meet;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.meet.LiveMeetObjects;

import com.belrazo.binder.R;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.LocationServiceFactory;
import com.belrazo.binder.ui.app.PartnerServiceFactory;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.importer.FileImportFragment;
import com.belrazo.binder.ui.importer.RepositoriesFragment;
import com.belrazo.binder.ui.provider.CloudStorageServiceProvider;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.CameraUtil;
import com.belrazo.binder.ui.util.FileUriParser;
import com.belrazo.binder.ui.util.GalleryUtil;
import com.belrazo.binder.ui.util.PageSourceHelper;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.binder.ui.webclip.WebClipFragment;
import com.belrazo.binder.ui.webnote.WEditorFragment;
import com.belrazo.binderchooser.SelectBinderFragment;
import com.belrazo.checklist.ErrorLogger;
import com.belrazo.desktop.AgentLoginFragment;
import com.belrazo.desktop.DesktopTransferManager;
import com.belrazo.location.LocationFragment;
import com.belrazo.location.Place;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.impl.MeetSessionControllerImpl;
import com.belrazo.u1.MediaProcessTask;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.parceler.Parcels;

public class ShareFileHelper {
    private static final String TAG = "ShareFileHelper";

    /**
     * Host fragment used to start activities for results, request permissions and supply a
     * context; it stays the same for the helper's whole life.
     */
    private final Fragment fragment;
    /**
     * Receiver of every share result. It becomes null after release, which is why every call site
     * checks it before calling.
     */
    private OnShareFileCallback callback;
    /**
     * Created on the first showFileSelector call and reused afterwards, so its entry listener and
     * binder id are bound only once.
     */
    private FileImportFragment fileImportFragment;
    /**
     * Set to true when shareCurrentLocation has to ask for location permission. It tells
     * onRequestPermissionsResult to retry sharing the current location rather than opening the
     * location picker.
     */
    private boolean pendingLocation;

    public ShareFileHelper(Fragment fragment, OnShareFileCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
        BusProvider.getInstance().register(this);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * A fragment that is detached from its activity can neither start activities nor give a
     * context, so a null activity counts as destroyed.
     */
    private boolean isFragmentDestroyed() {
        return (fragment == null || fragment.getActivity() == null);
    }

    /**
     * The callback is cleared first, so any results that arrive afterwards are dropped by the null
     * checks; the bus call then pairs with the one made in the constructor.
     */
    public void release() {
        callback = null;
        BusProvider.getInstance().unregister(this);
    }

    public void showFileSelector(FragmentManager fm) {
        if (isFragmentDestroyed()) {
            Log.w(TAG, "showFileSelector: original fragment is destroyed!!");
            return;
        }
        // Because the dialog is cached, the meet binder id passed below is read only at creation;
        // later calls on this helper reuse it.
        if (fileImportFragment == null) {
            fileImportFragment = FileImportFragment.newInstance(new FileImportFragment.OnFileImportEntryListener() {
                @Override
                public void onFileEntryClick(int entryId, View v, Bundle extra) {
                    switch (entryId) {
                    // Each entry id starts one kind of source. Entries that open another screen
                    // deliver their results later through onActivityResult or a bus event, not
                    // here.
                    case 16: {
                        GalleryUtil.pickPhotos(fragment, 7, true);
                        break;
                    }
                    case 17:
                        pickVideos();
                        break;
                    case 18:
                        takePhoto();
                        break;
                    case 19:
                        takeVideo();
                        break;
                    case 5:
                        openLocalStorage();
                        break;
                    case 6:
                        // The whiteboard needs no picker, so it goes straight to the callback.
                        if (null != callback) {
                            callback.onShareWhiteboard();
                        }
                        break;
                    case 7:
                        // The editor reports back with request code 300, which onActivityResult
                        // handles.
                        WEditorFragment.openCreateWebNoteForLiveMeet(fragment.getContext(), fragment, 300, null, null);
                        break;
                    case 9:
                        openLocation();
                        break;
                    case 10:
                        // The web clip screen reports back with request code 301, which
                        // onActivityResult handles.
                        WebClipFragment.launchForResult(fragment, 301, "com.belrazo.action.CREATE_WEB_CLIP_FOR_LIVE_MEET");
                        break;
                    case 11:
                        // 160 is also the id that onSubscribeEvent switches on to share a remote
                        // desktop entry.
                        DesktopTransferManager.setSelectedIndex(160);
                        UIDevice.showAdaptiveUI(fragment.getContext(), Navigator.getActivity(2), AgentLoginFragment.class.getName(), null);
                        break;
                    case 12:
                        // The binder chooser reports back as a bus event with id 140, not as an
                        // activity result.
                        importBinderPages();
                        break;
                    // Any id not listed here is passed unchanged to the cloud storage provider's
                    // file chooser, with the app data folder given for downloads. Nothing happens
                    // when there is no partner factory or no provider. The REQUEST_FROM value of
                    // MEET marks the request so that isFromMeet accepts the resulting event.
                    default: {
                        PartnerServiceFactory psf = ApplicationDelegate.getInstance().getPartnerServiceFactory();
                        if (psf != null) {
                            CloudStorageServiceProvider provider = psf.getCloudStorageProvider();
                            if (provider != null) {
                                Bundle b = new Bundle();
                                b.putString("downloads", ApplicationDelegate.getInstance().getAppDataFolder());
                                b.putString("REQUEST_FROM", "MEET");
                                b.putBoolean("flattened", true);
                                provider.startFileChooser(fragment.getContext(), entryId, b);
                            }
                        }
                        break;
                    }
                    // Java matches case labels regardless of order, so this case is still reached
                    // even though it follows default. A more-files listener on the meet controller
                    // takes precedence; otherwise the repositories screen opens with the caller's
                    // extras plus the meet marker.
                    case 21: {
                        if (!showMoreFiles(fragment.getContext(), null)) {
                            Bundle args = new Bundle();
                            if (extra != null) args.putAll(extra);
                            args.putString("REQUEST_FROM", "MEET");
                            UIDevice.showAdaptiveUI(fragment.getContext(), Navigator.getActivity(8), RepositoriesFragment.class.getName(), args);
                        }
                        break;
                    }
                    }
                    // The dialog is dismissed after every entry, including entries that did
                    // nothing.
                    if (fileImportFragment != null) {
                        fileImportFragment.dismiss();
                    }
                }
            }, LiveMeetManager.getInst().getBinderObject().getUserBinder().getBinderId(), true);
        }
        // REQUEST_FROM is written on every call, both after creation and on reuse, before the
        // dialog is shown.
        Bundle args = fileImportFragment.getArguments();
        args.putString("REQUEST_FROM", "MEET");
        fileImportFragment.setArguments(args);
        fileImportFragment.show(fm, null);
    }

    /**
     * Share file from binder
     */
    @Subscribe
    public void onSubscribeEvent(ActionEvent ie) {
        // The handled ids are 140 for binder files chosen through importBinderPages, 123 for file
        // paths, and 160 for remote desktop entries; all other ids are ignored.
        switch (ie.getId()) {
            case 140: {
                @SuppressWarnings("unchecked")
                List<DecoratedFile> files = (List<DecoratedFile>) ie.getSource();
                Bundle args = (Bundle) ie.getTag();
                String binderId = args.getString("binder_id", null);
                if (files == null || binderId == null) {
                    Log.e(TAG, "Error, files or binder is null when import pages from binder.");
                    return;
                }
                List<BinderFile> binderFiles = new ArrayList<>();
                // Each DecoratedFile source is cast to BinderFile, so any other source type throws
                // ClassCastException.
                for (DecoratedFile fileName : files) {
                    binderFiles.add((BinderFile) fileName.getSource());
                }
                if (null != callback) {
                    callback.onShareBinderFiles(binderId, binderFiles);
                }
                break;
            }
            case 123: {
                // Only events marked as coming from a meet are accepted, so a 123 event raised
                // from another screen shares nothing.
                if (isFromMeet(ie)) {
                    BinderFolder unwrapFolder = (BinderFolder) ie.getSource();
                    @SuppressWarnings("unchecked")
                    List<String> paths = (List<String>) ie.getTag();
                    // Each path is shared separately, with one onShareFile call per path.
                    for (int i = 0; i < paths.size(); i++) {
                        if (null != callback) {
                            callback.onShareFile(paths.get(i));
                        }
                    }
                }
                break;
            }
            case 160: {
                // The source must be an XeAgent and the tag an Entry; both are passed through
                // unchanged.
                XeAgent agent = (XeAgent) ie.getSource();
                Entry entry = (Entry) ie.getTag();
                if (null != callback) {
                    callback.onShareRemoteDesktopFile(agent, entry);
                }
                break;
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Methods for result
    ///////////////////////////////////////////////////////////////////////////
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host must forward its activity results here. The switch below handles results that
        // already carry a path or URL, and PageSourceHelper then processes every result, including
        // the ones matched here.
        if (isFragmentDestroyed()) {
            Log.w(TAG, "onActivityResult: original fragment is destroyed!!");
            return;
        }
        switch (requestCode) {
            case 301:
                if (resultCode == Activity.RESULT_OK) {
                    // A clip result carries either a URL, shared with the localized web page
                    // title, or a saved clip path; if both are present, the URL wins.
                    if (data.getExtras().containsKey("web_url")) {
                        String url = data.getExtras().getString("web_url");
                        if (null != callback) {
                            callback.onShareWebUrl(url, ApplicationDelegate.getString(R.string.Web_Page));
                        }
                    } else if (data.getExtras().containsKey("web_clip_path")) {
                        String clipFullPath = data.getExtras().getString("web_clip_path");
                        if (null != callback) {
                            callback.onShareFile(clipFullPath);
                        }
                    }
                }
                break;
            case 300: {
                if (resultCode == Activity.RESULT_OK) {
                    // Only the create-web-note action is accepted. The returned URI is resolved to
                    // a cache file path, and the display name comes from the file_name extra.
                    if ("com.belrazo.action.CREATE_WEB_NOTE_FOR_LIVE_MEET".equals(data.getAction())) {
                        Uri fileUri = data.getData();
                        String file = getFileNameFromActivityResult(data);
                        if (null != callback) {
                            callback.onShareWebNote(FileUriParser.uriToCacheFilepath(ApplicationDelegate.getContext(), fileUri), file);
                        }
                    }
                }
                break;
            }
            case 302: {
                // The editor lock is released whatever the result, even on cancel or when no page
                // could be rebuilt, in which case pageObject stays null.
                BinderPage pageObject = null;
                if (data != null) {
                    Object webNote = Parcels.unwrap(data.getParcelableExtra("entity"));
                    if (webNote instanceof BinderPageVO) {
                        BinderPageVO page = (BinderPageVO) webNote;
                        // The page is rebuilt only from the item id and object id of the value
                        // object, which is enough to identify it for the lock and the update.
                        pageObject = new BinderPage();
                        pageObject.setId(page.getItemId());
                        pageObject.setObjectId((page.getObjectId()));
                    }
                }
                LiveMeetManager.getInst().lockWebEditor(pageObject, false);
                if (resultCode == Activity.RESULT_OK) {
                    // The note is updated only when the action matches and a URI was returned.
                    if ("com.belrazo.action.UPDATE_WEB_NOTE".equals(data.getAction())) {
                        Uri fileUri = data.getData();
                        String filePath = null;
                        if (fileUri != null) {
                            filePath = FileUriParser.uriToCacheFilepath(ApplicationDelegate.getContext(), fileUri);
                            LiveMeetManager.getInst().updateWebNote(pageObject, filePath);
                        }
                    }
                }
                break;
            }
            // Request 132 comes from openLocalStorage's file browser. The picked file is copied
            // into the SDK temp folder under a cleaned-up name and shared by its absolute path.
            case 132: {
                String filename;
                Uri fileUri = data != null ? data.getData() : null;
                if (fileUri != null) {
                    // Content URIs get their display name from the resolver, and only the last
                    // segment is kept. For example, "docs/a.pdf" splits into "docs" and "a.pdf",
                    // so the result is "a.pdf".
                    if ("content".equals(fileUri.getScheme())) {
                        filename = FileUriParser.getFileNameFromContentUri(fileUri, fragment.getActivity().getContentResolver());
                        if (filename != null && filename.contains(File.separator)) {
                            String[] array = filename.split(File.separator);
                            filename = array[array.length - 1];
                        }
                    } else if ("file".equals(fileUri.getScheme())) {
                        filename = fileUri.getLastPathSegment();
                    } else {
                        filename = null;
                    }
                    if (filename != null) {
                        // Any remaining separator is stripped. Empty, "." or ".." names are then
                        // rejected, so the target can never resolve to the temp folder itself or
                        // its parent.
                        filename = filename.substring(filename.lastIndexOf(File.separatorChar) + 1);
                        if (TextUtils.isEmpty(filename) || ".".equals(filename) || "..".equals(filename)) {
                            filename = null;
                        }
                    }
                    if (filename == null) {
                        Log.d(TAG, "use UUID as file name");
                        // URIs with another scheme, or names that were rejected, get a random UUID
                        // name with no extension.
                        filename = UUID.randomUUID().toString();
                    }
                    File mediaFile;
                    mediaFile = new File(SdkFactory.getBinderSdk().getResourceTempFolder(), filename);
                    CoreFileUtil.copyFile(fragment.getContext(), fileUri, mediaFile);
                    Log.d(TAG, "pick file, uri=" + fileUri + ", name=" + mediaFile.getName());
                    if (null != callback) {
                        callback.onShareFile(mediaFile.getAbsolutePath());
                    }
                }
                break;
            }
        }
        // Only message 1012 with a data bundle is processed. arg1 selects the handler, and the
        // cast of msg.obj must match the kind that handler expects.
        PageSourceHelper.onActivityResult(fragment.getContext(), new PageSourceHelper.PageSourceCallback() {
            @Override
            public void onPostExecute(Message msg) {
                if (msg.what != 1012 || msg.getData() == null) {
                    return;
                }
                int reqType = msg.arg1;
                if (reqType == 2) {
                    List<MediaProcessTask.MediaItem> pics = (List<MediaProcessTask.MediaItem>) msg.obj;
                    onPickPhotos(pics);
                } else if (reqType == 4) {
                    MediaProcessTask.VideoInfo videoInfo = (MediaProcessTask.VideoInfo) msg.obj;
                    onPickVideos(videoInfo);
                } else if (reqType == 5) {
                    MediaProcessTask.VideoInfo videoInfo = (MediaProcessTask.VideoInfo) msg.obj;
                    onTakeVideo(videoInfo);
                } else if ((reqType == 1) || (reqType == 6)) {
                    MediaProcessTask.MediaItem photo = (MediaProcessTask.MediaItem) msg.obj;
                    onTakePhoto(photo);
                } else if (reqType == 8) {
                    MediaProcessTask.MediaItem mediaItem = (MediaProcessTask.MediaItem) msg.obj;
                    onGeoLocation(mediaItem);
                }
            }
        }, requestCode, resultCode, data);
    }

    /**
     * This method must be called by caller's RequestPermissionsResult() method, so we can do
     * subsequential operations.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When permission is granted, the action that asked for it is repeated. A denied or
        // cancelled request does nothing.
        switch (requestCode) {
            case 107:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openLocalStorage();
                }
                break;
            case 111:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The pendingLocation flag decides whether the location share or the location
                    // picker is retried.
                    if (pendingLocation) {
                        shareCurrentLocation();
                    } else {
                        openLocation();
                    }
                }
                break;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // private methods
    ///////////////////////////////////////////////////////////////////////////
    private void importBinderPages() {
        if (isFragmentDestroyed()) {
            Log.w(TAG, "importBinderPages: original fragment is destroyed!!");
            return;
        }
        // The chooser shows files only, with no option to create a binder or pick the current one.
        // action_id 140 is the id that onSubscribeEvent expects, with binder_id in the tag bundle.
        Bundle args = new Bundle();
        args.putBoolean("show_files", true);
        args.putBoolean("show_create_binder", false);
        args.putBoolean("show_current_binder", false);
        args.putInt("action_id", 140);
        UIDevice.showAdaptiveUI(fragment.getContext(),
                Navigator.getActivity(8),
                SelectBinderFragment.class.getName(), args, "select_binder_fragment");
    }

    private void openLocalStorage() {
        if (isFragmentDestroyed()) {
            Log.w(TAG, "openLocalStorage: original fragment is destroyed!!");
            return;
        }
        Log.d(TAG, "openLocalStorage()");
        // The request code 132 matches the branch in onActivityResult that copies the picked file.
        GalleryUtil.startFileBrowser(fragment, 132, true);
    }

    private void takePhoto() {
        if (isFragmentDestroyed()) {
            Log.w(TAG, "takePhoto: original fragment is destroyed!!");
            return;
        }
        Log.d(TAG, "takePhoto()");
        // Rotation is locked while the camera runs and is unlocked again in onTakePhoto.
        AndroidUtils.lockScreenRotation(true, fragment.getActivity());
        CameraUtil.takePhoto(fragment, 3);
    }

    private void takeVideo() {
        if (isFragmentDestroyed()) {
            Log.w(TAG, "takeVideo: original fragment is destroyed!!");
            return;
        }
        Log.d(TAG, "takeVideo()");
        // Rotation is locked while recording and is unlocked again in onTakeVideo.
        AndroidUtils.lockScreenRotation(true, fragment.getActivity());
        CameraUtil.takeVideo(fragment, 6);
    }

    private void pickVideos() {
        if (isFragmentDestroyed()) {
            Log.w(TAG, "pickVideos: original fragment is destroyed!!");
            return;
        }
        Log.d(TAG, "pickVideos()");
        GalleryUtil.pickVideos(fragment, 5, false);
    }

    private void onTakePhoto(MediaProcessTask.MediaItem photo) {
        if (isFragmentDestroyed()) {
            Log.w(TAG, "onTakePhoto: original fragment is destroyed!!");
            return;
        }
        // Rotation is unlocked before the null check, so a cancelled capture still restores it.
        AndroidUtils.lockScreenRotation(false, fragment.getActivity());
        if (photo == null) {
            return;
        }

        if (null != callback) {
            callback.onShareFile(photo.savedPath);
        }
    }

    private void onPickPhotos(List<MediaProcessTask.MediaItem> pics) {
        if (isFragmentDestroyed()) {
            Log.w(TAG, "onPickPhotos: original fragment is destroyed!!");
            return;
        }
        Log.d(TAG, "onPickPhotos()");
        // A null list is only logged. An empty list shares nothing, and each item is otherwise
        // shared by its saved path.
        if (pics == null) {
            Log.e(TAG, "Invalid parameters pics=" + pics);
            return;
        }

        for (int i = 0; i < pics.size(); i++) {
            MediaProcessTask.MediaItem photo = pics.get(i);
            if (null != callback) {
                callback.onShareFile(photo.savedPath);
            }
        }
    }

    private void onTakeVideo(MediaProcessTask.VideoInfo videoInfo) {
        if (isFragmentDestroyed()) {
            Log.w(TAG, "onTakeVideo: original fragment is destroyed!!");
            return;
        }
        // Rotation is unlocked before the null check, for the same reason as in onTakePhoto.
        AndroidUtils.lockScreenRotation(false, fragment.getActivity());
        if (videoInfo == null) {
            return;
        }

        // When the capture gave only a URI, the file is copied into the temp folder so that the
        // callback always receives a path. The uri is then cleared on the passed object itself.
        if (TextUtils.isEmpty(videoInfo.path) && videoInfo.uri != null) {
            String path = CoreFileUtil.copyFileToDirectory(fragment.getContext(), videoInfo.uri, SdkFactory.getBinderSdk().getResourceTempFolder()).getAbsolutePath();
            videoInfo.path = path;
            videoInfo.uri = null;
        }

        if (null != callback) {
            callback.onShareVideoFile(videoInfo);
        }
    }

    private void onPickVideos(MediaProcessTask.VideoInfo videoInfo) {
        // Unlike onTakeVideo, the null check comes before the destroyed check, and rotation is
        // left alone because pickVideos never locks it.
        if (videoInfo == null) {
            return;
        }
        if (isFragmentDestroyed()) {
            Log.w(TAG, "onPickVideos: original fragment is destroyed!!");
            return;
        }

        // This is the same URI-to-path copy as in onTakeVideo, so receivers of onShareVideoFile
        // can rely on path.
        if (TextUtils.isEmpty(videoInfo.path) && videoInfo.uri != null) {
            String path = CoreFileUtil.copyFileToDirectory(fragment.getContext(), videoInfo.uri, SdkFactory.getBinderSdk().getResourceTempFolder()).getAbsolutePath();
            videoInfo.path = path;
            videoInfo.uri = null;
        }

        Log.d(TAG, "onPickVideos() - succeed");

        if (null != callback) {
            callback.onShareVideoFile(videoInfo);
        }
    }

    /**
     * When checkSelfPermission returns true, the method asks for permission and records
     * pendingLocation; the grant comes back through onRequestPermissionsResult with 111, which
     * calls this method again.
     */
    public void shareCurrentLocation() {
        Context context = fragment.getContext();
        if (AndroidUtils.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            Log.i(TAG, "Request <ACCESS_FINE_LOCATION> permission");
            pendingLocation = true;
            fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    111);
            return;
        }

        // The progress indicator is shown only when the fragment is an MvpView. It is hidden again
        // when a place is found or an error occurs.
        if (fragment instanceof MvpView) {
            ((MvpView) fragment).showProgress();
        }
        pendingLocation = false;
        LocationServiceFactory locationServiceFactory = ApplicationDelegate.getInstance().getLocationServiceFactory();
        if (locationServiceFactory != null) {
            locationServiceFactory.getLocationProvider().getCurrentLocation(context, new Interactor.Callback() {
                public void onPlaceLocated(Place location) {
                    if (fragment instanceof MvpView) {
                        ((MvpView) fragment).hideProgress();
                    }
                    // The place is wrapped as a "place" extra and fed into onActivityResult under
                    // request 10, the same code the location picker in openLocation uses, so both
                    // paths share PageSourceHelper's handling.
                    Intent data = new Intent();
                    Bundle b = new Bundle();
                    b.putSerializable("place", location);
                    data.putExtras(b);
                    onActivityResult(10, Activity.RESULT_OK, data);
                }

                @Override
                public void onError(int error, String msg) {
                    // Errors are only logged, and nothing is shared.
                    ErrorLogger.logError("errorCode:", error, ", message:", msg, TAG);
                    if (fragment instanceof MvpView) {
                        ((MvpView) fragment).hideProgress();
                    }
                }

                @Override
                public void onCompleted(Object result) {
                    // Completion delegates to onPlaceLocated, so a result that is not a Place
                    // throws ClassCastException.
                    onPlaceLocated((Place) result);
                }
            });
        }
    }

    private void openLocation() {
        if (isFragmentDestroyed()) {
            Log.w(TAG, "openLocation: original fragment is destroyed!!");
            return;
        }
        // A location callback registered on the customizer takes precedence whenever the meet
        // binder exists. After that comes the permission check, and finally the picker, which
        // reports back under request 10.
        UserBinder ub = LiveMeetManager.getInst().getBinderObject().getUserBinder();
        if (MXUICustomizer.getOnLocationClickedCallback() != null && ub != null) {
            MXUICustomizer.getOnLocationClickedCallback().onLocationClicked(ub.getBinderId(),
                    null);
            return;
        }

        Log.d(TAG, "openLocation()");
        // When the check returns true, permission is requested with 111 and pendingLocation is
        // left unchanged.
        if (AndroidUtils.checkSelfPermission(fragment.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            Log.i(TAG, "Request <ACCESS_FINE_LOCATION> permission");
            fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    111);
            return;
        }

        // start geo location.
        UIDevice.showAdaptiveUIForResult(fragment.getContext(),
                fragment,
                10,
                Navigator.getActivity(8),
                LocationFragment.class.getName(),
                null,
                null);
    }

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
        // The default file name is derived from the located item, and the item is passed on
        // unchanged.
        String defaultFileName = BinderPageUtil.getGeoLocationFileDefaultName(info, fragment.getActivity());
        if (null != callback) {
            callback.onShareGeoLocation(info, defaultFileName);
        }
    }

    /**
     * Sets the meet binder and the given folder, which is null when called from the selector, as
     * the upload target. It returns true only when the meet controller's more-files listener took
     * the action, and false means the caller should show its own screen.
     */
    public boolean showMoreFiles(Context context, BinderFolder folder) {
        MXUICustomizer.setResourceUploader(LiveMeetManager.getInst().getBinderObject(), folder);
        MeetSessionControllerImpl controller = (MeetSessionControllerImpl)
                LiveMeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
        if (controller != null && controller.getMoreFilesActionListener() != null) {
            controller.getMoreFilesActionListener().onAction(null, null);
            return true;
        }
        return false;
    }

    /**
     * Whether the event was requested from a meet.
     */
    private boolean isFromMeet(ActionEvent event) {
        // Events without arguments count as not coming from a meet.
        if (event.getArguments() != null) {
            return "MEET".equals(event.getArguments().getString("REQUEST_FROM"));
        }
        return false;
    }

    /**
     * Reads the file name passed back in the result extras.
     */
    private String getFileNameFromActivityResult(Intent data) {
        // A null intent gives null. Otherwise the extras are read directly, and a missing
        // file_name yields null.
        if (data == null) {
            return null;
        }
        String filename = data.getExtras().getString("file_name");
        return filename;
    }

    /**
     * Each method is the single exit point for one kind of shared content, called once per item;
     * for example, multi-photo picks make repeated onShareFile calls.
     */
    public interface OnShareFileCallback {
        void onShareFile(String file);

        void onShareBinderFiles(String binderId, List<BinderFile> binderFiles);

        void onShareGeoLocation(MediaProcessTask.MediaItem item, String defaultFileName);

        void onShareVideoFile(MediaProcessTask.VideoInfo item);

        void onShareRemoteDesktopFile(XeAgent agent, Entry entry);

        void onShareWebNote(String filePath, String fileName);

        void onShareWebUrl(String url, String title);

        void onShareWhiteboard();
    }

}
