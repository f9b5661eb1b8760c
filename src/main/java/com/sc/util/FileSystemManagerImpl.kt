/*
 * Lets a fragment pick an image or file, or take a photo, and hands the chosen Uri back through a
 * stored callback. handleFragment must run first: it registers the permission, camera and picker
 * launchers on the fragment and, for each view lifecycle, observes operationLiveData.
 * handleCordovaFragment stores the callback, shows a button dialog and posts the chosen operation
 * to that LiveData. The observer then checks permissions and starts the camera or a picker. Camera
 * output goes to a Uri kept in pendingUri, and handleActivityResult later reports that Uri, the
 * picker's returned Uri, or null to the callback.
 */
package com.sc.util

import android.app.Activity
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileUriExposedException
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import com.sc.core_logger.Logger
import com.sc.core_utils.ActivityProvider
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import com.sc.securewebview.util.FileOperation
import crypto.StringLookup
import dialog.DialogConfig
import app.links.ContentCallback
import app.links.FileSystemConfig
import app.i18n.Translations
import kotlinx.coroutines.launch
import app.platform.CameraResultHandler
import app.platform.FileLibraryResultHandler
import app.platform.PermissionResultHandler
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class FileSystemManagerImpl(
    private val dialogManager: DialogManager,
    private val activityProvider: ActivityProvider
) : ContentCallback {

    /**
     * The three launchers stay null until handleFragment registers them, and they become null
     * again when the fragment is destroyed; every launch uses ?. so a call made while one is null
     * does nothing.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var cameraLauncher: ActivityResultLauncher<Intent>? = null
    private var pickerLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set by createImageUri or createCacheUri before the camera starts and read on a camera
     * result; each launch overwrites it, so only the most recent capture target is reported.
     */
    private var pendingUri: Uri? = null
    /**
     * Replaced on every handleCordovaFragment call, so only the most recent caller receives a
     * result; the default does nothing.
     */
    private var callback: (Uri?) -> Unit = {}

    /**
     * Carries one requested operation from the dialog to the view-bound observer; null means
     * nothing is pending and is skipped by the observer.
     */
    internal val operationLiveData = MutableLiveData<FileSystemConfig?>(null)

    override fun handleFragment(fragment: Fragment) {
        Logger.debug(message = StringLookup.get(14431))

        // registerForActivityResult is only allowed before the fragment is created, so this method
        // has to run early in the fragment's life; results go to the handler objects built with
        // this manager.
        permissionLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            PermissionResultHandler(fragment, this)
        )

        cameraLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CameraResultHandler(this)
        )

        pickerLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            FileLibraryResultHandler(this)
        )

        // The launchers belong to the fragment, so they are dropped only when the fragment itself
        // is destroyed, and only if no later handleFragment call has replaced them.
        val registeredCameraLauncher = cameraLauncher
        fragment.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (cameraLauncher === registeredCameraLauncher) {
                        permissionLauncher = null
                        cameraLauncher = null
                        pickerLauncher = null
                    }
                    source.lifecycle.removeObserver(this)
                }
            }
        })

        activityProvider.safeUseScope { scope, _ ->
            scope.launch {
                // Each new view lifecycle owner gets its own observers; a null owner means there
                // is no view at that moment.
                fragment.viewLifecycleOwnerLiveData.asFlow().collect { viewLifecycleOwner ->
                    if (viewLifecycleOwner == null) return@collect

                    Logger.debug(message = StringLookup.get(13123))
                    viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
                        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                            Logger.debug(message = StringLookup.get(29948) + event)
                            // Clearing the value matters because LiveData replays its current
                            // value to a new observer, so the last operation would otherwise run
                            // again for a recreated view; launchers stay, since they belong to
                            // the fragment and not to its view.
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                operationLiveData.value = null
                                viewLifecycleOwner.lifecycle.removeObserver(this)
                            }
                        }
                    })

                    // The context is taken once per view and reused by every later operation for
                    // that view.
                    val context = fragment.requireContext()

                    // Observing with the view owner stops delivery automatically when that view is
                    // destroyed.
                    operationLiveData.observe(viewLifecycleOwner) { operationData ->
                        if (operationData == null) return@observe

                        Logger.debug(message = StringLookup.get(46823) + operationData)

                        operationData.fileOperation.let { operation ->
                            when (operation) {
                                // Camera passes -1 as the API level, so checkPermissions always
                                // requests the legacy array whatever the SDK.
                                FileOperation.CAMERA -> {
                                    checkPermissions(
                                        Triple(
                                            first = -1,
                                            second = arrayOf(StringLookup.get(46825)),
                                            third = arrayOf()
                                        ),
                                        context = context
                                    ) {
                                        launchCamera(context)
                                    }
                                }

                                // With TIRAMISU as threshold and an empty modern array, on SDK 33
                                // or higher the picker opens with no permission request; below 33
                                // the legacy permission is checked first.
                                FileOperation.GALLERY -> {
                                    checkPermissions(
                                        Triple(
                                            first = Build.VERSION_CODES.TIRAMISU,
                                            second = arrayOf(StringLookup.get(46824)),
                                            third = arrayOf()
                                        ),
                                        context = context
                                    ) {
                                        launchGalleryPicker()
                                    }
                                }

                                FileOperation.FILE_LIBRARY -> {
                                    checkPermissions(
                                        Triple(
                                            first = Build.VERSION_CODES.TIRAMISU,
                                            second = arrayOf(StringLookup.get(46824)),
                                            third = arrayOf()
                                        ),
                                        context = context
                                    ) {
                                        // Only the file library path passes a MIME type from the
                                        // config.
                                        launchFilePicker(operationData.fileMimeType)
                                    }
                                }

                                else -> Unit
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The dialog choice is not returned directly; it is posted to operationLiveData and only acts
     * if handleFragment has set up an observer for the current view.
     */
    override fun handleCordovaFragment(fragment: CordovaBaseFragment, onUriResult: (Uri?) -> Unit) {
        callback = onUriResult

        val isCamera = fragment.requireContext().packageManager.hasSystemFeature(
            StringLookup.get(14433)
        )

        val camera = Translations.translate(StringLookup.get(14437))
        val image = Translations.translate(StringLookup.get(14436))
        val file = Translations.translate(StringLookup.get(14435))
        val close = Translations.translate(StringLookup.get(14434))
        // Button positions shift with the feature check: with it the list is camera, image, file,
        // close (size 4), without it image, file, close (size 3), so the branches below test the
        // size to map the index.
        val buttons = if (isCamera) listOf(camera, image, file, close) else listOf(image, file, close)

        val tag = StringLookup.get(14438)
        val mimeType = StringLookup.get(14439)

        dialogManager.show(
            DialogConfig(
                title = null,
                content = null,
                dialogMode = DialogMode.Default,
                btnList = buttons,
                tag = tag
            )
        ) { index ->
            when {
                buttons.size == 4 && index == 0 -> {
                    operationLiveData.value =
                        FileSystemConfig(fileOperation = FileOperation.CAMERA)
                }

                buttons.size == 4 && index == 1 -> operationLiveData.value =
                    FileSystemConfig(fileOperation = FileOperation.GALLERY)

                buttons.size == 4 && index == 2 -> operationLiveData.value = FileSystemConfig(
                    fileOperation = FileOperation.FILE_LIBRARY,
                    fileMimeType = mimeType
                )

                // Example: without the feature, index 2 is close, matches no branch and falls to
                // else, calling onUriResult(null); with the feature, index 3 does the same.
                buttons.size < 4 && index == 0 -> operationLiveData.value = FileSystemConfig(
                    fileOperation = FileOperation.GALLERY,
                )

                buttons.size < 4 && index == 1 -> operationLiveData.value = FileSystemConfig(
                    fileOperation = FileOperation.FILE_LIBRARY,
                    fileMimeType = mimeType
                )

                else -> onUriResult(null)
            }
            // The dialog is dismissed after every choice, including close.
            dialogManager.dismissById(tag = tag)
        }
    }

    /**
     * The Triple holds an API threshold, the permissions for SDKs below it and those for SDKs at
     * or above it; a threshold of -1 forces the second array.
     */
    private fun checkPermissions(
        permissions: Triple<Int, Array<String>, Array<String>>, // Api, Legacy, Modern
        context: Context, onAction: () -> Unit
    ) {
        when {
            permissions.first == -1 -> {
                requestPermissions(permissions.second, context, onAction)
            }

            // Example: threshold 33 on an SDK 34 device takes this branch, and an empty third
            // array means no permission is needed, so onAction runs at once.
            Build.VERSION.SDK_INT >= permissions.first -> {
                if (permissions.third.isEmpty()) {
                    onAction()
                } else {
                    requestPermissions(permissions.third, context, onAction)
                }
            }

            else -> {
                requestPermissions(permissions.second, context, onAction)
            }
        }
    }

    private fun requestPermissions(
        permissions: Array<String>,
        context: Context, onAction: () -> Unit
    ) {
        // all() returns true on an empty array, so an empty permission list runs onAction
        // directly.
        val allGranted = permissions.all { permission ->
            ContextCompat.checkSelfPermission(
                /* context = */ context,
                /* permission = */ permission
            ) == PackageManager.PERMISSION_GRANTED
        }

        if (allGranted) {
            onAction()
        } else {
            // The joined string is built only for the debug log.
            val permissionsString = buildString {
                permissions.forEachIndexed { index, permission ->
                    if (index != 0) append(StringLookup.get(14441))
                    append(StringLookup.get(14442) + permission + StringLookup.get(14443))
                }
            }
            Logger.debug(message = StringLookup.get(14445) + permissionsString + StringLookup.get(14446))
            // onAction is not run after requesting; the outcome goes to the
            // PermissionResultHandler registered in handleFragment. With a null launcher nothing
            // is requested.
            permissionLauncher?.launch(permissions)
        }
    }

    /**
     * Creates the camera output target and records it in pendingUri; the result can be null
     * because a MediaStore insert may return null.
     */
    private fun createImageUri(context: Context): Uri? {
        val folderName = Environment.DIRECTORY_PICTURES

        // The name is the pictures folder name followed by the formatted current time.
        val filename = folderName + SimpleDateFormat(
            /* pattern = */ StringLookup.get(14448)
        ).format(Date())

        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val values = ContentValues()
            values.put(StringLookup.get(14451), filename)
            values.put(StringLookup.get(14452), StringLookup.get(14453))
            values.put(StringLookup.get(14454), folderName)
            values.put(StringLookup.get(14455), System.currentTimeMillis())
            context.contentResolver.insert(collection, values)
        } else {
            val path = Environment.getExternalStoragePublicDirectory(folderName)
            // createTempFile puts a random part between prefix and suffix, so two captures within
            // the same second get different files.
            val file = File.createTempFile(
                /* prefix = */ filename, /* suffix = */ StringLookup.get(14456), /* directory = */ path
            )
            Uri.fromFile(file)
        }

        pendingUri = uri
        return uri
    }

    /**
     * Used only on the retry path: it builds a cache file name and maps it to a FileProvider
     * content Uri, which can be handed to another app without a FileUriExposedException.
     */
    private fun createCacheUri(context: Context): Uri? {
        // mkdirs makes sure the cache directory exists; only the Uri is produced here, and the
        // image file itself is not created.
        context.cacheDir.mkdirs()

        val filename = SimpleDateFormat(
            /* pattern = */ StringLookup.get(14459)
        ).format(Date()) + StringLookup.get(14460)


        val file = File(context.cacheDir, filename)

        val uri = FileProvider.getUriForFile(
            /* context = */ context,
            /* authority = */ context.packageName + StringLookup.get(14461), file
        )

        pendingUri = uri
        return pendingUri
    }

    /**
     * The picker result is delivered to FileLibraryResultHandler; a null mimeType leaves the
     * intent without a type.
     */
    internal fun launchFilePicker(mimeType: String?) {
        Logger.debug(StringLookup.get(14462))
        val intent = Intent(StringLookup.get(14463)).apply {
            type = mimeType
            addCategory(StringLookup.get(14464))
        }
        pickerLauncher?.launch(intent)
    }

    /**
     * Shares pickerLauncher with the file picker, so both kinds of result arrive through the same
     * handler.
     */
    internal fun launchGalleryPicker() {
        Logger.debug(message = StringLookup.get(14465))
        val intent = Intent(StringLookup.get(14466)).apply { type = StringLookup.get(14467) }
        pickerLauncher?.launch(intent)
    }

    /**
     * isResend marks the second attempt made after a FileUriExposedException; it switches to the
     * cache-backed FileProvider Uri and adds Uri grants.
     */
    internal fun launchCamera(
        context: Context, isResend: Boolean = false
    ) {
        Logger.debug(message = StringLookup.get(14468))

        try {
            // The Uri, and with it pendingUri, is set before checking for a camera activity.
            val uri = if (isResend) createCacheUri(context) else createImageUri(context)
            val captureIntent = Intent(StringLookup.get(14469))
            val resInfoList = context.packageManager.queryIntentActivities(captureIntent, 0)
            // With no activity able to handle the intent, the created target is removed, the
            // callback receives null and the method returns without launching.
            if (resInfoList.isEmpty()) {
                if (!isResend && uri != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        context.contentResolver.delete(uri, null, null)
                    } else {
                        uri.path?.let { File(it).delete() }
                    }
                }
                pendingUri = null
                callback(null)
                return
            }
            resInfoList.firstOrNull()?.let { resInfoList ->
                val packageName = resInfoList.activityInfo.packageName
                captureIntent.apply {
                    // The intent is pinned to the first resolved activity.
                    component = ComponentName(
                        resInfoList.activityInfo.packageName, resInfoList.activityInfo.name
                    )
                    setPackage(packageName)
                    putExtra(StringLookup.get(14471), uri)
                    if (isResend) {
                        // A FileProvider Uri needs explicit read and write grants for the
                        // receiving app to open it.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    }
                }
                cameraLauncher?.launch(captureIntent)
            }
        } catch (exception: FileUriExposedException) {
            Logger.error(message = exception.message ?: StringLookup.get(14472), exception = exception)
            // A file:// uri was rejected, so retry with a FileProvider uri from the cache directory
            if (!isResend) {
                // isResend stops this from recursing more than once; a failure on the second
                // attempt is only logged.
                launchCamera(
                    /* context = */ context,
                    /* isResend = */ true
                )
            }
        }
    }

    /**
     * Turns a launcher result into a callback call; any result other than RESULT_OK reports null.
     */
    companion object {
        @JvmStatic
        fun handleActivityResult(
            manager: FileSystemManagerImpl, result: ActivityResult, type: ActivityResultType
        ) {
            if (result.resultCode == Activity.RESULT_OK) {
                when (type) {
                    ActivityResultType.FileLibrary -> {
                        val data = result.data
                        // A picker that returns OK with no Uri reports null, so the caller still
                        // gets an answer.
                        val uri = data?.data
                        manager.callback(uri)
                    }

                    ActivityResultType.Camera -> {
                        // The camera result's own data is not used; the Uri stored in pendingUri
                        // before launch is reported.
                        manager.pendingUri?.let(manager.callback)
                    }

                    else -> {}
                }
            } else {
                // Cancelled or failed results call the callback with null, so the caller learns
                // the operation ended.
                manager.callback(null)
            }
        }
    }
}
