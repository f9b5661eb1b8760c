/*
 * Serves the "takePicture" bridge action, which either captures a photo with the camera or picks
 * one from the gallery and returns it to the web side as Base64 text or as a file path. The
 * handler method stores the request options in fields, checks permissions, and then asks the
 * bridge to open the camera, the media picker or a permission request. A later
 * onRequestPermissionsResult or onActivityResult call reads those same fields back. Request codes
 * pack the source and destination types so the result can be routed to processResult, directly or
 * through a crop screen. processResult decodes, scales, rotates and encodes the image, then
 * replies through the stored callbackContext.
 */
package app.camera

import android.Manifest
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
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import app.di4.KoinAware
import app.filechooser.DebugLogger
import com.sc.securewebview.jsbridge.BridgeHandler
import com.sc.securewebview.jsbridge.BridgeInterface
import com.sc.securewebview.jsbridge.CallBackFunction
import com.sc.securewebview.jsbridge.entity.PluginResult
import com.sc.securewebview.jsbridge.permission.ResultContract
import com.sc.securewebview.util.SecureWebViewManager
import org.json.JSONArray
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * One instance holds the options of the latest request. A second handler call made before the
 * first result arrives replaces them, along with the callback.
 */
@SuppressLint("all")
class CameraHandler2(private val bridge: BridgeInterface) : BridgeHandler, KoinAware {
    /**
     * Assigned at the start of handler and never written to the saved Bundle, so it has to be set
     * before any result or permission callback calls success or failed.
     */
    private lateinit var callbackContext: CallBackFunction
    /**
     * DATA_URL, FILE_URI or NATIVE_URI. Packed into request codes and, once unpacked, chooses in
     * processResult between Base64 output and a file path.
     */
    private var destType = 0
    /**
     * CAMERA, PHOTOLIBRARY or SAVED_PHOTO_ALBUM. Chooses in handler between launching the camera
     * and opening the picker, and decides in processResult whether the captured file is deleted.
     */
    private var srcType = 0
    /**
     * Passed as-is to Bitmap.compress. The value 100 is also one of the conditions for returning
     * an image untouched.
     */
    private var quality = 0
    /**
     * After handler has run, -1 means no width was requested. Positive values drive both scaling
     * and the crop outputX extra.
     */
    private var targetWidth = 0
    private var targetHeight = 0
    private var encodingType = 0
    private var mediaType = 0
    private var saveToPhotoAlbum = false
    private var correctOrientation = false
    private var isPending = false
    private var allowEdit = false

