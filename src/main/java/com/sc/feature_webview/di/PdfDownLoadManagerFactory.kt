/*
 * Creates a PdfDownLoadManager with no dependencies, giving a fresh instance for each request.
 */
package com.sc.feature_webview.di

import com.sc.feature_webview.utils.PdfDownLoadManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PdfDownLoadManagerFactory {
    operator fun invoke(scope: Scope, parameters: ParametersHolder): PdfDownLoadManager = 
        PdfDownLoadManager()
}
