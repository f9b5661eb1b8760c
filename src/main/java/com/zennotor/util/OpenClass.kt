/*
 * Marks a class that the tests may subclass (DialogTheme). Written from its use; no compiler
 * plugin is configured to open the classes it marks.
 */
package com.zennotor.util

@Target(AnnotationTarget.CLASS)
annotation class OpenClass
