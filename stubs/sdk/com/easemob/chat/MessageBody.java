// Stand-in for the EaseMob chat SDK (com.easemob.chat): the content of a message.
package com.easemob.chat;

import java.io.Serializable;

public abstract class MessageBody implements Serializable {
}
