/*
 * Offers a file upload choice in a dialog and runs the chosen camera, gallery or file library path
 * through a permission check and an activity-result launch. bindFragment registers three
 * launchers on a fragment and observes pendingOperation. openFileChooser stores the caller's callback,
 * shows the options and writes the chosen operation into pendingOperation, which the observer
 * turns into a permission request followed by a launch. The launchers, cameraUri and callback live
 * on this instance, which is passed to each result handler. bindFragment must run before a
 * choice is made, since until then every launch is skipped through a null launcher.
 */
package com.sc.securewebview.util

import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.sc.securewebview.R
import com.sc.securewebview.SecureWebViewFragment
import com.sc.securewebview.dialog.DialogMode
import crypto.StringLookup
import app.dialog2.DialogConfig
import app.dialog2.DialogManager
import app.filechooser.CaptureResultHandler
import app.filechooser.FileChooserCallback
import app.filechooser.FileSystemConfig
import app.filechooser.GalleryResultHandler
import app.filechooser.PermissionResultHandler
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class FileSystemManagerImpl(
    val dialogManager: DialogManager
) : FileChooserCallback {

    /**
     * Each launcher stays null until bindFragment registers it and goes back to null when the
     * view is destroyed, so every ?.launch call in between does nothing.
     */
    var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    var cameraLauncher: ActivityResultLauncher<Intent>? = null
    var fileLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * A value written here is dispatched by the observer in bindFragment, and null is ignored.
     */
    val pendingOperation = MutableLiveData<FileSystemConfig?>(null)

    /**
     * Set by launchCamera just before the camera launch and sent as an intent extra; it can be
     * null if the media store insert returned no row.
     */
    var cameraUri: Uri? = null
    /**
     * Replaced on each openFileChooser call; the dialog's cancel path calls it with null.
     */
    var callback: (Uri?) -> Unit = {}

    /**
     * registerForActivityResult has to be called before the fragment reaches STARTED, and
     * viewLifecycleOwner throws when there is no view, so this call needs a created view that has
     * not yet started.
     */
    override fun bindFragment(fragment: Fragment) {
        permissionLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            PermissionResultHandler(this, fragment)
        )

        cameraLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CaptureResultHandler(this)
        )

        fileLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            GalleryResultHandler(this)
        )

        // Tied to the view lifecycle rather than the fragment's, so the cleanup below runs each
        // time the view is torn down.
        fragment.viewLifecycleOwner.lifecycle.addObserver(
            object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    val additionalHandlers = SecureWebViewManager.additionalDynamicHandlerList
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // LiveData replays its last value to a new observer, so clearing it keeps
                        // a stale operation from firing again when the next view observes.
                        pendingOperation.value = null
                        permissionLauncher = null
                        cameraLauncher = null
                        fileLauncher = null
                        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
                    }
                }
            },
        )

        // Each branch passes a Triple whose first value is -1, so requestPermissions always checks
        // the second array; the launch runs only if all of those permissions are already granted.
        pendingOperation.observe(fragment.viewLifecycleOwner) { operation ->
            operation?.let { config ->
                "${StringLookup.get(34894)}$config"
                val additionalHandlers = SecureWebViewManager.additionalDynamicHandlerList
                when (config.fileOperation) {
                    FileOperation.CAMERA -> {
                        requestPermissions(
                            Triple(
                                -1,
                                arrayOf(StringLookup.get(34897)),
                                arrayOf()
                            ),
                            fragment.requireContext()
                        ) {
                            launchCamera(fragment.requireContext())
                        }
                    }

                    FileOperation.GALLERY -> {
                        requestPermissions(
                            Triple(
                                -1,
                                arrayOf(StringLookup.get(34896)),
                                arrayOf(),
                            ),
                            fragment.requireContext(),
                        ) {
                            // Opens a chooser whose MIME type comes from a looked-up string, not
                            // from config.
                            fileLauncher?.launch(
                                Intent(StringLookup.get(22083)).apply {
                                    type = StringLookup.get(22084)
                                }
                            )
                        }
                    }

                    FileOperation.FILE_LIBRARY -> {
                        requestPermissions(
                            Triple(
                                -1,
                                arrayOf(StringLookup.get(34896)),
                                arrayOf()
                            ),
                            fragment.requireContext()
                        ) {
                            fileLauncher?.launch(
                                Intent(StringLookup.get(22178)).apply {
                                    // For FILE_LIBRARY, openFileChooser always sets this to the same
                                    // looked-up fileMimeType.
                                    type = config.fileMimeType
                                    addCategory(StringLookup.get(22179))
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the callback, then picks three or four options depending on whether the device
     * reports a looked-up system feature.
     */
    override fun openFileChooser(fragment: SecureWebViewFragment, callback: (Uri?) -> Unit) {
        this.callback = callback

        // With the feature the list has four entries, with the camera first; without it there are
        // three, and every index moves down by one.
        val btnList = if (fragment.requireContext().packageManager
                .hasSystemFeature(StringLookup.get(48223))
        ) {
            listOf(
                fragment.getString(R.string.formView_fileItemDialog_openCameraText),
                fragment.getString(R.string.formView_fileItemDialog_photoLibraryText),
                fragment.getString(R.string.formView_fileItemDialog_fileText),
                fragment.getString(R.string.formView_fileItemDialog_cancelText),
            )
        } else {
            listOf(
                fragment.getString(R.string.formView_fileItemDialog_photoLibraryText),
                fragment.getString(R.string.formView_fileItemDialog_fileText),
                fragment.getString(R.string.formView_fileItemDialog_cancelText),
            )
        }
        val fileMimeType = StringLookup.get(48224)
        val tag = StringLookup.get(48225)

        dialogManager.enqueue(
            config = DialogConfig(
                dialogMode = DialogMode.Default,
                btnList = btnList
            ),
            callback = { index ->
                when (btnList.size) {
                    4 -> {
                        when (index) {
                            0 -> {
                                pendingOperation.value = FileSystemConfig(fileOperation = FileOperation.CAMERA)
                            }

                            1 -> {
                                pendingOperation.value = FileSystemConfig(fileOperation = FileOperation.GALLERY)
                            }

                            2 -> {
                                pendingOperation.value = FileSystemConfig(fileOperation = FileOperation.FILE_LIBRARY, fileMimeType = fileMimeType)
                            }

                            else -> {
                                callback(null)
                            }
                        }
                    }

                    else -> {
                        when (index) {
                            0 -> {
                                pendingOperation.value = FileSystemConfig(fileOperation = FileOperation.GALLERY)
                            }

                            1 -> {
                                pendingOperation.value = FileSystemConfig(fileOperation = FileOperation.FILE_LIBRARY, fileMimeType = fileMimeType)
                            }

                            else -> {
                                callback(null)
                            }
                        }
                    }
                }

                dialogManager.dismissByTag(tag)
            }
        )
    }

    /**
     * The Triple holds a minimum SDK level, a fallback list and a list for newer levels. For
     * example, Triple(30, a, b) checks b on SDK 31 and a on SDK 29. A first value of -1 or an
     * empty third list always uses the second.
     */
    fun requestPermissions(
        permissions: Triple<Int, Array<String>, Array<String>>,
        context: Context,
        onGranted: () -> Unit
    ) {
        when {
            permissions.first != -1 && permissions.third.isNotEmpty() -> {
                when {
                    Build.VERSION.SDK_INT >= permissions.first -> {
                        ensurePermissionsGranted(
                            permissionList = permissions.third,
                            context = context,
                            onGranted = onGranted
                        )
                    }

                    else -> {
                        ensurePermissionsGranted(
                            permissionList = permissions.second,
                            context = context,
                            onGranted = onGranted
                        )
                    }
                }
            }

            else -> {
                ensurePermissionsGranted(
                    permissionList = permissions.second,
                    context = context,
                    onGranted = onGranted
                )
            }
        }
    }

    /**
     * If every permission is granted, onGranted runs at once and synchronously; an empty list
     * counts as all granted. Otherwise the request is launched and onGranted is not called here.
     */
    fun ensurePermissionsGranted(
        permissionList: Array<String>,
        context: Context,
        onGranted: () -> Unit
    ) {
        when {
            permissionList.all { permission ->
                ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            } -> onGranted()

            else -> {
                permissionList.joinToString(StringLookup.get(48226)) { "[$it]" }
                permissionLauncher?.launch(permissionList)
            }
        }
    }

    /**
     * Creates a target for the photo first, then launches the first activity that resolves the
     * camera intent.
     */
    fun launchCamera(context: Context) {
        val additionalHandlers = SecureWebViewManager.additionalDynamicHandlerList
        val datePattern = StringLookup.get(48228)
        val publicDir = Environment.DIRECTORY_PICTURES
        // The name starts with the Pictures directory name, which also gives File.createTempFile
        // the three-character prefix it requires; the date format uses the default locale.
        val filename = publicDir + SimpleDateFormat(datePattern).format(Date())

        cameraUri = when {
            // From Android Q the target is a new media store row built from looked-up column names
            // and values; insert may return null.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    ContentValues().apply {
                        put(StringLookup.get(48231), filename)
                        put(StringLookup.get(48232), StringLookup.get(48233))
                        put(StringLookup.get(48234), publicDir)
                        put(StringLookup.get(48235), System.currentTimeMillis())
                    }
                )
            }

            else -> {
                // Before Q the target is a temporary file in the shared Pictures directory, with a
                // looked-up suffix.
                Uri.fromFile(
                    File.createTempFile(
                        filename,
                        StringLookup.get(48236),
                        Environment.getExternalStoragePublicDirectory(publicDir)
                    )
                )
            }
        }

        // If no activity resolves this intent, nothing is launched, the target is dropped and the
        // callback receives null.
        val cameraIntent = Intent(StringLookup.get(48238))

        // The first matching camera activity is used
        context.packageManager
            .queryIntentActivities(cameraIntent, 0)
            .takeIf { activities -> activities.isNotEmpty() }
            ?.let { resolves ->
                val resolveInfo = resolves[0]
                val packageName = resolveInfo.activityInfo.packageName
                cameraLauncher?.launch(
                    Intent(cameraIntent).apply {
                        // Both the component and the package are pinned to the first resolved
                        // activity, so no chooser appears.
                        component = ComponentName(
                            resolveInfo.activityInfo.packageName,
                            resolveInfo.activityInfo.name
                        )
                        setPackage(packageName)
                        // The stored cameraUri, which is null when the insert failed, is passed as
                        // the output extra.
                        putExtra(StringLookup.get(48240), cameraUri)
                    }
                )
            }
            ?: run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    cameraUri?.let { context.contentResolver.delete(it, null, null) }
                }
                cameraUri = null
                callback(null)
            }
    }
}
