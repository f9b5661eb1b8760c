/*
 * Bare holder that wraps the given view and adds no fields or behaviour.
 */
package com.zennotor.vcc.android.view.chat.delegates

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class WipHolder(view: View) : RecyclerView.ViewHolder(view)
