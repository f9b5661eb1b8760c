/*
 * Searching one chat (BinderSearchPresenterImpl with the binder's mention and bookmark
 * interactors): opening the search does not block on the first mention and bookmark lists; the
 * progress shown while they load is hidden once both have answered, at once when both fail, and
 * no count is shown for a list that failed.
 */
package com.belrazo.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.search.binder.BinderSearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BinderSearchPresenterImplTest {

    @Test
    public void failedMentionAndBookmarkListsEndTheWaitAtOnce() {
        final List<String> calls = new ArrayList<>();
        BinderSearchView view = (BinderSearchView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BinderSearchView.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        BinderObject binder = new BinderObject();
        binder.setObjectId("board-1");
        BinderSearchPresenterImpl presenter = new BinderSearchPresenterImpl();
        presenter.initialize(binder);

        long start = System.nanoTime();
        presenter.onViewCreate(view);
        long waitedMillis = (System.nanoTime() - start) / 1_000_000;

        assertTrue("waited " + waitedMillis + " ms", waitedMillis < 2000);
        assertEquals(List.of("showProgress", "hideProgress"), calls);
    }
}
