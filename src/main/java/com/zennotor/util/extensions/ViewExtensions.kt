/*
 * Extension helpers that let a view read resources from its own context, switch visibility, attach
 * click handlers, show or hide the soft keyboard, and change width, weight or cursor tint. The
 * functions keep no shared state. The only link between them is
 * setEqualWidthOnEachChildWhenParentReady, which walks children through getChildren and resizes
 * each one with setWidth. The keyboard helpers fetch InputMethodManager from the system service.
 */
package com.zennotor.util.extensions

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

/**
 * Default flag for the keyboard helpers, so no extra show or hide option is passed to
 * InputMethodManager.
 */
const val NO_FLAG = 0

fun View.getColor(@ColorRes id: Int) = ContextCompat.getColor(context, id)

fun View.getDimension(@DimenRes id: Int) =
	resources.getDimension(id)

fun View.getDimensionPixelSize(@DimenRes id: Int) =
	resources.getDimensionPixelSize(id)

/**
 * Throws NullPointerException through !! when ContextCompat returns no drawable for the id.
 */
fun View.getDrawable(@DrawableRes id: Int) =
	ContextCompat.getDrawable(context, id)!!

fun View.getString(@StringRes id: Int, formatArgs: Any): String =
	context.getString(id, formatArgs)

/**
 * Closes the keyboard for the window this view belongs to, found by its window token; a null
 * service makes the call a no-op.
 */
fun View.hideSoftKeyboard(flag: Int = NO_FLAG) {
	(context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
		?.hideSoftInputFromWindow(windowToken, flag)
}

var View.isGone: Boolean
	get() = visibility == View.GONE
	set(value) {
		// Setting false always makes the view VISIBLE, so an earlier INVISIBLE state is not
		// restored.
		visibility = if (value) View.GONE else View.VISIBLE
	}

var View.isInvisible: Boolean
	get() = visibility == View.INVISIBLE
	set(value) {
		// Setting false also gives VISIBLE, even if the view was GONE before.
		visibility = if (value) View.INVISIBLE else View.VISIBLE
	}

val View.isNotInEditMode
	get() = !isInEditMode

var View.isVisible: Boolean
	get() = visibility == View.VISIBLE
	set(value) {
		// Setting false hides the view with GONE, so it gives up its layout space; isInvisible
		// hides it and keeps the space.
		visibility = if (value) View.VISIBLE else View.GONE
	}

fun <T : View> T.onClick(action: T.() -> Unit) {
	// The listener ignores its view argument and runs action with this typed view as receiver, so
	// the lambda can use T's members directly.
	setOnClickListener(object : View.OnClickListener {
		override fun onClick(view: View?) {
			action()
		}
	})
}

fun <T : View> T.onLongClick(action: T.() -> Boolean) {
	setOnLongClickListener(object : View.OnLongClickListener {
		// The Boolean from action is returned as the consumed flag, so returning false lets the
		// long click pass on.
		override fun onLongClick(view: View?): Boolean {
			return action()
		}
	})
}

// Tints the cursor drawable through reflection on TextView's internal editor
fun EditText.setCursorColor(@ColorInt color: Int) {
	try {
		// Reads the resource id of the cursor drawable that TextView holds, then loads and tints
		// that drawable.
		val fCursorDrawableRes = TextView::class.java.getDeclaredField("mCursorDrawableRes")
		fCursorDrawableRes.isAccessible = true
		
		val mCursorDrawableRes = fCursorDrawableRes.getInt(this)
		
		val fEditor = TextView::class.java.getDeclaredField("mEditor")
		fEditor.isAccessible = true
		
		val mEditor = fEditor.get(this)
		
		val drawable = ContextCompat.getDrawable(context, mCursorDrawableRes)!!
		// SRC_IN keeps the drawable's shape and alpha but replaces its colours with the given one.
		drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
		
		// Both array slots hold the same tinted drawable instance.
		val drawables = arrayOf(drawable, drawable)
		
		val editorClass = mEditor.javaClass
		val fields = editorClass.declaredFields.map { it.name }
		// When the editor class has no mCursorDrawable field, nothing is written and the cursor
		// keeps its tint.
		if(fields.contains("mCursorDrawable")) {
			val fCursorDrawable = editorClass.getDeclaredField("mCursorDrawable")
			fCursorDrawable.isAccessible = true
			
			fCursorDrawable.set(mEditor, drawables)
		}
		
	} catch(e: NoSuchFieldException) {
		// A missing field is logged as a warning and any other failure as an error; no exception
		// leaves this method.
		Timber.w(e, "set mCursorDrawable color failed in: setInputTextBackground")
	} catch(e: Exception) {
		Timber.e(e, "set cursor color failed in: setInputTextBackground")
	}
}

fun ViewGroup.setEqualWidthOnEachChildWhenParentReady() {
	this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
		override fun onGlobalLayout() {
			// The listener removes itself first, so the resize runs after the first layout pass
			// only and not on every later one.
			viewTreeObserver.removeOnGlobalLayoutListener(this)
			
			// Integer division drops the remainder: a width of 100 px over 3 children gives 33 px
			// each and leaves 1 px unused.
			if (this@setEqualWidthOnEachChildWhenParentReady.childCount == 0) return
			val width = this@setEqualWidthOnEachChildWhenParentReady.width / this@setEqualWidthOnEachChildWhenParentReady.childCount
			
			for(view in this@setEqualWidthOnEachChildWhenParentReady.children)
				view.setWidth(width)
		}
	})
}

val View.dimensions: Rect
	get() {
		val rect = Rect()
		
		// The Boolean from getGlobalVisibleRect is dropped, so the caller cannot tell whether any
		// part of the view is visible.
		getGlobalVisibleRect(rect)
		
		return rect
	}

fun View.setWidth(width: Int) {
	// Assigning layoutParams back makes the view request a new layout with the new width.
	layoutParams = layoutParams?.apply { this.width = width }
}

fun View.showSoftKeyboard(flag: Int = NO_FLAG) {
	(context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
		?.showSoftInput(this, flag)
}

fun View.weight(weight: Float) {
	// Only LinearLayout.LayoutParams are changed; with any other type the view is left as it is.
	val params = (layoutParams as? LinearLayout.LayoutParams)
		?.apply {
			this.weight = weight
			this@weight.layoutParams = this
		}
	if (params != null)
		layoutParams = params
}

fun RecyclerView.ViewHolder.getString(@StringRes id: Int, formatArgs: Any): String =
	itemView.getString(id, formatArgs)

fun Activity?.hideSoftKeyboard(flag: Int = NO_FLAG) {
	// Does nothing when the activity is null or no view has focus; otherwise it hides the keyboard
	// for the focused view's window.
	if (this != null) {
		currentFocus?.let {
			(getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
				.hideSoftInputFromWindow(it.windowToken, flag)
		}
	}
}

/**
 * Returns the given asset path unchanged.
 */
fun bzwbkTypefaceChange(typefaceAssetPath: String): String {
	return typefaceAssetPath
}
