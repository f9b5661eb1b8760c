/*
 * The answer sent for one marketing question: Y yes, N no, P push only, S SMS only, R phone calls
 * outside quiet hours only.
 */
package com.sc.core_model.entities

enum class Preference {
    Y,
    N,
    P,
    S,
    R,
}
