/*
 * Implements profile.BsoiRepository over a remote data source, adding no members.
 */
package app.profile.data

import profile.marketing.BsoiRemoteDataSource

class BsoiRepository(
    private val bsoiRemoteDataSource: BsoiRemoteDataSource
) : profile.BsoiRepository {

}
