/*
 * The stages of the soft token flow; MelvaVoHandlerRouter keys its handlers by them (each handler's
 * getStage()). The entries are the ones the handlers and ActiveMelvaVoViewModel name.
 */
package com.sc.feature_melvavo.handler

enum class MelvaVoStage {
    ACTIVE_CHECK,
    ST_2FA_LOGIN_PUSH,
    ST_ACTIVATION,
    ST_AUTO_STEP_UP,
    ST_REGISTRATION,
    ST_RE_REGISTRATION,
    ST_RE_REGISTRATION_NOT_NOW,
}
