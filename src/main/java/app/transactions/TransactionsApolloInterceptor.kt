/*
 * Apollo interceptor for transaction queries that passes every request down the chain with the
 * same dispatcher and callback, changing nothing.
 */
package app.transactions

import android.annotation.SuppressLint
import app.di4.KoinAware
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.sc.core_utils.NoCoverageGenerated
import java.util.concurrent.Executor

@SuppressLint("WrongConstant")
@NoCoverageGenerated
class TransactionsApolloInterceptor () : ApolloInterceptor, KoinAware {

    override fun interceptAsync(request: ApolloInterceptor.InterceptorRequest, chain: ApolloInterceptorChain, dispatcher: Executor, callBack: ApolloInterceptor.CallBack) {
        // Forwarding keeps the request moving; without this call the callback would never be
        // invoked.
        chain.proceedAsync(request, dispatcher, callBack)
    }

    /**
     * Holds no resources, so there is nothing to release.
     */
    override fun dispose() {
    }

    companion object
}
