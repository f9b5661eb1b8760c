/*
 * Stand-in for Groupie's OnItemClickListener (see Item.kt): told which item was tapped, with its view.
 */
package com.xwray.groupie

import android.view.View

fun interface OnItemClickListener {
    fun onItemClick(item: Item<*>, view: View)
}
