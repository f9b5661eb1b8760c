/*
 * Stand-in for androidx.databinding.DataBinderMapper (data binding is not served by any
 * registry): what each module's generated DataBinderMapperImpl extends, building the binding of a
 * layout id and naming the mappers of the modules it depends on.
 */
package androidx.databinding

import android.view.View

abstract class DataBinderMapper {
    abstract fun getDataBinder(bindingComponent: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding?

    open fun collectDependencies(): List<DataBinderMapper> = emptyList()
}
