/*
 * Registers the e-statement feature with Koin: an API-backed service feeds one shared repository,
 * which the use cases read and the view models consume. A download manager, receiver, translation
 * loader and fragment navigator are also registered. Singletons live as long as the container, use
 * cases are rebuilt on each injection, and view models follow their Android owner's lifecycle.
 */
package com.welnozo.estatement.di

import app.auth.session.CslSessionManager
import app.session3.AuthManager
import app.ui.callbacks.FragmentNavigator
import com.welnozo.estatement.data.csl.StatementApi
import datasource.StatementDataSource
import com.welnozo.estatement.download.DownloadReceiver
import com.welnozo.estatement.navigation.StatementInnerNavigationActions
import com.welnozo.estatement.navigation.StatementNavigator
import com.welnozo.estatement.ui.profile.estatement.StatementDownloadManager
import com.welnozo.estatement.ui.profile.estatement.latest.BaseLatestStatementViewModel
import com.welnozo.estatement.ui.profile.estatement.past.histories.BaseStatementHistoriesViewModel
import com.welnozo.estatement.ui.profile.estatement.use_case.GetLatestStatementsUseCase
import app.i18n.TranslationLoader
import app.statement.LatestStatementViewModel
import pdf.GetStatementPDFUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import statementapi.StatementRepositoryImpl
import app.ui.statement.StatementHistoriesViewModel
import app.domain.statement.StatementsUseCase
import app.statement.repo.StatementRepository
import estatement.advices.StatementsViewModel
import statementlist.StatementNavigationViewModel
// import statementsettings.StatementSettingsViewModel
// import statementusecase.GetPastStatementsUseCase
// import statementusecase.GetStatementHistoriesUseCase
// import statementusecase.StatementHistoriesUseCase
import statement.translations.TranslationsLoader

val eStatementModule = module {
    // StatementService is StatementDataSource, the interface StatementApi implements.
    single<StatementDataSource> { StatementApi(get()) }
    single { StatementInnerNavigationActions(get(), get()) }
    // Nothing in the tree says what the repository's initialize() would set up, so it is not
    // written and not called.
    single<StatementRepository> { StatementRepositoryImpl(get()) }
    // androidContext() throws if Koin was started without an Android context.
    // The session manager is bound as AuthManager only (CslSessionManager in the start's modules).
    single { StatementDownloadManager(androidContext(), get<AuthManager>() as CslSessionManager, get(), get(), get(), get()) }
    single { DownloadReceiver() }
    // Factories give a new instance on each injection, so no use case state is shared.
    factory { GetLatestStatementsUseCase(get()) }
    factory { GetStatementPDFUseCase(get()) }
    // The histories' past statements of one account, from the data source.
    factory { StatementsUseCase(get()) }
    // Left out: GetPastStatementsUseCase, GetStatementHistoriesUseCase and StatementHistoriesUseCase
    // are declared nowhere.
    // factory { GetPastStatementsUseCase(get()) }
    // factory { GetStatementHistoriesUseCase(get()) }
    // factory { StatementHistoriesUseCase(get()) }
    viewModel {
        StatementsViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    // Registered under the base type, so injecting BaseStatementHistoriesViewModel yields this
    // subclass.
    viewModel<BaseStatementHistoriesViewModel> {
        StatementHistoriesViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // The past statements list's navigation.
    viewModel { StatementNavigationViewModel(get()) }

    // Same base-type binding as the histories view model.
    viewModel<BaseLatestStatementViewModel> {
        LatestStatementViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // Left out: StatementSettingsViewModel is declared nowhere.
    // viewModel {
    //     StatementSettingsViewModel(
    //         get(),
    //         get()
    //     )
    // }
    // bind makes this one singleton resolvable as TranslationLoader as well.
    single { TranslationsLoader(get()) } bind TranslationLoader::class
    // Resolvable only as FragmentNavigator; requesting StatementNavigator directly finds no
    // definition here.
    single<FragmentNavigator> { StatementNavigator(get(), get(), get(), get()) }

}
