// Stand-in for RichEditor's IBlockImageSpanObtainObject (com.yuruiyin.richeditor.model), written from the
// app's use: ImageVm implements it; getType() is the block type its image blocks report ("block_image").
package com.yuruiyin.richeditor.model;

public interface IBlockImageSpanObtainObject {

    String getType();
}
