/*
 * Load order of a prioritized interceptor: the network module sorts interceptors by index, so the
 * base interceptors run ahead of the feature ones.
 */
package com.sc.core_network.interceptor

enum class InterceptorLoadPriority(val index: Int) {
    Base(0),
    Feature(1),
}
