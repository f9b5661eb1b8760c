/*
 * Declares suspending merchant and biller lookups, each returning an Apollo-generated type wrapped
 * in ApiResult so callers branch on success or failure.
 */
package merchants

import app.network.response.ApiResult
import com.sc.feature_payments.apollo.CreatePayeeMutation
import com.sc.feature_payments.apollo.GetBillTypeQuery
import com.sc.feature_payments.apollo.GetMerchantCategoryQuery
import com.sc.feature_payments.apollo.GetMerchantListQuery

interface MerchantDataSource {
    suspend fun getMerchantList(category: String): ApiResult<GetMerchantListQuery.AdapterDataset>
    /**
     * Merchant details are typed as the CreatePayee mutation result, not a query result.
     */
    suspend fun getMerchantDetails(merchantCode: String): ApiResult<CreatePayeeMutation.CreatePayee>
    suspend fun getMerchantCategories(): ApiResult<GetMerchantCategoryQuery.Category2>
    suspend fun getBillTypes(billerCode: String): ApiResult<GetBillTypeQuery.AdapterDataset>
}
