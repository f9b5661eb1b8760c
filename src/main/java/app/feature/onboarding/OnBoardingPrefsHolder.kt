/*
 * Holds one QueryDataSource as onBoardingRepository.
 */
package app.feature.onboarding

import auth.login.QueryDataSource

class OnBoardingPrefsHolder(val onBoardingRepository: QueryDataSource)
