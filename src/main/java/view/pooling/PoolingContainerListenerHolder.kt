/*
 * Keeps a mutable list of pooling container listeners for one view.
 */
package view.pooling

import androidx.customview.poolingcontainer.PoolingContainerListener

internal class PoolingContainerListenerHolder {
    val listeners =
        ArrayList<PoolingContainerListener>()
}
