/*
 * Reacts to a permission request result by opening the matching picker. The result is a map from
 * permission name to a grant flag. A granted storage permission opens either the image gallery or
 * a document chooser, chosen by the operation in the manager's current config. A granted camera
 * permission hands off to the manager's camera launch. All follow-up results arrive through the
 * manager's own launchers and callbacks, so this class only starts the next step and shares no
 * state of its own.
 */
package app.filechooser;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.sc.securewebview.jsbridge.BridgeInterface;
import com.sc.securewebview.util.FileOperation;
import com.sc.securewebview.util.FileSystemManagerImpl;
import com.sc.securewebview.util.SecureWebViewManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

/**
 * The manager and fragment are fixed at construction, and every callback acts on them.
 */
public final class PermissionResultHandler implements ActivityResultCallback<Map<String, Boolean>> {
    public final FileSystemManagerImpl manager;
    public final Fragment fragment;

    public PermissionResultHandler(FileSystemManagerImpl fileSystemManagerImpl, Fragment fragment) {
        this.manager = fileSystemManagerImpl;
        this.fragment = fragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Map<String, Boolean> obj) {
        String ACTION_PICK = "android.intent.action.PICK";
        String ACTION_GET_CONTENT = "android.intent.action.GET_CONTENT";

        final FileSystemManagerImpl fileSystemManagerImpl = this.manager;
        final Fragment fragment = this.fragment;
        Map permissionsMap = (Map) obj;

        Intrinsics.checkNotNullParameter(fileSystemManagerImpl, "this$0");
        Intrinsics.checkNotNullParameter(fragment, "$fragment");
        Iterator iterator = permissionsMap.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry permissionEntry = (Map.Entry)iterator.next();
            String permissionName = (String)permissionEntry.getKey();
            ((Boolean)permissionEntry.getValue()).booleanValue();
            Objects.toString((Object)fileSystemManagerImpl.getPendingOperation().getValue());
            Function1<? super BridgeInterface, ? extends List<AdditionalDynamicHandlerEntity>> handlerListProvider = SecureWebViewManager.INSTANCE.getAdditionalDynamicHandlerList();

            // A denied permission, or one that is neither storage nor camera, launches nothing.
            // This handler also never invokes the manager's result callback in that case.
            if (Intrinsics.areEqual((Object)((String)permissionEntry.getKey()), (Object)"android.permission.READ_EXTERNAL_STORAGE")) {
                if (((Boolean)permissionEntry.getValue()).booleanValue()) {
                    // With no current config there is no operation to act on, so a granted storage
                    // permission does nothing.
                    FileSystemConfig config = (FileSystemConfig)fileSystemManagerImpl.getPendingOperation().getValue();
                    if (config != null) {
                        FileOperation fileOperation = config.getFileOperation();
                        // Either pick an image from the gallery or open a document of the requested type
                        switch (fileOperation) {
                            case GALLERY: {
                                // GALLERY ignores the config's MIME type and always asks the
                                // gallery for any image type.
                                Intent defaultOpenIntent = new Intent(ACTION_PICK);
                                defaultOpenIntent.setType("image/*");

                                ActivityResultLauncher<Intent> fileLauncher = fileSystemManagerImpl.getFileLauncher();
                                // If the launcher was never registered, the grant is silently
                                // dropped.
                                if (fileLauncher != null) {
                                    fileLauncher.launch(defaultOpenIntent, null);
                                }
                                break;
                            }

                            case FILE_LIBRARY: {
                                String fileMimeType = config.getFileMimeType();
                                // FILE_LIBRARY uses the config's MIME type, for example
                                // "application/pdf", and CATEGORY_OPENABLE limits the results to
                                // content that can be opened as a stream.
                                Intent contentIntent = new Intent(ACTION_GET_CONTENT);
                                contentIntent.setType(fileMimeType);
                                contentIntent.addCategory(Intent.CATEGORY_OPENABLE);

                                ActivityResultLauncher<Intent> fileLauncher = fileSystemManagerImpl.getFileLauncher();
                                if (fileLauncher != null) {
                                    fileLauncher.launch(contentIntent, null);
                                }
                                break;
                            }
                        }
                    }
                }
            } else if (Intrinsics.areEqual((Object)((String)permissionEntry.getKey()), (Object)Manifest.permission.CAMERA) &&
                    ((Boolean)permissionEntry.getValue()).booleanValue()) {
                // requireContext throws if the fragment is no longer attached, so the camera
                // launch only runs while the fragment has a context.
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "fragment.requireContext()");
                fileSystemManagerImpl.launchCamera(context);
            }
        }
    }
}
