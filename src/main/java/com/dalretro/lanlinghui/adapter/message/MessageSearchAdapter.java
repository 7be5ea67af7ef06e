/*
 * Turns each search result into the single shared row layout. The item type decides which entity
 * (friend, follow, fan, group or chat) supplies the avatar, name and second line. The kind heading
 * is shown only on the first row of each run of items of the same type, by comparing the row with
 * the one before it.
 */
package com.dalretro.lanlinghui.adapter.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalretro.lanlinghui.R;
import com.dalretro.lanlinghui.entry.message.Chat;
import com.dalretro.lanlinghui.entry.message.Fans;
import com.dalretro.lanlinghui.entry.message.Firend;
import com.dalretro.lanlinghui.entry.message.Follow;
import com.dalretro.lanlinghui.entry.message.Group;
import com.dalretro.lanlinghui.entry.message.MessageItemSearch;

/**
 * Results of the message search (friends, follows, fans, groups, chat records): avatar, name and
 * a second line (signature, group members, or how many messages matched). Where the kind of
 * result changes in the list, its heading (friends, groups ...) is shown above the row.
 */
public class MessageSearchAdapter extends BaseMultiItemQuickAdapter<MessageItemSearch, BaseViewHolder> {

    /**
     * Glide loads are bound to this fragment's lifecycle, so they stop when the fragment is
     * destroyed.
     */
    private final Fragment fragment;

    public MessageSearchAdapter(Fragment fragment) {
        this.fragment = fragment;
        // All five types share one layout; the type only picks which getter fills it.
        addItemType(MessageItemSearch.MESSAGE_SEARCH_FIREND, R.layout.item_message_search);
        addItemType(MessageItemSearch.MESSAGE_SEARCH_FOLLOW, R.layout.item_message_search);
        addItemType(MessageItemSearch.MESSAGE_SEARCH_FANS, R.layout.item_message_search);
        addItemType(MessageItemSearch.MESSAGE_SEARCH_GROUP, R.layout.item_message_search);
        addItemType(MessageItemSearch.MESSAGE_SEARCH_CHAT, R.layout.item_message_search);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageItemSearch item) {
        TextView tvLetter = holder.getView(R.id.tvLetter);
        // getItemPosition gives the item's index in the data, or -1 if it is absent; position <= 0
        // covers both the first row and the absent case. For example, types FRIEND, FRIEND, GROUP
        // show the heading on rows 0 and 2 and hide it on row 1.
        int position = getItemPosition(item);
        boolean firstOfKind = position <= 0
                || getData().get(position - 1).getItemType() != item.getItemType();
        tvLetter.setVisibility(firstOfKind ? View.VISIBLE : View.GONE);
        // The text is set even while the heading is hidden, so a recycled row never keeps an older
        // row's heading.
        tvLetter.setText(item.getLetter());

        // An unmatched type leaves all three null, which gives a placeholder avatar, an empty name
        // and a hidden second line.
        String avatar = null;
        String name = null;
        String sub = null;
        switch (item.getItemType()) {
            case MessageItemSearch.MESSAGE_SEARCH_FIREND: {
                Firend firend = item.getFirend();
                avatar = firend.getAvatar();
                name = firend.getNickname();
                sub = firend.getAbout();
                break;
            }
            case MessageItemSearch.MESSAGE_SEARCH_FOLLOW: {
                Follow follow = item.getFollow();
                avatar = follow.getAvatar();
                name = follow.getNickname();
                sub = follow.getAbout();
                break;
            }
            case MessageItemSearch.MESSAGE_SEARCH_FANS: {
                Fans fans = item.getFans();
                avatar = fans.getAvatar();
                name = fans.getNickname();
                sub = fans.getAbout();
                break;
            }
            case MessageItemSearch.MESSAGE_SEARCH_GROUP: {
                Group group = item.getGroup();
                avatar = group.getFaceUrl();
                name = group.getGroupName();
                sub = group.getMemberStr();
                break;
            }
            case MessageItemSearch.MESSAGE_SEARCH_CHAT: {
                Chat chat = item.getChat();
                avatar = chat.getFaceUrl();
                name = chat.getShowName();
                // A null storage list counts as 0 matched records.
                int count = chat.getStorageList() == null ? 0 : chat.getStorageList().size();
                sub = getContext().getString(R.string.related_chat_records, count);
                break;
            }
            default:
                break;
        }
        ImageView ivAvatar = holder.getView(R.id.ivAvatar);
        // A null avatar URL leaves the default avatar placeholder in place.
        Glide.with(fragment).load(avatar).placeholder(R.mipmap.default_avatar).into(ivAvatar);
        holder.setText(R.id.tvName, name == null ? "" : name);
        TextView tvSub = holder.getView(R.id.tvSub);
        tvSub.setText(sub);
        // A null or empty second line is hidden with GONE, so the row takes no space for it.
        tvSub.setVisibility(sub == null || sub.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
