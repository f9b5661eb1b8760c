/*
 * Keeps a Target built once with fixed arguments, and an SSO URL state holder that starts as
 * Loading.
 */
package app.cordova

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.params.CordovaSsoLoginUseCase
import com.sc.core_network.apollo.type.Target
import com.sc.feature_webview.common.SSOUrlState
import o7.h_2

class CordovaSsoViewModel(
    cordovaSSOUseCase: CordovaSsoLoginUseCase,
) : ViewModel() {

    companion object {
        /**
         * The companion builds this once and every instance shares it; all arguments after the
         * first two pass through h_2.a_2.a before reaching Target.
         */
        @JvmStatic
        private val accountRouteTarget = Target(
            "RTOB",
            "RTOBPAGE",
            h_2.a_2.a("https://assets.bank.example/sg/rtob/online-trading-account.json"),
            h_2.a_2.a("000"),
            h_2.a_2.a("Online Equity"),
            h_2.a_2.a("WM"),
            h_2.a_2.a("Example Online Trading"),
        )
    }


    /**
     * Starting with Loading means the holder has a non-null value before anything else is posted.
     */
    private var _cordovaSSoLiveData: MutableLiveData<SSOUrlState> =
        MutableLiveData(SSOUrlState.Loading)


}
