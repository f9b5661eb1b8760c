/*
 * Reads an out-of-band request from the launching intent, puts the matching view state and push
 * timestamp into the view model, then shows the layout and closes when the view model says to. An
 * integer extra picks the kind of request: 1 for a login, 2 for a transaction. The finish event
 * carries two flags, and logout runs only when both are set and a session is authenticated.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import auth.AnalyticsTracker
import auth.AuthProvider
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_melvavo.R
import com.sc.feature_melvavo.data.entities.OOBHighRiskTransactionEntity
import com.sc.feature_melvavo.data.entities.OOBLoginEntity
import com.sc.feature_melvavo.ui.outOfBand.primary.OOBValidateViewModel.UiState
import crypto.StringLookup
import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.theme3.FontScaleController

/**
 * Shows an out-of-band login or transaction request passed in the launching intent.
 */
@NoCoverageGenerated
class OOBValidateActivity : AppCompatActivity(), KoinComponent {
	val vm: OOBValidateViewModel by viewModel()

	private val authProvider: AuthProvider by inject()
	private val autoLogoutUtils: AnalyticsTracker by inject()
	private val fontScaleController: FontScaleController by inject()

	/**
	 * Every lookup, including layout inflation, gets resources that have passed through the font
	 * scale controller.
	 */
	override fun getResources(): Resources {
		val resources = super.getResources()
		FontScaleController.resetFontScale(resources)
		return resources
	}

	override fun onCreate(savedInstance: Bundle?) {
		super.onCreate(savedInstance)
		with(vm) {
			// A missing extra defaults to 0, which matches no branch, so the view model state is
			// left unchanged.
			when (intent.getIntExtra(StringLookup.get(20549), 0)) {
				1 -> {
					val loginData = intent.getParcelableExtra<OOBLoginEntity>(StringLookup.get(20554))
					// If the login entity is missing, neither the state nor lastRequestTime is set.
					if (loginData != null) {
						uiState.value = UiState.LoginState2.LoginRequiredState(loginData)
						lastRequestTime = loginData.pushTimeStamp.toLong()
					}
				}
				2 -> {
					intent.getParcelableExtra<OOBHighRiskTransactionEntity>(StringLookup.get(20550))
						?.also { transaction ->
							val transactionType = intent.getStringExtra(StringLookup.get(20551))
								?: StringLookup.get(20552)
							// A missing type extra falls back to a default name. valueOf throws
							// IllegalArgumentException if the name matches no TransactionType
							// constant.
							this@with.transactionType = TransactionType.valueOf(transactionType)
							lastRequestTime = transaction.pushTimeStamp.toLong()
							// CEMS maps to approving, CCMS to retrying and HR to reviewing. Any
							// other constant maps to rejecting.
							uiState.value = when (this@with.transactionType) {
								TransactionType.CEMS_TRANSACTION -> {
									UiState.TransactionState.PendingTransactionState.ApprovingTransactionState(
										transaction
									)
								}

								TransactionType.CCMS_TRANSACTION -> {
									UiState.TransactionState.PendingTransactionState.RetryingTransactionState(
										transaction
									)
								}

								TransactionType.HR_TRANSACTIONS -> {
									UiState.TransactionState.PendingTransactionState.ReviewingTransactionState(
										transaction
									)
								}

								else -> {
									UiState.TransactionState.PendingTransactionState.RejectingTransactionState(
										transaction
									)
								}
							}
						}
				}
			}
		}
		// Lets content draw behind the system bars.
		WindowCompat.setDecorFitsSystemWindows(window, false)
		setContentView(R.layout.activity_out_of_band)
		vm.flags.observe(this) { (isFinishing, hasNext) ->
			if (isFinishing) {
				// Logout runs only when another request follows and a session is active.
				if (hasNext && authProvider.isAuthenticated()) {
					// Completes before the activity is closed
					runBlocking {
						autoLogoutUtils.logout()
					}
				}
				finish()
			}
		}
	}
}
