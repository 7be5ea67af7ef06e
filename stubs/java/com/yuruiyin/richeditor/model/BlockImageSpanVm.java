// Stand-in for RichEditor's BlockImageSpanVm (com.yuruiyin.richeditor.model), written from the app's
// calls: new BlockImageSpanVm<>(imageVm), setFromDraft(flag), then RichEditText.insertBlockImage.
package com.yuruiyin.richeditor.model;

public class BlockImageSpanVm<T extends IBlockImageSpanObtainObject> {

    private final T spanObject;
    private boolean fromDraft;

    public BlockImageSpanVm(T spanObject) {
        this.spanObject = spanObject;
    }

    /** The object the image block carries, handed back by RichEditorBlock.getBlockImageSpanObtainObject. */
    public T getSpanObject() {
        return spanObject;
    }

    /** Marks an image restored from a draft rather than newly picked. */
    public void setFromDraft(boolean fromDraft) {
        this.fromDraft = fromDraft;
    }

    public boolean isFromDraft() {
        return fromDraft;
    }
}
