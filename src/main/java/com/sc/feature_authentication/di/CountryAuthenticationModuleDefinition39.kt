/*
 * Assembles the NpsSurveyViewModel from four collaborators: the authentication inner navigation
 * actions, the NPS repository holder, the user profile holder and the playback controller.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import com.sc.feature_authentication.navigation.AuthenticationInnerNavigationActions
import com.sc.feature_authentication.ui.logout.NpsSurveyViewModel
import app.feature.onboarding.NpsRepositoryHolder
import app.feature.onboarding.UserProfileHolder
import org.koin.core.scope.Scope
import app.ui.PlaybackController

object CountryAuthenticationModuleDefinition39 : Function2<Scope, a_2, NpsSurveyViewModel> {
    /**
     * All four are passed by name with a null qualifier and null parameters. A change in the
     * constructor's parameter order needs no edit here, but renaming one of its parameters does.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: a_2,
    ): NpsSurveyViewModel = NpsSurveyViewModel(
        navigator = scope.b(qualifier = null, clazz = AuthenticationInnerNavigationActions::class, parameters = null),
        npsRepositoryHolder = scope.b(qualifier = null, clazz = NpsRepositoryHolder::class, parameters = null),
        userProfileHolder = scope.b(qualifier = null, clazz = UserProfileHolder::class, parameters = null),
        playbackController = scope.b(qualifier = null, clazz = PlaybackController::class, parameters = null),
    )
}
