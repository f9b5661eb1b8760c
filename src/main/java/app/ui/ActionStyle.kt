package app.ui

import app.graphics.a0_2

class ActionStyle(
    val containerColor: Long = a0_2.i,
    val contentColor: Long = a0_2.i,
    val onClick: () -> Unit
)
