/*
 * Works out how much of a 32-second window remains since the OTP generation timestamp saved in
 * secure storage, and publishes the whole seconds through remainingSeconds, which OtpTickTimer
 * also writes while it counts down.
 */
package app.melvavo

import storage.SecureStorage
import com.sc.connectivity.authentication.SecureStorageKeys
import java.util.Calendar
import java.util.concurrent.TimeUnit
import token.TokenStateProvider
import kotlinx.coroutines.flow.MutableStateFlow

class OtpCountdown(override val storageHelper : SecureStorage) : TokenStateProvider
{
	var countDownTimer : OtpTickTimer? = null
	val remainingSeconds = MutableStateFlow(0L)
	
	override fun getRemainingTime() : Long
	{
		val lastGenerateTimestamp =
			storageHelper.getString(SecureStorageKeys.GENERATE_OTP_TIMESTAMP.value, "")
		val remainingTime = if (lastGenerateTimestamp.isNotEmpty())
		{
			val remainingTime = Calendar.getInstance().timeInMillis - lastGenerateTimestamp.toLong()
			// For example, a timestamp 10,000 ms old gives 22,000 ms, published as 22; a missing,
			// future or expired timestamp gives 0.
			if (remainingTime > 0 && remainingTime < TimeUnit.SECONDS.toMillis(32))
			{
				TimeUnit.SECONDS.toMillis(32) - remainingTime
			}
			else 0L
		}
		else 0L
		
		remainingSeconds.value = remainingTime / 1000
		remainingSeconds.value
		
		return remainingTime
	}
	
	companion object
}
