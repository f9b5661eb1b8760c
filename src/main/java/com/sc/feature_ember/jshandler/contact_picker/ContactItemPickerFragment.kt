/*
 * Bottom sheet that lists one Contact's entries, taken from its arguments, and reports the user's
 * pick through PickerCallback. onViewCreated builds a ContactListAdapter from the contact and the
 * country of the first locale. The adapter's click handler forwards the chosen ContactInfo and
 * then dismisses the sheet, while cancelling calls onCancelled instead.
 */
package com.sc.feature_ember.jshandler.contact_picker

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contacts2.ContactInfo
import app.contacts2.ContactListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sc.feature_ember.R
import crypto.StringLookup

class ContactItemPickerFragment : BottomSheetDialogFragment() {

    // Notified when the picker is cancelled or an item is chosen
    interface PickerCallback {
        fun onCancelled()
        fun onItemSelected(contactInfo: ContactInfo)
    }

    companion object {
    }

    /**
     * Lateinit, so it must be assigned before the sheet is cancelled or an item is picked;
     * otherwise reading it throws.
     */
    lateinit var callback: PickerCallback

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback.onCancelled()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_contact_item_picker_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val rv : RecyclerView = view.findViewById<RecyclerView>(R.id.contact_item_list)!!
        rv.layoutManager = LinearLayoutManager(context)

        // Country of the first configured locale, handed to the adapter.
        val country = resources.configuration.locales[0].country
        val contact: Contact? = arguments?.getParcelable(StringLookup.lookup(10430))

        // Without a contact argument the adapter is null and the list stays empty.
        val adapter: ContactListAdapter? = contact?.let {
            ContactListAdapter(it, country) { ci: ContactInfo ->
                callback.onItemSelected(ci)
                dismiss()
            }
        }

        rv.adapter = adapter
    }
}
