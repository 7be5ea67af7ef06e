package com.tencent.qcloud.tim.uikit.modules.chat.base;

/**
 * The "ext" JSON of an offline push: the message bean wrapped in an "entity" field.
 */
public class OfflineMessageContainerBean {

    public OfflineMessageBean entity;
}
