/*
 * Runs a camera or media-picker request for a web page over the bridge and sends back the image as
 * a Base64 string, a cache-file path, or the original URI. The handler call parses a JSON argument
 * array into the mutable fields, then asks for permission, opens the camera, or opens the picker
 * through bridgeInterface. Results arrive later in onActivityResult and
 * onRequestPermissionsResult, which read those same fields, so they are the state shared between
 * the starting call and its result. Request codes carry the source mode and request type in one
 * number, and crop requests add 100. The fields are saved to and restored from a Bundle so a
 * recreated host can still finish the operation.
 */
package com.sc.feature_webview.jshandler.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface

import app.analytics.AnalyticsLogger
import app.di4.KoinAware
import app.di4.ScopeAware
import app.camera.UriUtils
import uripath.PickedImageTask

import bridge.contract.BridgeResult

import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.CallBackFunction
import com.sc.feature_webview.jsbridge.entity.PluginResult

import eqwhbtf.an_2

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.LazyThreadSafetyMode
import org.koin.core.annotation.KoinInternalApi
import kotlin.jvm.internal.Ref

import logging.Logger2

import org.json.JSONArray
import org.json.JSONException

/**
 * Holds one callback and one set of options at a time, so a new handler call before an earlier
 * result arrives replaces both, and the earlier result is then delivered with the newer options to
 * the newer callback.
 */
@SuppressLint("all")
@Suppress("ALL")
@StabilityInferred(parameters = 0)
class CameraHandler(val bridgeInterface: BridgeInterface) : BridgeHandler, KoinAware {

    /**
     * Set on every handler call; because it is lateinit, any use before the first call throws,
     * which is why the catch in onActivityResult checks isInitialized first.
     */
    lateinit var callback: CallBackFunction
    /**
     * Passed straight to Bitmap.compress, whose quality scale runs from 0 to 100.
     */
    var quality = 0
    /**
     * Zero and negative limits are turned into -1 in handler, and loadScaledBitmap treats any
     * value of 0 or less as "no limit".
     */
    var maxWidth = 0
    var maxHeight = 0
    /**
     * 0 selects JPEG everywhere in this class; any other value selects PNG.
     */
    var imageFormat = 0
    var sourceType = 0
    /**
     * 0 returns a Base64 string, 1 and 2 return a file path or the raw URI, and any other value
     * makes processPickedImage throw IllegalStateException.
     */
    var requestType = 0
    /**
     * 1 means camera; 0 and 2 mean the media picker.
     */
    var sourceMode = 0
    /**
     * Allows the untouched source URI to be returned and also keeps the captured camera file from
     * being deleted.
     */
    var passThroughRaw = false
    var autoRotate = false
    var cropAfterPick = false

