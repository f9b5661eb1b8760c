/*
 * Serves as the base for online-legitimation views hosted in a ConstraintLayout. Every
 * setVisibility call is logged and then routed to onViewVisible or onViewHidden, so subclasses can
 * react when shown or hidden. The presenter is field-injected and must be set before it is used.
 */
package com.zennotor.vcc.android.activities.onlinelegitimation

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import javax.inject.Inject
import timber.log.Timber
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.OLPPresenter
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.OLPView

import kotlin.jvm.JvmOverloads

abstract class BaseOLPView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OLPView {

    //region Dependencies
    @Inject lateinit var presenter: OLPPresenter
    //endregion

    //region View state logic
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        Timber.d("setVisibility, visibility: $visibility")

        // Only VISIBLE counts as shown; INVISIBLE and GONE both go to onViewHidden.
        if (visibility == View.VISIBLE) {
            onViewVisible()
        } else {
            onViewHidden()
        }
    }

    abstract fun onViewVisible()
    abstract fun onViewHidden()
    //endregion

}
