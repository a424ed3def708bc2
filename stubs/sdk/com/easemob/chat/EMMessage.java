// Stand-in for the EaseMob chat SDK (com.easemob.chat): a chat message.
package com.easemob.chat;

import java.util.UUID;

/**
 * A message: send messages come from the logged-in user and receive messages go to it; received
 * makes the receiver's unread copy, and peer names the conversation holding it.
 */
public class EMMessage {
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE }

    public enum ChatType { Chat, GroupChat }

    public enum Direct { SEND, RECEIVE }

    final Type type;
    Direct direct;
    ChatType chatType = ChatType.Chat;
    String from;
    String to;
    String msgId = UUID.randomUUID().toString();
    long msgTime = System.currentTimeMillis();
    MessageBody body;
    boolean unread;

    EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.from = EMChatManager.getInstance().getCurrentUser();
        return message;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.RECEIVE);
        message.to = EMChatManager.getInstance().getCurrentUser();
        return message;
    }

    /** The copy that reaches a receiver. */
    EMMessage received() {
        EMMessage message = new EMMessage(type, Direct.RECEIVE);
        message.chatType = chatType;
        message.from = from;
        message.to = to;
        message.msgId = msgId;
        message.msgTime = msgTime;
        message.body = body instanceof FileMessageBody ? ((FileMessageBody) body).received() : body;
        message.unread = true;
        return message;
    }

    /** The conversation this message belongs to, seen by its holder. */
    String peer() {
        // A group message files under the group id; a private one files under the other user.
        return chatType == ChatType.GroupChat || direct == Direct.SEND ? to : from;
    }

    public Type getType() {
        return type;
    }

    public Direct getDirect() {
        return direct;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public MessageBody getBody() {
        return body;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }
}
