/*
 * Registers the Koin bindings for the OTP feature. Shared singletons cover the operation type, the
 * OTP flow and an interceptor. The view helper and the view model are built per injection. The OTP
 * repository, remote source and remote data source are chosen from an ApiType passed as a Koin
 * parameter, and each factory forwards those same parameters to the next one, so a single ApiType
 * selects the whole chain. Any ApiType a factory does not handle throws a RuntimeException when it
 * is resolved.
 */
package com.sc.feature_melvavo.otp.di

import android.content.Context
import com.sc.analytics.StandardAnalytics
import com.sc.connectivity.authentication.otp.ApiType
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponseEntity
import com.sc.feature_melvavo.otp.impl.OTPViewModel
import com.sc.feature_melvavo.otp.impl.OtpManagerImpl
import com.sc.feature_melvavo.otp.impl.usecases.BsoiOTPUseCase
import com.sc.feature_melvavo.otp.impl.usecases.GraphqlOTPUseCase
import com.sc.feature_melvavo.otp.impl.usecases.TMXOTPUseCase
import com.sc.feature_melvavo.otp.interceptor.OtpInterceptor
import config.OperationTypeImpl
import crypto.StringLookup
import datasource.TmxRemoteDataSource
import display.OperationType
import repository.OtpRepository
import okhttp3.OkHttpClient
import app.network.interceptors.PrioritizedInterceptor
import app.links.ContentCallback
import app.network.RemoteDataSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import remotesource.TmxRemoteSource
import repository.RemoteSource
import app.melvavo.otp.OtpVerificationUseCase
import tracking.AnalyticsTracker
import tracking.OtpSmsTracker
import viewhelper.OtpViewHelper
import viewhelper.OtpViewHelperImpl

val otpModule = module {
    single<OperationType> { OperationTypeImpl() }
    // The bind makes this same singleton resolvable as PrioritizedInterceptor, so anything
    // collecting that type receives this instance.
    single {
        OtpInterceptor(
            otpFlow = get(),
            activityProvider = get(),
        )
    } bind PrioritizedInterceptor::class

    // Declared as a single, so the interceptor, the view model and every use case share one
    // OtpFlow instance and its state.
    single<OtpFlow> { OtpManagerImpl() }

    // The tracker the OTP view model reports a code received by SMS to.
    single<AnalyticsTracker> { OtpSmsTracker(StandardAnalytics.getInstance()) }

    // Being a factory, each injection gets a new helper built from the current Context and
    // ContentCallback.
    factory<OtpViewHelper> {
        OtpViewHelperImpl(
            context = get<Context>(),
            launcher = get<ContentCallback>(),
            operationType = get<OperationType>(),
        )
    }

    // The caller's parameters are forwarded to the OtpRepository factory, so an ApiType must be
    // supplied whenever OTPViewModel is requested.
    viewModel { params ->
        OTPViewModel(
            otpRepository = get { params }, // Pass params here
            otpFlow = get(),
            operationType = get(),
            analyticsTracker = get(),
            analyticsLogger = get()
        )
    }


    // This creator decides based on ApiType
    factory<OtpRepository<*>> { param ->
        val apiType: ApiType = param.get()
        // The ApiType is read from the parameters; ApiType.TMX, for example, yields a
        // TMXOTPUseCase.
        when (apiType) {
            ApiType.CSL -> {
                val otpUseCaseCsl = OtpVerificationUseCase(
                    otpManager = get(),
                    cslManager = get(),
                    firebaseManager = get(),
                    otpConfigProvider = get()
                )
                otpUseCaseCsl
            }

            ApiType.BCP -> BsoiOTPUseCase(
                apiClient = get<RemoteSource<BaseBSOIResponseEntity>> { param },
                otpRepository = get(),
                retryHelper = get(),
            )

            ApiType.TMX -> TMXOTPUseCase(
                bsoiRepository = get { param },
                otpProgress = get(),
                otpService = get(),
            )

            ApiType.GRAPHQL -> GraphqlOTPUseCase(
                otpService = get(),
            )

            else -> {
                // ApiType values without a branch here fail at injection time rather than later.
                throw RuntimeException(StringLookup.lookup(19130))
            }
        }
    }

    factory<RemoteSource<*>> { param ->
        val apiType: ApiType = param.get()
        when (apiType) {
            ApiType.TMX -> {
                // Forwarding param keeps the same ApiType for the RemoteDataSource factory below.
                val tmxDataSource =
                    get<RemoteDataSource<*>> { param } // call factory with the same param
                TmxRemoteSource(tmxDataSource)
            }

            else -> {
                throw RuntimeException(StringLookup.lookup(19144))
            }
        }
    }

    factory<RemoteDataSource<*>> { param ->
        val apiType: ApiType = param.get()
        when (apiType) {
            ApiType.TMX -> {
                // The client is looked up by a named qualifier, so an OkHttpClient must be
                // registered under that same name.
                val client = get<OkHttpClient>(named(StringLookup.lookup(19149)))
                TmxRemoteDataSource(client)
            }

            else -> {
                throw RuntimeException(StringLookup.lookup(19150))
            }
        }
    }
}
