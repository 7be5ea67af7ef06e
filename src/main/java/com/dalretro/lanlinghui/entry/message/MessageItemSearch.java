/*
 * Wraps one message search hit as a MultiItemEntity row, so a multi-type list adapter can choose a
 * layout by item type. Each of the five constructors accepts one kind of result, stores it, sets
 * the matching MESSAGE_SEARCH_* code and loads a localized section label into letter. Only the
 * field for the chosen kind is set; the other four getters return null, so callers should use the
 * getter that matches getItemType().
 */
package com.dalretro.lanlinghui.entry.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalretro.lanlinghui.MyApp;
import com.dalretro.lanlinghui.R;

public class MessageItemSearch implements MultiItemEntity {

    /**
     * Codes 1 to 5, one per constructor; getItemType always returns one of them.
     */
    public static final int MESSAGE_SEARCH_FIREND = 1;
    public static final int MESSAGE_SEARCH_FOLLOW = 2;
    public static final int MESSAGE_SEARCH_FANS = 3;
    public static final int MESSAGE_SEARCH_GROUP = 4;
    public static final int MESSAGE_SEARCH_CHAT = 5;

    private final int itemType;
    /**
     * Read from string resources during construction, so it reflects the app locale at that moment
     * and does not change later.
     */
    private final String letter;

    private Firend firend;
    private Follow follow;
    private Fans fans;
    private Group group;
    private Chat chat;


    public MessageItemSearch(Firend firend) {
        this.firend = firend;
        this.letter = MyApp.getInstance().getString(R.string.friends);
        this.itemType = MESSAGE_SEARCH_FIREND;
    }

    public MessageItemSearch(Follow follow) {
        this.follow = follow;
        this.letter = MyApp.getInstance().getString(R.string.follow2);
        this.itemType = MESSAGE_SEARCH_FOLLOW;
    }

    public MessageItemSearch(Fans fans) {
        this.fans = fans;
        this.letter = MyApp.getInstance().getString(R.string.fans);
        this.itemType = MESSAGE_SEARCH_FANS;
    }


    public MessageItemSearch(Group group) {
        this.group = group;
        this.letter = MyApp.getInstance().getString(R.string.group2);
        this.itemType = MESSAGE_SEARCH_GROUP;
    }

    public MessageItemSearch(Chat chat) {
        this.chat = chat;
        this.letter = MyApp.getInstance().getString(R.string.chat_record);
        this.itemType = MESSAGE_SEARCH_CHAT;
    }


    @Override
    public int getItemType() {
        return itemType;
    }

    public String getLetter() {
        return letter;
    }

    public Firend getFirend() {
        return firend;
    }

    public Fans getFans() {
        return fans;
    }

    public Follow getFollow() {
        return follow;
    }

    public Group getGroup() {
        return group;
    }

    public Chat getChat() {
        return chat;
    }
}
