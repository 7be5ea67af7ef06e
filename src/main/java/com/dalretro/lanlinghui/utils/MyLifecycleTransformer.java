package com.dalretro.lanlinghui.utils;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * A screen that can bind Rx streams to its own lifecycle: compose(bindToLife()) ends the stream
 * when the screen goes away.
 */
public interface MyLifecycleTransformer {

    <T> LifecycleTransformer<T> bindToLife();
}
