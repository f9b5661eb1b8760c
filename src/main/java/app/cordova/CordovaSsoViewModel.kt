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
import com.apollographql.apollo.api.Input

class CordovaSsoViewModel(
    cordovaSSOUseCase: CordovaSsoLoginUseCase,
) : ViewModel() {

    companion object {
        /**
         * The companion builds this once and every instance shares it; all arguments after the
         * first two pass through Input.optional before reaching Target.
         */
        @JvmStatic
        private val accountRouteTarget = Target(
            "RTOB",
            "RTOBPAGE",
            Input.optional("https://assets.bank.example/sg/rtob/online-trading-account.json"),
            Input.optional("000"),
            Input.optional("Online Equity"),
            Input.optional("WM"),
            Input.optional("Example Online Trading"),
        )
    }


    /**
     * Starting with Loading means the holder has a non-null value before anything else is posted.
     */
    private var _cordovaSSoLiveData: MutableLiveData<SSOUrlState> =
        MutableLiveData(SSOUrlState.Loading)


}
