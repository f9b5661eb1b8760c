/*
 * Two-state choice that decides whether FontScaleController remaps Landing to Overview.
 */
package app.theme3

/** 字体缩放模式：固定 / 动态 */
sealed class ScaleMode {
    object Fixed : ScaleMode()
    object Adaptive : ScaleMode()
}
