/*
 * Where the login screen's register link leads: the graph's registration route, whose web view
 * loads the configuration's registrationUrl.
 */
package registration

import app.localization.AppConfig2
import com.sc.feature_authentication.ui.login.Routes

fun registrationTarget(appConfig: AppConfig2): String = Routes.Registration.route
