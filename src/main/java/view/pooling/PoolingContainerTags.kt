/*
 * Exposes the view tag ids used for pooling containers and lazily attaches one listener holder to
 * each view.
 */
package view.pooling

import android.view.View

internal object PoolingContainerTags {

    @JvmField
    val listenerHolderTagId =
        androidx.customview.poolingcontainer.R.id.pooling_container_listener_holder_tag

    @JvmField
    val isPoolingContainerTagId =
        androidx.customview.poolingcontainer.R.id.is_pooling_container_tag

    /** Ленивый аксессор PoolingContainerListenerHolder через view.getTag. */
    @JvmStatic
    fun View.getListenerHolder(): PoolingContainerListenerHolder {
        val tag = getTag(listenerHolderTagId) as PoolingContainerListenerHolder?
        if (tag != null) return tag
        // Storing the new holder makes later calls on the same view return this same instance.
        val newHolder = PoolingContainerListenerHolder()
        setTag(listenerHolderTagId, newHolder)
        return newHolder
    }
}
