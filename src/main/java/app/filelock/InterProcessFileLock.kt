/*
 * Makes threads and processes take turns by combining an in-process ReentrantLock with an optional
 * FileChannel lock on the file named fileName plus ".lck" in filesDir. The init block finds or
 * creates one shared thread lock for each absolute lock-file path, so every instance built for the
 * same path in this process uses the same lock. Each lock call must be paired with an unlock call
 * on the same instance, because unlock releases that thread lock.
 */
package app.filelock

import android.annotation.SuppressLint
import androidx.annotation.RestrictTo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * An interprocess mutex lock with a corresponding file.
 *
 * It uses [FileChannel.lock] on a file to do interprocess communication.
 *
 * A [java.util.concurrent.locks.ReentrantLock] serializes locking by threads within the process.
 *
 * @param filesDir 存储路径
 * @param fileName 文件名
 * @property exclusive 是否独占
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class InterProcessFileLock(
    filesDir: File,
    fileName: String,
    private val exclusive: Boolean) {

    companion object {
        // Some process local map to ensure that threads within the process tries to
        // synchronize lock acquisitions to avoid overlapping locks from the same JVM.
        private val locks = HashMap<String, Lock>()
    }

    /**
     * File lock
     */
    private val lockFile: File = File(filesDir, fileName.plus(".lck"))
    @SuppressLint("SyntheticAccessor")
    private val threadLock: Lock
    private var channel: FileChannel? = null

    /**
     * @param fileLock whether to also take the interprocess file lock
     */
    fun lock(fileLock: Boolean) {
        // Thread level lock: avoid the overhead of consuming file channel and avoid getting
        // OverlappingFileLockExceptions when multiple threads of the same process try to lock
        // the same file.
        threadLock.lock()
        if (fileLock) {
            try {
                lockFile.parentFile?.mkdirs()
                channel = FileOutputStream(lockFile).channel
                // Blocks until the OS grants the exclusive file lock.
                channel!!.lock()
            } catch (e: IOException) {
                // The IOException is swallowed, so the caller still holds the thread lock but has
                // no file lock.
                try {
                    channel?.close()
                } catch (ignored: IOException) {
                }
                channel = null
            }
        }
    }

    fun unlock() {
        try {
            // Closing the channel also releases its file lock; when no file lock was taken,
            // channel is null and this step does nothing.
            channel?.close()
        } catch (ignored: IOException) {
        }
        threadLock.unlock()
    }

    init {
        val absolutePath = lockFile.absolutePath
        // The map is static and shared by all instances, so it is accessed only inside this
        // synchronized block.
        threadLock = synchronized(locks) {
            locks.getOrPut(absolutePath) { ReentrantLock() }
        }
    }
}
