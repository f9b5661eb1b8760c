/*
 * Stand-in for androidx.databinding.ViewDataBinding (data binding is not served by any registry):
 * the base of the generated and hand-kept data bindings, a ViewBinding over the root view it was
 * built on. It maps the tagged views of an inflated layout (mapBindings), runs a binding's
 * executeBindings once after a change has been requested (requestRebind, executePendingBindings),
 * and observes the LiveData fields a binding registers while a lifecycle owner is set, handing
 * each change to the binding's onFieldChange.
 */
package androidx.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

abstract class ViewDataBinding protected constructor(
    bindingComponent: Any?,
    override val root: View,
    localFieldCount: Int
) : ViewBinding {
    private val liveDataListeners = arrayOfNulls<LiveDataListener>(localFieldCount)
    private var pendingRebind = false
    private var lifecycleOwner: LifecycleOwner? = null
    private val rebindRunnable = Runnable { executePendingBindings() }

    protected abstract fun executeBindings()

    abstract fun hasPendingBindings(): Boolean

    /** Returns whether the change of the field registered under localFieldId needs a rebind. */
    protected abstract fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean

    protected fun requestRebind() {
        if (pendingRebind) return
        pendingRebind = true
        root.post(rebindRunnable)
    }

    fun executePendingBindings() {
        pendingRebind = false
        if (hasPendingBindings()) executeBindings()
    }

    /** Tells the property listeners of the binding that a bound property changed; the app adds none. */
    fun notifyPropertyChanged(fieldId: Int) = Unit

    fun setLifecycleOwner(owner: LifecycleOwner?) {
        lifecycleOwner = owner
        liveDataListeners.forEach { it?.observe(owner) }
    }

    /** Observes liveData as field localFieldId (null stops observing); true when the field changed. */
    protected fun updateLiveDataRegistration(localFieldId: Int, liveData: LiveData<*>?): Boolean {
        val current = liveDataListeners[localFieldId]
        if (current?.liveData === liveData) return false
        unregisterFrom(localFieldId)
        if (liveData != null) {
            liveDataListeners[localFieldId] = LiveDataListener(localFieldId, liveData).also { it.observe(lifecycleOwner) }
        }
        return true
    }

    protected fun unregisterFrom(localFieldId: Int): Boolean {
        val listener = liveDataListeners[localFieldId] ?: return false
        listener.liveData.removeObserver(listener)
        liveDataListeners[localFieldId] = null
        return true
    }

    private inner class LiveDataListener(val localFieldId: Int, val liveData: LiveData<*>) : Observer<Any?> {
        fun observe(owner: LifecycleOwner?) {
            liveData.removeObserver(this)
            if (owner != null) liveData.observe(owner, this)
        }

        override fun onChanged(value: Any?) {
            if (onFieldChange(localFieldId, liveData, 0)) requestRebind()
        }
    }

    /** Layouts included in a bound layout; none of the app's bindings has any. */
    class IncludedLayouts

    companion object {
        /**
         * Puts the views of an inflated layout into an array of numBindings slots: a view tagged
         * "layout/..._N" or "binding_N" goes to slot N, an untagged view with an id in viewsWithIds
         * to the slot that table gives it.
         */
        @JvmStatic
        fun mapBindings(
            bindingComponent: DataBindingComponent?,
            root: View,
            numBindings: Int,
            includes: IncludedLayouts?,
            viewsWithIds: SparseIntArray?
        ): Array<Any?> {
            val bindings = arrayOfNulls<Any>(numBindings)
            mapBindings(root, bindings, viewsWithIds)
            return bindings
        }

        private fun mapBindings(view: View, bindings: Array<Any?>, viewsWithIds: SparseIntArray?) {
            val tag = view.tag as? String
            val index = when {
                tag != null && tag.startsWith("layout") -> tag.substringAfterLast('_').toIntOrNull()
                tag != null && tag.startsWith("binding_") -> tag.removePrefix("binding_").toIntOrNull()
                view.id != View.NO_ID && viewsWithIds != null -> viewsWithIds.get(view.id, -1).takeIf { it >= 0 }
                else -> null
            }
            if (index != null && index < bindings.size && bindings[index] == null) bindings[index] = view
            if (view is android.view.ViewGroup) {
                for (i in 0 until view.childCount) mapBindings(view.getChildAt(i), bindings, viewsWithIds)
            }
        }
    }
}
