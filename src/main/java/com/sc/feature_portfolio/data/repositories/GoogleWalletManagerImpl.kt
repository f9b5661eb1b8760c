/*
 * Connects card actions to the Google Play services tap-and-pay issuer client held in
 * walletClient; release() creates or clears that client, and every other call depends on it.
 * addCard builds a push-tokenize request from the card and the registration address, stores the
 * caller's WalletSession and sends the request through the current activity. setStatus later
 * forwards the activity result to that stored session. The suspend methods wrap the client's
 * asynchronous task results with suspendCoroutine, turning success or failure into one value: the
 * token list, a card's wallet state, or the active wallet id and stable hardware id.
 */
package com.sc.feature_portfolio.data.repositories

import android.app.Activity
import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.UserAddress
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_utils.ActivityProvider
import com.sc.feature_portfolio.domain.entities.WalletDataEntities
import crypto.StringLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.wallet.registration.GoogleWalletInfo
import app.wallet.registration.WalletRegistrationEntity
import app.cards.repository.GoogleWalletService
import app.cards.repository.TokenCompletionListener
import app.cards.repository.WalletSession
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class GoogleWalletManagerImpl(
	private val context: Context,
	private val activityProvider: ActivityProvider,
) : GoogleWalletService {
	
	/**
	 * Set by addCard and read by setStatus, so calling setStatus before any addCard throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var resultCallback: WalletSession
	/**
	 * Null until release() finds the check returning 0; while it is null, addCard sends nothing,
	 * getWalletState returns an empty result and isWalletReady is false.
	 */
	private var walletClient: TapAndPayClient? = null
	@Volatile
	private var walletCreationPending = false
	
	override fun addCard(
		entity: CreditCardEntity,
		registration: WalletRegistrationEntity,
		callback: WalletSession,
	) {
		// Card network and token service provider codes passed to the tokenize request
		val cardNetwork =
			when (entity.cardNetwork) {
				// Example: MASTER gives network 3 and provider 3, VISA gives 4 and 4, and any
				// other type gives network 4 with provider 3.
				CreditCardEntity.CardType.MASTER -> 3
				CreditCardEntity.CardType.VISA -> 4
				else -> 4
			}
		val getTokenStatus =
			when (entity.cardNetwork) {
				CreditCardEntity.CardType.VISA -> 4
				else -> 3
			}
		
		// The request below also gets the last four characters of accountNumberLast4, so "001234"
		// gives "1234", and fewer than four characters makes substring throw.
		val address =
			UserAddress.newBuilder()
				.apply {
					setName(registration.name)
					setAddress1(registration.address1)
					setAddress2(registration.address2)
					setLocality(registration.locality)
					setAdministrativeArea(registration.administrativeArea)
					setCountryCode(registration.countryCode)
					setPostalCode(registration.postalCode)
					setPhoneNumber(registration.phoneNumber)
				}.build()
		//PushTokenizeRequest
		val request =
			PushTokenizeRequest.Builder()
				.setOpaquePaymentCard(registration.opcString.toByteArray())
				.setNetwork(cardNetwork)
				.setTokenServiceProvider(getTokenStatus)
				.setDisplayName(entity.displayName)
				.setLastDigits(
					entity.accountNumberLast4.substring(
						entity.accountNumberLast4.length - 4,
						entity.accountNumberLast4.length,
					),
				)
				.setUserAddress(address)
				.build()
		// Stored before sending so that the result setStatus receives reaches this call's session.
		// A later addCard replaces it, and it stays stored even when no activity or client exists
		// and nothing is sent.
		resultCallback = callback
		activityProvider.currentActivity?.let {
			walletClient?.also { userData ->
				// The decompiled call kept no request code; the result reaches setStatus by its result
				// code alone.
				userData.pushTokenize(it, request, 0)
			}
		}
	}
	
	suspend fun getActiveWalletId(): String {
		// Resumes with the client's result on success and with StringLookup.a(5003) on any
		// failure.
		return suspendCoroutine { continuation ->
			walletClient?.also { client ->
				client.getActiveWalletId()
					.addOnCompleteListener(
						OnCompleteListener {
							if (it.isSuccessful) {
								continuation.resume(it.result)
							} else {
								// The failure's exception is cast to ApiException to read its
								// status code.
								when ((it.exception as ApiException).statusCode) {
									15002 -> if (!walletCreationPending) {
										walletCreationPending = true
										// For status 15002 it also starts, in a new scope, a
										// request built from the current activity and then calls
										// getActiveWalletId again. This continuation does not wait
										// for that call and resumes right after.
										CoroutineScope(Dispatchers.IO).launch {
											activityProvider.currentActivity?.let { activity ->
												walletClient?.also { userData ->
													userData.createWallet(activity, 0)
												}
											}
											getActiveWalletId()
											walletCreationPending = false
										}
									}
								}
								continuation.resume(StringLookup.a(5003))
							}
						},
					)
			}
		}
	}
	
	override suspend fun getTokens(): List<com.google.android.gms.tapandpay.issuer.TokenInfo>? {
		// A failed task resumes with null through TokenListListener rather than throwing.
		return suspendCoroutine {
			walletClient?.also { client ->
				client.listTokens().addOnCompleteListener(TokenListListener(it))
			} ?: it.resume(null)
		}
	}
	
	private class TokenListListener(
		private val continuation: Continuation<List<com.google.android.gms.tapandpay.issuer.TokenInfo>?>,
	) : OnCompleteListener<List<com.google.android.gms.tapandpay.issuer.TokenInfo>> {
		override fun onComplete(task: Task<List<com.google.android.gms.tapandpay.issuer.TokenInfo>>) {
			if (task.isSuccessful) {
				continuation.resume(task.result)
			} else {
				continuation.resume(null)
			}
		}
	}
	
	override suspend fun getWalletData(cardNumber: String): WalletDataEntities {
		return suspendCoroutine {
			// Example: "4111111111111234" gives "1234". cardNumber needs at least four characters.
			val lastFourDigits =
				cardNumber.subSequence(
					startIndex = cardNumber.length - 4,
					endIndex = cardNumber.length,
				)
			walletClient?.also { client ->
				client.listTokens().addOnCompleteListener(
					CardStatusListener(it, lastFourDigits),
				)
			} ?: it.resume(WalletDataEntities.INVISIBLE)
		}
	}
	
	private class CardStatusListener(
		private val continuation: Continuation<WalletDataEntities>,
		private val sequence: CharSequence,
	) : OnCompleteListener<List<com.google.android.gms.tapandpay.issuer.TokenInfo>> {
		override fun onComplete(task: Task<List<com.google.android.gms.tapandpay.issuer.TokenInfo>>) {
			// Example: a successful list holding a token in state 5 with fpanLastFour "1234",
			// checked against "1234", gives ADDED. A list with no such token gives VISIBLE, and a
			// failed task gives INVISIBLE.
			if (task.isSuccessful) {
				// A token in state 5 or 2 for the same last four digits counts as added
				task.result.any { item ->
					(item.tokenState == 5 ||
						item.tokenState == 2) &&
						item.fpanLastFour == sequence
				}.also {
					continuation.resume(
						if (it) WalletDataEntities.ADDED else WalletDataEntities.VISIBLE,
					)
				}
			} else {
				continuation.resume(WalletDataEntities.INVISIBLE)
			}
		}
	}
	
	override suspend fun getWalletState(): GoogleWalletInfo {
		val result = GoogleWalletInfo()
		// Without a client it returns a GoogleWalletInfo with its default values and makes no
		// calls.
		if (walletClient == null) {
			return result
		}
		// The two lookups run one after the other: the wallet id first, then the stable hardware
		// id through TokenCompletionListener.
		result.activeWalletId = getActiveWalletId()
		result.stableHardwareId =
			suspendCoroutine {
				walletClient?.also { client ->
					client.getStableHardwareId()
						.addOnCompleteListener(TokenCompletionListener<String>(it))
				}
			}
		return result
	}
	
	override fun isWalletReady(): Boolean {
		// True exactly when release() has created a client.
		return walletClient?.let { true } ?: false
	}
	
	override fun initialize() {
		// Starts an activity only when the package manager returns a launch intent for that
		// package; otherwise it does nothing.
		val launchIntent = context.packageManager.getLaunchIntentForPackage(StringLookup.a(49543))
		launchIntent?.let {
			context.startActivity(it)
		}
	}
	
	override fun release() {
		// Creates a new client when the check on context returns 0 and drops the client for any
		// other value, so the other calls need this to run first.
		if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0) {
			walletClient = TapAndPay.getClient(context)
		} else {
			walletClient = null
		}
	}
	
	override fun setStatus(status: Int) {
		// RESULT_OK (-1) calls start, RESULT_CANCELED (0) calls stop and 15005 calls release; any
		// other code is ignored.
		when (status) {
			Activity.RESULT_OK -> {
				resultCallback.start()
			}
			
			Activity.RESULT_CANCELED -> {
				resultCallback.stop()
			}
			
			15005 -> {
				resultCallback.release()
			}
		}
	}
}
