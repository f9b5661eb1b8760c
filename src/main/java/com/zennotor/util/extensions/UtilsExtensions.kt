/*
 * Collects small app-wide helpers: string and date formatting, null and validity checks that run a
 * block only when every argument passes, pixel conversion, safe color lookup, debug-only toasts,
 * and text dumps of Bundles, Intents, Bitmaps and camera sizes. The face-detection helpers share
 * one file-level flag, so start and stop must be called in pairs. The delay helpers schedule a
 * lambda through a timer observed on the Android main thread. Most functions are stateless and can
 * be called in any order.
 */
package com.zennotor.util.extensions

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.hardware.Camera
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.helpers.HtmlHelper
import com.zennotor.vcc.android.rest.CompletedSurveyDTO
import com.zennotor.vcc.android.rest.CompletedSurveyQuestionDTO

import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlin.jvm.functions.Function0
import kotlin.reflect.KClass

import org.webrtc.CameraEnumerator

const val ONE_BYTE = 8L

const val NAN = -1L

const val ONE_SECOND = 1000L

/**
 * Millisecond count: 60 * 1000 = 60000.
 */
const val ONE_MINUTE = 60 * 1000L

private val alphabetRange = 'a'..'z'

/**
 * Get safe message from throwable, not worrying about null
 * @return throwable.message or empty if is null
 */
internal val Throwable.safeMessage: String
    get() = this.message ?: ""

/**
 * Get a short random string
 * @return first 5 characters of a random UUID string
 */
internal fun getRandomString(): String = alphabetRange.randomItemsFromIterable(5)

/**
 * Keeps everything after the first '/', so "a/b/c" gives "b/c". With no '/', indexOf returns -1
 * and the whole string is returned.
 */
fun String.getFileName(): String {
    return this.substring(this.indexOf('/') + 1)
}

/**
 * Convert date to string with given [pattern]
 * @return string with date formatted with given pattern
 */
fun Date.format(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)

/**
 * Returns a new empty list for pairs of key-value.
 */
fun <A, B> emptyPairListOf(): MutableList<Pair<A, B>> = mutableListOf()

/**
 * Returns mutable list of objects.
 * New list is created.
 */
fun <E> emptyMutableList(): MutableList<E> = mutableListOf()

/**
 * Returns the first [count] characters of a random UUID string; the items of [this] are not used.
 * @param count Number of characters to take.
 */
fun <T> Iterable<T>.randomItemsFromIterable(count: Int): String = UUID.randomUUID().toString().substring(0, count)

/**
 * Falls back to an empty string if randomUUID yields null.
 */
fun randomUUIDString(): String = UUID.randomUUID()?.toString() ?: ""

/**
 * Rejects null and values that equal the Int literals 0 or -1 under equals.
 */
internal fun Number?.isNotNullOrInvalid(): Boolean = this != null && this != 0 && this != -1

/**
 * Checks if all parameters are not null or invalid.
 * use of which returned value [R]
 * @param arg1 - first nullable parameter.
 * @param arg2 - second nullable parameter.
 * @param succeededBlock - Code invoked with the non-null arguments.
 * @return result of [succeededBlock], or null if any argument is null or invalid.
 */
fun <A : Number, B : String, R> checkNotNullOrInvalid(
    arg1: A?,
    arg2: A?,
    arg3: A?,
    arg4: B?,
    arg5: B?,
    succeededBlock: (A, A, A, B, B) -> R
): R? {
    // For arg4 and arg5 the String? overload of isNotNullOrInvalid is chosen, so those must be
    // non-empty. Checks run left to right and stop at the first failure, after which the !! casts
    // cannot throw.
    if (arg1.isNotNullOrInvalid() && arg2.isNotNullOrInvalid() && arg3.isNotNullOrInvalid() && arg4.isNotNullOrInvalid() && arg5.isNotNullOrInvalid())
        return succeededBlock(arg1!!, arg2!!, arg3!!, arg4!!, arg5!!)
    return null
}

