/*
 * Holds the look shared by every message list: an abstract RecyclerView that only passes on the
 * three standard view constructors, and a nested Properties singleton. The message holders read
 * Properties while they build or bind rows, so one setter call styles every list at once. For the
 * colour fields, 0 counts as unset and the holders fall back to built-in colours. That means a
 * fully transparent colour, whose int is 0, also reads as unset.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The message list's look. Properties is shared by every message list: bubble drawables and text
 * colours for messages received (left) and sent (right); unset values use the kit's defaults.
 */
public abstract class MessageLayoutUI extends RecyclerView {

    public MessageLayoutUI(Context context) {
        super(context);
    }

    public MessageLayoutUI(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageLayoutUI(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static class Properties {

        /**
         * Created eagerly when the class loads. Together with the private constructor, it makes
         * every caller of getInstance share this one object.
         */
        private static final Properties sInstance = new Properties();

        /**
         * Null means no custom bubble, and the row draws a plain rounded fallback. The holder
         * copies this drawable through its constant state, so the instance stored here is never
         * set on a view itself.
         */
        private Drawable leftBubble;
        private Drawable rightBubble;
        /**
         * Read with contentColor each time a text row is bound, so a change shows up on the next
         * bind.
         */
        private int leftChatContentFontColor;
        private int rightChatContentFontColor;
        private int chatContextFontSize;
        private int nameFontColor;
        /**
         * Read only when a tips row is created, so holders that already exist keep the colour they
         * were built with.
         */
        private int tipsMessageFontColor;

        public static Properties getInstance() {
            return sInstance;
        }

        private Properties() {
        }

        public Drawable getLeftBubble() {
            return leftBubble;
        }

        public void setLeftBubble(Drawable leftBubble) {
            this.leftBubble = leftBubble;
        }

        public Drawable getRightBubble() {
            return rightBubble;
        }

        public void setRightBubble(Drawable rightBubble) {
            this.rightBubble = rightBubble;
        }

        public int getLeftChatContentFontColor() {
            return leftChatContentFontColor;
        }

        public void setLeftChatContentFontColor(int color) {
            this.leftChatContentFontColor = color;
        }

        public int getRightChatContentFontColor() {
            return rightChatContentFontColor;
        }

        public void setRightChatContentFontColor(int color) {
            this.rightChatContentFontColor = color;
        }

        public int getChatContextFontSize() {
            return chatContextFontSize;
        }

        public void setChatContextFontSize(int size) {
            this.chatContextFontSize = size;
        }

        public int getNameFontColor() {
            return nameFontColor;
        }

        public void setNameFontColor(int color) {
            this.nameFontColor = color;
        }

        public int getTipsMessageFontColor() {
            return tipsMessageFontColor;
        }

        public void setTipsMessageFontColor(int color) {
            this.tipsMessageFontColor = color;
        }
    }
}
