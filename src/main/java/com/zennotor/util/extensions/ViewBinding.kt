/*
 * bindView: a property delegate that looks a child view up by id on first read and keeps it
 * (views, activities, dialogs, fragments and list rows of customer video use it). Written from
 * its callers; a view that is not there fails the read with IllegalStateException.
 */
package com.zennotor.util.extensions

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <V : View> View.bindView(id: Int): ReadOnlyProperty<View, V> =
    required(id) { findViewById<View>(it) }

fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> =
    required(id) { findViewById<View>(it) }

@JvmName("bindViewOf")
fun <V : View> bindView(activity: Activity, id: Int): ReadOnlyProperty<Activity, V> = activity.bindView(id)

@JvmName("bindViewIn")
fun <V : View> bindView(view: View, id: Int): ReadOnlyProperty<View, V> = view.bindView(id)

fun <V : View> Dialog.bindView(id: Int): ReadOnlyProperty<Dialog, V> =
    required(id) { findViewById<View>(it) }

fun <V : View> DialogFragment.bindView(id: Int): ReadOnlyProperty<DialogFragment, V> =
    required(id) { dialog?.findViewById<View>(it) ?: view?.findViewById<View>(it) }

fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> =
    required(id) { view?.findViewById<View>(it) }

fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    required(id) { itemView.findViewById<View>(it) }

@Suppress("UNCHECKED_CAST")
private fun <T, V : View> required(id: Int, finder: T.(Int) -> View?) =
    BoundView { t: T, desc -> t.finder(id) as V? ?: throw IllegalStateException("View ID $id for '${desc.name}' not found.") }

private class BoundView<T, V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    private var value: Any? = Unset

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value === Unset) value = initializer(thisRef, property)
        return value as V
    }

    private object Unset
}
