/*
 * Marker annotation retained at runtime, so it stays visible to reflection.
 */
package com.sc.connectivity.annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class InjectRequiredAnnotation
