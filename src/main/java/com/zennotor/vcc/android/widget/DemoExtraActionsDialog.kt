/*
 * Builds a popup list of chat, files, camera and storage actions, passes each pick on to the
 * wrapped listener, and tracks which items should get a highlighted background. Callers report new
 * events through onActionChanged. It stores the event flags, runs the outside notification
 * callback while the popup is closed, and updates items in a dialog that is already open.
 * showPopup rebuilds all four items from the current flags on every call, so a highlight set while
 * the popup was closed appears the next time it opens. Clicking an item clears its flag.
 */
package com.zennotor.vcc.android.widget

import android.content.Context
import javax.inject.Inject
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent
import com.zennotor.vcc.android.dialogs.material.dialog.list.DemoListDialog
import com.zennotor.vcc.android.dialogs.material.theme.DialogListItem
import com.zennotor.vcc.android.feature.interactionView.ActionsListener
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import app.olp.components.LibuiComponent

/**
 * These ids are how items are found and replaced in the open dialog. The camera and storage ids
 * also decide whether those two items must be added.
 */
private const val LIST_ITEM_ID_CHAT = 1
private const val LIST_ITEM_ID_FILES = 2
private const val LIST_ITEM_ID_CAMERA = 3
private const val LIST_ITEM_ID_FOLDER = 4

class DemoExtraActionsDialog(private val context: Context,
                             private val textResourcesProvider: ITextResourcesProvider,
                             private val listener: ActionsListener,
                             private val showNotificationAction: () -> Unit) : ActionsListener {

    @Inject
    lateinit var popupRenderingComponent: PopupRenderingComponent

    /**
     * These are pending-event flags. Each item getter below copies its flag into
     * highlightBackground when it builds the item, and that item's click resets the flag.
     */
    private var newMessageReceived = false
    private var newFileReceived = false
    private var newFileRequest = false

    /**
     * This stays null until showPopup first runs. Every later access uses ?., so updates made
     * before then change only the flags.
     */
    private var extrasDialog: DemoListDialog? = null


    init {
        (InjectionContext.getUiComponent() as LibuiComponent).inject(this)
    }

    override fun onToggleChat() = listener.onToggleChat()

    override fun onTakePhoto() = listener.onTakePhoto()

    override fun onPickFileFromStorage() = listener.onPickFileFromStorage()

    override fun onOpenExchangedFiles() = listener.onOpenExchangedFiles()


    fun showPopup() {
        Timber.d("showPopup")
        // Each call makes a new dialog from freshly built items and replaces the reference to the
        // previous dialog.
        extrasDialog = popupRenderingComponent.onExtraActionsDialog(context, newFileRequest,
                listChatItem, listFileItem, listCameraItem, listStorageItem) as DemoListDialog?
        extrasDialog?.show()
    }

    fun hidePopup() {
        extrasDialog?.dismiss()
    }

    fun onActionChanged(newMessage: Boolean, newFile: Boolean, newUploadRequest: Boolean) {
        // Each flag is compared with its stored value, so repeated calls with the same values
        // raise no notification. The callback runs only when a flag turns on while the popup is not
        // showing.
        if (newMessage != newMessageReceived) {
            if (newMessage && !isShowing) {
                showNotificationAction.invoke()
            }
            updateChatMessageReceivedItem(newMessage)
        }

        if (newFile != newFileReceived) {
            if (newFile && !isShowing) {
                showNotificationAction.invoke()
            }
            updateFileReceivedItem(newFile)
        }

        // The upload-request flag is always stored, but only true touches the dialog. For example,
        // false clears newFileRequest and leaves any camera or storage items in place.
        if (newUploadRequest && newUploadRequest != newFileRequest && !isShowing) {
            showNotificationAction.invoke()
        }
        updateFileRequestItems(newUploadRequest)
    }

    private val isShowing: Boolean
        get() = extrasDialog?.isShowing ?: false

    /**
     * These are getters, not stored values. Each read builds a new item from the flag at that
     * moment, which is what showPopup and addOrHighLightFileRequestItems rely on.
     */
    private val listChatItem: DialogListItem
        get() = DialogListItem(id = LIST_ITEM_ID_CHAT, label = textResourcesProvider.getText(ApplicationTextResourcesKey.CustomerMenuChat),
                icon = R.drawable.popup_extras_item_chat,
                onClickListener = { onToggleChat()
                    newMessageReceived = false
                },
                highlighted = newMessageReceived)

    private val listFileItem: DialogListItem
        get() = DialogListItem(id = LIST_ITEM_ID_FILES, label = textResourcesProvider.getText(ApplicationTextResourcesKey.CustomerMenuFiles),
                icon = R.drawable.popup_extras_item_folder,
                onClickListener = { onOpenExchangedFiles()
                    newFileReceived = false
                },
                highlighted = newFileReceived)

    private val listCameraItem: DialogListItem
        get() = DialogListItem(id = LIST_ITEM_ID_CAMERA, label = textResourcesProvider.getText(ApplicationTextResourcesKey.CustomFileLaunchCamera),
                icon = R.drawable.popup_extras_item_camera,
                onClickListener = {
                    onTakePhoto()
                    newFileRequest = false
                },
                highlighted = newFileRequest)

    private val listStorageItem: DialogListItem
        get() = DialogListItem(id = LIST_ITEM_ID_FOLDER, label = textResourcesProvider.getText(ApplicationTextResourcesKey.CustomFileAddButton),
                icon = R.drawable.popup_extras_item_file,
                onClickListener = { onPickFileFromStorage()
                    newFileRequest = false
                },
                highlighted = newFileRequest)

    /**
     * Sets or clears the flag and the matching item's highlight in the open dialog. With no dialog,
     * or no such item, only the flag changes.
     */
    private fun updateChatMessageReceivedItem(highlight: Boolean) {
        newMessageReceived = highlight
        highlightListItem(LIST_ITEM_ID_CHAT, highlight)
    }

    private fun updateFileReceivedItem(highlight: Boolean) {
        newFileReceived = highlight
        highlightListItem(LIST_ITEM_ID_FILES, highlight)
    }

    private fun updateFileRequestItems(highlight: Boolean) {
        newFileRequest = highlight
        if (highlight) {
            addOrHighLightFileRequestItems()
        }
    }

    // Highlights the camera and storage items if present, otherwise adds them to the open dialog.
    private fun addOrHighLightFileRequestItems() {
        val listCameraItem = extrasDialog?.getListItemById(LIST_ITEM_ID_CAMERA)
        val listStorageItem = extrasDialog?.getListItemById(LIST_ITEM_ID_FOLDER)

        // The local vals hide the properties, so this.listCameraItem is needed to reach the getter
        // that builds a new item.
        listCameraItem?.id?.let { highlightListItem(it) } ?: extrasDialog?.addListItem(this.listCameraItem)
        listStorageItem?.id?.let { highlightListItem(it) } ?: extrasDialog?.addListItem(this.listStorageItem)
    }

    /**
     * Replaces the found item with a copy whose highlight is the given value. The copy keeps every
     * other field, including onClick.
     */
    private fun highlightListItem(id: Int, highlight: Boolean = true) {
        extrasDialog?.getListItemById(id)?.run {
            extrasDialog?.updateListItem(copy(highlighted = highlight))
        }
    }
}
