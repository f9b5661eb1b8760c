/*
 * Judges soft token registration by comparing the EBID and user ID saved in secure storage with
 * the session's values or with values from a login response, and picks the post-login route from
 * those comparisons. The device and request queries and the deletion of a registration record go
 * straight to the soft token repository. An empty string read from storage means the value is absent.
 */
package app.melvavo

import app.network.response.ApiResult
import app.session3.SessionStore
import app.melvavo.session.MelvaVoDependencies
import app.storage.AutoStepUpPolicy
import storage.SecureStorage
import com.sc.connectivity.authentication.PostLoginFlow
import com.sc.connectivity.authentication.SecureStorageKeys.ST_FIRST_LOGIN_DONE
import com.sc.connectivity.authentication.SecureStorageKeys.ST_REGISTERED_EBID
import com.sc.connectivity.authentication.SecureStorageKeys.ST_REGISTERED_ID
import com.sc.core_logger.Logger

class MelvaVoRegistrationManager(
	private val storageHelper : SecureStorage,
	private val melvavoRegistrationUseCase : MelvaVoDependencies,
	private val bsoiSessionManager : SessionStore
) : AutoStepUpPolicy
{
	
	override fun hasRegistrationData() : Boolean
	{
		val storedEbid = storageHelper.getString(ST_REGISTERED_EBID.value, "")
		val storedId = storageHelper.getString(ST_REGISTERED_ID.value, "")
		// True when either identifier is saved; both empty means there is no registration record.
		return storedEbid.isNotEmpty() || storedId.isNotEmpty()
	}
	
	override fun isStRegistered() : Boolean
	{
		val storedEbid = storageHelper.getString(ST_REGISTERED_EBID.value, "")
		val storedId = storageHelper.getString(ST_REGISTERED_ID.value, "")
		// The EBID must match exactly, while the user ID match ignores case.
		return bsoiSessionManager.osVersion.equals(storedEbid, ignoreCase = false) || bsoiSessionManager.userId.equals(storedId, ignoreCase = true)
	}
	
	override fun getPostLoginFlow(
		preferredLogin: String,
		ebidFromResponse: String,
		userIdFromResponse: String
	): PostLoginFlow
	{
	    val ebidFromSecureStorage = storageHelper.getString(ST_REGISTERED_EBID.value, "")
	    val userIdFromSecureStorage = storageHelper.getString(ST_REGISTERED_ID.value, "")

	    Logger.debug("melvavo==>checkForPostLoginFlow==>ebidFromSecureStorage: $ebidFromSecureStorage, userIdFromSecureStorage: $userIdFromSecureStorage")

	    val bothEbidUserIDEmpty = userIdFromSecureStorage.isEmpty() && ebidFromSecureStorage.isEmpty()
	    val isPreferredLoginST = preferredLogin == "ST"
	    // Retry applies when the preferred login is not ST and either nothing is stored or either
	    // identifier matches the response.
	    val isSTRetryReqFlow = (!isPreferredLoginST && (bothEbidUserIDEmpty || ebidFromResponse == ebidFromSecureStorage
	            || userIdFromResponse.equals(userIdFromSecureStorage, ignoreCase = true)))
	    // Clearing applies when a stored identifier is non-empty and differs from the response's
	    // value, with user IDs compared ignoring case.
	    val isClearingSessionRequired = (!bothEbidUserIDEmpty && ((ebidFromSecureStorage.isNotEmpty() && ebidFromResponse != ebidFromSecureStorage)
	            || (userIdFromSecureStorage.isNotEmpty() && !userIdFromResponse.equals(userIdFromSecureStorage, ignoreCase = true))))
	    // Activation needs ST preferred, nothing stored and a first-login flag of N in any case; a
	    // missing flag fails this check.
	    val isActivateST = (isPreferredLoginST && bothEbidUserIDEmpty
	            && storageHelper.getString(ST_FIRST_LOGIN_DONE.value, "").equals("N", ignoreCase = true))
	    // Skip applies when ST is preferred, something is stored and either identifier matches the
	    // response.
	    val isSkipST003 = isPreferredLoginST && !bothEbidUserIDEmpty && (ebidFromResponse == ebidFromSecureStorage
	            || userIdFromResponse.equals(userIdFromSecureStorage, ignoreCase = true))

	    // The flags are tested in this order, so the first true one wins; e.g. a non-ST preference
	    // with stored EBID E1, response EBID E2 and matching user IDs leads to retry, not to
	    // clearing.
	    return if(isSTRetryReqFlow)
	    {
	        PostLoginFlow.REGISTRATION_INTRODUCTION
	    }else if(isClearingSessionRequired)
	    {

	        Logger.debug("melvavo==>STRegistrationManagerImpl==>checkForPostLoginFlow==>isClearingSessionRequired")
	        PostLoginFlow.CLEAR_SESSION
	    }else if(isActivateST)
	    {
	        PostLoginFlow.ACTIVATION_ST
	    }else if(isSkipST003)
	    {
	        PostLoginFlow.PRIMARY_DEVICE_CHECKS
	    }else
	    {
	        // Only reached when ST is preferred, nothing is stored and the first-login flag is not
	        // N, because every stored mismatch is caught by the clearing check first.
	        PostLoginFlow.RE_REGISTRATION_CHECKS
	    }
	}

	override suspend fun fetchByDeviceId(deviceId : String) : ApiResult<List<Map<String, Any?>>>
	{
		// Each filter pairs a field path with a value; here there is a single filter on deviceId.
		val filters = listOf<Pair<List<String>, Any>>(
		    listOf("deviceId") to deviceId
		)
		return melvavoRegistrationUseCase.melvaVoRepository.queryByCompositeKeys(
			filters
		) as ApiResult<List<Map<String, Any?>>>
	}
	
	override suspend fun submitRequest(serviceRequestPayload : List<Pair<Any?, Any?>>) : ApiResult<List<Map<String, Any?>>>
	{
		return melvavoRegistrationUseCase.melvaVoRepository.queryByPairs(serviceRequestPayload as List<Pair<Any, Any>>) as ApiResult<List<Map<String, Any?>>>
	}
	
	override suspend fun fetchAccountData(accountNumber : String) : ApiResult<List<Map<String, Any?>>>
	{
		return (melvavoRegistrationUseCase.melvaVoRepository.deleteByKey(accountNumber, emptyMap()) as ApiResult<List<Map<String, Any?>>>)
			.also { accountDeleteError = it is ApiResult.ErrorResult }
	}

	private var accountDeleteError = false

	override fun isAccountDeleteError(): Boolean = accountDeleteError
}
