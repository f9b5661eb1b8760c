/*
 * The marketing-consent questions a preference answers: mobile messages (push and SMS together),
 * phone calls, e-mail and post.
 */
package com.sc.core_model.entities

enum class MarketPreferenceQuestionId {
    MOBILE_MESSAGE,
    PHONE_CALL,
    EMAIL,
    POST,
}
