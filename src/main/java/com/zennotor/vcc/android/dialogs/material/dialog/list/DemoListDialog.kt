/*
 * Shows a dialog whose content area is a vertical RecyclerView backed by DemoDialogListAdapter.
 * setupContentView must run before any other member touches listAdapter, because that is where the
 * lateinit adapter is created from a copy of the constructor items. After that, adding, looking up
 * and replacing items all act on the adapter's own list and leave the listItems passed in
 * unchanged. The separators above and below the list appear only when there is a title or the
 * buttons are visible.
 */
package com.zennotor.vcc.android.dialogs.material.dialog.list

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.dialogs.material.builder.dialog.NegativeButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.PositiveButton
import com.zennotor.vcc.android.dialogs.material.dialog.base.DemoBaseDialog
import com.zennotor.vcc.android.dialogs.material.theme.DialogListItem
import com.zennotor.vcc.android.dialogs.material.theme.DialogTheme

/**
 * Implementation of [DemoBaseDialog] which shows a scrollable list with additional features like onClick or onChecked listener,
 * additional captions.
 *
 * @param windowContext the context this dialog is created with
 * @param dialogTheme custom styling for visual properties as interpreted from [DialogTheme]
 * @param titleText visible title at top of this View
 * @param messageText visible message of this dialog
 * @param autoDismiss dismisses this dialog when a defined [PositiveButton] or [NegativeButton] has been clicked
 * @param isCancelable defines whether this dialog can get cancelled when the back-button on the device is clicked
 * @param cancelOnTouchOutside defines whether this dialog can get cancelled when outside of this dialog is touched
 * @param positiveButtonInfo positive button to show
 * @param negativeButtonInfo negative button to show
 * @param bottomCaption visible caption at bottom of this View
 * @param listItems list of items shown in as elements in this dialog
 */
class DemoListDialog(
    windowContext: Context,
    dialogTheme: DialogTheme?,
    titleText: CharSequence?,
    messageText: CharSequence?,
    autoDismiss: Boolean,
    isCancelable: Boolean,
    cancelOnTouchOutside: Boolean,
    positiveButtonInfo: PositiveButton?,
    negativeButtonInfo: NegativeButton?,
    bottomCaption: CharSequence?,
    private val listItems: List<DialogListItem>
) : DemoBaseDialog(
    windowContext, dialogTheme, titleText, messageText, bottomCaption, autoDismiss, isCancelable, cancelOnTouchOutside, positiveButtonInfo, negativeButtonInfo
) {

    /**
     * Assigned only in setupContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listAdapter: DemoDialogListAdapter
    private val recyclerView: RecyclerView by bindView(R.id.dialog_recycler_view)

    fun addListItem(item: DialogListItem) {
        // Appends to the adapter's list and notifies only the new last position, so existing rows
        // are not bound again.
        listAdapter.items.add(item)
        listAdapter.notifyItemInserted(listAdapter.items.size - 1)
    }

    /**
     * Linear scan that returns the first item with a matching id, or null when no item matches or
     * an item's id is null.
     */
    fun getListItemById(id: Int): DialogListItem? {
        var returnItem: DialogListItem? = null
        for (item: DialogListItem in listAdapter.items) {
            if ((item.id == id)) {
                returnItem = item
                break
            }
        }
        return returnItem
    }

    /** Inflates views and additional configuration into [contentView] */
    override fun setupContentView(contentView: FrameLayout) {
        // The layout is added first so that the recycler view it contains is already in the dialog
        // when recyclerView is read below.
        contentView.addView(layoutInflater.inflate(R.layout.demo_dialog_recycler_view, null, false))

        // init recycler view
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Falls back to the default theme's list colours when no dialog theme is given.
        val listItemTheme = dialogTheme?.listItemTheme ?: defaultTheme.listItemTheme
        // toMutableList copies listItems, so later edits made through the adapter never change the
        // constructor's list.
        listAdapter = DemoDialogListAdapter(listItems.toMutableList(), listItemTheme, dismissListener)
        recyclerView.adapter = listAdapter

        // Show the header separator when a title is set.
        if (!title.text.isNullOrEmpty()) {
            headerSeparator.visibility = View.VISIBLE
        }
        // Show the bottom separator when the button layout is visible.
        if (shouldBeButtonLayoutVisible()) {
            bottomSeparator.visibility = View.VISIBLE
        }
    }

    override fun setupContentTheme(dialogTheme: DialogTheme) {}

    /**
     * Replaces the item whose id matches; the adapter method's precondition applies, so the id
     * must already be in the list.
     */
    fun updateListItem(item: DialogListItem) {
        listAdapter.updateListItem(item)
    }
}
