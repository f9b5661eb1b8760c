/*
 * Bundles a login remote data source and a session store in one holder.
 */
package app.feature.onboarding

import app.session3.SessionStore
import auth.login.LoginRemoteDataSource

class BsoiDependencies(
    val bsoiRepository: LoginRemoteDataSource,
    val bsoiSessionManager: SessionStore
)
