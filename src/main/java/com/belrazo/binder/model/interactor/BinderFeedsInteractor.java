/*
 * BinderFeedsInteractor, the interactor that BinderFeedsInteractorImpl implements: the calls its screens make and the callbacks
 * through which it reports changes (as its implementation and callers use them).
 */
package com.belrazo.binder.model.interactor;

import androidx.annotation.NonNull;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import java.util.Collection;
import java.util.List;

public interface BinderFeedsInteractor extends Interactor {

    void init(BinderObject binderObject, OnBinderFeedCallback feedCallback);

    void cleanup();

    void subscribeAllFeeds(Interactor.Callback<Collection<BinderFeed>> callback);

    void sendTextMessage(String text, String richText, List<String> atUserIds, String urlPreview, Interactor.Callback<BinderFeed> callback);

    void sendTextMessage(String text, String richText, List<String> atUserIds, String urlPreview, EntityBase originalTarget, Interactor.Callback<BinderFeed> callback);

    void updateTextMessage(@NonNull BinderFeed feed, String text, String richText, List<String> atUserIds, boolean hasPreview, String urlPreview, Interactor.Callback<Void> callback);

    void updateURLPreview(@NonNull BinderFeed feed, String urlPreview, Interactor.Callback<Void> callback);

    void deleteURLPreview(BinderComment comment, Interactor.Callback<Void> callback);

    void forwardTextMessage(String text, String richText, String urlPreview, Interactor.Callback<Void> callback);

    void sendVoiceMessage(BinderFeed feed, String originalFile, long duration, String text, Interactor.Callback<Void> callback);

    void sendVoiceMessage(BinderFeed feed, String filePath, long duration, String text, EntityBase originalTarget, Interactor.Callback<Void> callback);

    void deleteFeed(@NonNull BinderFeed feed, boolean isResource, Interactor.Callback<Void> callback);

    BinderFeed createVoiceMessageFeed(String filePath);

    void setFavorite(BinderFeed feed, boolean isFavorite, Interactor.Callback<Void> callback);

    void deleteComment(BinderComment comment, Interactor.Callback<Void> callback);

    void createTodo(String title, String description, List<String> mentionedUserIds, Interactor.Callback<BinderTodo> callback);

    void subscribePendingInvites(Interactor.Callback<Collection<BinderFeed>> callback);

    void copyFeedResource(BinderFeed feed, String newTitle, Interactor.Callback<Void> callback);

    void copyFeedResource(BinderFeed feed, UserBinder binder, Interactor.Callback<Void> callback);

    void copyFeedResource(BinderFeed feed, UserBinder binder, BinderFolder targetFolder, Interactor.Callback<Void> callback);

    void cancelUploadingFeed(@NonNull BinderFeed feed, Interactor.Callback<Void> callback);

    void createWebAppToken(BinderFeed feed, Interactor.Callback<String> callback);

    void setFeedStatus(@NonNull BinderFeed feed, int status, Interactor.Callback<Void> callback);

    interface OnBinderFeedCallback {

        void onBinderFeedsCreated(List<BinderFeed> feeds);

        void onBinderFeedsUpdated(List<BinderFeed> feeds);

        void onBinderFeedsDeleted(List<BinderFeed> feedEntityIds);

    }

}
