/*
 * Holds one QueryDataSource as onBoardingRepository.
 */
package app.feature.onboarding

import auth.login.QueryDataSource

class OnBoardingCheckHolder(val onBoardingRepository: QueryDataSource)
