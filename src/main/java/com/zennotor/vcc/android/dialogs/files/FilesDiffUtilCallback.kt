/*
 * Compares file lists for DiffUtil. Rows match by fileId and contents match by whole-object
 * equality, so a changed file with the same id becomes an update, not a removal plus an insert.
 */
package com.zennotor.vcc.android.dialogs.files

import androidx.recyclerview.widget.DiffUtil
import com.zennotor.vcc.shared.business.file.model.PelviTorFile

class FilesDiffUtilCallback(val oldItems: List<PelviTorFile>, val newItems: List<PelviTorFile>) : DiffUtil.Callback() {

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldItems[oldItemPosition].fileId == newItems[newItemPosition].fileId

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldItems[oldItemPosition] == newItems[newItemPosition]

  override fun getNewListSize(): Int = newItems.size

  override fun getOldListSize(): Int = oldItems.size

}
