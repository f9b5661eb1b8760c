/*
 * Shows one contact in a RecyclerView as a header with avatar and name, followed by one row per
 * phone number and one row per email address. Position 0 is always the header (view type 0) and
 * every later position is a row (type 1). onBindViewHolder maps each row position back into the
 * phones or emails list. Tapping a row passes that phone or email entry to onItemClick.
 */
package app.contacts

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
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_webview.jshandler.contact_picker.Contact
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_resources.R
import kotlin.random.Random

@NoCoverageGenerated
class ContactPickerAdapter(
    private val contact: Contact,
    private val regionCode:String,
    private val onItemClick: (ContactInfo) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Picked once per adapter from six hex colors, so every bind of the header in this adapter
     * uses the same placeholder background.
     */
    private val placeholderColor = arrayOf(
        "#193060",
        "#1B2A25",
        "#00A647",
        "#0090E9",
        "#2CBCB6",
        "#BABABA"
    ).random(Random.Default)

    override fun getItemCount(): Int {
        // One header plus every phone and every email; with 2 phones and 3 emails this is 6, with
        // phones at positions 1–2 and emails at 3–5.
        return 1 + contact.phones.count() + contact.emails.count()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ContactHeaderHolder -> {
                // Only the photo branch changes thumbnailView visibility; without a photo, the
                // avatar gets the placeholder color parsed from its hex string.
                if (contact.photoUri != null) {
                    holder.avatar.setImageURI(contact.photoUri)
                    //hide thumbnail group if photoUri is available
                    holder.thumbnailView.visibility = View.INVISIBLE
                } else {
                    //use the random placeholder color if photoUri is not available
                    holder.avatar.setBackgroundColor(Color.parseColor(placeholderColor))
                }
                holder.nameText.text = contact.name
            }
            is ContactRowHolder -> {
                // Positions 1 through phones.count() are phones, so position - 1 is the phone
                // index; with 2 phones, position 2 reads phones[1].
                if (position < 1 + contact.phones.count()) {
                    // For phone items
                    val phone = contact.phones[position - 1]
                    val formattedNumber = PhoneNumberUtils.formatNumber(phone.phone, regionCode)
                    holder.primaryText.text = formattedNumber
                    holder.secondaryText.text = phone.type
                    holder.rowView.setOnClickListener { onItemClick(ContactInfo(contact.name, "", phone.phone)) }

                    // setting phone icon only for the first phone item
                    if (position == 1) {
                        holder.icon.setImageDrawable(
                            holder.icon.context.getDrawable(
                                ProtonIcons.Phone.id
                            )
                        )
                    } else {
                        // Holders are recycled, so clearing the icon keeps a row that once showed
                        // the first phone or email from keeping that icon.
                        holder.icon.setImageDrawable(null)
                    }
                } else {
                    // For email items
                    val email = contact.emails[position - (1 + contact.phones.count())]
                    // The email index is position minus the header and all phones; with 2 phones,
                    // position 3 reads emails[0] and gets the email icon.
                    holder.primaryText.text = email.address
                    holder.secondaryText.text = email.type
                    holder.rowView.setOnClickListener { onItemClick(ContactInfo(contact.name, email.address, "")) }

                    // setting email icon only for the first email item
                    if (position - (1 + contact.phones.count()) == 0) {
                        holder.icon.setImageDrawable(
                            holder.icon.context.getDrawable(
                                R.drawable.ic_email
                            )
                        )
                    } else {
                        // This clears the icon for the same recycling reason as for phones, so
                        // only the first email row shows it.
                        holder.icon.setImageDrawable(null)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 comes only from position 0, so the header layout is inflated for that
        // position alone; every other row's root is cast to LinearLayout for ContactRowHolder.
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(
                com.sc.feature_webview.R.layout.fragment_contact_item_picker_header,
                parent,
                false
            )
            ContactHeaderHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                com.sc.feature_webview.R.layout.fragment_contact_item_picker_dialog_item,
                parent,
                false
            )
            ContactRowHolder(view as LinearLayout)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    /**
     * Holds the header's avatar, name and thumbnail views, which are looked up once when the
     * holder is created.
     */
    @NoCoverageGenerated
    class ContactHeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById<ImageView>(com.sc.feature_webview.R.id.imageView)!!
        var nameText: TextView = view.findViewById<TextView>(com.sc.feature_webview.R.id.textView)!!
        val thumbnailView: ImageView = view.findViewById<ImageView>(com.sc.feature_webview.R.id.thumbnail)!!
    }

    /**
     * Holds a row's text, type label and icon views; rowView is the whole row and receives the
     * click listener.
     */
    @NoCoverageGenerated
    class ContactRowHolder(view: LinearLayout) : RecyclerView.ViewHolder(view) {
        val primaryText: TextView = view.findViewById<TextView>(com.sc.feature_webview.R.id.rowTextView)!!
        val secondaryText: TextView = view.findViewById<TextView>(com.sc.feature_webview.R.id.typeView)!!
        val icon: ImageView = view.findViewById<ImageView>(com.sc.feature_webview.R.id.imageView)!!
        val rowView: View = view
    }
}
