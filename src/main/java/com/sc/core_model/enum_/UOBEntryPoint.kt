/*
 * Where a unified-onboarding journey was entered: the unified onboarding web flow (UOB) or the
 * existing-to-customer task overview (ETC). The onboarding screens pick the UOB tokens for UOB.
 */
package com.sc.core_model.enum_

enum class UOBEntryPoint {
    UOB,
    ETC,
}
