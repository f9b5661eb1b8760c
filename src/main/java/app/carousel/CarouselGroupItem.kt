/*
 * Shows a horizontal list of carousel entries built from service categories. bind creates a fresh
 * ItemAdapter and attaches it to the recycler with a horizontal LinearLayoutManager. It then turns
 * each category into a CarouselItem with a translated title and a resolved icon, and forwards taps
 * on entries to onItemClick.
 */
package app.carousel

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sc.core_model.entities.BenefitItemEntity
import com.sc.core_model.entities.digitalservices.ServiceCategoryEntity
import com.sc.ui_components.R
import com.sc.ui_resources.IconResolver
import com.xwray.groupie.viewbinding.BindableItem as ViewBindingItem
import ui.binding.ListLayoutBinding
import ui.adapter.ItemAdapter
import app.i18n.Translator
import androidx.viewbinding.ViewBindings

class CarouselGroupItem(
    private val translations: Translator,
    private val resourceProvider: IconResolver,
    private val serviceCategories: List<ServiceCategoryEntity>?,
    private val onItemClick: (CarouselItem) -> Unit,
) : ViewBindingItem<ListLayoutBinding>() {
    override fun getLayout(): Int {
        return R.layout.carousel_group_item
    }

    private val benefits: List<BenefitItemEntity>? = null

    override fun bind(
        viewBinding: ListLayoutBinding,
        position: Int,
    ) {
        // A new adapter on every bind drops the entries from any earlier binding of this view
        // instead of adding to them.
        val adapter = ItemAdapter<CarouselItem>()
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }
        // A null list leaves the carousel empty. A category with a blank link and params of 42
        // gets the deeplink RedirPageId=42.
        serviceCategories?.forEach { item ->
            adapter.add(
                CarouselItem(
                    translations.get(item.title),
                    resourceProvider.resolveIconId(item.icon),
                    // A blank link falls back to a redirect to the category's page
                    item.link.ifBlank { "RedirPageId=${item.params}" },
                ),
            )
        }
        benefits?.forEach { item ->
            adapter.add(
                CarouselItem(
                    translations.get(item.title),
                    resourceProvider.resolveIconId(item.icon),
                    item.link,
                ),
            )
        }

        // Every tap passes the tapped entry, with its title, icon and deeplink, to onItemClick,
        // and the listener always returns false.
        adapter.onItemClickListener = { _, item: CarouselItem, _ ->
            onItemClick(item)
            false
        }
    }

    override fun initializeViewBinding(view: View): ListLayoutBinding {
        val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, R.id.carousel_list_view)
        // The root must be a ConstraintLayout. A missing carousel_list_view throws a
        // NullPointerException that names that ID.
        return recyclerView?.let {
            ListLayoutBinding(
                view as ConstraintLayout,
                recyclerView,
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(
                R.id.carousel_list_view,
            )}",
        )
    }
}
