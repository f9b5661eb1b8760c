/*
 * Serves ClickToCallTokenSource by forwarding token requests to a ClickToCallRemoteDataSource.
 */
package app.remote

import app.datasource2.ClickToCallTokenSource
import app.network.response.ApiResult
import com.sc.core_model.entities.ClickToCallTokensEntity

class ClickToCallRepositoryImpl(
    private val remoteDataSource: ClickToCallRemoteDataSource
) : ClickToCallTokenSource {
    /**
     * The ApiResult comes back untouched, so success and failure reach callers exactly as the
     * source reports them.
     */
    override suspend fun getClickToCallTokens(): ApiResult<ClickToCallTokensEntity> {
        return remoteDataSource.fetchClickToCallTokens()
    }
}
