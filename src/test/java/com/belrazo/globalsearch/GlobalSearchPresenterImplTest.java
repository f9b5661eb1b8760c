/*
 * The global search's mention and bookmark tab counts (GlobalSearchPresenterImpl, fed by the
 * mention and bookmark interactors): each pushed batch adds the feeds created and takes off the
 * feeds deleted; an update of a mention never seen, or a second delete of the same one, changes
 * nothing.
 */
package com.belrazo.globalsearch;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderMentionsInteractorImpl;
import com.belrazo.binder.model.interactor.UserFavoritesInteractorImpl;
import com.belrazo.binder.ui.search.global.GlobalSearchView;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlobalSearchPresenterImplTest {

    private final RecordingView view = new RecordingView();
    private final GlobalSearchPresenterImpl presenter = new GlobalSearchPresenterImpl();

    @Test
    public void mentionsTabCountsTheMentionsPushedToTheBinder() {
        presenter.onViewCreate(view);
        UserBinder binder = new UserBinder();
        binder.setObjectId("board-1");
        BinderMentionsInteractorImpl mentions = new BinderMentionsInteractorImpl();
        mentions.init(binder, presenter);

        mentions.handleMentionsUpdate(push("mentionmes", entry("f1", "ADD"), entry("f2", "ADD"), entry("f9", "UPDATE")));
        assertEquals(Integer.valueOf(2), view.mentions);

        mentions.handleMentionsUpdate(push("mentionmes", entry("f1", "DELETE"), entry("f1", "DELETE")));
        assertEquals(Integer.valueOf(1), view.mentions);
    }

    @Test
    public void bookmarksTabCountsTheBindersBookmarked() {
        presenter.onViewCreate(view);
        UserFavoritesInteractorImpl favorites = new UserFavoritesInteractorImpl();
        favorites.init(new UserBinder(), presenter);

        favorites.handleFavoritesUpdate(push("favorites", entry("board-1", "ADD"), entry("board-2", "ADD")));
        assertEquals(Integer.valueOf(2), view.starred);

        favorites.handleFavoritesUpdate(push("favorites", entry("board-3", "ADD")));
        assertEquals(Integer.valueOf(3), view.starred);
    }

    private static JsonResponse push(String key, JsonResponseData... entries) {
        Map<String, Object> values = new LinkedHashMap<>();
        List<JsonResponseData> list = new ArrayList<>();
        for (JsonResponseData e : entries) {
            list.add(e);
        }
        values.put(key, list);
        return new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null, new JsonResponseData(values));
    }

    private static JsonResponseData entry(String id, String operation) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("id", id);
        values.put("operation", operation);
        return new JsonResponseData(values);
    }

    private static class RecordingView implements GlobalSearchView {
        Integer mentions;
        Integer starred;

        @Override
        public void showMentionsCount(int count) {
            mentions = count;
        }

        @Override
        public void showStarredItemsCount(int count) {
            starred = count;
        }

        @Override
        public void jumpToFeed(BinderFeed feed) {
        }

        @Override
        public void showBindersResultCount(int count) {
        }

        @Override
        public void showContactsResultCount(int count) {
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public void showError(String message) {
        }
    }
}
