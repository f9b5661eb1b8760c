package com.zennotor.vcc.android.rest;

/**
 * The message type of a WhatsAppSendTemplateChatMessageDto. Written from that DTO, its only user;
 * no file names a value of it, so it declares none.
 */
public enum SendTemplateMessageToClientType {
}
