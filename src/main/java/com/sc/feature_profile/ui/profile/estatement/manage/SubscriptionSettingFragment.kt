/*
 * Builds the e-statement subscription settings screen by filling four Compose hosts in the
 * fragment's binding from the view model. The saving LiveData drives the screen. When it is true,
 * the terms list shows and the header with the change button hides. When it is false, the reverse
 * happens. The footer's selection items write back into saving, so each pick triggers the observer
 * again, which toggles visibility and rebuilds the footer with the new value. super.onViewCreated
 * runs before binding, viewModel or textResources are used.
 */
package com.sc.feature_profile.ui.profile.estatement.manage

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import com.sc.core_starter.i18n.Language
import com.sc.feature_profile.ui.profile.items.SubscriptionSettingItems
import com.sc.feature_profile.ui.profile.items.TNCAndChangeTile
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.tile.ProtonTile
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_utils.extensions.hide
import com.sc.ui_utils.extensions.show
import crypto.StringLookup
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

class SubscriptionSettingFragment :
    BaseSubscriptionSettingFragment() {
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.bodyCompose.apply {
            visibility = View.VISIBLE
            setContent(ComposableSingletons.SubscriptionSettingFragmentKt.subscriptionSettingContent)
        }

        binding!!.listCompose.setContent {
            val eStatementSelected by viewModel.saving.observeAsState()

            ProtonComposeTheme {
                val tncEn = viewModel.preferenceService.features.subscriptions.default.defaultStr1
                val tncZhHk = viewModel.preferenceService.features.subscriptions.default.defaultStr2
                // The language is upper-cased so it can be compared with enum names such as EN and
                // ZH_HK; any other language falls back to a looked-up string.
                val language = viewModel.preferenceService.locale.language.uppercase()
                // Pick the terms text matching the app language
                val tnc = when (language) {
                    Language.EN.name -> tncEn
                    Language.ZH_HK.name -> tncZhHk
                    else -> StringLookup.get(22783)
                }

                // eStatementSelected is null until saving holds a value, so the tile receives
                // false until then.
                TNCAndChangeTile(
                    ::showWarningDialog,
                    textResources,
                    tnc,
                    parentFragmentManager,
                    eStatementSelected ?: false
                )
            }

        }

        // If statementPreference is null, the account name is set to null text.
        binding!!.accountName.text = statementPreference?.statementTypeDesc

        binding!!.headerCompose.setContent {
            ProtonComposeTheme {
                ProtonTile(
                    content = {
                        ProtonButton(
                            onClick = {
                                val dialogText = textResources.get(StringLookup.get(16086))
                                val dialogDetail = textResources.get(StringLookup.get(16087))
                                showWarningDialog(
                                    StringLookup.get(16088),
                                    dialogText,
                                    dialogDetail
                                )
                                OperationAnalyticsID.ChangeSubscriptionCTA.trackOperationFields()
                            }, modifier = Modifier.fillMaxWidth(1f)) {
                            Text(textResources.get(StringLookup.get(40923)))
                        }
                    }
                )
            }
        }

        viewModel.saving.observe(viewLifecycleOwner) { e ->
            if (e) {
                // The subscribe event is tracked on every true emission, including the first one
                // delivered when observation starts.
                OperationAnalyticsID.AppsFlyerEStatementSubscribe.trackOperationFields()
                binding!!.listCompose.show()
                binding!!.headerCompose.hide()
            } else {
                binding!!.listCompose.hide()
                binding!!.headerCompose.show()
            }

            // The footer content is replaced on each emission so the items always show the current
            // value of e.
            binding!!.footerCompose.setContent {
                ProtonComposeTheme {
                    // Only the two Y indicators change saving; any other selection leaves it
                    // untouched.
                    SubscriptionSettingItems(e, textResources) { selectedData ->
                        if (selectedData == PaperStatementIndicator.Y) {
                            viewModel.saving.value = false
                        } else if (selectedData == ElectronicStatementIndicator.Y) {
                            viewModel.saving.value = true
                        }
                    }
                }
            }
        }
    }
}
