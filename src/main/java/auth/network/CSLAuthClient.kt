/*
 * Implements ProductListRepository by POSTing a caller-supplied map to a different CSLApiMapping
 * entry per method, attaching that entry's own headers and expecting a list of nullable maps back.
 * The methods differ only in the mapping used and the body form. fetchLoans, fetchTransfers,
 * fetchInvestments and fetchStatements first run the map through Gson().toJson. fetchCards,
 * fetchSavings and fetchInsurance hand over the map object as is. No state is held beyond the
 * injected client.
 */
package auth.network

import app.data.repository.ProductListRepository
import app.network.response.ApiResult
import com.sc.core_model.entities.csl.CSLApiMapping
import com.sc.core_network.util.BaseCSLClient
import com.google.gson.Gson

class CSLAuthClient(
    private val cslClient: BaseCSLClient
) : ProductListRepository {
    /**
     * Creates a new Gson instance on every call, and the JSON text toJson returns becomes the
     * request body in place of the raw map.
     */
    override suspend fun fetchLoans(map: Map<String, Any?>): ApiResult<List<Map<String, Any?>>> {
        return cslClient.postRequest<List<Map<String, Any?>>>(
            CSLApiMapping.UnifiedEnableBiometric.subLink,
            Gson().toJson(map),
            headers = CSLApiMapping.UnifiedEnableBiometric.headers
        )
    }

    override suspend fun fetchTransfers(map: Map<String, Any?>): ApiResult<List<Map<String, Any?>>> {
        return cslClient.postRequest<List<Map<String, Any?>>>(
            CSLApiMapping.UnifiedSignupInit.subLink,
            Gson().toJson(map),
            headers = CSLApiMapping.UnifiedSignupInit.headers
        )
    }

    /**
     * Unlike fetchLoans, the map goes to postRequest directly, without the Gson conversion step.
     */
    override suspend fun fetchCards(map: Map<String, Any?>): ApiResult<List<Map<String, Any?>>> {
        return cslClient.postRequest<List<Map<String, Any?>>>(
            CSLApiMapping.SilentLogin.subLink,
            map,
            headers = CSLApiMapping.SilentLogin.headers
        )
    }

    override suspend fun fetchSavings(map: Map<String, Any?>): ApiResult<List<Map<String, Any?>>> {
        return cslClient.postRequest<List<Map<String, Any?>>>(
            CSLApiMapping.AuthSignUp.subLink,
            map,
            headers = CSLApiMapping.AuthSignUp.headers
        )
    }

    override suspend fun fetchInvestments(map: Map<String, Any?>): ApiResult<List<Map<String, Any?>>> {
        return cslClient.postRequest<List<Map<String, Any?>>>(
            CSLApiMapping.UnifiedSignupUnlink.subLink,
            Gson().toJson(map),
            headers = CSLApiMapping.UnifiedSignupUnlink.headers
        )
    }

    /**
     * Also skips conversion, matching fetchCards and fetchSavings.
     */
    override suspend fun fetchInsurance(map: Map<String, Any?>): ApiResult<List<Map<String, Any?>>> {
        return cslClient.postRequest<List<Map<String, Any?>>>(
            CSLApiMapping.AuthResume.subLink,
            map,
            headers = CSLApiMapping.AuthResume.headers
        )
    }

    override suspend fun fetchStatements(map: Map<String, Any?>): ApiResult<List<Map<String, Any?>>> {
        return cslClient.postRequest<List<Map<String, Any?>>>(
            CSLApiMapping.AuthResumeInit.subLink,
            Gson().toJson(map),
            headers = CSLApiMapping.AuthResumeInit.headers
        )
    }
}
