/*
 * Assembles the NpsSurveyViewModel from four collaborators: the authentication inner navigation
 * actions, the NPS repository holder, the user profile holder and the playback controller.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_authentication.navigation.AuthenticationInnerNavigationActions
import com.sc.feature_authentication.ui.logout.NpsSurveyViewModel
import app.feature.onboarding.NpsRepositoryHolder
import app.feature.onboarding.UserProfileHolder
import org.koin.core.scope.Scope
import app.ui.PlaybackController

object CountryAuthenticationModuleDefinition39 : Function2<Scope, ParametersHolder, NpsSurveyViewModel> {
    /**
     * All four are passed by name with a null qualifier and null parameters. A change in the
     * constructor's parameter order needs no edit here, but renaming one of its parameters does.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): NpsSurveyViewModel = NpsSurveyViewModel(
        navigationActions = scope.get(qualifier = null, clazz = AuthenticationInnerNavigationActions::class, parameters = null),
        surveyRepository = scope.get(qualifier = null, clazz = NpsRepositoryHolder::class, parameters = null),
        npsPreferences = scope.get(qualifier = null, clazz = UserProfileHolder::class, parameters = null),
        tracker = scope.get(qualifier = null, clazz = PlaybackController::class, parameters = null),
    )
}
