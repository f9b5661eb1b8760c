/*
 * Holds one chat entry's author, text, time, delivery and read flags, source kind and optional
 * file attachment data. A message is built either locally through the constructors or from a
 * history item through parse. parse maps the item's role to a source, switches it to an attachment
 * source when a file name is present, and then fills the file fields through
 * setFileInfoHistorical. hasFileContent and hasFunctionContent set their flags as a side effect,
 * so the plain flag getters can return different values after either of them runs. equals and
 * hashCode read almost every mutable field, so changing a message changes its hash while it sits
 * in a hash-based collection.
 */
package com.zennotor.vcc.android.activities.fragments.chat;

import androidx.annotation.Nullable;

import com.zennotor.vcc.android.rest.ChatHistoryItemDto;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/** Base class for Chat messages. Messages can be created locally, or from parsed history */
public abstract class BaseChatMessage
{
    /**
     * Filled by parse from the history item's agent public id; it is left out of equals, hashCode
     * and toString.
     */
    @Nullable
    public String partyPublicId;
    public String author;
    public String text;
    public Date time;
    public boolean messageNotDelivered;
    public boolean previewMessage;
    public boolean functionMessage;
    public ChatMessageSource source;

    /**
     * Each message owns its own formatters. HH:mm renders 14:05 as "14:05", while h:mm renders it
     * as "2:05" with no AM/PM marker.
     */
    private SimpleDateFormat TIME_FORMAT_24H = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat TIME_FORMAT_12H = new SimpleDateFormat("h:mm");
    private boolean seen;
    private boolean encrypted;

    /**
     * Milliseconds captured from time in the main constructor. getId and equals use this field,
     * but getUnixTimestamp recomputes seconds from time instead.
     */
    private long unixTimestamp;

    private boolean delivered;
    private long chatMessageId;
    private boolean isHistorical;
    private String externalId;

    private boolean messageHasFileContent;

    @Nullable
    private String fileIdServer;

    @Nullable
    private String fileName;

    @Nullable
    private String fileExtension;

    private int fileSize;

    /**
     * Starts true. Only setFileInfoHistorical with a non-null file id, or setFileExpired, makes it
     * false.
     */
    private boolean fileExpired = true;
    @Nullable
    private String linkUrl;

    private boolean fileHistorical;

    @Nullable
    private String previewFileName;

    /**
     * Calls time.getTime(), so time must be non-null here. unixTimestamp is fixed at this point,
     * and a later setTime does not refresh it.
     */
    public BaseChatMessage(String author, String text, Date time, boolean messageNotDelivered, ChatMessageSource source, boolean delivered, String externalId, String partyPublicId)
    {
        this.author = author;
        this.text = text;
        this.time = time;
        this.messageNotDelivered = messageNotDelivered;
        this.source = source;
        this.unixTimestamp = time.getTime();
        this.delivered = delivered;
        this.externalId = externalId;
        this.partyPublicId = partyPublicId;
    }

    /**
     * Unlike the main constructor, this one accepts a null time. It leaves author null,
     * unixTimestamp at 0 and every flag at its field default.
     */
    public BaseChatMessage(Date time, ChatMessageSource source, String text)
    {
        this.time = time;
        this.source = source;
        this.text = text;
    }

    /**
     * Method, which marks the message as function
     */
    public static ChatMessage functionMessage(ChatMessage chatMessage)
    {
        // Mutates the given instance and returns that same instance, so the call can wrap a
        // constructor inline.
        chatMessage.functionMessage = true;
        return chatMessage;
    }

    /**
     * method which parses chat history entry into chat message
     *
     * @param chatHistoryItemDto
     * @return parsed message
     */
    public static ChatMessage parse(ChatHistoryItemDto chatHistoryItemDto)
    {
        // Any file name promotes the role-based source to an attachment kind. For example,
        // Customer with a file gives ClientAttachment, while Agent or SystemInformation with a
        // file both give ConsultantAttachment, because every non-Client source takes the else
        // branch.
        ChatMessageSource source = ChatMessageSource.parse(chatHistoryItemDto.getRole());
        if(chatHistoryItemDto.getFileName() != null)
        {
            if(source == ChatMessageSource.Client)
            {
                source = ChatMessageSource.ClientAttachment;
            }
            else
            {
                source = ChatMessageSource.ConsultantAttachment;
            }
        }

        // The sent time must be non-null, because the delegated main constructor dereferences it.
        ChatMessage chatMessage = new ChatMessage(chatHistoryItemDto.getDisplayName(),
                chatHistoryItemDto.getMessage(), chatHistoryItemDto.getSentTime(), true, source, chatHistoryItemDto.getIsRead(), chatHistoryItemDto.getId(), chatHistoryItemDto.getIsHistoric(), chatHistoryItemDto.getExternalId(), chatHistoryItemDto.getAgentPublicId());

        // Because setFileInfoHistorical overwrites text with the file name, the history item's
        // message text is lost for attachments.
        if(chatMessage.source == ChatMessageSource.ConsultantAttachment ||
                chatMessage.source == ChatMessageSource.ClientAttachment)
        {
            chatMessage.setFileInfoHistorical(chatHistoryItemDto.getFileId(), chatHistoryItemDto.getFileName(), chatHistoryItemDto.getFileSize(), chatHistoryItemDto.getExtension(), chatMessage.source);
        }
        return chatMessage;
    }

