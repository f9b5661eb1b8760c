/*
 * The design generation a component is drawn in.
 */
package com.sc.ui_components

enum class UIVersion { Nitro6, Nitro7 }
