/*
 * Table model for binder settings: a list of sections, each a list of CellModel rows, plus the
 * code that renders those rows into CellViews. The constructor first lets the subclass add
 * sections through buildSections. It then appends the main section (Notifications, an optional
 * Category, Email) and an empty extra section. The ComponentFactory overrides report the section
 * count and the rows per section, return the row model at an IndexPath, and style headers.
 * resolveValue fills a cell according to the row's type code. The visibility setters edit the row
 * lists in place, so the table must be refreshed afterwards.
 */
package com.belrazo.binder.settings;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.conversation.settings.BinderSettingsProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.belrazo.factory.ComponentFactory;
import com.belrazo.tablemodel.AccessoryType;
import com.belrazo.tablemodel.CellModel;
import com.belrazo.tablemodel.IndexPath;
import com.belrazo.tablemodel.SectionModel;
import com.belrazo.tableview.CellView;
import com.belrazo.tableview.TableHeaderView;

import java.util.ArrayList;
import java.util.List;

public abstract class BinderSettingsAdapter extends ComponentFactory<CellView> {

    /**
     * Indexed by section number. Each element is a List of CellModel, and the main and extra
     * sections come after whatever buildSections added.
     */
    public List sections = new ArrayList();
    public List mainSection;
    public List extraSection;

    public BinderSettingsProvider settingsProvider;

    /**
     * Row models are kept so setters can change them later. categoryItem stays null when the
     * category row is not shown. approveMembersItem stays null until
     * setApproveMembersVisible(true) is called.
     */
    private CellModel categoryItem;
    private CellModel notificationsItem;
    private CellModel emailItem;
    private CellModel approveMembersItem;

    public BinderSettingsAdapter(BinderSettingsProvider provider) {
        settingsProvider = provider;
        // Runs inside the superclass constructor, before any subclass field initializers. An
        // override must therefore not rely on its own fields. Sections it adds take the lowest
        // indices and push main and extra down.
        buildSections();
        initMainSection();
        initExtraSection();
    }

    public abstract void buildSections();

    /**
     * Returns null for a null or empty path and for an empty section. A section or row index past
     * the end is not checked and throws from the list's get.
     */
    private CellModel getItemAt(IndexPath indexPath) {
        if (indexPath == null || indexPath.isEmpty()) {
            return null;
        }
        int section = indexPath.getSection();
        int row = indexPath.getRow();
        List items = (List) sections.get(section);
        if (items == null || items.isEmpty()) {
            return null;
        }
        return (CellModel) items.get(row);
    }

    private void initMainSection() {
        mainSection = new ArrayList();

        notificationsItem = new CellModel();
        // Type codes select behaviour in resolveValue's switch, where 2 is category and 13 is
        // approve members. Codes 12 and 11 have no case there, so those rows get only the common
        // styling.
        notificationsItem.setType(12);
        notificationsItem.setTitleResId(R.string.Notifications);
        mainSection.add(notificationsItem);

        // The category row appears only for non-conversation binders with the show_binder_category
        // flag on. For example, without it the main section holds Notifications at row 0 and Email
        // at row 1, and setCategory does nothing.
        if (!settingsProvider.isConversation() && Flaggr.getInstance().isEnabled(R.bool.show_binder_category)) {
            categoryItem = new CellModel();
            categoryItem.setType(2);
            categoryItem.setTitleResId(R.string.Category);
            mainSection.add(categoryItem);
        }

        emailItem = new CellModel();
        emailItem.setType(11);
        emailItem.setTitleResId(R.string.Binder_Email_Address);
        mainSection.add(emailItem);
        sections.add(mainSection);
    }

    private void initExtraSection() {
        extraSection = new ArrayList();
        sections.add(extraSection);
    }

    /**
     * Same lookup as getItemAt, but a missing row gives -1, which matches no case in resolveValue.
     */
    public int getItemViewType(IndexPath indexPath) {
        if (indexPath == null || indexPath.isEmpty()) {
            return -1;
        }

        int section = indexPath.getSection();
        int row = indexPath.getRow();
        List items = (List) sections.get(section);
        if (items == null || items.isEmpty()) {
            return -1;
        }

        CellModel item = (CellModel) items.get(row);
        return item.getType();
    }

    public void setCategory(String category) {
        if (categoryItem != null) {
            categoryItem.setValue(category);
        }
    }

    public void setEmailVisible(boolean visible) {
        // Only hiding has an effect. Passing true leaves the section as it is, so a removed email
        // row does not come back.
        if (!visible && mainSection != null) {
            mainSection.remove(emailItem);
        }
    }

    @Override
    public int getType() {
        // Section count. With no sections from buildSections it is 2: main and extra.
        return this.sections.size();
    }

    //the rows of the section.
    @Override
    public int mapType(int sectionType) {
        // An empty extra section reports 0 rows but is still counted as a section by getType.
        List items = (List) sections.get(sectionType);
        return items == null ? 0 : items.size();
    }

