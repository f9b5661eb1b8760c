/*
 * Serves web-bridge actions that share text, share or save a QR image given as a Base64 data URL,
 * and read a QR code from an image returned to onActivityResult. handler dispatches on the action
 * name. When storage permission is missing, it keeps the arguments and callback in _args and
 * _callback and asks the bridge for permission with a per-action request code;
 * onRequestPermissionsResult then replays the same action from those fields. Share and save both
 * go through buildQrBitmap, which returns either the plain decoded image or one drawn onto a
 * language-specific background. Imported images are decoded by decodeQrText and reported by
 * sendImportResult through pluginCallback.
 */
package app.files

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import androidx.activity.result.ActivityResult
import androidx.core.content.FileProvider
import background.BackgroundTask
import bridge.contract.BridgeResult
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.sc.feature_webview.jsbridge.BridgeInterfaceImpl
import com.sc.feature_webview.jsbridge.CallBackFunction
import com.sc.feature_webview.jsbridge.entity.PluginResult
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.EnumMap
import java.util.LinkedHashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Extends the QR scanner plugin (BarcodeScannerPlugin): handler calls the base handler first, and request code 33
 * is passed back to the base permission callback; all platform access goes through bridge.
 */
class QrImagePlugin(
    bridge: BridgeInterfaceImpl
) : BarcodeScannerPlugin(bridge) {
    /**
     * sendImportResult reports only through this callback, and with it null the safe calls send
     * nothing.
     */
    var pluginCallback: CallBackFunction? = null
    /**
     * _callback and _args hold the latest handler call so onRequestPermissionsResult can replay
     * it; each new call overwrites them, and reading _callback before any handler call throws
     * because it is lateinit.
     */
    private lateinit var _callback: CallBackFunction
    private var _args: JSONArray? = null
    /**
     * Both legacy storage permissions are requested together and must all be granted;
     * hasStoragePermissions checks them only below API 33.
     */
    private val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    /**
     * Built once and passed to every decode, setting POSSIBLE_FORMATS from the QR_CODE format so
     * the reader looks for QR codes.
     */
    private val decodeHints: EnumMap<DecodeHintType, Any> = EnumMap<DecodeHintType, Any>(DecodeHintType::class.java).also {
        it[DecodeHintType.POSSIBLE_FORMATS] = listOf(BarcodeFormat.QR_CODE)
    }

    /**
     * Takes everything after the first ";base64," marker, Base64-decodes it and decodes the bytes
     * as a bitmap; for "data:image/png;base64,XYZ" only "XYZ" is decoded.
     */
    private fun decodeDataUrlBitmap(imageData: String): Bitmap {
        val base64Data = imageData.substring(imageData.indexOf(";base64,") + ";base64,".length)
        val decodedString = Base64.decode(base64Data, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
    }

    /**
     * Calls the base handler first, then parses data as a JSON array of positional arguments; that
     * parse sits outside the try, so a malformed array throws to the caller instead of reaching
     * failed(0).
     */
    override fun handler(action: String, data: String, callbackContext: CallBackFunction) {
        super.handler(action, data, callbackContext)
        val args = JSONArray(data)
        // Saved before dispatch so a permission request can be replayed later with the same
        // arguments and callback.
        _args = args
        _callback = callbackContext
        try {
            when (action) {
                "shareText" -> {
                    // Without permission nothing is shared now; the request code SHARE_TEXT_CODE
                    // routes the grant back to this same action.
                    if (hasStoragePermissions()) {
                        val content = args.getString(0)
                        shareText(callbackContext, content)
                    } else {
                        bridge.requestPermission(this, SHARE_TEXT_CODE, *permissions)
                    }
                }

                "share" -> {
                    if (hasStoragePermissions()) {
                        // Index 1 and index 2 become buildQrBitmap's qrInfo and language; if
                        // either is missing or JSON null, the plain image is shared without a
                        // background.
                        if (args.isNull(1) || args.isNull(2)) {
                            val imageData = args.getString(0)
                            shareImage(callbackContext, imageData, null, null)
                        } else {
                            val imageData = args.getString(0)
                            val displayName = args.getString(1)
                            val proxyValue = args.getString(2)
                            shareImage(callbackContext, imageData, displayName, proxyValue)
                        }
                    } else {
                        bridge.requestPermission(this, SHARE_CODE, *permissions)
                    }
                }

                "saveImg" -> {
                    if (hasStoragePermissions()) {
                        // Same rule as share: index 1 becomes qrInfo and index 2 language, and a
                        // missing one gives the plain image.
                        if (args.isNull(1) || args.isNull(2)) {
                            val imageData = args.getString(0)
                            saveImage(callbackContext, imageData, null, null)
                        } else {
                            val imageData = args.getString(0)
                            val proxyValue = args.getString(1)
                            val displayName = args.getString(2)
                            saveImage(callbackContext, imageData, proxyValue, displayName)
                        }
                    } else {
                        bridge.requestPermission(this, SAVE_CODE, *permissions)
                    }
                }

                "importFromLibrary" -> {
                    // Hands the work to BackgroundTask on the bridge thread pool with this plugin
                    // and the callback; no permission check is made and _args is not consulted
                    // later.
                    bridge.threadPool.execute(
                        BackgroundTask(
                            2,
                            this,
                            callbackContext
                        )
                    )
                }

                else -> {}
            }
        } catch (e: Exception) {
            // Any exception while reading arguments or dispatching ends in failed(0); shareImage
            // and saveImage catch their own failures and report their own messages.
            callbackContext.failed(0)
        }
    }

    /**
     * From API 33 on it returns true without checking; below that, every entry of permissions must
     * be granted, e.g. write granted but read denied gives false.
     */
    private fun hasStoragePermissions(): Boolean {
        var hasPermissions = true
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions.forEach { permission ->
                hasPermissions = hasPermissions && bridge.hasPermission(permission)
            }
        }
        return hasPermissions
    }

    /**
     * Returns the plain QR image when no extra info is given, otherwise draws it onto the
     * localized background together with the texts from [qrInfo]; null for other languages.
     */
    private fun buildQrBitmap(imageData: String, qrInfo: String?, language: String?): Bitmap? {
        if (qrInfo == null || language == null) {
            return decodeDataUrlBitmap(imageData)
        }
        // Only these two language tags are drawn; any other returns null, which makes the callers'
        // bitmap!! throw and report their failure message.
        if (language != "en-hk" && language != "zh-hk") {
            return null
        }
        // The drawable is looked up by name at runtime, so a missing resource gives id 0 rather
        // than a compile error.
        val backgroundId = if (language == "en-hk") {
            bridge.activity.resources
                .getIdentifier("en_hk_qr_background", "drawable", bridge.activity.packageName)
        } else {
            bridge.activity.resources
                .getIdentifier("zh_hk_qr_background", "drawable", bridge.activity.packageName)
        }
        // The canvas takes the background's size, and every text position below is a fixed pixel
        // offset into it.
        val background = BitmapFactory.decodeResource(bridge.context.resources, backgroundId)
        val canvasWidth = background.width
        val canvasHeight = background.height
        val qrBitmap = decodeDataUrlBitmap(imageData)
        val qrWidth = qrBitmap.width
        // White fill first, so transparent parts of the background come out white in the saved
        // PNG.
        val result = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(background, 0f, 0f, null)
        // The QR is centred horizontally with integer division and placed 50 px from the top; e.g.
        // a canvas 720 wide and a QR 400 wide gives x = 160.
        canvas.drawBitmap(qrBitmap, ((canvasWidth - qrWidth) / 2).toFloat(), 50f, null)
        // An empty qrInfo string returns the background and QR without any text.
        if (qrInfo.isNotEmpty()) {
            try {
                val obj = JSONObject(qrInfo)
                val paint = Paint()
                paint.color = Color.WHITE
                paint.textAlign = Paint.Align.CENTER
                paint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
                paint.isAntiAlias = true
                // One Paint is reused, so the NORMAL typeface set for displayName also applies to
                // proxy and text, and text keeps whatever size earlier branches left, 20f after
                // proxy.
                if (obj.has("displayName")) {
                    paint.textSize = 35f
                    paint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
                    canvas.drawText(obj.getString("displayName"), (canvasWidth / 2).toFloat(), 610f, paint)
                }
                if (obj.has("proxy")) {
                    paint.textSize = 20f
                    canvas.drawText(obj.getString("proxy"), (canvasWidth / 2).toFloat(), 653f, paint)
                }
                if (obj.has("text")) {
                    canvas.drawText(obj.getString("text"), (canvasWidth / 2).toFloat(), 681f, paint)
                }
                // The amount block needs both keys; amount uses a 40 px left-aligned paint and
                // currency a separate 25 px green bold paint, both measured so the group can be
                // centred.
                if (obj.has("amount") && obj.has("currency")) {
                    val amount = obj.getString("amount")
                    val currency = obj.getString("currency")
                    paint.textSize = 40f
                    paint.textAlign = Paint.Align.LEFT
                    val amountWidth = paint.measureText(amount).toInt()
                    val currencyPaint = Paint()
                    currencyPaint.isAntiAlias = true
                    currencyPaint.textSize = 25f
                    currencyPaint.color = Color.rgb(6, 182, 41)
                    currencyPaint.textAlign = Paint.Align.LEFT
                    currencyPaint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
                    val currencyWidth = currencyPaint.measureText(currency).toInt()
                    // Currency code, amount and currency name are centred together on one line
                    if (obj.has("currencyName") && obj.getString("currencyName").isNotEmpty()) {
                        val currencyName = obj.getString("currencyName")
                        // With canvas 720 and widths currency 50, amount 100, name 60, totalWidth
                        // is 210 and the start x is 360 - 105 = 255; amount starts at 311 and the
                        // name at 417, giving 6 px gaps that totalWidth leaves out, with currency
                        // and name on baseline 720 and amount on 730.
                        val totalWidth = amountWidth + currencyWidth + currencyPaint.measureText(currencyName).toInt()
                        canvas.drawText(currency, (canvasWidth / 2 - totalWidth / 2).toFloat(), 720f, currencyPaint)
                        canvas.drawText(
                            amount,
                            (canvasWidth / 2 - totalWidth / 2 + currencyWidth + 6).toFloat(),
                            730f,
                            paint
                        )
                        canvas.drawText(
                            currencyName,
                            (canvasWidth / 2 - totalWidth / 2 + currencyWidth + amountWidth + 12).toFloat(),
                            720f,
                            currencyPaint
                        )
                        // Returns early so the two-part layout below is not drawn over the
                        // three-part one.
                        return result
                    }
                    // Without a currency name only currency and amount are centred, e.g. widths 50
                    // and 100 on a 720 canvas put currency at 285 and amount at 341.
                    val totalWidth = amountWidth + currencyWidth
                    canvas.drawText(currency, (canvasWidth / 2 - totalWidth / 2).toFloat(), 720f, currencyPaint)
                    canvas.drawText(
                        amount,
                        (canvasWidth / 2 - totalWidth / 2 + currencyWidth + 6).toFloat(),
                        730f,
                        paint
                    )
                }
            } catch (e: JSONException) {
                // JSON errors from qrInfo propagate to the caller, whose catch reports a save or
                // share failure.
                throw e
            }
        }
        return result
    }

    /**
     * Nothing is persisted, so _args and _callback do not survive activity recreation.
     */
    override fun onSaveInstanceState(): Bundle? {
        return null
    }

    override fun restoreInstanceState(state: Bundle) {
    }

    /**
     * Assumes result is non-null; only REQUEST_PICK_IMAGE is handled and every other request code
     * is ignored.
     */
    override fun onActivityResult(bridgeActivityResult: BridgeResult<ActivityResult>) {
        val requestCode = bridgeActivityResult.requestCode.toInt()
        val resultCode = bridgeActivityResult.result!!.resultCode
        val data = bridgeActivityResult.result!!.data

        if (requestCode == REQUEST_PICK_IMAGE) {
            when (resultCode) {
                android.app.Activity.RESULT_OK -> {
                    try {
                        // A missing data URI makes imageUri!! throw, which the generic catch
                        // reports as QR_NOT_FOUND.
                        val imageUri = data?.data
                        val imageStream = bridge.activity.getApplicationContext()
                            .contentResolver
                            .openInputStream(imageUri!!)
                        // Any decode problem, including an image with no QR code, throws from the
                        // ZXing reader rather than returning empty text and ends in QR_NOT_FOUND.
                        val selectedImageBitmap = imageStream.use { BitmapFactory.decodeStream(it) }
                        val imageData = decodeQrText(selectedImageBitmap)
                        // This check covers a QR code whose text is empty, which is reported like
                        // a missing code.
                        if (imageData != "") {
                            sendImportResult(PluginResult.Status.OK, imageData)
                        } else {
                            sendImportResult(PluginResult.Status.ERROR, "QR_NOT_FOUND")
                        }
                    } catch (e: FileNotFoundException) {
                        // openInputStream throws this when the URI cannot be opened; this catch
                        // must stay before the generic one to produce FILE_NOT_FOUND.
                        e.printStackTrace()
                        sendImportResult(PluginResult.Status.ERROR, "FILE_NOT_FOUND")
                    } catch (e: Exception) {
                        sendImportResult(PluginResult.Status.ERROR, "QR_NOT_FOUND")
                    }
                }

                android.app.Activity.RESULT_CANCELED -> {
                    sendImportResult(PluginResult.Status.ERROR, "USER_CANCELLED")
                }

                else -> {
                    // Any other result code fails with an empty error string.
                    sendImportResult(PluginResult.Status.ERROR, "")
                }
            }
        }
    }

    public override fun onRequestPermissionsResult(permissionResult: BridgeResult<Map<String, Boolean>>) {
        val requestCode = permissionResult.requestCode.toInt()
        // Request code 33 belongs to the base plugin
        if (requestCode == 33) {
            super.onRequestPermissionsResult(permissionResult)
        } else {
            // Every returned permission must be granted; an empty map leaves hasPermission true,
            // and a null value throws on !!.
            var hasPermission = true
            for (permission in permissionResult.result!!.entries) {
                if (!permission.value!!) {
                    hasPermission = false
                    break
                }
            }
            if (hasPermission) {
                when (requestCode) {
                    SHARE_TEXT_CODE -> {
                        // Replays the original action from the saved _args and _callback, using
                        // the same argument positions as handler.
                        val content = _args!!.getString(0)
                        shareText(_callback, content)
                    }

                    SHARE_CODE -> {
                        if (_args!!.isNull(1) || _args!!.isNull(2)) {
                            val imageData = _args!!.getString(0)
                            shareImage(_callback, imageData, null, null)
                        } else {
                            val imageData = _args!!.getString(0)
                            val displayName = _args!!.getString(1)
                            val proxyValue = _args!!.getString(2)
                            shareImage(_callback, imageData, displayName, proxyValue)
                        }
                    }

                    // As in handler, index 1 goes to qrInfo and index 2 to language, whatever the
                    // local names say.
                    SAVE_CODE -> {
                        if (_args!!.isNull(1) || _args!!.isNull(2)) {
                            val imageData = _args!!.getString(0)
                            saveImage(_callback, imageData, null, null)
                        } else {
                            val imageData = _args!!.getString(0)
                            val displayName = _args!!.getString(1)
                            val proxyValue = _args!!.getString(2)
                            saveImage(_callback, imageData, displayName, proxyValue)
                        }
                    }
                }
            } else {
                // One denied permission fails the pending call with this message, and the action
                // is not retried.
                _callback.failed("Error: Permission denied")
            }
            return
        }
    }

    /**
     * Success sends action, the decoded text as imageData and a fixed set of flags all "0";
     * failure sends action plus error, and LinkedHashMap keeps the keys in insertion order.
     */
    private fun sendImportResult(status: PluginResult.Status, message: String) {
        val data = LinkedHashMap<String, String>()
        if (status == PluginResult.Status.OK) {
            data["action"] = "IMPORT_FROM_LIBRARY"
            data["imageData"] = message
            data["authorized"] = "0"
            data["denied"] = "0"
            data["restricted"] = "0"
            data["prepared"] = "0"
            data["scanning"] = "0"
            data["previewing"] = "0"
            data["showing"] = "0"
            data["lightEnabled"] = "0"
            data["canOpenSettings"] = "0"
            data["canEnableLight"] = "0"
            data["canChangeCamera"] = "0"
            data["currentCamera"] = "0"
            pluginCallback?.success(data)
        } else {
            data["action"] = "IMPORT_FROM_LIBRARY"
            data["error"] = message
            pluginCallback?.failed(data)
        }
    }

    /**
     * Writes the bitmap as Pictures/DemoWallet/QRCodes_<millis>.png: from API 29 through
     * MediaStore, earlier straight to public storage followed by a media scan so galleries list
     * it. Any exception, including a null bitmap, yields the failure message.
     */
    private fun saveImage(function: CallBackFunction, imageData: String, qrInfo: String?, language: String?) {
        val applicationContext = bridge.activity.getApplicationContext()
        try {
            val bitmap = buildQrBitmap(imageData, qrInfo, language)!!
            // The millisecond timestamp keeps names distinct across saves.
            val fileName = "QRCodes_" + System.currentTimeMillis() + ".png"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues()
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/DemoWallet")
                values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis())
                val uri = applicationContext.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                val stream = applicationContext.contentResolver.openOutputStream(uri!!)!!
                // PNG is lossless, so the quality argument, 100 here and 90 below, does not change
                // the output.
                stream.use { bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, it) }
            } else {
                val directory = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .toString() + "/DemoWallet"
                )
                if (!directory.exists()) {
                    directory.mkdirs()
                }
                val file = File(directory, fileName)
                // A same-named file is removed before writing.
                if (file.exists()) {
                    file.delete()
                }
                val stream = FileOutputStream(file)
                bitmap!!.compress(Bitmap.CompressFormat.PNG, 90, stream)
                stream.flush()
                stream.close()
                // The scan result is ignored; the empty listener only fills the parameter.
                MediaScannerConnection.scanFile(
                    applicationContext,
                    arrayOf(file.toString()),
                    null,
                    MediaScannerConnection.OnScanCompletedListener { _, _ -> }
                )
            }
            // Success is reported once the write returns; on older versions the scan may still be
            // running.
            function.success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            function.failed("Error: Failed to save image")
        }
    }

    /**
     * Copies the pixels into an int array and then recycles the bitmap, so callers must not use it
     * afterwards; HybridBinarizer turns luminance into black and white for QRCodeReader, and a
     * missing or unreadable code throws instead of returning.
     */
    private fun decodeQrText(bitmap: Bitmap): String {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        bitmap.recycle()
        val source = RGBLuminanceSource(width, height, pixels)
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
        val reader = QRCodeReader()
        return reader.decode(binaryBitmap, decodeHints).text
    }

    /**
     * Writes the bitmap to QRCodes under the app's external files directory, wraps it in a
     * FileProvider content URI and opens a share chooser; the callback gets success once the
     * chooser is started, not when sharing finishes.
     */
    private fun shareImage(function: CallBackFunction, imageData: String, qrInfo: String?, language: String?) {
        val applicationContext = bridge.activity.getApplicationContext()
        try {
            val bitmap = buildQrBitmap(imageData, qrInfo, language)!!
            val directoryPath = "${applicationContext.getExternalFilesDir(null)}/QRCodes"
            val directory = File(directoryPath)
            if (!directory.exists()) {
                directory.mkdirs()
            }
            val fileName = "QRCodes_" + System.currentTimeMillis() + ".png"
            val file = File(directoryPath, fileName)
            val stream = FileOutputStream(file)
            bitmap!!.compress(Bitmap.CompressFormat.PNG, 90, stream)
            stream.flush()
            stream.close()
            val fileUri = Uri.parse("file://$directoryPath/$fileName")
            val contentUri = FileProvider.getUriForFile(
                applicationContext,
                applicationContext.packageName + ".fileprovider",
                File(fileUri.path)
            )
            val intent = Intent(Intent.ACTION_SEND)
            // MIME type is taken from the data URL prefix, e.g. "data:image/png;base64,"
            val mimeType = imageData.substring(
                imageData.indexOf("data:") + "data:".length,
                imageData.indexOf(";base64")
            )
            // The file is always written as PNG, but the type given to receivers comes from the
            // data URL.
            intent.type = mimeType
            intent.putExtra(Intent.EXTRA_STREAM, contentUri)
            // NEW_TASK lets the chooser start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            bridge.context.startActivity(Intent.createChooser(intent, "Share Image"))
            function.success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            function.failed("Error: Failed to share image")
        }
    }

    /**
     * Unlike the image actions, nothing here is caught; an exception from startActivity propagates
     * to handler's catch or to whoever called onRequestPermissionsResult.
     */
    private fun shareText(function: CallBackFunction, content: String) {
        val applicationContext = bridge.activity.getApplicationContext()
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, content)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        bridge.context.startActivity(Intent.createChooser(intent, "Share Text"))
        function.success(true)
    }

    /**
     * Request codes tag permission requests so onRequestPermissionsResult can replay the right
     * action; REQUEST_PICK_IMAGE is matched in onActivityResult.
     */
    companion object {
        private const val REQUEST_PICK_IMAGE = 1
        private const val SHARE_CODE = 10
        private const val SAVE_CODE = 11
        private const val SHARE_TEXT_CODE = 12
    }
}
