package app.network.interceptors

/**
 * Marker sub-type of [PrioritizedInterceptor].
 *
 */
interface ExtendedPrioritizedInterceptor : PrioritizedInterceptor