    @Override
    public CellModel createComponent(Context context, IndexPath indexPath) {
        // Hands out the stored model itself, so later setter calls are visible through it.
        return getItemAt(indexPath);
    }

    @Override
    public TableHeaderView decorateComponent(Context context, IndexPath indexPath, SectionModel section,
                                             TableHeaderView headerView) {
        // Reuses the header view passed in when there is one. Title, colour and size are set on
        // every call, so a reused view is fully restyled.
        if (headerView == null) {
            headerView = new TableHeaderView(context, indexPath);
        }
        headerView.setTitle(section.getTitle());
        headerView.getTitleView().setTextColor(ApplicationDelegate.getColor(R.color.mxCommon4));
        headerView.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, ApplicationDelegate.getDimen(R.dimen.settings_text_size_small));
        return headerView;
    }

    //for view renderer
    public CellView resolveValue(Context context, IndexPath indexPath, CellModel item, CellView cell) {
        // The type comes from the row at indexPath, while most fields are read from item. Callers
        // must pass the item that sits at that same path.
        int type = getItemViewType(indexPath);
        if (cell == null) {
            cell = new CellView(context, indexPath);
        }

        int title = item.getTitleResId();
        // Title, secondary subtitle and right image are refreshed only when the model reports a
        // change. A non-zero title resource id takes precedence over the plain title string.
        if (item.hasChanged()) {
            if (title != 0) {
                cell.setTitle(title);
            } else {
                cell.setTitle(item.getTitle());
            }
            cell.setSubtitle2(item.getSubtitle2());
            if (TextUtils.isEmpty(item.getRightImageUrl())) {
                cell.setRightImage(0);
            } else {
                cell.getRightImageView().setVisibility(View.VISIBLE);
                MXImageLoader.loadSmallBinderCover(cell.getRightImageView(), item.getRightImageUrl(), false);
            }
        }

        switch (type) {
            // Shows the value as the secondary subtitle. With no image URL it sets a team or
            // default thumbnail depending on isTeamBinder; otherwise it loads a cover image.
            case 1:
                cell.setSubtitle2(item.getValue());
                if(TextUtils.isEmpty(item.getImageUrl())) {
                    if(settingsProvider.isTeamBinder()) {
                        cell.setImage(R.drawable.home_team_thumb_image);
                    } else {
                        cell.setImage(R.drawable.home_default_thumb_image);
                    }
                } else {
                    cell.getImageView().setVisibility(View.VISIBLE);
                    MXImageLoader.loadSmallBinderCover(cell.getImageView(), item.getImageUrl(), settingsProvider.isTeamBinder());
                }
                break;
            case 2: // category
                // The value comes from categoryItem, which setCategory fills.
                cell.setSubtitle(categoryItem.getValue());
                break;
            case 13: //approve new members
                // Switch state and enabled flag are copied from the stored approve-members model,
                // which setApproveMembersState updates.
                if(approveMembersItem != null) {
                    cell.setSwitchOn(approveMembersItem.isSwitchOn());
                    cell.setEnabled(approveMembersItem.isEnabled());
                }
                break;
        }

        // Accessory, colour and text sizes are applied whether or not the model changed, so every
        // cell gets the settings styling.
        cell.setAccessory(item.getAccessoryType());
        cell.getTitleView().setTextColor(ApplicationDelegate.getColor(R.color.mxCommon9));
        cell.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, ApplicationDelegate.getDimen(R.dimen.settings_text_size_medium));
        cell.getSubtitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, ApplicationDelegate.getDimen(R.dimen.settings_text_size_medium));
        return cell;
    }

    /**
     * Does nothing until setApproveMembersVisible(true) has created the row. State set before that
     * is lost.
     */
    public void setApproveMembersState(boolean on, boolean enable) {
        if(approveMembersItem != null) {
            approveMembersItem.setSwitchOn(on);
            approveMembersItem.setEnabled(enable);
        }
    }


    /**
     * The first call with true creates the approve-members row and appends it to the end of the
     * extra section. contains() keeps repeated true calls to a single row. Hiding removes the row
     * but keeps the model, so showing it again reuses its switch state.
     */
    public void setApproveMembersVisible(boolean b) {
        if(extraSection != null) {
            if(!b) {
                // If the row was never created this removes null, which finds nothing and leaves
                // the section unchanged.
                extraSection.remove(approveMembersItem);
            } else {
                if(settingsProvider != null && approveMembersItem == null) {
                    approveMembersItem = new CellModel();
                    approveMembersItem.setAccessoryType(AccessoryType.NONE);
                    approveMembersItem.setType(13);
                    approveMembersItem.setTitleResId(R.string.Approve_New_Members);
                }
                if(!extraSection.contains(approveMembersItem) && approveMembersItem != null) {
                    extraSection.add(approveMembersItem);
                }
            }
        }
    }
}
