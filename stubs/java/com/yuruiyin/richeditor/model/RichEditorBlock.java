// Stand-in for RichEditor's RichEditorBlock (com.yuruiyin.richeditor.model), written from the app's calls:
// the items of RichEditText.getContent(), read with getBlockType(), getText() (text blocks) and
// getBlockImageSpanObtainObject() (image blocks, whose type is their object's getType()).
package com.yuruiyin.richeditor.model;

public class RichEditorBlock {

    /** Block type of a run of text. */
    public static final String BLOCK_TYPE_TEXT = "normal_text";

    private String blockType;
    private String text;
    private IBlockImageSpanObtainObject blockImageSpanObtainObject;

    public String getBlockType() {
        return blockType;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    /** The text of a text block; "" for an image block. */
    public String getText() {
        return text == null ? "" : text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** The object of an image block; null for a text block. */
    public IBlockImageSpanObtainObject getBlockImageSpanObtainObject() {
        return blockImageSpanObtainObject;
    }

    public void setBlockImageSpanObtainObject(IBlockImageSpanObtainObject object) {
        this.blockImageSpanObtainObject = object;
    }
}
