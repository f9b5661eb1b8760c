/*
 * interceptAsync throws before it touches the chain, dispatcher or callback, so a batched request
 * never proceeds and never gets a callback result. The exception message says to call
 * ApolloClient.startBatchPoller() first. dispose has nothing to release.
 */
package apollo.batching

import com.apollographql.apollo.internal.batch.BatchPoller
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import java.util.concurrent.Executor

/**
 * An [ApolloInterceptor] for batched queries that rejects every request, since the batch poller is not running.
 */
class BatchingInterceptor(
    val batcher: BatchPoller
) : ApolloInterceptor {
  override fun interceptAsync(
    request: ApolloInterceptor.InterceptorRequest,
    chain: ApolloInterceptorChain,
    dispatcher: Executor,
    callBack: ApolloInterceptor.CallBack,
  ) {
    throw ApolloException("Trying to batch queries without calling ApolloClient.startBatchPoller() first")
  }

  override fun dispose() {
  }
}
