/*
 * Holds a non-null FpsProfileVO list together with an optional, nullable IntroVO.
 */
package com.sc.core_model.entities

data class FpsProfileEntity(
    val fpsProfileList: List<FpsProfileVO>,
    val introVO: IntroVO?
)
