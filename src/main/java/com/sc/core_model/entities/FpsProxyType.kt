/*
 * The FPS proxy kinds a profile entry can carry (email, mobile number, HK identity card);
 * FpsProfileVO.fpsProxyType holds one of their names.
 */
package com.sc.core_model.entities

enum class FpsProxyType {
    EMAL,
    MOBN,
    HKID,
}
