/*
 * The app's Initializers as ModuleStarter finds them in the start command (AppStart). It
 * only takes meta-data keys that start with the token of hidden string 43229, which no class of
 * the app does; each class here carries the full name of one the manifest names, dots made underscores (so
 * that ModuleStarter's order by class name stays the app's), and hands every call on to it.
 */
package s43229

import com.sc.core_starter.initializer.Initializer

class com_sc_analytics_initializer_AnalyticsInitializer : Initializer by com.sc.analytics.initializer.AnalyticsInitializer()
class com_sc_core_authentication_initializer_AuthCoreInitializer : Initializer by com.sc.core_authentication.initializer.AuthCoreInitializer()
class com_sc_core_config_initializer_ConfigInitializer : Initializer by com.sc.core_config.initializer.ConfigInitializer()
class com_sc_core_network_initializer_NetworkInitializer : Initializer by com.sc.core_network.initializer.NetworkInitializer()
class com_sc_core_utils_initializer_UtilityInitializer : Initializer by com.sc.core_utils.initializer.UtilityInitializer()
class com_sc_feature_cyroria_initializer_CyroRiaInitializer : Initializer by com.sc.feature_cyroria.initializer.CyroRiaInitializer()
class com_sc_feature_notifications_initializer_NotificationInitializer : Initializer by com.sc.feature_notifications.initializer.NotificationInitializer()
class com_sc_feature_profile_initializer_ProfileInitializer : Initializer by com.sc.feature_profile.initializer.ProfileInitializer()
class com_sc_feature_smartappbar_initializer_SmartAppBarInitializer : Initializer by com.sc.feature_smartappbar.initializer.SmartAppBarInitializer()
class com_sc_initializer_AppInitializer : Initializer by com.sc.initializer.AppInitializer()
class com_sc_ui_components_initializer_UiComponentInitializer : Initializer by com.sc.ui_components.initializer.UiComponentInitializer()
class com_sc_connectivity_initializer_ConnectivityInitializer : Initializer by com.sc.connectivity.initializer.ConnectivityInitializer()
class com_sc_retail_tnc_initializer_TncInitializer : Initializer by com.sc.retail.tnc.initializer.TncInitializer()
class com_sc_feature_webview_initializer_HKWebviewInitializer : Initializer by com.sc.feature_webview.initializer.HKWebviewInitializer()
class com_sc_feature_webview_initializer_WebviewInitializer : Initializer by com.sc.feature_webview.initializer.WebviewInitializer()
class com_sc_securewebview_SecureWebviewInitializer : Initializer by com.sc.securewebview.SecureWebviewInitializer()
class com_sc_feature_authentication_initializer_AuthenticationInitializer : Initializer by com.sc.feature_authentication.initializer.AuthenticationInitializer()
class com_sc_feature_melvavo_initializer_MelvaVoInitializer : Initializer by com.sc.feature_melvavo.initializer.MelvaVoInitializer()
class com_sc_feature_offers_initializer_OfferInitializer : Initializer by com.sc.feature_offers.initializer.OfferInitializer()
class com_sc_feature_insights_initializer_InsightsInitializer : Initializer by com.sc.feature_insights.initializer.InsightsInitializer()
class com_sc_feature_borrow_initializer_BorrowInitializer : Initializer by com.sc.feature_borrow.initializer.BorrowInitializer()
class com_sc_feature_invest_initializer_InvestInitializer : Initializer by com.sc.feature_invest.initializer.InvestInitializer()
class com_sc_feature_ember_initializer_EmberInitializer : Initializer by com.sc.feature_ember.initializer.EmberInitializer()
class com_sc_feature_portfolio_initializer_PortfolioInitializer : Initializer by com.sc.feature_portfolio.initializer.PortfolioInitializer()
class com_sc_feature_wealth_initializer_WealthInitializer : Initializer by com.sc.feature_wealth.initializer.WealthInitializer()
class com_sc_feature_payments_initializer_PaymentInitializer : Initializer by com.sc.feature_payments.initializer.PaymentInitializer()
class com_welnozo_estatement_initializer_StatementInitializer : Initializer by com.welnozo.estatement.initializer.StatementInitializer()
