/*
 * Presenter for a SecurityView that holds a context and a security checker.
 */
package devicesecurity

import android.content.Context
import app.platform.UntrustedScreenreaderDetector
import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
class SecurityPresenter(
                                       private val context: Context,
                                       securityChecker: UntrustedScreenreaderDetector
) : BasePresenter<SecurityView>() {

    /**
     * The detector is kept under the SecurityChecker type, which it must implement for this
     * assignment to compile.
     */
    private val securityChecker: SecurityChecker = securityChecker
}
