/*
 * Holds one QueryDataSource as onBoardingRepository.
 */
package app.feature.onboarding

import auth.login.QueryDataSource

class OnBoardingSyncHolder(val onBoardingRepository: QueryDataSource)
