/*
 * Detail screen for a standalone to-do. It supplies AbsFlowDetailsFragment with a header view
 * holder and a presenter, and it implements the PureTodoDetailsView callbacks. The more button's
 * popup feeds dispatchMenuItem, which passes copy, move and delete requests to the presenter. For
 * copy or move, the presenter calls back selectTargetBinder to open the binder chooser, and later
 * reports success through the toast methods. isEditable, which also sets the more button's
 * visibility, requires an open flow plus canWrite3.
 */
package com.belrazo.todo3;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flow.AbsFlowDetailsFragment;
import com.belrazo.binder.ui.flow.puretodo.PureTodoDetailsView;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binderchooser.ForwardBinderFragment;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.util.Log;

import java.util.ArrayList;

import net.londatiga.android.ActionItem;

/**
 * A simple {@link Fragment} subclass.
 */
public class PureTodoDetailsFragment extends AbsFlowDetailsFragment<PureTodoDetailsPresenter, BinderTodo, PureTodoDetailsViewHolder> implements PureTodoDetailsView {

    /**
     * The framework re-creates fragments through this no-argument constructor, so it must stay
     * public and empty.
     */
    public PureTodoDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * No context menu entries are added for this screen.
     */
    @Override
    public void addContextMenuItems(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

    }

    @Override
    public PureTodoDetailsViewHolder createHeaderViewHolder() {
        // Inflating with a null parent returns the layout as a standalone view. The holder gets
        // this fragment as its click listener.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_flow_todo_details, null, false);
        return new PureTodoDetailsViewHolder(getContext(), view, this);
    }

    public void clickOnDelete() {
        // Does nothing when no presenter has been created.
        if (mPresenter != null) {
            mPresenter.deletePureTodo();
        }
    }

    @Override
    public PureTodoDetailsPresenter createPresenter() {
        return new PureTodoDetailsPresenter();
    }

    @Override
    public void onMoreClick2(View anchor) {
        // Each ActionItem becomes a menu entry whose item id is its action id, so dispatchMenuItem
        // can switch on the same numbers.
        ArrayList<ActionItem> actionItems = new ArrayList<>();
        actionItems.add(new ActionItem(1004, R.string.Copy_to));
        actionItems.add(new ActionItem(1002, R.string.Delete));
        PopupMenu popupMenu = new PopupMenu(getActivity(), anchor);
        for (int i = 0; i < actionItems.size(); i++) {
            ActionItem actionItem = actionItems.get(i);
            popupMenu.getMenu().add(0, actionItem.getActionId(), 0, actionItem.getTitle());
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                dispatchMenuItem(item.getItemId());
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Ids that match no case are ignored.
     */
    private void dispatchMenuItem(int id) {
        switch (id) {
            case 1004:
                clickOnCopyTo();
                break;
            case 1008:
                clickOnMove();
                break;
            case 1002:
                clickOnDelete();
                break;
        }
    }

    /**
     * Passes true so the presenter deletes the original after copying.
     */
    private void clickOnMove() {
        Log.i(TAG, "clickOnMove");
        if (mPresenter != null) {
            mPresenter.copyOrMoveTo(true);
        }
    }

    /**
     * Passes false, which makes the presenter only copy.
     */
    private void clickOnCopyTo() {
        Log.i(TAG, "clickOnCopyTo");
        if (mPresenter != null) {
            mPresenter.copyOrMoveTo(false);
        }
    }

    @Override
    public void hideMoreButton() {
        // Despite the name, this shows the more view when isEditable is true and sets it to GONE
        // otherwise.
        if (moreView != null) {
            moreView.setVisibility(isEditable() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isInputDisabled() {

        // Defaults to true when no ChatController or chat config is registered for the binder, so
        // only an explicit chat config can turn adding files off.
        boolean addfileEnabled = true;
        // Check if it is enabled in chatconfig
        ChatControllerImpl controller =
                (ChatControllerImpl) ActionListenerManager.getInstance().getObject(getBinderId4(), "ChatController");
        if (controller != null && controller.getChatConfig() != null) {
            addfileEnabled = controller.getChatConfig().isAddFileEnabled();
        }

        // True only when a presenter exists, it reports hasAddFile, and the config allows it. With
        // hasAddFile true but isAddFileEnabled false, the result is false.
        return (mPresenter != null && mPresenter.hasAddFile() && addfileEnabled);
    }

    @Override
    public void selectTargetBinder(boolean isMove) {
        Bundle args = new Bundle();
        // Action id 192 is the same id that PureTodoDetailsPresenter.processEvent listens for.
        // show_current_binder is true only for a copy.
        args.putInt("action_id", 192);
        args.putInt("arg_start_from_tag", 3);
        args.putBoolean("show_current_binder", !isMove);
        if (baseObject != null)
            args.putString("sourceBoardId", ((BinderTodo) baseObject).getBinderId());
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), ForwardBinderFragment.class, args);
    }

    @Override
    public void showCopySuccessMessage() {
        Toast.makeText(getActivity(), R.string.Forwarded_successfully, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMoveSuccessMessage() {
        Toast.makeText(getActivity(), R.string.Move_successfully, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean isEditable() {
        // A completed flow, a missing flow or a failing canWrite3 makes the screen read-only.
        return flow != null && !flow.isCompleted() && super.canWrite3();
    }
}
