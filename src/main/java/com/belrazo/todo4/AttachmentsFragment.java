package com.belrazo.todo4;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.flow.todo.TodoAttachmentsView;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFlowVO;
import com.belrazo.binder.ui.vo.BinderTodoVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.meet.participant.meetingroom.ContextMenuRecyclerView;

import java.util.List;

import org.parceler.Parcels;

public class AttachmentsFragment extends MvpFragment<AttachmentsPresenter> implements TodoAttachmentsView, View.OnClickListener, SimpleBarConfigurationFactory {
    public static final String TAG = "b";

    /**
     * Set as a side effect of getTodoArgument: true for arg_todo, false for arg_base_object; it
     * decides which reference type a delete rebuilds.
     */
    private boolean isTodo = false;
    private ContextMenuRecyclerView recyclerView;
    private AttachmentsAdapter adapter;
    /**
     * Registered in onViewCreated and unregistered in onDestroyView on the same adapter.
     */
    private RecyclerView.AdapterDataObserver observer;

    private void onAddClick() {
    }

    /**
     * The row leaves the adapter first and the presenter delete runs afterwards, so the list
     * updates without waiting for a result; a presenter failure is only logged.
     */
    private void removeAttachment(EntityBase entityBase) {
        if (this.adapter != null) {
            this.adapter.removeAttachment(entityBase);
            if (this.mPresenter != null) {
                ((AttachmentsPresenter) this.mPresenter).deleteAttachment(entityBase);
            }
        }
    }

    /**
     * Each call unwraps a fresh object from the arguments, so the presenter, the adapter and the
     * context menu each work on separate instances. arg_base_object wins when both keys exist.
     * With no arguments or neither key, it returns null and leaves isTodo unchanged.
     */
    private AbsTodo getTodoArgument() {
        AbsTodo todo = null;
        if (super.getArguments() == null) {
            return null;
        }
        if (super.getArguments().containsKey("arg_base_object")) {
            BinderFlowVO flowVO = (BinderFlowVO) Parcels.unwrap(super.getArguments().getParcelable("arg_base_object"));

            if (flowVO != null) {
                todo = flowVO.toBinderFlow();
            }
            this.isTodo = false;

        } else if (super.getArguments().containsKey("arg_todo")) {
            BinderTodoVO todoVO = (BinderTodoVO) Parcels.unwrap(super.getArguments().getParcelable("arg_todo"));

            if (todoVO != null) {
                todo = todoVO.toBinderTodo();
            }
            this.isTodo = true;
        }
        return todo;
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean landscape) {
        // Back button on the left, no right panel, and a title from the Attachments string.
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBarView) {
                actionBarView.showLeftBackButton(0);
                actionBarView.hideRightPanel();
                actionBarView.setTitle(AttachmentsFragment.this.getString(R.string.Attachments));
            }
        };
    }

    @Override
    public void notifyAttachmentsAdded(List attachments) {
        if (this.adapter != null) {
            this.adapter.addData(attachments);
        }
    }

    @Override
    public void notifyAttachmentsChanged(List added, List updated, List deleted) {
        super.getTargetFragment();
    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();

        // btn_right_image and btn_left_text are the only handled ids; any other view is ignored.
        if (viewId == R.id.btn_right_image) {
            this.onAddClick();
        } else if (R.id.btn_left_text == viewId) {
            onClose();
        }
    }

    @Override
    public void onClickPositive(AlertDialogFragment dialogFragment) {
        // The tag must match the one showDeleteConfirm passes to showDialog; only ids travel
        // through the dialog, so the entity is rebuilt from them.
        if ("delete_flow_attachment_dlg".equals(dialogFragment.getTag())) {
            if (this.mPresenter != null) {
                Bundle args = dialogFragment.getArguments();
                final String objectId = args.getString("objectId");
                final String id = args.getString("itemId");
                EntityBase entityBase;
                if (this.isTodo) {
                    entityBase = new BinderReference();
                    entityBase.setObjectId(objectId);
                    entityBase.setId(id);
                    this.removeAttachment(entityBase);
                } else {
                    entityBase = new FlowReference();
                    entityBase.setObjectId(objectId);
                    entityBase.setId(id);
                    this.removeAttachment(entityBase);
                }
            }
        }
    }

    public void onClose() {
        UIDevice.popFragment(this.getActivity());
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // 256 is the same id as the 0x100 item added in onCreateContextMenu; every selection
        // returns true, so no other handler sees it.
        if (item.getItemId() == 256) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            if (this.adapter != null) {
                EntityBase entityBase = this.adapter.getItem(info.position);
                this.showDeleteConfirm(entityBase);
            }
        }

        return true;
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        // The presenter is created before any view exists; setTodo builds its interactors, and
        // loading starts later from onViewCreated.
        this.mPresenter = new AttachmentsPresenter();
        ((AttachmentsPresenter) this.mPresenter).setTodo(this.getTodoArgument());
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        AbsTodo todo = this.getTodoArgument();
        BinderObject binder = new BinderObject();
        binder.setObjectId(todo.getBinderId());
        if (binder.canWrite()) {
            menu.add(0, 0x100, 0, R.string.Delete);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_todo_attachments, container, false);
    }

    @Override
    public void onDestroyView() {
        // Undoes the observer and context-menu registrations from onViewCreated before the base
        // class tears the view down.
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(this.observer);
        }

        super.unregisterForContextMenu(this.recyclerView);

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.recyclerView = (ContextMenuRecyclerView) view.findViewById(R.id.recyclerView);
        super.registerForContextMenu(this.recyclerView);

        this.adapter = new AttachmentsAdapter(this.getTodoArgument());
        this.observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
            }
        };
        this.adapter.registerAdapterDataObserver(this.observer);

        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.recyclerView.setAdapter(this.adapter);


        // Attaching comes last, after the adapter is set, because attachView triggers the first
        // load, whose result goes to showAttachmentList.
        if (this.mPresenter != null) {
            ((AttachmentsPresenter) this.mPresenter).attachView(this);
        }
    }

    @Override
    public void showAttachmentList(List list) {
        if (this.adapter != null) {
            this.adapter.setData(list);
        }
    }

    /**
     * A null item shows no dialog; objectId and itemId go into the dialog extras and are read back
     * in onClickPositive.
     */
    public void showDeleteConfirm(EntityBase item) {
        if (item != null) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this.getActivity());
            builder.setMessage(ApplicationDelegate.getString(R.string.Are_you_sure_to_remove_this_attachment));
            builder.setPositiveButton(R.string.Delete, this);
            builder.setNegativeButton(R.string.Cancel, this);
            Bundle args = new Bundle();
            args.putString("objectId", item.getObjectId());
            args.putString("itemId", item.getId());
            builder.setExtras(args);
            super.showDialog(builder.create(), "delete_flow_attachment_dlg");
        }
    }
}
