/*
 * Shows one DialogConfig in an activity, either as Compose content or as an RdcUiDialogFragment.
 * Compose content takes priority and skips the fragment path, including the result listener.
 * Otherwise a fragment is built from the config, and it is dropped if a fragment with the same tag
 * already exists. The listener is registered under the tag, so onFragmentResult receives that tag
 * as the request key.
 */
package com.sc.ui_components.initializer

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentResultListener
import com.sc.ui_components.R
import com.sc.ui_components.compose.showComposeContent
import com.sc.ui_components.dialog.MessageInfo
import com.sc.ui_components.dialog.RdcUiDialogFragment
import dialog.DialogConfig
import eqwhbtf.an_2

internal object DialogPresenter {
	fun show(
		activity: AppCompatActivity,
		config: DialogConfig,
		listener: FragmentResultListener
	) {
		val content = config.composeContent
		if (content != null) {
			activity.showComposeContent(an_2.a(48507), content)
			return
		}

		val dialog = RdcUiDialogFragment.newInstance(
			title = config.title,
			message = config.content?.let {
				// The plain content becomes a one-item message list with the common message style.
				MessageInfo(
					messageList = listOf(it),
					style = R.style.CommonRdcUiDialogMessageInfoStyle
				)
			},
			icon = config.icon,
			mode = config.dialogMode,
			buttonList = config.btnList,
			tag = config.tag,
			false,
			4,
			true,
			maxLineOfContent = config.maxLine ?: 0,
			0,
			dialogLevel = config.dialogLevel,
			isFullScreen = false
		)
		// A fragment already under this tag means the dialog is on screen, and returning here
		// avoids a duplicate and leaves its listener unchanged.
		if (activity.supportFragmentManager.findFragmentByTag(config.tag) != null) {
			return
		}
		// The registration is tied to the activity's lifecycle, so it ends when the activity is
		// destroyed.
		activity.supportFragmentManager.setFragmentResultListener(config.tag, activity, listener)
		dialog.isCancelable = config.isCancelable
		dialog.show(activity.supportFragmentManager, config.tag)

		activity.supportFragmentManager.executePendingTransactions()
	}
}
