/*
 * Callback for reporting failures that occur while opening a conversation.
 */
package com.dalretro.lanlinghui.ext;

public interface ConversationStartListener {
     void onError(Throwable e);
}