internal fun String.fromHtml(): Spanned = HtmlHelper.fromHtml(this)

fun CharSequence.fromHtml(): Spanned = HtmlHelper.fromHtml(this.toString())

internal fun String.Companion.empty() = ""

fun emptyString(): String = ""

/**
 * Returns safe value from Map for key or empty string.
 */
internal fun Map<String, String>.safeGet(key: String, safeFallback: (() -> String)? = null): String {
    // Lookup order is the map value, then the fallback's result, then "". With {"a" to "1"},
    // safeGet("b") { "x" } returns "x".
    return this[key] ?: safeFallback?.invoke() ?: String.empty()
}

/**
 * Checks if all parameters are not null, empty or invalid.
 * use of which returned value [R]
 * @param arg1 - first nullable parameter.
 * @param arg2 - second nullable parameter.
 * @param succeededBlock - Code invoked with the non-null arguments.
 * @return result of [succeededBlock], or null if any argument is null or invalid.
 */
fun <R> checkNotNullOrInvalid(
    arg1: String?,
    arg2: String?,
    arg3: String?,
    arg4: String?,
    succeededBlock: (String, String, String, String) -> R
): R? {
    // All four strings must be non-null and non-empty. Whitespace-only text still passes.
    if (arg1.isNotNullOrInvalid() && arg2.isNotNullOrInvalid() && arg3.isNotNullOrInvalid() && arg4.isNotNullOrInvalid())
        return succeededBlock(arg1!!, arg2!!, arg3!!, arg4!!)

    return null
}

/**
 * Shows nothing unless the app runs in debug.
 */
fun Context.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    if (DeviceInfoHelper.isApplicationInDebug()) {
        Toast.makeText(this, message, duration).show()
    }
}

/**
 * LayoutInflater returns rootView when attachToRootView is true, otherwise the inflated view.
 */
fun Context.inflate(layoutResourceId: Int, rootView: ViewGroup, attachToRootView: Boolean) =
    LayoutInflater
        .from(this)
        .inflate(layoutResourceId, rootView, attachToRootView)

// this Int extensions are fully convert px to dp and vice versa(on any devices)
val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()
/**
 * Uses the system display density, not the context's. With density 2.0, 100.px is 200 and 3.dp is
 * 1, because toInt truncates.
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * If resId fails, it tries a fixed fallback color resource, and if that fails too, it returns a
 * hard-coded color int.
 */
fun contextCompatGetColorSafe(context: Context, @ColorRes resId: Int) : Int {
    return try {
        ContextCompat.getColor(context, resId)
    } catch (e: Exception) {
        try {
            ContextCompat.getColor(context, R.color.color_destroker_orange)
        } catch (e: Exception) {
            return -1827318
        }
    }
}

/**
 * True only for a non-null, non-empty string.
 */
internal fun String?.isNotNullOrInvalid() =
    this != null && this != "" && this.isNotEmpty()

/**
 * The check uses the reified T; ofType only lets the caller name T.
 */
private inline fun <reified T : Any> Any?.isNot(ofType: KClass<T>): Boolean = this !is T

/**
 * get exhaustive when.
 */
internal val Any?.exhaustive: Unit
    get() = Unit

/**
 * Member functions win over extensions, so this call reaches Resources' own getString.
 */
fun Resources.getString(@StringRes stringId: Int): String {
    return getString(stringId)
}

/**
 * printStackTrace writes the full trace, including causes, into the StringWriter.
 */
fun Throwable?.getThrowableInfo(): String {
    if (this == null) return "throwable is null"
    val sw = StringWriter()
    this.printStackTrace(PrintWriter(sw))
    return sw.toString()
}

fun CameraEnumerator.isFacingCameraSelectedMode(
    deviceName: String?, usingFrontCamera: Boolean
): Boolean {
    return if (usingFrontCamera) this.isFrontFacing(deviceName) else this.isBackFacing(deviceName)
}

