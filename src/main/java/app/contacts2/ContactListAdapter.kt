/*
 * Feeds a RecyclerView for one picked contact. Position 0 is a header showing the photo or a
 * coloured placeholder plus the name. It is followed by one row per phone, then one row per email.
 * getItemViewType gives type 0 only to position 0. onCreateViewHolder picks a layout from that
 * type, and onBindViewHolder maps row positions back into the phones and emails lists. Tapping a
 * row hands onItemClick a ContactInfo with the name and the chosen phone or email.
 */
package app.contacts2

import android.annotation.SuppressLint
import android.graphics.Color
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sc.feature_ember.R
import com.sc.feature_ember.jshandler.contact_picker.Contact

/**
 * countryCode is the default country passed to PhoneNumberUtils.formatNumber for phone rows.
 */
class ContactListAdapter(
    @JvmField val contact: Contact,
    val countryCode: String,
    @JvmField val onItemClick: (ContactInfo) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds one row's views. rowView is the whole row, so a tap anywhere on it fires the click.
     */
    class RowViewHolder(view: LinearLayout) : RecyclerView.ViewHolder(view) {
        val rowText: TextView = view.findViewById<TextView>(R.id.rowTextView)!!
        val typeText: TextView = view.findViewById<TextView>(R.id.typeView)!!
        val iconView: ImageView = view.findViewById<ImageView>(R.id.imageView)!!
        val rowView: View = view
    }

    /**
     * The colour is picked once per adapter instance. It stays fixed across header rebinds, but
     * two adapters may differ.
     */
    val avatarColor =
        arrayOf("#193060", "#1B2A25", "#00A647", "#0090E9", "#2CBCB6", "#BABABA").random()

    /**
     * textView shows the contact name. avatarView is hidden when a real photo is shown.
     */
    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById<ImageView>(R.id.imageView)!!
        var textView: TextView = view.findViewById<TextView>(R.id.textView)!!
        val avatarView: ImageView = view.findViewById<ImageView>(R.id.thumbnail)!!
    }

    override fun getItemCount(): Int {
        // One header plus every phone and email, so 2 phones and 3 emails give 6 items.
        return 1 + contact.phones.size + contact.emails.size
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                // With a photo, the thumbnail is made INVISIBLE, so it keeps its space. Without
                // one, the image view gets the placeholder colour as its background.
                if (contact.photoUri != null) {
                    holder.imageView.setImageURI(contact.photoUri)
                    holder.avatarView.visibility = View.INVISIBLE
                } else {
                    holder.imageView.setBackgroundColor(Color.parseColor(this.avatarColor))
                }
                holder.textView.text = contact.name
            }
            is RowViewHolder -> {
                // Positions 1..phones.size are phones, so position - 1 is the list index. With 2
                // phones, positions 1 and 2 map to indexes 0 and 1.
                if (position <= contact.phones.size) {
                    val phone = contact.phones[position - 1]
                    val formatedPhone = PhoneNumberUtils.formatNumber(phone.phone, this.countryCode)
                    holder.rowText.text = formatedPhone
                    holder.typeText.text = phone.type
                    // The click reports the unformatted number and an empty email.
                    holder.rowView.setOnClickListener(PhoneClickListener(this, phone))

                    // Only the first phone row shows the phone icon. Other rows clear it
                    // explicitly, because a recycled holder may still hold an icon.
                    if (position == 1) {
                        holder.iconView.setImageDrawable(holder.iconView.context.getDrawable(R.drawable.phone_icon))
                    } else {
                        holder.iconView.setImageDrawable(null)
                    }
                } else {
                    // Emails start after the header and the phones. With 2 phones, position 3
                    // gives emailPos 0 and position 5 gives emailPos 2.
                    val emailPos = position - (1 + contact.phones.size)
                    val email = contact.emails[emailPos]
                    holder.rowText.text = email.address
                    holder.typeText.text = email.type
                    // The click reports the address and an empty phone.
                    holder.rowView.setOnClickListener(EmailClickListener(this, email))

                    if (emailPos == 0) {
                        holder.iconView.setImageDrawable(holder.iconView.context.getDrawable(R.drawable.email_icon))
                    } else {
                        holder.iconView.setImageDrawable(null)
                    }
                }
            }
        }
    }

    /**
     * Type 0 inflates the header layout. Any other type inflates the row layout, whose root must
     * be a LinearLayout for the cast to succeed.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 ->
                HeaderViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.fragment_contact_item_picker_header,
                        parent,
                        false,
                    )
                )
            else ->
                RowViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.fragment_contact_item_picker_dialog_item,
                        parent,
                        false,
                    ) as LinearLayout
                )
        }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return 0
        }
        return 1
    }
}
