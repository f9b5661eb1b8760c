/*
 * Saves files into the Downloads folder and tells the user when they are done. enqueueDownload
 * hands a URL to the system DownloadManager and can report the stored file's Uri through a
 * one-shot broadcast receiver. saveBase64File decodes Base64 data and writes it right away, using
 * MediaStore on Android 10 and above or a plain file stream before that, then posts a
 * notification. Both methods first pass the file name through isInsideDir, so a name can never
 * place the file outside the chosen Downloads directory.
 */
package com.sc.feature_webview.utils

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.sc.ui.proton.icon.ProtonIcons
import crypto.StringLookup
import com.sc.core_logger.Logger
import java.io.File
import java.io.FileOutputStream

class PdfDownLoadManager {


        @SuppressLint("WrongConstant")
        fun enqueueDownload(
            context: Context,
            url: String,
            fileName: String? = null,
            description: String? = null,
            publicDir: Boolean = true,
            callBack: ((Uri) -> Unit)? = null

        ) {

            val file = File(url)
            val name = fileName ?: file.name
            // The directory checked here must match the destination set on the request below, or
            // the name check would guard a different folder.
            val targetDir = if (publicDir) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            } else {
                context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            }
            // A name that escapes the folder, such as "../x.pdf", ends the call silently with
            // nothing enqueued. When getExternalFilesDir returns null, the check is skipped.
            if (targetDir != null && !isInsideDir(targetDir, name))
                return
            // The default description wraps the name between two looked-up strings.
            val desc = description ?: "${StringLookup.get(2624)}$name${StringLookup.get(2625)}"
            val request = DownloadManager.Request(Uri.parse(url))
                .setTitle(name)
                .setDescription(desc)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)
            if (publicDir) {
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
            } else {
                request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, name)
            }
            // A failed lookup is logged and leaves dm null, which makes the enqueue below yield
            // null as well.
            val dm = runCatching {
                context.getSystemService(StringLookup.get(2626)) as DownloadManager
            }.onFailure { e ->
                Logger.error(e.message ?: StringLookup.get(2628), e)
            }.getOrNull()

            val downloadId = runCatching {
                dm?.enqueue(request)
            }.onFailure { e ->
                Logger.error(e.message ?: StringLookup.get(2629), e)
            }.getOrNull()
            // A null id covers both a missing DownloadManager and a failed enqueue. Either way no
            // receiver is registered.
            if (downloadId == null)
                return


            if (dm == null)
                return

            // The receiver is registered only when a callback is given. It unregisters itself when
            // the broadcast for this download arrives, so it fires at most once.
            if (callBack != null) {
                val receiver = object : BroadcastReceiver() {
                    override fun onReceive(ctx: Context?, intent: Intent?) {
                        if (intent == null)
                            return
                        // The id falls back to -1 when the extra is absent, so such a broadcast
                        // does not reach the Uri lookup.
                        val id = intent.getLongExtra(StringLookup.get(34140), -1)
                        if (id == downloadId) {
                            context.unregisterReceiver(this)
                            // A failure in the Uri lookup or in the callback itself is logged as a
                            // warning and not rethrown.
                            try {
                                val uri = dm.getUriForDownloadedFile(downloadId)
                                callBack.invoke(uri)
                            } catch (e: Exception) {
                                Logger.warn(StringLookup.get(34142))
                            }
                        }
                    }
                }
                // The receiver is registered with a broadcast permission string and an exported
                // flag. The null scheduler runs onReceive on the main thread.
                ContextCompat.registerReceiver(
                    context, receiver,
                    IntentFilter(StringLookup.get(2630)),
                    StringLookup.get(2631),
                    null,
                    ContextCompat.RECEIVER_EXPORTED
                )
            }
        }

        /**
         * 将Base64字符串保存为文件
         *
         * @param context 上下文
         * @param base64  Base64编码的字符串
         * @param fileName 文件名
         * @param mimeType MIME类型，用于指定保存文件的类型
         */
        fun saveBase64File(
            context: Context,
            base64: String,
            fileName: String,
            mimeType: String,
            callBack: ((String) -> Unit)? = null
        ) {
            // 存储路径
            val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // The check runs before any write. A name like "../x" throws IllegalArgumentException
            // from require.
            require(isInsideDir(downloadsDir, fileName)) { "Invalid file name" }
            val absolutePath =
                File(
                    downloadsDir,
                    fileName
                ).absolutePath

            // Both branches write the same decoded bytes. Only the storage route differs by API
            // level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Use MediaStore API for Android 10 and above
                val contentUri = MediaStore.Files.getContentUri(StringLookup.get(2636))
                val contentValues = ContentValues().apply {
                    put(StringLookup.get(2637), Environment.DIRECTORY_DOWNLOADS)
                    put(StringLookup.get(2638), fileName)
                    put(StringLookup.get(2639), mimeType)
                }

                // If insert or openOutputStream returns null, the !! operators throw, and no
                // notification or callback follows.
                val uri = context.contentResolver.insert(contentUri, contentValues)
                val decodeBase64 = Base64.decode(base64, Base64.DEFAULT)
                context.contentResolver.openOutputStream(uri!!)!!.use {
                    it.write(decodeBase64)
                }
            } else {
                // Use file system API for Android 9 and below
                val decodeBase64 = android.util.Base64.decode(base64, Base64.DEFAULT)
                FileOutputStream(absolutePath).use {
                    it.write(decodeBase64)
                }
            }


            // 跳转页面
            val intent = Intent(StringLookup.get(2640)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Request code 0 with FLAG_IMMUTABLE means every save reuses the same unchangeable
            // PendingIntent.
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

            val notificationManager = NotificationManagerCompat.from(context)
            // The channel is created on every call. Re-creating an existing channel id does not
            // reset settings the user has changed.
            val CHANNEL_ID = StringLookup.get(2641)
            val notificationChannel = NotificationChannel(
                CHANNEL_ID,
                StringLookup.get(2642),
                NotificationManager.IMPORTANCE_DEFAULT,

                ).apply {
                enableLights(true)
                lightColor = Color.RED
                enableVibration(true)
                // Android reads the pattern as off then on durations, so this waits 1000 ms and
                // then vibrates for 2000 ms.
                vibrationPattern =
                    longArrayOf(
                        1000,
                        2000
                    )
            }
            notificationManager.createNotificationChannel(notificationChannel)
            val builder = Notification.Builder(context)
                .setContentTitle(StringLookup.get(2643))
                .setContentText(fileName)
                .setSmallIcon(ProtonIcons.ScbLogoWhite.id)
                .setContentIntent(pendingIntent)
            builder.setChannelId(CHANNEL_ID)
            val notification = builder.build()
            // A fixed notification id of 1 means each save replaces the previous save's
            // notification instead of stacking.
            notificationManager.notify(
                1,
                notification
            )

            // The callback gets absolutePath in both branches, built from the Downloads directory
            // and the file name.
            callBack?.invoke(absolutePath)
        }

        /**
         * Canonical paths resolve ".." and symlinks before comparing. For example, base
         * /sdcard/Download with name "../x" resolves to /sdcard/x and is rejected. Adding the
         * separator stops a sibling such as /sdcard/Download2 from matching. A name like "."
         * resolves to the base itself and also fails.
         */
        private fun isInsideDir(baseDir: File, name: String): Boolean {
            val basePath = baseDir.canonicalFile.path
            val targetPath = File(baseDir, name).canonicalFile.path
            return targetPath.startsWith(basePath + File.separator)
        }
}
