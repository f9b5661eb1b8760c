/*
 * Defines a composable lambda that draws the x_solid drawable as a white Icon, taking its content
 * description from an_2.a(41951).
 */
package com.sc.feature_profile.ui.profile.profileimage.preview

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.sc.ui.proton.R
import eqwhbtf.an_2

val ProfileImagePreviewScreenLambda1: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.x_solid), contentDescription = an_2.a(41951), tint = Color.White)
}
