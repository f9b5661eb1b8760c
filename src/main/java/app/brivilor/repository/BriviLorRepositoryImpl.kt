/*
 * Adapts BriviLorRemoteDataSource to the BriviLorDataSource contract by delegating directly.
 */
package app.brivilor.repository

import app.investment.BriviLorDataSource as BriviLorRemoteDataSource

class BriviLorRepositoryImpl(
    val briviLorDataSource: BriviLorRemoteDataSource
) : BriviLorDataSource {

    /**
     * The return type is inferred from the delegate, so it must stay compatible with the
     * interface's ApiResult type.
     */
    override suspend fun getBriviLorDetails(houseId: String?) =
        briviLorDataSource.getBriviLorDetails(houseId)
}
