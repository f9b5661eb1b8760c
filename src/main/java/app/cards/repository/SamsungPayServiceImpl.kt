/*
 * Wraps the Samsung Pay SDK's callback APIs in suspending functions, each built with
 * suspendCoroutine so that one listener callback resumes the caller. initialize must run first: it
 * builds the SamsungPay and CardManager objects used by every call except openSelectCard, and
 * calling those earlier throws on the lateinit fields. Failures become fallback values (null,
 * false, empty wallet info, INVISIBLE, ErrorState) instead of exceptions. addCard records the new
 * card's id, which openSelectCard later places in its deep link.
 */
package app.cards.repository

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.localization.AppConfig2
import app.wallet.registration.SamsungWalletInfo
import app.wallet.registration.WalletRegistrationEntity
import app.wallet.registration.WalletState
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SamsungPay
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import com.samsung.android.sdk.samsungpay.v2.card.AddCardInfo
import com.samsung.android.sdk.samsungpay.v2.card.AddCardListener
import com.samsung.android.sdk.samsungpay.v2.card.Card
import com.samsung.android.sdk.samsungpay.v2.card.CardManager
import com.samsung.android.sdk.samsungpay.v2.card.GetCardListener
import com.sc.core_model.entities.CreditCardEntity
import com.sc.feature_portfolio.R
import com.sc.feature_portfolio.domain.entities.WalletDataEntities
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SamsungPayServiceImpl(val context: Context, private val configService: AppConfig2) :
    SamsungPayService {
    /**
     * Set by initialize and used by getSamsungPayStatus and getWalletInfo.
     */
    private lateinit var samsungPay: SamsungPay
    /**
     * Passed as the issuerName extra on both getAllCards requests.
     */
    private val issuerName: String =
        "Example Card Issuer"
    /**
     * Starts empty; addCard's success callback overwrites it with the SDK card id, which
     * openSelectCard embeds as tokenId.
     */
    private var cardId: String? = ""
    /**
     * Set by initialize from the same PartnerInfo as samsungPay, and used for listing and adding
     * cards.
     */
    private lateinit var cardManager: CardManager

    /**
     * Resumes with the SDK's card list on success and with null on any failure. A null result
     * therefore means the list could not be read, not that it is empty.
     */
    override suspend fun getAllCards(): List<Card>? = suspendCoroutine { continuation ->
        val extra = Bundle()
        extra.putString("issuerName", issuerName)
        cardManager.getAllCards(extra, object : GetCardListener {
            override fun onSuccess(cards: List<Card>) {

                continuation.resume(cards)
            }

            override fun onFail(errorCode: Int, errorData: Bundle) {
                continuation.resume(null)
            }
        })
    }
    /**
     * Builds a deep link carrying the last added card's id and starts it in a new task, which is
     * required when the context is not an Activity. If no app resolves the intent, nothing is
     * launched. The lint suppression covers the resolveActivity lookup.
     */
    @SuppressLint("QueryPermissionsNeeded")
    override fun openSelectCard() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("samsungpay://launch?action=selectcard&tokenId=$cardId")
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    /**
     * Delegates to SamsungPayStatusListener, which resumes true only for status 2 and false on any
     * failure.
     */
    override suspend fun getSamsungPayStatus(): Boolean = suspendCoroutine { continuation ->
        samsungPay.getSamsungPayStatus(SamsungPayStatusListener(continuation))
    }

    /**
     * Picks the product id resource: the first one by default, replaced by the second when terms
     * are accepted. Both SDK objects are created from one PartnerInfo configured for the APP2APP
     * service type.
     */
    override fun initialize() {
        var productId = context.resources.getString(R.string.gradle_product_id)
        if (configService.isTermsAccepted) {
            productId = context.resources.getString(R.string.gradle_prd_product_id)
        }
        val extras = Bundle()
        extras.putString("PartnerServiceType", SpaySdk.ServiceType.APP2APP.toString())
        val partnerInfo = PartnerInfo(productId,extras)
        samsungPay = SamsungPay(context,partnerInfo)
        cardManager = CardManager(context, partnerInfo)
    }
    /**
     * Requests three wallet keys but copies only deviceId and walletUserId into the result. A
     * missing key leaves that field as the no-argument constructor set it. On failure the call
     * resumes with a SamsungWalletInfo built from two empty strings rather than throwing.
     */
    override suspend fun getWalletInfo():SamsungWalletInfo =
        suspendCoroutine { continuation ->
            val walletInfo = SamsungWalletInfo()
            val walletKeyList = ArrayList<String>()
            walletKeyList.add("walletDMId")
            walletKeyList.add("deviceId")
            walletKeyList.add("walletUserId")
            samsungPay.getWalletInfo(walletKeyList, object : StatusListener {
                override fun onSuccess(status:Int, bundle: Bundle) {
                    val deviceId = bundle.getString("deviceId")
                    val walletUserId = bundle.getString("walletUserId")
                    deviceId?.let { walletInfo.clientDeviceId = it }
                    walletUserId?.let { walletInfo.clientWalletAccountId = it}
                    continuation.resume(walletInfo)
                }
                override fun onFail(code: Int, errorData: Bundle) {
                    continuation.resume(SamsungWalletInfo("",""))
                }
            })
        }

    /**
     * Matches on the last four digits. For a number ending 1234, a card whose last4Fpan is 1234
     * and whose status is ACTIVE or PENDING_ACTIVATION gives ADDED. No match gives VISIBLE, and a
     * failed SDK call gives INVISIBLE. cardNumber must have at least four characters, or
     * subSequence throws before any SDK call.
     */
    override suspend fun getWalletData(cardNumber: String) 
        : WalletDataEntities =
      suspendCoroutine { continuation ->
          val criteria = cardNumber.subSequence((cardNumber.length - 4), cardNumber.length)
          val extra = Bundle()
          extra.putString("issuerName", issuerName)
          cardManager.getAllCards(extra, object : GetCardListener {
              override fun onSuccess(cards: List<Card>) {
                  val cardFound = cards.find { card ->
                      ((card.cardStatus == "ACTIVE" || card.cardStatus ==  "PENDING_ACTIVATION")
                              && card.cardInfo.getString("last4Fpan") == criteria)
                  }
                  continuation.resume(if (cardFound != null) WalletDataEntities.ADDED else WalletDataEntities.VISIBLE)
              }

              override fun onFail(errorCode: Int, errorData: Bundle) {
                  continuation.resume(WalletDataEntities.INVISIBLE) }

          })
      }

    /**
     * Maps the card network to the SDK brand code, sending any network other than VISA or MASTER
     * as VI. The registration's opcString is passed as the provisioning payload.
     */
    override suspend fun addCard(
        entity: CreditCardEntity,
        walletRegistration: WalletRegistrationEntity
    ): WalletState = suspendCoroutine { continuation ->
        val cardIssuerName = when (entity.cardNetwork) {
            CreditCardEntity.CardType.VISA -> "VI"
            CreditCardEntity.CardType.MASTER -> "MC"
            else -> "VI"
        }
        val extras = Bundle()
        extras.putString("provisionPayload", walletRegistration.opcString)
        val addCardInfo = AddCardInfo("PAYMENT", cardIssuerName, extras) // card type, brand, extra info
        cardManager.addCard(addCardInfo, object : AddCardListener {
            // Stores the new card id for openSelectCard, then resumes with CancelledState.
            override fun onSuccess(result: Int, card: Card) {
                cardId = card.cardId
                continuation.resume(WalletState.CancelledState)
            }

            // Error code -7 resumes with ReadyState; every other code resumes with a new
            // ErrorState.
            override fun onFail(errorCode: Int, errorData: Bundle) {
                if(errorCode == -7)
                    continuation.resume(WalletState.ReadyState)
                else{
                    continuation.resume(WalletState.ErrorState())
                }
            }

            // Progress updates are ignored, because only success or failure may resume the
            // coroutine, and it must be resumed exactly once.
            override fun onProgress(progressCode: Int, progress: Int, bundleData: Bundle) {}
        })
    }
}
