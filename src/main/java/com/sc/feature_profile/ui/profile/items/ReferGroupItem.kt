/*
 * Groupie list item that fills a refer-club card from a service's code and detail fields. bind
 * chooses which service to show and whether to translate it, layoutView writes the texts and the
 * tap handler, and getLayout with initializeViewBinding connect the item to its layout and
 * binding.
 */
package com.sc.feature_profile.ui.profile.items

import android.view.View
import app.binding.ReferClubBinding
import app.ui.callbacks.PaymentActions
import com.sc.analytics.StandardAnalytics
import com.sc.core_config.domain.entities.MgmUdpEntities
import com.sc.core_config.domain.entities.Service
import com.sc.feature_profile.R
import com.xwray.groupie.viewbinding.BindableItem
import app.i18n.translate as translateKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.OperationAnalyticsID

class ReferGroupItem(
	val service: Service?,
	val mgmUdpEntities: MgmUdpEntities?,
	val actions: PaymentActions
) : BindableItem<ReferClubBinding>() {

	override fun bind(viewBinding: ReferClubBinding, position: Int) {

		val binding: ReferClubBinding = viewBinding
		val mgmUdpEntitiesInner = this.mgmUdpEntities
		val service = mgmUdpEntitiesInner?.service
		var active = service?.active ?: false
		
		// When mgmUdpEntities exists, its service is used instead of the constructor's, and texts
		// stay untranslated only if that service is active; otherwise this.service is shown with
		// its texts translated.
		if (mgmUdpEntitiesInner != null) {
			binding.layoutView(mgmUdpEntitiesInner.service, active)
		} else {

			binding.layoutView(this.service, false)
		}
	}


	override fun initializeViewBinding(view: View): ReferClubBinding {
		return ReferClubBinding.bind(view)
	}

	// raw: show the service texts as they are, otherwise translate them
	fun ReferClubBinding.layoutView(
		service: Service?,
		raw: Boolean
	) {
		val code = service?.code
		titleText.text = if (raw) code else code?.let { translateKey(it) }
		val detail = service?.detail
		val label = detail?.title
		emptyText.text =
			if (raw) label else label?.let { translateKey(it) }
		val detail1 = service?.detail
		val host = detail1?.host
		contentText.text =
			if (raw) host else host?.let { translateKey(it) }
		val detail2 = service?.detail
		val path = detail2?.path
		buttonText.text =
			if (raw) path else path?.let { translateKey(it) }
		// Each bind replaces the listener, so a reused view acts for its current service; a tap
		// logs the analytics page, then fetches payment details only when detail.label is
		// non-null.
		loadingLayout.setOnClickListener {
			CoroutineScope(Dispatchers.Main).launch {
				StandardAnalytics.getInstance().sendPage(OperationAnalyticsID.ServicesMgmEntryCTA.value)
				val link = service?.detail?.label
				link?.let { actions.fetchPaymentDetails(it) }
			}
		}
	}

	override fun getLayout(): Int {
		return R.layout.refer_club_layout
	}

}
