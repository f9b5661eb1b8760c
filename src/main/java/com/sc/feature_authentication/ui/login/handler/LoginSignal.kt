/*
 * The signals shared along a login handler chain: go on, cancel, and the steps a handler waits
 * for (second factor, soft-token check, activation and auto step-up, release-toggle redirection).
 */
package com.sc.feature_authentication.ui.login.handler

enum class LoginSignal {
    CONTINUE,
    CANCEL,
    ST_SECOND,
    ST_CHECK,
    ST_ACTIVATION,
    ST_AUTO_STEP_UP,
    RELEASETOGGLE_REDIRECTION,
}
