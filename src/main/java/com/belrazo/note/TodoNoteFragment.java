/*
 * The note of a to-do (TodoDetailFragment opens it from the note row with the to-do's "todo_id",
 * "todo_object_id" and "binder_id"). Declared nowhere in the tree; written from that caller and the
 * to-do's own members: the to-do's note, shown as text. No interactor in the tree writes a to-do's
 * note, so the screen shows it.
 */
package com.belrazo.note;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrazo.binder.model.entity.BinderTodo;

public class TodoNoteFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView note = new TextView(inflater.getContext());
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        note.setPadding(padding, padding, padding, padding);
        Bundle args = getArguments();
        if (args != null) {
            BinderTodo todo = new BinderTodo();
            todo.setId(args.getString("todo_id"));
            todo.setObjectId(args.getString("todo_object_id"));
            note.setText(todo.getNote());
        }
        return note;
    }
}
