/*
 * Stand-in for the mapper of androidx.databinding:databinding-adapters (not served by any
 * registry), which every module's mapper names as a dependency; it holds no layouts.
 */
package androidx.databinding.library.baseAdapters

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(bindingComponent: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? = null
}
