/*
 * A to-do's comments (TodoCommentsPresenterImpl as the to-do's interactor calls it back): an
 * activity the engine pushes before the first activity list has arrived is kept, not lost.
 */
package com.belrazo.todo2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderTodo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TodoCommentsPresenterImplTest {

    @Test
    public void anActivityPushedBeforeTheFirstListIsKept() {
        BinderTodo todo = new BinderTodo();
        todo.setObjectId("board-1");
        todo.setId("todo-1");
        BinderFeed comment = new BinderFeed();
        comment.setObjectId("board-1");
        comment.setId("feed-1");
        TodoCommentsPresenterImpl presenter = new TodoCommentsPresenterImpl();
        presenter.initialize(todo);

        presenter.onActivitiesCreated(Collections.singletonList(comment));

        List activities = TodoCommentsPresenterImpl.getActivities(presenter);
        assertEquals(Collections.singletonList(comment), activities);
    }
}
