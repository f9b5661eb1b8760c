/*
 * The one ChatClientDelegate: it keeps the chat server's domains, the link configuration and the
 * audit-event listener that ChatClient reads, the server's key pin, and makes the chat repositories. Declared nowhere in the tree; written from its
 * callers (ChatClient, the telravan shell).
 */
package com.belrazo.sdk.client.impl;

import com.belrazo.sdk.LinkConfig;
import com.belrazo.sdk.appearance.AppearanceManager;
import com.belrazo.sdk.appearance.impl.AppearanceManagerImpl;
import com.belrazo.sdk.chat.controller.ChatController;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.controller.ChatSearchController;
import com.belrazo.sdk.chat.controller.GlobalSearchController;
import com.belrazo.sdk.chat.impl.ChatRepoImpl;
import com.belrazo.sdk.chat.impl.ChatSearchControllerImpl;
import com.belrazo.sdk.chat.impl.GlobalSearchControllerImpl;
import com.belrazo.sdk.common.impl.UserRepoImpl;
import com.belrazo.sdk.common.repo.UserRepo;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.AuditEvent;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.common.impl.NotificationManagerImpl;
import com.belrazo.sdk.meet.controller.MeetSessionController;
import com.belrazo.sdk.meet.impl.MeetRepoImpl;
import com.belrazo.sdk.meet.impl.MeetSessionControllerImpl;
import com.belrazo.sdk.meet.model.MeetSession;
import com.belrazo.sdk.meet.repo.MeetRepo;
import com.belrazo.sdk.notification.NotificationManager;

public class ChatClientDelegateImpl implements ChatClientDelegate {

    private static final ChatClientDelegateImpl INSTANCE = new ChatClientDelegateImpl();

    private String baseDomain;
    private String httpsDomain;
    private String wssDomain;
    private LinkConfig linkConfig;
    private EventListener<AuditEvent> auditEventListener;
    private final AppearanceManager appearanceManager = new AppearanceManagerImpl();

    public static ChatClientDelegateImpl getInstance() {
        return INSTANCE;
    }

    public String getBaseDomain() {
        return baseDomain;
    }

    public void setBaseDomain(String baseDomain) {
        this.baseDomain = baseDomain;
    }

    public String getHttpsDomain() {
        return httpsDomain;
    }

    public String getWssDomain() {
        return wssDomain;
    }

    public void setDomain(String httpsDomain, String wssDomain) {
        this.httpsDomain = httpsDomain;
        this.wssDomain = wssDomain;
    }

    public LinkConfig getLinkConfig() {
        return linkConfig;
    }

    public void setLinkConfig(LinkConfig linkConfig) {
        this.linkConfig = linkConfig;
    }

    public EventListener<AuditEvent> getAuditEventListener() {
        return auditEventListener;
    }

    @Override
    public void setAuditCallback(EventListener<AuditEvent> listener) {
        this.auditEventListener = listener;
    }

    /**
     * The chat server's public-key pin as OkHttp's CertificatePinner takes it ("sha256/" and the
     * key's SHA-256 in Base64: the link configuration's public key), or null when no key is set.
     */
    public String getSSLPinSHA256RASString() {
        if (linkConfig == null || linkConfig.getPublicKey() == null || linkConfig.getPublicKey().isEmpty()) {
            return null;
        }
        return "sha256/" + linkConfig.getPublicKey();
    }

    /** A repository of the signed-in user's chats (ChatRepoImpl follows the user's binders). */
    @Override
    public ChatRepo createChatRepo() {
        return new ChatRepoImpl();
    }

    /** A repository of the user's meets (the engine stand-in's: no meeting server). */
    @Override
    public MeetRepo createMeetRepo() {
        return new MeetRepoImpl();
    }

    /** One manager for the client, so what the host sets is what the screens read. */
    @Override
    public AppearanceManager getAppearanceManager() {
        return appearanceManager;
    }

    /** The notification manager over the engine (NotificationManagerImpl). */
    @Override
    public NotificationManager getNotificationManager() {
        return new NotificationManagerImpl();
    }

    @Override
    public ChatController createChatController(Chat chat) {
        return new ChatControllerImpl(chat);
    }

    @Override
    public MeetSessionController createMeetSessionController(MeetSession session) {
        return new MeetSessionControllerImpl(session);
    }

    @Override
    public GlobalSearchController createGlobalSearchController() {
        return new GlobalSearchControllerImpl();
    }

    @Override
    public ChatSearchController createChatSearchController(Chat chat) {
        return new ChatSearchControllerImpl(chat);
    }

    @Override
    public UserRepo createUserRepo() {
        return new UserRepoImpl();
    }
}
