/*
 * Describes a WhatsApp template message: template name, language and text, an external chat
 * message id, and a SendTemplateMessageToClientType. Each is held in a plain field with a getter
 * and setter.
 */
package com.zennotor.vcc.android.rest;

public class WhatsAppSendTemplateChatMessageDto {
  private String ChatMessageExternalId;
  private SendTemplateMessageToClientType MessageType;
  private String TemplateLanguage;
  private String TemplateName;
  /**
   * TemplateText is stored independently of TemplateName; no method here fills it in or checks it
   * against the named template.
   */
  private String TemplateText;

  public String getChatMessageExternalId() {
    return ChatMessageExternalId;
  }

  public SendTemplateMessageToClientType getMessageType() {
    return MessageType;
  }

  public String getTemplateLanguage() {
    return TemplateLanguage;
  }

  public String getTemplateName() {
    return TemplateName;
  }

  public String getTemplateText() {
    return TemplateText;
  }

  public void setChatMessageExternalId(String chatMessageExternalId) {
    this.ChatMessageExternalId = chatMessageExternalId;
  }

  public void setMessageType(SendTemplateMessageToClientType messageType) {
    this.MessageType = messageType;
  }

  public void setTemplateLanguage(String templateLanguage) {
    this.TemplateLanguage = templateLanguage;
  }

  public void setTemplateName(String templateName) {
    this.TemplateName = templateName;
  }

  public void setTemplateText(String templateText) {
    this.TemplateText = templateText;
  }

  @Override
  public String toString() {
    // MessageType prints through the enum's toString, and every unset field prints as "null".
    return "WhatsAppSendTemplateChatMessageDto: [" +
        "TemplateName: " + TemplateName +
        ", TemplateLanguage: " + this.TemplateLanguage +
        ", ChatMessageExternalId: " + this.ChatMessageExternalId +
        ", TemplateText: " + this.TemplateText + ", MessageType: " + this.MessageType + "]";
  }
}