    @NotNull
    public abstract Boolean isWelcomeMessage();

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        // Comparing classes rather than using instanceof means two different subclasses are never
        // equal, even with identical fields.
        if(o == null || getClass() != o.getClass()) return false;
        BaseChatMessage that = (BaseChatMessage) o;
        return messageNotDelivered == that.messageNotDelivered &&
                previewMessage == that.previewMessage &&
                functionMessage == that.functionMessage &&
                seen == that.seen &&
                encrypted == that.encrypted &&
                unixTimestamp == that.unixTimestamp &&
                delivered == that.delivered &&
                isHistorical == that.isHistorical &&
                chatMessageId == that.chatMessageId &&
                messageHasFileContent == that.messageHasFileContent &&
                fileSize == that.fileSize &&
                fileExpired == that.fileExpired &&
                fileHistorical == that.fileHistorical &&
                Objects.equals(author, that.author) &&
                Objects.equals(text, that.text) &&
                Objects.equals(time, that.time) &&
                source == that.source &&
                Objects.equals(externalId, that.externalId) &&
                Objects.equals(fileIdServer, that.fileIdServer) &&
                Objects.equals(fileName, that.fileName) &&
                Objects.equals(fileExtension, that.fileExtension) &&
                Objects.equals(linkUrl, that.linkUrl) &&
                Objects.equals(previewFileName, that.previewFileName);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(author,
                text,
                time,
                messageNotDelivered,
                previewMessage,
                functionMessage,
                source,
                seen, encrypted,
                unixTimestamp,
                delivered,
                isHistorical,
                chatMessageId,
                externalId,
                messageHasFileContent,
                fileIdServer,
                fileName,
                fileExtension,
                fileSize, fileExpired,
                linkUrl,
                fileHistorical,
                previewFileName);
    }

    /**
     * This initializer runs before any constructor body, so ChatSpannables receives this while
     * author, text and time are still null.
     */
    private ChatSpannables spannables = new ChatSpannables(this);

    public String getAuthor()
    {
        return author;
    }

    /**
     * method to get message id
     *
     * @return message id
     */
    public long getChatMessageId()
    {
        return chatMessageId;
    }

    public String getExternalId()
    {
        return externalId;
    }

    /**
     * Method to get file extension
     */
    public String getFileExtension()
    {
        return fileExtension;
    }

    /**
     * Method to get file id
     */
    public String getFileId()
    {
        return this.fileIdServer;
    }

    @Nullable
    public String getFileIdServer()
    {
        return fileIdServer;
    }

    @Nullable
    public String getFileName()
    {
        return fileName;
    }

    public int getFileSize()
    {
        return fileSize;
    }

    /**
     * Returns the millisecond timestamp taken at construction or set through setUnixTimestamp, not
     * chatMessageId.
     */
    public long getId()
    {
        return unixTimestamp;
    }

    @Nullable
    public String getLinkUrl()
    {
        return linkUrl;
    }

    public String getPreviewFileName()
    {
        return previewFileName;
    }

    public ChatMessageSource getSource()
    {
        return source;
    }

    public ChatSpannables getSpannables()
    {
        return spannables;
    }

    public String getText()
    {
        return text;
    }

    public Date getTime()
    {
        return time;
    }

    public SimpleDateFormat getTime12HFormat()
    {
        return TIME_FORMAT_12H;
    }

    public SimpleDateFormat getTime24HFormat()
    {
        return TIME_FORMAT_24H;
    }

    /**
     * Method to get the time of the message sent as string in 24-hours format.
     *
     * @return time as a string in 24-hours format.
     */
    public String getTimeAsString()
    {
        return getTimeAsString(true);
    }

    /**
     * Converts time to whole seconds, so 1700000123456 ms becomes 1700000123. time must be
     * non-null.
     */
    public long getUnixTimestamp()
    {
        return (time.getTime() / 1000);
    }

    /**
     * Latches: once any file field is non-null, the flag becomes true and stays true even if those
     * fields are later cleared. Only setMessageHasFileContent(false) resets it.
     */
    public boolean hasFileContent()
    {
        if(fileName != null || fileIdServer != null || fileExtension != null)
        {
            messageHasFileContent = true;
        }
        return messageHasFileContent;
    }

    /**
     * A text starting with "##" marks the message as a function message. The flag is never cleared
     * here, and text must be non-null.
     */
    public boolean hasFunctionContent()
    {
        if(text.startsWith("##"))
        {
            functionMessage = true;
        }
        return functionMessage;
    }

    public boolean isDelivered()
    {
        return delivered;
    }

    public boolean isEncrypted()
    {
        return encrypted;
    }

    public boolean isFileExpired()
    {
        return fileExpired;
    }

    public boolean isFileHistorical()
    {
        return fileHistorical;
    }

    public boolean isFunctionMessage()
    {
        return functionMessage;
    }

    public boolean isHistorical()
    {
        return isHistorical;
    }

    public boolean isMessageHasFileContent()
    {
        return messageHasFileContent;
    }

    public boolean isMessageNotDelivered()
    {
        return messageNotDelivered;
    }

    public boolean isPreviewMessage()
    {
        return previewMessage;
    }

    public boolean isSeen()
    {
        return seen;
    }

    /**
     * True only for Client and ClientGhost.
     */
    public boolean isSourceClient()
    {
        return source == ChatMessageSource.Client || source == ChatMessageSource.ClientGhost;
    }

    /**
     * True only for Consultant and ConsultantAttachment.
     */
    public boolean isSourceConsultant()
    {
        return source == ChatMessageSource.Consultant || source == ChatMessageSource.ConsultantAttachment;
    }

    public void setAuthor(String author)
    {
        this.author = author;
    }

    public void setChatMessageId(long value)
    {
        this.chatMessageId = value;
    }

    /**
     * Can only set the flag. The boolean overload further down can also clear it.
     */
    public void setDelivered()
    {
        delivered = true;
    }

    public void setEncrypted(boolean encrypted)
    {
        this.encrypted = encrypted;
    }

    public void setExternalId(String externalId)
    {
        this.externalId = externalId;
    }

    public void setFileExpired(boolean value)
    {
        this.fileExpired = value;
    }

    public void setFileExtension(@Nullable String fileExtension)
    {
        this.fileExtension = fileExtension;
    }

    public void setFileIdServer(@Nullable String fileIdServer)
    {
        this.fileIdServer = fileIdServer;
    }

    /**
     * Set file information which client have sent. Send message will not have file id and with this file id information is updated.
     *
     * @param fileName     name of a file
     * @param fileIdServer id of a file on a server
     * @param size         size of a file
     * @param extension    extension of a file
     * @return changed object itself
     */
    public BaseChatMessage setFileInfo(String fileName, String fileIdServer, int size, String extension, ChatMessageSource consultant)
    {
        // The parameter named consultant is simply the source to assign. The file name also
        // replaces text, and fileExpired and fileHistorical keep their current values.
        this.source = consultant;
        this.messageHasFileContent = true;
        this.fileName = fileName;
        this.text = this.fileName;
        this.fileIdServer = fileIdServer;
        fileSize = size;
        fileExtension = extension;
        return this;
    }

    /**
     * Set file information based on parsed message from history. Parsed message can contain additional information, that can be
     * stored locally and used to download the file.
     *
     * @param fileId
     * @param fileName
     * @param size
     * @param extension
     * @param consultant
     * @return {@link BaseChatMessage}
     */
    public BaseChatMessage setFileInfoHistorical(@Nullable String fileId, String fileName, int size, String extension, ChatMessageSource consultant)
    {
        this.source = consultant;
        this.messageHasFileContent = true;
        this.fileName = fileName;
        this.text = this.fileName;
        this.fileSize = size;
        this.fileExtension = extension;
        this.fileIdServer = fileId;
        fileHistorical = true;
        // A history attachment without a server file id counts as expired. For example, fileId
        // "abc" gives false, and null gives true.
        setFileExpired(fileId == null);
        return this;
    }

    public void setFileName(@Nullable String fileName)
    {
        this.fileName = fileName;
    }

    public void setFileSize(int fileSize)
    {
        this.fileSize = fileSize;
    }

    public void setFunctionMessage(boolean functionMessage)
    {
        this.functionMessage = functionMessage;
    }

    public void setLinkUrl(@Nullable String linkUrl)
    {
        this.linkUrl = linkUrl;
    }

    public void setMessageHasFileContent(boolean messageHasFileContent)
    {
        this.messageHasFileContent = messageHasFileContent;
    }

    public void setMessageNotDelivered(boolean messageNotDelivered)
    {
        this.messageNotDelivered = messageNotDelivered;
    }

    public BaseChatMessage setPreviewFileName(String previewFileName)
    {
        this.previewFileName = previewFileName;
        return this;
    }

    public void setPreviewMessage(boolean previewMessage)
    {
        this.previewMessage = previewMessage;
    }

    public void setSeen(boolean seen)
    {
        this.seen = seen;
    }

    public void setSource(ChatMessageSource source)
    {
        this.source = source;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    /**
     * Does not refresh unixTimestamp, so getId keeps the old value while getUnixTimestamp follows
     * the new time.
     */
    public void setTime(Date time)
    {
        this.time = time;
    }

    /**
     * Affects only getId, equals and hashCode. getUnixTimestamp ignores this field.
     */
    public void setUnixTimestamp(long unixTimestamp)
    {
        this.unixTimestamp = unixTimestamp;
    }

    /**
     * Start of ChatMessage. Start anything little before "text" in this.toString() and end any line with "," and set the proper name of class at the beginning
     * End of ChatMessage. Just end anything by "]"
     */
    @Override
    public String toString()
    {
        // Fields appear in a fixed order. delivered, chatMessageId, isHistorical, partyPublicId
        // and previewFileName are not included.
        String result = "BaseChatMessage:[";
        result += "author:" + author;
        result += ",externalId:" + externalId;
        result += ",text:" + text;
        result += ",time:" + time;
        result += ",messageNotDelivered:" + messageNotDelivered;
        result += ",previewMessage:" + previewMessage;
        result += ",functionMessage:" + functionMessage;
        result += ",source:" + source;
        result += ",seen:" + seen;
        result += ",encrypted:" + encrypted;
        result += ",unixTimestamp:" + unixTimestamp;
        result += ",messageHasFileContent:" + messageHasFileContent;
        result += ",fileIdServer:" + fileIdServer;
        result += ",fileName:" + fileName;
        result += ",fileExtension:" + fileExtension;
        result += ",fileSize:" + fileSize;
        result += ",fileExpired:" + fileExpired;
        result += ",linkUrl:" + linkUrl;
        result += ",fileHistorical:" + fileHistorical;
        result += "]";
        return result;
    }

    /**
     * Method to get the time of the message sent as string.
     *
     * @param use24hFormat if set to true, 24-hours format will be used.
     * @return formatted time, or null if the message has no time
     */
    public String getTimeAsString(boolean use24hFormat)
    {
        // Stays null when the message has no time, for example one built with the short
        // constructor and a null Date.
        String timeAsString = null;
        if(time != null)
        {
            if(use24hFormat)
            {
                timeAsString = getTime24HFormat().format(time);
            }
            else
            {
                timeAsString = getTime12HFormat().format(time);
            }
        }
        return timeAsString;
    }

    public void setDelivered(boolean delivered)
    {
        this.delivered = delivered;
    }

    public BaseChatMessage(String author, String text, Date time, boolean messageNotDelivered, ChatMessageSource source)
    {
        // Delegates with delivered false and null externalId and partyPublicId, so chatMessageId
        // stays 0 and isHistorical stays false.
        this(author, text, time, messageNotDelivered, source, false, null, null);
    }

    public BaseChatMessage(String author, String text, Date time, boolean messageNotDelivered, ChatMessageSource source, boolean delivered, long chatMessageId, boolean isHistorical, String externalId, String partyPublicId)
    {
        this(author, text, time, messageNotDelivered, source, delivered, externalId, partyPublicId);
        // These two are set after delegation because the eight-argument constructor has no
        // parameters for them.
        this.chatMessageId = chatMessageId;
        this.isHistorical = isHistorical;
    }

    public static ChatMessage parse(BaseChatMessage chatMessage)
    {
        // Copies only author, text, time, the not-delivered flag and source into a new
        // ChatMessage. File data, ids and the remaining flags are not carried over.
        return new ChatMessage(chatMessage.author, chatMessage.text, chatMessage.time, chatMessage.messageNotDelivered, chatMessage.source);
    }

}
