/*
 * Bottom sheet that takes one Contact from its arguments, lists it through ContactPickerAdapter
 * and reports the outcome to listener. A chosen ContactInfo goes to onContactSelected and the
 * sheet closes; cancelling the sheet goes to onCancelled instead.
 */
package com.sc.feature_webview.jshandler.contact_picker

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_webview.R
import crypto.StringLookup
import app.contacts.ContactInfo
import app.contacts.ContactPickerAdapter

@NoCoverageGenerated
class ContactItemPickerFragment : BottomSheetDialogFragment() {
    /**
     * Must be assigned before the sheet can be cancelled or an item chosen, or the lateinit access
     * throws.
     */
    lateinit var listener: PickerListener

    interface PickerListener {
        fun onContactSelected(contact: ContactInfo)

        fun onCancelled()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs only on cancel (back press or outside tap), not on the dismiss() after a selection.
        listener.onCancelled()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_contact_item_picker_dialog, container, false)
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recycler = view.findViewById<RecyclerView>(R.id.contact_list)!!
        recycler.layoutManager = LinearLayoutManager(context)
        // Country of the first configured locale, handed to the adapter.
        val countryCode = resources.configuration.locales[0].country
        // With no arguments, or no Contact under this key, the adapter stays null and the list is
        // empty.
        recycler.adapter = arguments?.getParcelable<Contact>(StringLookup.decode(24096))?.let { contact ->
            ContactPickerAdapter(contact, countryCode) { contactInfo ->
                listener.onContactSelected(contactInfo)
                // Closes the sheet once the choice has been reported.
                dismiss()
            }
        }
    }

    companion object {}
}