    /** Analytics logger, resolved lazily through Koin. */
    @OptIn(KoinInternalApi::class)
    private val loggerLazy: AnalyticsLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // SYNCHRONIZED makes the first access resolve the logger exactly once even when threads
        // race; it uses the handler's own scope if it is ScopeAware and otherwise the Koin root
        // scope.
        val component: KoinAware = this
        (if (component is ScopeAware) component.scope else component.koin.scopeRegistry.rootScope)
            .get(AnalyticsLogger::class, null, null) as AnalyticsLogger
    }
    /**
     * The camera output location, and the only directory from which processPickedImage deletes the
     * extra file; it is null when getExternalFilesDir cannot supply a directory.
     */
    val photoDirectory: File? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        } else {
            bridgeInterface.context.getExternalFilesDir(Environment.DIRECTORY_DCIM)
        }

    /* bridge handler call */
    override fun handler(jsFunc: String, data: String, callback: CallBackFunction) {
        // The permission the picker needs below Android 13; the camera path checks its own
        // permissions in checkPermissionThenCapture.
        val permission = an_2.a(11835)
        Logger2.log(jsFunc + an_2.a(11836) + data + an_2.a(11837) + callback + an_2.a(11838))

        // Stored before parsing so every later path, including permission and activity results,
        // reports to the caller of this request.
        this.callback = callback
        // Only one function name is handled; any other name returns without calling the callback.
        if (jsFunc == an_2.a(11839)) {
            // Malformed or short data throws JSONException out of this method, because the catch
            // below only handles IllegalArgumentException.
            val args = JSONArray(data)

            // reset all
            sourceMode = 1
            requestType = 1
            passThroughRaw = false
            quality = 80
            maxWidth = 0
            maxHeight = 0
            imageFormat = 0
            sourceType = 0
            // Argument order: 0 quality, 1 request type, 2 source mode, 3 and 4 max width and
            // height, 5 format, 6 source type, 7 crop, 8 auto-rotate, 9 pass-through.
            requestType = args.getInt(1)
            sourceMode = args.getInt(2)
            quality = args.getInt(0)
            maxWidth = args.getInt(3)
            maxHeight = args.getInt(4)
            imageFormat = args.getInt(5)
            sourceType = args.getInt(6)
            cropAfterPick = args.getBoolean(7)
            autoRotate = args.getBoolean(8)
            passThroughRaw = args.getBoolean(9)
            if (maxWidth < 1) maxWidth = -1
            if (maxHeight < 1) maxHeight = -1
            // A camera request for PNG with no size limits, quality 100 and no rotation is
            // switched to JPEG, so createOutputUri and the compression below use the JPEG branch.
            if (maxHeight == -1 && maxWidth == -1 && quality == 100 && !autoRotate &&
                imageFormat == 1 && sourceMode == 1
            ) {
                imageFormat = 0
            }

            try {
                // A source mode outside 0, 1 and 2 matches neither branch and leaves the callback
                // unanswered.
                if (sourceMode == 1) {
                    checkPermissionThenCapture(requestType, imageFormat)
                } else if (sourceMode == 0 || sourceMode == 2) {
                    // Request code 1 makes onRequestPermissionsResult resume the picker branch
                    // with the fields stored above.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !bridgeInterface.hasPermission(permission)) {
                        bridgeInterface.requestPermission(
                            this,
                            1,
                            permission
                        )
                    } else {
                        val returnType = when (sourceType) {
                            0 -> an_2.a(11842)
                            1 -> an_2.a(11841)
                            else -> an_2.a(11840)
                        }
                        // Request code: (source mode + 1) * 16 + request type + 1
                        val myMediaType = (sourceMode + 1) * 16 + requestType + 1
                        // Example: source mode 2 and request type 0 give 3 * 16 + 0 + 1 = 49,
                        // which onActivityResult splits back into 49 / 16 - 1 = 2 and 49 % 16 - 1
                        // = 0.
                        bridgeInterface.selectMediaContent(this, myMediaType, returnType)
                    }
                }
            } catch (ex: IllegalArgumentException) {
                // FileProvider and the bridge calls can throw IllegalArgumentException; it becomes
                // a failure callback here.
                callback.failed(an_2.a(11843))
            }
        }
    }

    /**
     * Turns a returned image into the caller's result in three steps: read the EXIF rotation, then
     * build the Base64 or file result according to requestType, then delete the temporary source
     * files.
     */
    @Throws(IOException::class)
    fun processPickedImage(requestType: Int, data: Intent?) {
        val uri = data?.data
        val failure = an_2.a(11862)
        // A result intent without a data URI has nothing to process and fails at once.
        if (uri == null) {
            sendFailure(failure)
            return
        }
        var filePath = UriUtils.getPath(bridgeInterface.context, uri)
        // When UriUtils cannot resolve the URI, a fixed fallback path is used, so the EXIF read
        // and the deletion below work on that path.
        if (filePath == null) filePath = an_2.a(11863)
        // Remove Uri Scheme
        val newImage = UriUtils.stripFilePrefix(filePath)

        // Read EXIF Data
        var rotate = 0
        // EXIF is read only for JPEG output; for PNG the rotation stays 0. Orientations other than
        // the three plain rotations also leave it at 0.
        if (imageFormat == 0) {
            try {
                // An unreadable file only prints the trace, and the image is then processed
                // without rotation.
                val exif = ExifInterface(filePath)
                val orientation =
                    exif.getAttribute(an_2.a(11864))?.toInt() ?: 0
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> rotate = 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> rotate = 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> rotate = 270
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        when (requestType) {
            0 -> {
                // Scaled by maxWidth and maxHeight; null means decoding or scaling failed.
                val bitmap = loadScaledBitmap(uri)
                if (bitmap == null) {
                    sendFailure(failure)
                    return
                }
                // Rotation needs both a non-zero EXIF angle and autoRotate; with only one of them
                // the bitmap is sent as decoded.
                val resultBitmap = if (rotate != 0 && autoRotate) {
                    rotateBitmap(rotate, bitmap)
                } else {
                    bitmap
                }
                sendBitmapResult(imageFormat, resultBitmap)
            }

            1, 2 -> {
                // Only when nothing would change the image and passThroughRaw is set is the source
                // URI returned as-is, without decoding.
                if (maxHeight == -1 && maxWidth == -1 && quality == 100 && !autoRotate && passThroughRaw) {
                    callback.success(uri.toString())
                } else {
                    // Only the file name of this URI matters, because saveBitmapToFile writes into
                    // the cache directory under that name, for example Pic_1700000000000.jpg.
                    val outputUri = Uri.fromFile(File(getCacheDirectory(), "Pic_${System.currentTimeMillis()}" + (if (imageFormat == 0) ".jpg" else ".png")))
                    // This branch decodes from a FileProvider URI for the stripped path, not from
                    // the original URI, and applies no maxWidth or maxHeight scaling.
                    val srcUri = getFileUri(File(newImage))
                    val workingBitmap = decodeBitmapFromUri(srcUri)
                    if (workingBitmap == null) {
                        sendFailure(failure)
                    } else {
                        val resultBitmap =
                            if (rotate != 0 && autoRotate) {
                                rotateBitmap(rotate, workingBitmap)
                            } else {
                                workingBitmap
                            }
                        requireNotNull(outputUri)
                        // Compresses into the cache directory and sends the file path to the
                        // callback.
                        saveBitmapToFile(resultBitmap, outputUri)
                    }
                }
            }

            else -> throw IllegalStateException()
        }

        // Read the extra file path before deleting the original image
        val extraFilePath = data!!.getStringExtra(an_2.a(11867))

        // delete original image if needed
        if (!passThroughRaw && sourceMode == 1) {
            // Captured camera files are removed once they have been processed; the pass-through
            // case keeps them because its URI was returned to the caller.
            val fileOriginal = File(UriUtils.stripFilePrefix(filePath))
            fileOriginal.delete()
        }
        // Delete the file named in the intent extra, if any, only when it lies in the photo
        // directory that the camera and crop output are written to.
        if (extraFilePath != null) {
            // Canonicalising first means a path such as DCIM/../other/x.jpg resolves outside the
            // photo directory and fails the parent comparison on the next line.
            val extraFile = File(UriUtils.stripFilePrefix(extraFilePath)).canonicalFile
            if (photoDirectory != null && extraFile.parentFile == photoDirectory.canonicalFile) extraFile.delete()
        }
        // Requests a collection after large bitmaps have been decoded and recycled.
        System.gc()
    }

    /**
     * Splits the request code back into source and type. Example: camera request type 1 uses 1 +
     * 33 = 34, so 34 / 16 - 1 = 1 (camera) and 34 % 16 - 1 = 1.
     */
    override fun onActivityResult(result: BridgeResult<ActivityResult>) {
        try {
            val requestCode = result.requestCode
            val resultCode = result.result.resultCode
            val data = result.result.data

            val mediaSource = (requestCode / 16) - 1
            val requestType = (requestCode % 16) - 1

            // Crop results come back with the request type offset by 100
            if (requestCode >= 100) {
                // The original request type is recovered by subtracting 100, for example 101
                // becomes 1, and data here is the crop activity's result intent.
                when (resultCode) {
                    Activity.RESULT_OK -> try {
                        processPickedImage(requestCode - 100, data)
                        return
                    } catch (e: IOException) {
                        e.printStackTrace()
                        callback.failed(an_2.a(11874))
                    }

                    Activity.RESULT_CANCELED -> callback.failed(an_2.a(11873))
                    else -> callback.failed(an_2.a(11872))
                }
                return
            }

            // Any media source other than 0, 1 and 2 falls through without a callback.
            when (mediaSource) {
                1 -> when (resultCode) {
                    Activity.RESULT_OK -> {
                        try {
                            // Cropping is only attempted when the intent carries a URI; otherwise
                            // the image goes straight to processing.
                            if (cropAfterPick && data?.data != null) {
                                val uri = data.data!!
                                startCrop(uri, requestType, data)
                            } else {
                                processPickedImage(requestType, data)
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            callback.failed(an_2.a(11875))
                        }
                    }

                    Activity.RESULT_CANCELED -> callback.failed(an_2.a(11873))
                    else -> callback.failed(an_2.a(11872))
                }

                // This branch does not look at resultCode; null data fails, and anything else is
                // processed on the bridge thread pool, with the request type handed to the task in
                // an IntRef.
                0, 2 ->
                    if (data == null) {
                        callback.failed(an_2.a(11876))
                    } else {
                        bridgeInterface.threadPool.execute(
                            PickedImageTask(this@CameraHandler, Ref.IntRef().apply { element = requestType }, data)
                        )
                    }
            }
        } catch (e: Exception) {
            // Any unexpected exception is logged, and a failure is sent only if a callback exists,
            // for example after a restore with no new handler call.
            loggerLazy.logException(e)
            if (::callback.isInitialized) sendFailure("Unable to process the result.")
        }
    }

    /**
     * The code requestType + 33 decodes in onActivityResult to media source 1; for example, type 0
     * gives 33, then 33 / 16 - 1 = 1 and 33 % 16 - 1 = 0.
     */
    @SuppressLint("QueryPermissionsNeeded")
    fun launchCamera(requestType: Int, imageFormat: Int) {
        val outputUri = createOutputUri(imageFormat, photoDirectory)
        if (outputUri == null) {
            sendFailure(an_2.a(11868))
            return
        }
        val cameraIntent = Intent(an_2.a(11869))
        // A null resolution means no installed activity handles the capture intent, so the request
        // fails instead of throwing.
        if (cameraIntent.resolveActivity(bridgeInterface.activity.packageManager) != null) {
            val myRequestType = requestType + 32 + 1
            bridgeInterface.takePicture(
                this,
                myRequestType,
                outputUri
            )
        } else {
            sendFailure(an_2.a(11870))
        }
    }

    /**
     * From Android 13 only one permission is checked; older versions check a second one as well.
     * Request code 0 makes onRequestPermissionsResult call launchCamera with the stored
     * requestType and imageFormat.
     */
    fun checkPermissionThenCapture(requestType: Int, imageFormat: Int) {
        val requiredPermission = an_2.a(11826)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val granted = bridgeInterface.hasPermission(requiredPermission)
            when {
                granted -> launchCamera(requestType, imageFormat)
                else -> bridgeInterface.requestPermission(this, 0, requiredPermission)
            }
        } else {
            val legacyPermission = an_2.a(11827)
            val granted = bridgeInterface.hasPermission(legacyPermission, requiredPermission)

            when {
                granted -> launchCamera(requestType, imageFormat)
                else -> bridgeInterface.requestPermission(this, 0, legacyPermission, requiredPermission)
            }
        }
    }

    /**
     * A non-null photoDir overrides photoDirectory. Formats 0 and 1 get an extension and other
     * values get none. From Android R on, a MediaStore row is inserted and its content URI
     * returned, which is null if the insert fails; earlier versions return a FileProvider URI.
     */
    fun createOutputUri(imageFormat: Int, photoDir: File?): Uri? {
        var fileName = an_2.a(11814)
        val directory = photoDir ?: photoDirectory
        if (fileName.isEmpty()) {
            fileName = an_2.a(11815) + System.currentTimeMillis()
        }
        when (imageFormat) {
            0 -> fileName += an_2.a(11817)
            1 -> fileName += an_2.a(11816)
        }
        val photoFile = File(directory, fileName)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // get URI using MediaStore
            val photoDetails = ContentValues()
            // That value is added only when the file already exists, while the name and the third
            // value are always set.
            if (photoFile.exists()) photoDetails.put(an_2.a(11818), photoFile.absolutePath)
            photoDetails.put(an_2.a(11819), photoFile.name)
            photoDetails.put(an_2.a(11820), an_2.a(11821))
            val resolver = bridgeInterface.context.contentResolver
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoDetails)
        } else {
            this.getFileUri(photoFile)
        }
    }

    /**
     * Keeps only the last path segment of outputUri, for example Pic_1.jpg from /a/b/Pic_1.jpg,
     * writes the compressed image under that name in the cache directory, recycles the bitmap so
     * callers must not reuse it, and returns the absolute path rather than a URI.
     */
    @Throws(IOException::class)
    fun saveBitmapToFile(bitmap: Bitmap, outputUri: Uri) {
        val absolutePath = UriUtils.getPath(bridgeInterface.context, outputUri)
        val outputFileName: String
        if (absolutePath != null) {
            outputFileName = absolutePath.substring(absolutePath.lastIndexOf('/') + 1)
        } else {
            // When the URI cannot be resolved, a fixed name with the format's suffix is used, so
            // each such save writes to the same file.
            val suffix = if (imageFormat == 0) an_2.a(11846) else an_2.a(11847)
            outputFileName = an_2.a(11848) + suffix
        }
        val outputFile = getCacheDirectory().absolutePath + an_2.a(11849) + outputFileName
        val os = FileOutputStream(outputFile)
        val compressFormat =
            if (imageFormat == 0) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG
        bitmap.compress(compressFormat, quality, os)
        os.close()
        bitmap.recycle()
        callback.success(outputFile)
    }

    /**
     * Size extras are added only for positive limits, and aspect extras only for equal positive
     * limits. Request code requestType + 100 routes the result through the crop branch of
     * onActivityResult. If no crop activity exists, the uncropped image is processed directly and
     * any IOException is only printed.
     */
    @SuppressLint("QueryPermissionsNeeded")
    fun startCrop(inputUri: Uri, requestType: Int, data: Intent?) {
        try {
            val cropIntent = Intent(an_2.a(11851))
            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            cropIntent.setDataAndType(inputUri, an_2.a(11852))
            cropIntent.putExtra(an_2.a(11853), an_2.a(11854))
            if (maxWidth > 0) {
                cropIntent.putExtra(an_2.a(11855), maxWidth)
            }
            if (maxHeight > 0) {
                cropIntent.putExtra(an_2.a(11856), maxHeight)
            }
            if (maxHeight > 0 && maxWidth > 0 && maxWidth == maxHeight) {
                cropIntent.putExtra(an_2.a(11857), 1)
                cropIntent.putExtra(an_2.a(11858), 1)
            }
            cropIntent.putExtra(an_2.a(11859), UriUtils.getPath(bridgeInterface.context, inputUri))
            // The crop target is a new location from createOutputUri in photoDirectory; it can be
            // null when that URI cannot be created.
            cropIntent.putExtra(an_2.a(11860), createOutputUri(imageFormat, photoDirectory))
            val cropActivities =
                bridgeInterface.context.packageManager.queryIntentActivities(cropIntent, PackageManager.MATCH_DEFAULT_ONLY)
            // Grants read access on the input URI to every package that can take the crop intent,
            // because the resolved activity belongs to another app.
            for (res in cropActivities) {
                val packageName = res.activityInfo.packageName
                bridgeInterface.context.grantUriPermission(
                    packageName,
                    inputUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            if (cropIntent.resolveActivity(bridgeInterface.context.packageManager) != null) {
                bridgeInterface.cropPhoto(
                    this,
                    cropIntent,
                    requestType + 100
                )
            } else {
                throw ActivityNotFoundException()
            }
        } catch (anfe: ActivityNotFoundException) {
            try {
                processPickedImage(requestType, data)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Uses the external cache only when the storage state equals the expected value and
     * externalCacheDir is not null, and otherwise the internal cache; mkdirs makes sure the
     * directory exists before files are written into it.
     */
    fun getCacheDirectory(): File {
        var rc: File
        if (Environment.getExternalStorageState() == an_2.a(11834)) {
            rc = bridgeInterface.activity.externalCacheDir ?: bridgeInterface.activity.cacheDir
        } else {
            rc = bridgeInterface.activity.cacheDir
        }
        rc.mkdirs()
        return rc
    }

    /**
     * On OutOfMemoryError the original bitmap is returned unrotated; the input is never recycled
     * here, so after a rotation the caller holds both bitmaps.
     */
    fun rotateBitmap(rotate: Int, bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        if (rotate == 180) {
            matrix.setRotate(rotate.toFloat())
        } else {
            matrix.setRotate(rotate.toFloat(), bitmap.width / 2f, bitmap.height / 2f)
        }
        var rotatedBitmap = bitmap
        try {
            rotatedBitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
        } catch (oom: OutOfMemoryError) {
            oom.printStackTrace()
        }
        return rotatedBitmap
    }

    /**
     * Throws UninitializedPropertyAccessException if no handler call has set the callback yet.
     */
    fun sendFailure(error: String) {
        callback.failed(error)
    }

    /**
     * NO_WRAP gives one unbroken Base64 line. A null bitmap throws NullPointerException inside the
     * try and becomes a failure, and the finally block recycles the bitmap whatever the outcome.
     */
    fun sendBitmapResult(imageFormat: Int, bitmap: Bitmap?) {
        try {
            val bos = ByteArrayOutputStream()
            val compressFormat =
                if (imageFormat == 0) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG
            if (bitmap!!.compress(compressFormat, quality, bos)) {
                val code = bos.toByteArray()
                val output = Base64.encode(code, Base64.NO_WRAP)
                callback.success(String(output))
            }
        } catch (e: Exception) {
            sendFailure(an_2.a(11825))
        } finally {
            bitmap?.recycle()
        }
    }

    /**
     * Gets the Uri for the file specified by `file`.
     *
     * @param file The file to which the returned Uri points.
     * @return the Uri for `file`.
     */
    fun getFileUri(file: File): Uri {
        // FileProvider throws IllegalArgumentException for files outside its configured paths,
        // which the catch in handler turns into a failure callback.
        return FileProvider.getUriForFile(
            bridgeInterface.context,
            bridgeInterface.context.packageName + an_2.a(11844),
            file
        )
    }

    /**
     * Loads the bitmap pointed to by `imageUri` and scales it.
     *
     *
     * The scale is calculated based on `maxWidth` and `maxHeight`.
     *
     * @param imageUri A URI pointing to a bitmap.
     * @return The scaled bitmap.
     */
    @Throws(IOException::class)
    fun loadScaledBitmap(imageUri: Uri): Bitmap? {
        // Example with limits 1000x1000 and a 4000x3000 image: width ratio 1.0 < file ratio 1.333,
        // so the width becomes 1000 and the height 3000 * 1000 / 4000 = 750. Integer division
        // truncates, and smaller images are scaled up, so a 400x300 image with a width limit of
        // 800 becomes 800x600.
        try {
            val bitmap = decodeBitmapFromUri(imageUri)
            // With no positive limit, the decoded bitmap is returned as-is, including null.
            if (maxWidth <= 0 && maxHeight <= 0) {
                return bitmap
            } else if (bitmap == null) {
                return null
            }
            val fileWidth = bitmap.width
            val fileHeight = bitmap.height
            var width = fileWidth
            var height = fileHeight
            val widthLimit = maxWidth
            val heightLimit = maxHeight
            if (widthLimit > 0 || heightLimit > 0) {
                if (widthLimit > 0 && heightLimit <= 0) {
                    width = widthLimit
                    height = fileHeight * widthLimit / fileWidth
                } else if (widthLimit <= 0 && heightLimit > 0) {
                    width = fileWidth * heightLimit / fileHeight
                    height = heightLimit
                } else {
                    val widthRatio = widthLimit.toDouble() / heightLimit
                    val fileRatio = fileWidth.toDouble() / fileHeight
                    if (fileRatio > widthRatio) {
                        width = widthLimit
                        height = fileHeight * widthLimit / fileWidth
                    } else {
                        width = if (fileRatio < widthRatio) {
                            fileWidth * heightLimit / fileHeight
                        } else {
                            widthLimit
                        }
                        height = heightLimit
                    }
                }
            }
            return Bitmap.createScaledBitmap(bitmap, width, height, true)
        } catch (e: Exception) {
            Logger2.log(an_2.a(11833) + e.message)
        }
        return null
    }

    /**
     * ImageDecoder needs API 28 or later; any failure prints the trace and returns null instead of
     * throwing.
     */
    @SuppressLint("NewApi")
    fun decodeBitmapFromUri(imageUri: Uri): Bitmap? {
        val bitmap: Bitmap? = try {
            val source = ImageDecoder.createSource(bridgeInterface.context.contentResolver, imageUri)
            ImageDecoder.decodeBitmap(source)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return bitmap
    }

    /**
     * One denied permission sends an ERROR PluginResult through success; an empty map counts as
     * fully granted. Code 0 resumes the camera, and code 1 resumes the picker with the same
     * request-code formula as handler.
     */
    @Throws(JSONException::class)
    override fun onRequestPermissionsResult(result: BridgeResult<Map<String, Boolean>>) {
        for (granted in result.result.values) {
            if (!granted) {
                callback.success(PluginResult(PluginResult.Status.ERROR, an_2.a(11878)))
                return
            }
        }
        when (result.requestCode) {
            0 -> launchCamera(requestType, imageFormat)
            1 -> {
                val returnType = when (sourceType) {
                    0 -> an_2.a(11882)
                    1 -> an_2.a(11881)
                    else -> an_2.a(11880)
                }
                val myMediaType = (sourceMode + 1) * 16 + requestType + 1
                bridgeInterface.selectMediaContent(this, myMediaType, returnType)
            }
        }
    }

    /**
     * Saves all ten option fields but not the callback, which stays uninitialised in a recreated
     * handler until handler runs again.
     */
    override fun onSaveInstanceState(): Bundle {
        val state = Bundle()
        state.putInt(an_2.a(11883), requestType)
        state.putInt(an_2.a(11884), sourceMode)
        state.putInt(an_2.a(11885), quality)
        state.putInt(an_2.a(11886), maxWidth)
        state.putInt(an_2.a(11887), maxHeight)
        state.putInt(an_2.a(11888), imageFormat)
        state.putInt(an_2.a(11889), sourceType)
        state.putBoolean(an_2.a(11890), cropAfterPick)
        state.putBoolean(an_2.a(11891), autoRotate)
        state.putBoolean(an_2.a(11892), passThroughRaw)
        return state
    }

    /**
     * Bundle.getInt and getBoolean return 0 or false for missing keys, so an incomplete bundle
     * restores those defaults.
     */
    override fun restoreInstanceState(state: Bundle) {
        requestType = state.getInt(an_2.a(11894))
        sourceMode = state.getInt(an_2.a(11895))
        quality = state.getInt(an_2.a(11896))
        maxWidth = state.getInt(an_2.a(11897))
        maxHeight = state.getInt(an_2.a(11898))
        imageFormat = state.getInt(an_2.a(11899))
        sourceType = state.getInt(an_2.a(11900))
        cropAfterPick = state.getBoolean(an_2.a(11901))
        autoRotate = state.getBoolean(an_2.a(11902))
        passThroughRaw = state.getBoolean(an_2.a(11903))
    }

    companion object
}
