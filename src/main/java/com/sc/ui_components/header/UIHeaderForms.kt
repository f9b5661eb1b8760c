/*
 * The step header in the form the marketing preference screens call it (UIHeader(header = ...)):
 * UIHeader with that entity.
 */
package com.sc.ui_components.header

import androidx.compose.runtime.Composable

@Composable
fun UIHeader(header: UIHeaderEntity) = UIHeader(headerEntity = header)
