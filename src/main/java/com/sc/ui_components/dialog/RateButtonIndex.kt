/*
 * Which of the rating dialog's five buttons was tapped (1 = lowest rating, 5 = highest), or the
 * thank-you dialog's done button.
 */
package com.sc.ui_components.dialog

enum class RateButtonIndex { Button1, Button2, Button3, Button4, Button5, DoneButton }
