package com.belrazo.sdk.chat.impl;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.vo.UserObjectVO;
import com.belrazo.sdk.chat.controller.MyTodosController;
import com.belrazo.sdk.chat.model.Todo;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.todo5.MyTodoFragment;

import org.parceler.Parcels;

public class MyTodosControllerImpl implements MyTodosController {

    private ActionListener openTodoActionListener;

    public MyTodosControllerImpl() {
        // The registration uses the same null-scope pattern as the other controllers and lasts
        // until cleanup().
        ActionListenerManager.getInstance().putObject(null, "MyTodosController", this);
    }

    @Override
    public void cleanup() {
        setOpenTodoActionListener(null);
        ActionListenerManager.getInstance().removeObject(null, "MyTodosController");
    }

    /**
     * Create My Todos Fragment
     */
    @Override
    public Fragment createMyTodosFragment() {
        // A signed-in user is required, because its id and object id are copied into the entity
        // without a null check.
        EntityBase myProfile = InteractorFactory.getInstance().makeMyProfileInteractor().getCurrentUser();
        EntityVO entityVO = new UserObjectVO();
        entityVO.setItemId(myProfile.getId());
        entityVO.setObjectId(myProfile.getObjectId());
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity",
                Parcels.wrap(entityVO));
        // The fragment receives the user entity as a Parceler-wrapped UserObjectVO under the
        // "entity" key.
        Fragment fragment = new MyTodoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setOpenTodoActionListener(ActionListener<Todo> listener) {
        this.openTodoActionListener = listener;
    }

    /**
     * Get Open Todo Action Listener
     */
    public ActionListener<Todo> getOpenTodoActionListener() {
        // Returns the stored listener, which is null before it is set and after cleanup().
        return openTodoActionListener;
    }
}
