package com.sc.core_utils

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
Use this annotation only if you are sure that you do not need to test that annotation. This annotation would automatically prevent jacoco
from adding any sum of this annotation to the tests coverage report.
 */

@Retention(AnnotationRetention.BINARY)
annotation class NoCoverageGenerated
