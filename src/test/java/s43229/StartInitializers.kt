/*
 * The app's Initializers as ModuleStarter finds them in the start command (AppStart). It
 * only takes meta-data keys that start with the token of hidden string 43229, which no class of
 * the app does; each class here carries the simple name of one the manifest names and hands every
 * call on to it.
 */
package s43229

import com.sc.core_starter.initializer.Initializer

class AnalyticsInitializer : Initializer by com.sc.analytics.initializer.AnalyticsInitializer()
class AuthCoreInitializer : Initializer by com.sc.core_authentication.initializer.AuthCoreInitializer()
class ConfigInitializer : Initializer by com.sc.core_config.initializer.ConfigInitializer()
class NetworkInitializer : Initializer by com.sc.core_network.initializer.NetworkInitializer()
class UtilityInitializer : Initializer by com.sc.core_utils.initializer.UtilityInitializer()
class CyroRiaInitializer : Initializer by com.sc.feature_cyroria.initializer.CyroRiaInitializer()
class AppInitializer : Initializer by com.sc.initializer.AppInitializer()
class UiComponentInitializer : Initializer by com.sc.ui_components.initializer.UiComponentInitializer()
class ConnectivityInitializer : Initializer by com.sc.connectivity.initializer.ConnectivityInitializer()
class TncInitializer : Initializer by com.sc.retail.tnc.initializer.TncInitializer()
class HKWebviewInitializer : Initializer by com.sc.feature_webview.initializer.HKWebviewInitializer()
class SecureWebviewInitializer : Initializer by com.sc.securewebview.SecureWebviewInitializer()
class AuthenticationInitializer : Initializer by com.sc.feature_authentication.initializer.AuthenticationInitializer()
