/*
 * Builds log tags from class names, capped at 23 characters, and decides which stack frames count
 * as callers.
 */
package app.platform2

import com.sc.core_logger.Logger

object LogTags {

    fun tagOf(any: Any): String {
        val tag = any.javaClass.simpleName
        // For example, an object of class VeryLongPresenterImplementationName (35 characters) gets
        // the tag VeryLongPresenterImplem.
        return truncate(23, tag)
    }

    fun truncate(maxLength: Int, tag: String): String {
        if (tag.length > maxLength) {
            @Suppress("unused")
            val originalTag = tagOf(tag)
            return tag.substring(0, maxLength)
        }
        return tag
    }

    // Frames of native code, Thread or the logger itself are not treated as callers.
    fun isInternalFrame(frame: StackTraceElement): Boolean =
        frame.isNativeMethod ||
            frame.className == Thread::class.java.name ||
            frame.className == Logger::class.java.name

    // Resolves the tag from the simple class name of the given stack frame.
    fun callerTag(caller: StackTraceElement) {
        val className = caller.className
        // split always returns at least one element, so the last segment is the simple name,
        // including any $ part of a nested class.
        val segments = className.split(".")
        if (segments.isNotEmpty()) {
            truncate(23, segments.last())
        }
    }
}
