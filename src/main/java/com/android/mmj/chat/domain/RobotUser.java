package com.android.mmj.chat.domain;

/**
 * A robot account listed by the chat service; kept and shown like a contact.
 */
public class RobotUser extends User {
}
