/*
 * The out-of-band service's remote calls over the CSL client: each member posts the caller's map
 * to one CSL endpoint of CSLApiMapping and answers the executor's ApiResult of row maps.
 */
package app.oob.impl

import app.network.response.ApiResult
import com.sc.core_model.entities.csl.CSLApiMapping
import com.sc.core_network.util.BaseCSLClient
import datasource.OobRemoteDataSource

class OobRemoteDataSourceImpl(
    private val cslClient: BaseCSLClient
) : OobRemoteDataSource {

    override suspend fun queryRecords(filter: Map<String, Any?>): ApiResult<List<Map<String, Any>>> =
        cslClient.postRequest(CSLApiMapping.OutOfBandTransaction.subLink, filter)

    override suspend fun queryHistory(filter: Map<String, Any?>): ApiResult<List<Map<String, Any>>> =
        cslClient.postRequest(CSLApiMapping.OutOfBandPush.subLink, filter)

    override suspend fun submitRecord(params: Map<String, Any?>): ApiResult<List<Map<String, Any>>> =
        cslClient.postRequest(CSLApiMapping.OutOfBandVerification.subLink, params)
}
