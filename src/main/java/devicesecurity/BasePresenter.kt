package devicesecurity

import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
open class BasePresenter<V> {
    /**
     * Returns the associated view.
     */
    /**
     * Sets the view from which we are checking the security.
     */
    var view: V? = null
}
