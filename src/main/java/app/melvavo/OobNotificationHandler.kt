/*
 * Turns local out-of-band notifications into launches of OOBValidateActivity. A notification ID is
 * handled at most once per handler instance. The payload goes through Gson().fromJson as Payload,
 * and its authorization level selects either a login approval screen or a high-risk transaction
 * screen. Each launch first calls reset on the SessionRefresher.
 */
package app.melvavo

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.session.SessionRefresher
import com.sc.core_model.entities.LocalNotificationEntity
import com.sc.core_model.entities.Payload
import com.sc.feature_melvavo.data.entities.OOBHighRiskTransactionEntity
import com.sc.feature_melvavo.data.entities.OOBLoginEntity
import com.sc.feature_melvavo.ui.outOfBand.primary.OOBValidateActivity
import com.sc.feature_melvavo.ui.outOfBand.primary.TransactionType
import com.google.gson.Gson

class OobNotificationHandler(
    private val context: Context,
    private val biometricBehaviour: SessionRefresher,
) {
  /**
   * The list grows for the handler's lifetime and is never cleared here; a null id is looked up and
   * stored as an empty string, so all null-id notifications share one entry.
   */
  private val pendingNotificationIds = mutableListOf<String?>()

  fun handleNotification(notification: LocalNotificationEntity) {
    val notificationID = notification.id.orEmpty()
    if (!pendingNotificationIds.contains(notificationID)) {
      // The ID is recorded before the payload check, so a notification without a payload still
      // counts as seen and later copies are ignored.
      pendingNotificationIds.add(notificationID)
      val payload = notification.payload ?: return
      val result = Gson().fromJson(payload, Payload::class.java)
      // Any other authorization level falls through and does nothing.
      when (result.authorizationLevel) {
        "TWO_FACTOR" -> {
          val transactionReferenceNum = result.transactionReferenceNum
          val pushTimestamp = result.pushTimestamp
          // Both fields are needed to build the entity; if either is null, nothing is launched.
          if (transactionReferenceNum != null && pushTimestamp != null) {
            val oobEntity =
                OOBLoginEntity(
                    deviceType = result.deviceName,
                    location = result.location,
                    notificationId = transactionReferenceNum,
                    createTime = notification.timestamp!!.toLong(),
                    displayMessage = result.displayMessage,
                    pushTimeStamp = pushTimestamp,
                    language = result.language,
                )
            biometricBehaviour.reset()
            val intent =
                Intent(context, OOBValidateActivity::class.java).apply {
                  putExtra("type", 1)
                  putExtra("OOBLoginEntity", oobEntity)
                  // NEW_TASK lets a non-activity context start the activity; CLEAR_TOP brings an
                  // existing OOBValidateActivity forward and clears the activities above it.
                  flags =
                      Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            context.startActivity(intent)
          }
        }
        "TRANSACTION_SIGNING" -> {
          val pushTimestamp = result.pushTimestamp
          val randomNumber = result.randomNumber
          if (pushTimestamp != null && randomNumber != null) {
            val oobEntity =
                OOBHighRiskTransactionEntity(
                    oobHrtDisplayMessage = result.displayMessage,
                    notificationId = notification.id ?: "",
                    transactionId = result.transactionReferenceNum ?: "",
                    accountName = "",
                    createTime = notification.timestamp!!,
                    challengeCode = "",
                    encryptedMessage = result.encryptedMessage,
                    pushTimeStamp = pushTimestamp,
                    randomNumber = randomNumber,
                    successMessage = result.successMessage,
                    showSuccess = result.showSuccess,
                    language = result.language,
                )
            val intent =
                Intent(context, OOBValidateActivity::class.java).apply {
                  putExtra("mode", TransactionType.HR_TRANSACTIONS.name)
                  putExtra(
                      "OOBTransactionEntity",
                      oobEntity,
                  )
                  putExtra("type", 2)
                  // Runs while the intent is built, so it still happens before startActivity.
                  biometricBehaviour.reset()
                  flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            context.startActivity(intent)
          }
        }
      }
    }
  }

  fun cancelAllNotifications() {
    // Cancels every notification the app has posted, not only the out-of-band ones.
    NotificationManagerCompat.from(context).cancelAll()
  }
}
