/*
 * Holds one QueryDataSource as onBoardingRepository.
 */
package app.feature.onboarding

import auth.login.QueryDataSource

class OnBoardingStatusHolder(val onBoardingRepository: QueryDataSource)