fun Camera.isFaceRecognitionAvailable(): Boolean {
    val parameters = this.parameters
    return parameters.maxNumDetectedFaces > 0
}

/**
 * One flag for every Camera instance, so starting on one camera blocks a start on another until
 * stop is called.
 */
private var faceRecognitionStarted = false
/**
 * Returns false, without calling startFaceDetection, if detection is already marked started.
 */
fun Camera.safeStartFaceRecognition(): Boolean {
    return if (!faceRecognitionStarted) {
        this.startFaceDetection()
        faceRecognitionStarted = true
        true
    } else {
        false
    }
}

fun Camera.safeStopFaceRecognition() {
    if (faceRecognitionStarted) {
        this.stopFaceDetection()
        faceRecognitionStarted = false
    }
}

/**
 * Gives, for example, "[height:480,width:640]".
 */
fun Camera.Size.sizesToString(): String {
    val sb = StringBuilder()
    sb.append("[").append("height:").append(this.height).append(",")
        .append("width:").append(this.width).append("]")
    return sb.toString()
}

inline fun <T : Function0<Unit>> T.performAfter(milliseconds: Long) {
    // The timer emits once after the delay, and the lambda runs on the main thread.
    Observable.timer(milliseconds, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeWithDefaults { this() }
}

inline fun <T : Function0<Unit>> T.performRepeatedly(milliseconds: Long) {
    // Emits every period, with the first run after one period. The subscription is not returned,
    // so the caller cannot stop it here.
    Observable.interval(milliseconds, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeWithDefaults { this() }
}

/**
 * Appends the list's toString, giving "[a: 1, b: 2]". An empty bundle gives "[]" and null gives
 * "".
 */
fun Bundle?.asString(): String {
    if (this == null) return ""
    val bundleStringBuilder = StringBuilder(1024)
    return bundleStringBuilder
        .append(this.keySet().map { key -> "$key: ${this[key]}" })
        .toString()
}

fun Intent.asString() =
    "Intent[${this.hashCode()}], action: ${this.action}, component: ${this.component}, pkg: ${this.`package`}, type: ${this.type}, ${this.extras.asString()}}"

fun Camera.Size.asString(): Any = "Camera.Size[width=${this.width}, height=${this.height}]"

/**
 * allocationByteCount exists from KitKat on.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
private fun Bitmap.asStringPostKitkat(): String = "$height, $width, ${byteCount}, " +
        "${allocationByteCount}, $density, $config, $isMutable, $isRecycled"

private fun Bitmap.asStringPreKitkat(): String {
    return "$height, $width, ${byteCount}, " +
            "$density, $config, $isMutable, $isRecycled"
}

/**
 * Always uses the KitKat-and-later format.
 */
fun Bitmap.asString(): String {
    return this.asStringPostKitkat()
}

/**
 * Iterates twice. For [1, 2, 2], count 3 differs from distinct count 2, so the result is false.
 */
fun <T> Iterable<T>.areDistinct(): Boolean = count() == distinct().count()

/**
 * Returns a new list. An atIndex outside the range gives an unchanged copy.
 */
fun <T> Iterable<T>.copyWithReplace(atIndex: Int, replacement: T) =
    mapIndexed { i, obj -> if (i == atIndex) replacement else obj }

/**
 * Creates a new [CompletedSurveyDTO]; the receiver is not used.
 */
internal fun CompletedSurveyDTO.create(
    surveyId: Long?,
    answers: Array<CompletedSurveyQuestionDTO>?,
    partyId: String?
): CompletedSurveyDTO {
    // surveyId is set only when non-null, while answers and partyId are set even when null.
    return CompletedSurveyDTO().apply {
        surveyId?.let { this.setSurveyId(it) }
        this.setAnsweredQuestions(answers)
        this.setPartyId(partyId)
    }
}