    /**
     * Evaluated once when the handler is built. Every capture and crop output file goes into this
     * directory.
     */
    private val dcimDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
    } else {
        bridge.context.getExternalFilesDir(Environment.DIRECTORY_DCIM)
    }

    @Suppress("DEPRECATION")
    private fun createImageUri(fileType: Int, dir: File?): Uri? {
        var explicitDir = dir
        if (explicitDir == null) {
            explicitDir = dcimDir
        }

        var filePath: String = ""
        if (filePath.isEmpty()) {
            filePath = "Pic_${System.currentTimeMillis()}"
        }
        val extension = when (fileType) {
            JPEG_TYPE -> ".jpg"
            PNG_TYPE -> ".png"
            else -> ""
        }
        filePath = "$filePath${extension}"

        val newFile = File(explicitDir, filePath)
        val photoUri: Uri?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and later the file is registered as a MediaStore row carrying its absolute
            // path and name, and the returned content Uri points at that row. The MIME type is
            // image/jpeg even when the extension is .png.
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DATA, newFile.absolutePath)
                put(MediaStore.Images.Media.DISPLAY_NAME, newFile.name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            }
            val contentResolver = bridge.context.contentResolver
            photoUri =
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        } else {
            // Below API 30 the file is exposed through this app's FileProvider instead of
            // MediaStore.
            photoUri = getFileUri(newFile)
        }

        return photoUri
    }

    /**
     * The authority is the package name plus ".fileprovider", so the manifest provider must
     * declare exactly that authority and a path covering newFile.
     */
    private fun getFileUri(newFile: File): Uri {
        return FileProvider.getUriForFile(bridge.context,bridge.context.packageName + ".fileprovider",newFile)
    }

    /**
     * Encodes the bitmap with the stored quality and sends it as a single-line Base64 string
     * (NO_WRAP) through callbackContext.success. The bitmap is recycled in every case, so callers
     * must not use it afterwards.
     */
    private fun compressBitmap(fileType: Int, bitmap: Bitmap?) {
        try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            val compressFormat =
                if (fileType == JPEG_TYPE) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG
            var success = bitmap!!.compress(compressFormat, quality, byteArrayOutputStream)
            if (success) {
                val byteArray = byteArrayOutputStream.toByteArray()
                callbackContext.success(
                    String(
                        Base64.encode(
                            byteArray,
                            Base64.NO_WRAP
                        )
                    )
                )
            }
        } catch (e: Exception) {
            sendError("Error compressing image.")
        } finally {
            bitmap?.recycle()
        }
    }

    /**
     * Every error path in this class reports its message through this method.
     */
    private fun sendError(s: String) {
        val additionalList= SecureWebViewManager.additionalDynamicHandlerList
        callbackContext.failed(s)
    }

    @SuppressLint("NewApi")
    private fun loadBitmap(photoUri: Uri): Bitmap? {
        var pictureBitmap: Bitmap? = null
        try {
            val source = ImageDecoder.createSource(bridge.context.contentResolver, photoUri)
            pictureBitmap = ImageDecoder.decodeBitmap(source)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return pictureBitmap
    }

    /**
     * Returns a rotated copy of origin. createBitmap shifts the rotated result back into view, so
     * the pivot choice does not move the output. If memory runs out, the unrotated origin is
     * returned.
     */
    private fun rotateBitmap(angle: Int, origin: Bitmap): Bitmap {
        val matrix = Matrix()
        if (angle == 180) {
            matrix.setRotate(angle.toFloat())
        } else {
            matrix.setRotate(angle.toFloat(), origin.width / 2f, origin.height / 2f)
        }
        var result = origin
        try {
            result = Bitmap.createBitmap(origin, 0, 0, origin.width, origin.height, matrix, true)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * Decodes imageUri and fits it inside targetWidth by targetHeight while keeping its aspect
     * ratio. A side of -1 is derived from the other side. With neither set, the bitmap is returned
     * at full size. Returns null on any failure.
     */
    private fun getScaledBitmap(imageUri: Uri): Bitmap? {
        var scaledBitmap: Bitmap? = null
        try {
            val bitmap = loadBitmap(imageUri)
            if (!(targetWidth <= 0 && targetHeight <= 0)) {

                if (bitmap != null) {
                    var newWidth = bitmap.width
                    var newHeight = bitmap.height
                    if (!(targetWidth <= 0 && targetHeight <= 0)) {
                        if (targetWidth > 0 && targetHeight <= 0) {
                            //Only the target width is set: calculate the target height according to the scaling ratio.
                            newHeight = newHeight * targetWidth / newWidth
                            newWidth = targetWidth
                        } else if (targetWidth <= 0 && targetHeight > 0) {
                            //Only the target height is set: calculate the target width according to the scaling ratio.
                            newWidth = newWidth * targetHeight / newHeight
                            newHeight = targetHeight
                        } else {
                            //Width and height are both set
                            val widthHeightRatio = targetWidth.toDouble() / targetHeight
                            val ratio = newWidth.toDouble() / newHeight
                            if (ratio > widthHeightRatio) {
                                //Specify a new width to calculate the new height
                                newHeight = newHeight * targetWidth / newWidth
                                newWidth = targetWidth
                            } else if (ratio < widthHeightRatio) {
                                //Specify a new height to calculate a new width
                                newWidth = newWidth * targetHeight / newHeight
                                newHeight = targetHeight
                            } else {
                                //If the scale of the original image is equal to the desired thumbnail scale
                                newWidth = targetWidth
                                newHeight = targetHeight
                            }
                        }
                    }
                    //Create the thumbnail with the width and height set above
                    scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
                }
            } else {
                scaledBitmap = bitmap
            }
        } catch (e: Exception) {
            DebugLogger.logStackTrace("CameraHandler==>","getScaledBitmap: ${e.message}")
        }
        return scaledBitmap
    }

    /**
     * Prefers the external cache while storage is mounted. Falls back to the internal cache if
     * that is unavailable or null, and creates the directory before returning it.
     */
    private fun getCacheDirectory(): File {
        var cacheDir: File?
        if ("mounted" == Environment.getExternalStorageState())
            cacheDir = bridge.context.externalCacheDir // Use external cache if available
        else
            cacheDir = bridge.context.cacheDir

        if (cacheDir == null) {
            cacheDir = bridge.context.cacheDir
        }
        cacheDir!!.mkdirs()
        return cacheDir
    }

    /**
     * Only the "takePicture" action is handled; any other action gets no reply. The callback is
     * stored first because permission and activity results reply through it later.
     */
    override fun handler(action: String, data: String, callbackContext: CallBackFunction) {
        this.callbackContext = callbackContext
        when (action) {
            "takePicture" -> {

                // data is a JSON array: quality, destType, srcType, targetWidth, targetHeight,
                // encodingType, mediaType, allowEdit, correctOrientation, saveToPhotoAlbum. The
                // defaults below are all replaced by those ten entries. A missing or mistyped
                // entry throws JSONException, which the catch further down does not handle.
                val paramArr = JSONArray(data)
                srcType = CAMERA
                destType = FILE_URI
                saveToPhotoAlbum = false
                targetHeight = 0
                targetWidth = 0
                encodingType = JPEG_TYPE
                mediaType = PICTURE
                quality = 80

                this.destType = paramArr.getInt(1)
                srcType = paramArr.getInt(2)
                quality = paramArr.getInt(0)
                targetWidth = paramArr.getInt(3)
                targetHeight = paramArr.getInt(4)
                encodingType = paramArr.getInt(5)
                mediaType = paramArr.getInt(6)
                allowEdit = paramArr.getBoolean(7)
                correctOrientation = paramArr.getBoolean(8)
                saveToPhotoAlbum = paramArr.getBoolean(9)
                // If the user set width to 0 or height to 0, default to no resizing, but still
                // allow size 1 so crop and resize can be used separately.
                if (this.targetWidth < 1) {
                    this.targetWidth = -1
                }

                if (this.targetHeight < 1) {
                    this.targetHeight = -1
                }

                // A full-quality, unscaled, unrotated camera capture requested as PNG is switched
                // to JPEG, which also turns on EXIF rotation detection in processResult.
                if (this.targetHeight == -1 && this.targetWidth == -1 && this.quality == 100 &&
                    !this.correctOrientation && this.encodingType == PNG_TYPE && this.srcType == CAMERA
                ) {
                    this.encodingType = JPEG_TYPE
                }

                try {
                    // PHOTOLIBRARY and SAVED_PHOTO_ALBUM share the picker branch. Any other source
                    // value gets no reply.
                    if (this.srcType == CAMERA) {
                        val returnType = destType
                        val encodingType = this.encodingType

                        // The permission grant resumes in onRequestPermissionsResult with
                        // PERMISSION_REQUEST_CODE_CAMERA, which launches the camera using the
                        // fields stored here.
                        if (bridge.hasPermission(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                            )
                        ) {
                            launchCamera(returnType, encodingType)
                        } else {
                            bridge.requestPermission(
                                this,
                                PERMISSION_REQUEST_CODE_CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                            )
                        }
                    } else if (this.srcType == PHOTOLIBRARY || this.srcType == SAVED_PHOTO_ALBUM) {
                        if (bridge.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            val mimeType =
                                when (mediaType) {
                                    PICTURE -> "image/*"
                                    VIDEO -> "video/*"
                                    else -> "*/*"
                                }
                            // The request code carries the source type in the sixteens and the destination type in the units
                            val requestCode: Int =
                                (srcType + 1) * 16 + destType + 1
                            // For example, PHOTOLIBRARY (0) with FILE_URI (1) gives 1*16 + 2 = 18.
                            // onActivityResult recovers 18/16-1 = 0 and 18%16-1 = 1.
                            bridge.selectMediaContent(this, requestCode, mimeType)
                        } else {
                            bridge.requestPermission(
                                this,
                                PERMISSION_REQUEST_CODE_PHOTOS,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                        }
                    }
                } catch (e: IllegalArgumentException) {
                    // Only IllegalArgumentException is turned into a failure reply here.
                    callbackContext.failed("Illegal Argument Exception")
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun saveBitmap(bitmap: Bitmap, requestUri: Uri) {
        val fileName: String
        val orgFilePath = UriUtils.getPath(bridge.context, requestUri)
        if (orgFilePath != null) {
            val index = orgFilePath.lastIndexOf('/')
            fileName = orgFilePath.substring(index + 1)
        } else {
            // Used only when no path can be resolved from requestUri.
            fileName = "modified." + (if (encodingType == JPEG_TYPE) "jpg" else "png")
        }

        val filePath = "${getCacheDirectory().absolutePath}/$fileName"
        val os: OutputStream = FileOutputStream(filePath)

        val compressFormat =
            if (encodingType == JPEG_TYPE) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG
        // The boolean result is ignored. The stream is closed afterwards, and the path is sent
        // even if nothing was written.
        bitmap.compress(compressFormat, quality, os)

        os.close()
        bitmap.recycle()
        callbackContext.success(filePath)
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun cropImage(picUri: Uri, galleryRequestCode: Int, gallery: Intent?) {
        try {
            //Create Intent
            val intent = Intent("com.android.camera.action.CROP")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(picUri, "image/*")
            intent.putExtra("crop", "true")

            //The outputX and outputY fields determine the size of your cropped photos.
            if (this.targetWidth > 0) {
                intent.putExtra("outputX", this.targetWidth)
            }
            if (this.targetHeight > 0) {
                intent.putExtra("outputY", this.targetHeight)
            }

            //Only a square target fixes the crop ratio
            if (this.targetHeight > 0 && this.targetWidth > 0 && this.targetWidth == this.targetHeight) {
                intent.putExtra("aspectX", 1) // Crop area x:y = 1:1
                intent.putExtra("aspectY", 1)
            }

            // Records the source file path so processResult can delete it once the cropped image
            // is handled.
            intent.putExtra("keySrcPath", UriUtils.getPath(bridge.context, picUri))
            // The crop app is asked to write into a new file in dcimDir.
            intent.putExtra(
                "output",
                createImageUri(this.encodingType, dcimDir)
            ) // set the output Uri

            // Each app that can handle the crop intent gets read access to picUri before launch.
            val cropList = bridge.context.packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            //Grant URI temporary access to the app specified by the package name
            for (resolveInfo in cropList) {
                val packageName = resolveInfo.activityInfo.packageName
                bridge.context.grantUriPermission(
                    packageName,
                    picUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }

            if (intent.resolveActivity(bridge.context.packageManager) != null) {
                // Adding 100 keeps crop codes above every packed code: the largest packed code is
                // (2+1)*16 + 2 + 1 = 51. This is why onActivityResult checks for crop results
                // first.
                bridge.cropPhoto(this, intent, galleryRequestCode + 100)
            } else {
                throw ActivityNotFoundException()
            }

        } catch (anfe: ActivityNotFoundException) {
            //Some models do not have cropping functions enabled
            DebugLogger.logStackTrace("CameraLauncher", "Crop operation not supported on this device")
            /*
             * Simply return the picture and skip the crop interface.
             */
            try {
                // gallery is the original camera result intent, so its data Uri is processed
                // without cropping.
                this.processResult(galleryRequestCode, gallery)
            } catch (e: IOException) {
                e.printStackTrace()
                DebugLogger.logStackTrace("CameraLauncher", "Unable to write to file")
            }
        }
    }

    @Throws(IOException::class)
    private fun processResult(requestCode: Int, intent: Intent?) {
        val uri = intent?.data
        if (uri == null) {
            sendError("Unable to create bitmap!")
            return
        }
        // Turns the result Uri into a filesystem path for EXIF reading and deletion. An empty
        // string stands for an unresolved path.
        val orgURI = UriUtils.getPath(bridge.context, uri).orEmpty()

        val strippedPath = UriUtils.stripFilePrefix(orgURI)
        var rotate = 0
        // Orientation is read only for JPEG output. EXIF values 6, 3 and 8 map to 90, 180 and 270
        // degrees, and any other value or a read error leaves rotate at 0.
        if (this.encodingType == JPEG_TYPE) {
            try {
                val exif =
                    ExifInterface(orgURI) // target image file absolute path
                val orientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION)?.toInt() ?: 0
                rotate = when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        when (requestCode) {
            DATA_URL -> {
                // Scaling happens before rotation, so the target size limits the unrotated image.
                var bitmap = getScaledBitmap(uri)
                if (bitmap == null) {
                    sendError("Unable to create bitmap!")
                    return
                }
                if (rotate != 0 && this.correctOrientation) {
                    bitmap = rotateBitmap(rotate, bitmap)
                }
                this.compressBitmap(this.encodingType, bitmap)
            }

            FILE_URI, NATIVE_URI -> {
                // Without resizing, quality loss or rotation the original Uri is returned as is
                if (this.targetHeight == -1 && this.targetWidth == -1 && this.quality == 100 &&
                    !this.correctOrientation && this.saveToPhotoAlbum
                ) {
                    // The Uri returned by the picker or camera is sent back unchanged.
                    this.callbackContext.success(uri.toString())
                } else {
                    // Created only to supply a file name to saveBitmap. Nothing is written to this
                    // Uri directly.
                    val outputUri = Uri.fromFile(File(getCacheDirectory(), "Pic_${System.currentTimeMillis()}" + (if (this.encodingType == JPEG_TYPE) ".jpg" else ".png")))
                    // The image is reread through this app's FileProvider using the resolved path,
                    // so the path must fall inside a FileProvider root.
                    val galleryUri = getFileUri(File(strippedPath))
                    var bitmap = loadBitmap(galleryUri)

                    if (bitmap == null) {
                        sendError("Unable to create bitmap!")
                    } else {
                        if (rotate != 0 && this.correctOrientation) {
                            bitmap = rotateBitmap(rotate, bitmap)
                        }
                        //Save the final file
                        saveBitmap(bitmap, outputUri!!)
                    }
                }
            }

            else -> throw IllegalStateException()
        }
        // Non-null at this point, because a null intent returned early above.
        val keySrcPath = intent!!.getStringExtra("keySrcPath")
        // A camera capture that is not meant to be kept is deleted once its pixels have been sent
        // or copied.
        if (!this.saveToPhotoAlbum && this.srcType == CAMERA) {
            val photoFile = File(UriUtils.stripFilePrefix(orgURI))
            photoFile.delete()
        }
        // The result intent may carry the keySrcPath extra set by cropImage. If it does, that
        // source file is deleted too.
        if (keySrcPath != null){
            File(UriUtils.stripFilePrefix(keySrcPath)).delete()
        }

        System.gc()
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun launchCamera(destType: Int, encodeType: Int) {
        val fileUri = createImageUri(encodeType, dcimDir)
        if (fileUri == null) {
            sendError("Error: Cannot create capture file.")
            return
        }
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        if (intent.resolveActivity(bridge.context.packageManager) != null) {
            // For example, DATA_URL (0) gives 2*16 + 0 + 1 = 33. 33/16-1 = 1 = CAMERA, and 33%16-1
            // = 0 = DATA_URL.
            val requestCode: Int = (CAMERA + 1) * 16 + destType + 1
            bridge.takePicture(this, requestCode, fileUri)

        } else {
            sendError("Error: You don't have a default camera.  Your device may not be CTS complaint.")
        }
    }

    /**
     * Routes an activity result by its request code: crop results (100 and up), camera results,
     * then picker results. Any exception thrown while handling is logged and reported as a generic
     * failure.
     */
    override fun onActivityResult(bridgeActivityResult: ResultContract<ActivityResult>) {
        try {
            val requestCode = bridgeActivityResult.requestCode
            val resultCode = bridgeActivityResult.out.resultCode
            val intent = bridgeActivityResult.out.data
            // The sixteens digit holds the source type, so returnType actually carries the source
            // and srcType carries the destination type, matching how the codes were packed.
            val returnType = requestCode / 16 - 1
            val srcType = requestCode % 16 - 1
            when {
                requestCode >= CROP_CAMERA -> {
                    when (resultCode) {
                        Activity.RESULT_OK -> {
                            // For example, a crop started for FILE_URI returns code 101, and 101 -
                            // 100 = 1 = FILE_URI.
                            val finalDestType = requestCode - CROP_CAMERA
                            try {
                                processResult(finalDestType, intent)
                            } catch (e: IOException) {
                                e.printStackTrace()
                                sendError("Unable to write to file")
                            }
                        }

                        Activity.RESULT_CANCELED -> sendError("Camera cancelled.")

                        else -> {
                            sendError("Did not complete!")
                        }
                    }
                }

                //Result of the camera
                returnType == CAMERA -> {
                    when (resultCode) {
                        Activity.RESULT_OK -> {
                            try {
                                // With allowEdit set, the captured image goes to the crop screen
                                // first, and processResult runs when the crop result arrives.
                                if (allowEdit && intent?.data != null) {
                                    val uri = intent.data
                                    cropImage(uri!!, srcType, intent)
                                } else {
                                    processResult(srcType, intent)
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                                sendError("Error capturing image.")
                            }
                        }

                        Activity.RESULT_CANCELED -> sendError("Camera cancelled.")

                        else -> {
                            sendError("Did not complete!")
                        }
                    }
                }
                returnType == PHOTOLIBRARY || returnType == SAVED_PHOTO_ALBUM -> {
                    if (intent != null) {
                        // Picker results are decoded and encoded on the bridge thread pool rather
                        // than in this callback.
                        bridge.threadPool.execute(ImageSelectTask(this, srcType, intent))
                    } else {
                        sendError("Selection did not complete!")
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
            DebugLogger.logStackTrace("CameraHandler==>",e.message.toString())
            sendError("Unable to process the result.")
        }
    }

    /**
     * Resumes the request that was waiting for permission, reusing the options stored by handler.
     * If any permission is denied, an ERROR-status PluginResult is sent through success rather
     * than failed.
     */
    override fun onRequestPermissionsResult(permissionResult: ResultContract<Map<String, Boolean>>) {
        // An empty result map counts as granted.
        val granted = permissionResult.out.values.none {!it}
        if (!granted) {
            callbackContext.success(PluginResult(PluginResult.Status.ERROR, "20"))
            return
        }
        when (permissionResult.requestCode) {
            PERMISSION_REQUEST_CODE_CAMERA -> launchCamera(destType, encodingType)

            PERMISSION_REQUEST_CODE_PHOTOS -> {
                val mimeType =
                    when (mediaType) {
                        PICTURE -> "image/*"
                        VIDEO -> "video/*"
                        else -> "*/*"
                    }
                // Same packing as in handler, so the picker result is routed the same way.
                val requestCode: Int = (srcType + 1) * 16 + destType + 1
                bridge.selectMediaContent(this, requestCode, mimeType)
            }
        }
    }

    /**
     * Saves every request option so a recreated handler can still interpret a result. The keys
     * must match the ones read in restoreInstanceState.
     */
    override fun onSaveInstanceState(): Bundle {
        val bundle = Bundle()
        bundle.putInt("destType", destType)
        bundle.putInt("srcType", srcType)
        bundle.putInt("mQuality", quality)
        bundle.putInt("targetWidth", targetWidth)
        bundle.putInt("targetHeight", targetHeight)
        bundle.putInt("encodingType", encodingType)
        bundle.putInt("mediaType", mediaType)
        bundle.putBoolean("allowEdit", allowEdit)
        bundle.putBoolean("correctOrientation", correctOrientation)
        bundle.putBoolean("saveToPhotoAlbum", saveToPhotoAlbum)
        return bundle
    }

    /**
     * Restores the options saved by onSaveInstanceState. Missing keys read as 0 or false.
     */
    override fun restoreInstanceState(state: Bundle) {
        destType = state.getInt("destType")
        srcType = state.getInt("srcType")
        quality = state.getInt("mQuality")
        targetWidth = state.getInt("targetWidth")
        targetHeight = state.getInt("targetHeight")
        encodingType = state.getInt("encodingType")
        mediaType = state.getInt("mediaType")
        allowEdit = state.getBoolean("allowEdit")
        correctOrientation = state.getBoolean("correctOrientation")
        saveToPhotoAlbum = state.getBoolean("saveToPhotoAlbum")
    }



    /**
     * Runs processResult for a picked item off the calling thread. Any exception becomes a failure
     * reply.
     */
    internal class ImageSelectTask(private val handler: CameraHandler2,
                                   private val srcType: Int,
                                   private val intent: Intent) : Runnable {
        override fun run() {
            val uri = intent.data
            assert(uri != null)
            // Only file and content Uris are processed here
            if ("file" == uri!!.scheme || "content" == uri.scheme) {
                try {
                    // srcType here holds the unpacked destination type, as passed from
                    // onActivityResult.
                    handler.processResult(srcType, intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    handler.sendError("Error retrieving file URI")
                }
            }
        }
    }

    /**
     * The destination, source and encoding values are the integers the web caller sends in the
     * JSON array. Request codes are packed as (source + 1) * 16 + destination + 1.
     */
    companion object {
        // Destination types
        private const val DATA_URL = 0
        private const val FILE_URI = 1
        private const val NATIVE_URI = 2

        // Source types
        private const val PHOTOLIBRARY = 0
        private const val CAMERA = 1
        private const val SAVED_PHOTO_ALBUM = 2

        // Media types
        private const val PICTURE = 0
        private const val VIDEO = 1

        // Encoding types
        private const val JPEG_TYPE = 0
        private const val PNG_TYPE = 1

        // Offset added to request codes of the crop screen
        private const val CROP_CAMERA = 100

        /**
         * Passed to bridge.requestPermission and matched in onRequestPermissionsResult.
         */
        private const val PERMISSION_REQUEST_CODE_CAMERA = 0
        private const val PERMISSION_REQUEST_CODE_PHOTOS = 1
    }
}
