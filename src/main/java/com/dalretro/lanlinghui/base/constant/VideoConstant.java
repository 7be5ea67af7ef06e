/*
 * Gathers constants for the video screens. Entry codes tell the video list which screen opened it.
 * Item type codes mark the rows of the comment list. Format templates build share links.
 */
package com.dalretro.lanlinghui.base.constant;

public interface VideoConstant {

    /**
     * 视频列表比较特殊，进入视频界面的入口有很多，且在这些不同入口下，触发的功能还不一样
     * 所以定义以下常量  以区分不同的入口（控制不同入口的不同功能显示与隐藏）
     */

    int EXTRA_FROM_TYPE_HOME_ATTENTION = 1;//首页 关注
    int EXTRA_FROM_TYPE_HOME_SEARCH = 2;//首页-搜索-结果

    int EXTRA_FROM_TYPE_PERSON_INFO = 3;//个人主页-点某一作品 切个人主页
    int EXTRA_FROM_TYPE_MY_VIDEO = 4;//我的-我的作品
    int EXTRA_FROM_TYPE_MY_LIKE_VIDEO = 5;//我的-我的喜欢
    int EXTRA_FROM_TYPE_RECORD = 6;//我的-播放记录
    int EXTRA_FROM_TYPE_MY_COLLECT_VIDEO = 7;//我的-我的收藏
    int EXTRA_FROM_TYPE_SINGLE_VIDEO = 8;//单个视频(分享出去活的视频链接)
    int EXTRA_FROM_TYPE_SET_VIDEO = 9;//个人主页->我的

    /**
     * 评论列表item type
     */
    int TYPE_COMMENT_FIRST_LEVEL = 1;//一级评论
    /**
     * The comment item types reuse the values 1 to 4 that the entry codes also use, so a value
     * only has meaning within its own set.
     */
    int TYPE_COMMENT_SECOND_LEVEL = 2;//二级评论
    int TYPE_COMMENT_MORE = 3;//查看更多（评论加载更多）
    int TYPE_COMMENT_EMPTY = 4;//评论为空占位

    /*分享链接*/

    String SHARE_LINK_DYNAMIC = "https://share.videoapp.example/dynamic?id=%s&osType=ANDROID";

    /**
     * Each share link is a format string with a single %s for the item id, as in
     * String.format(SHARE_LINK_VIDEO, id). The osType query value is fixed in the template.
     */
    String SHARE_LINK_VIDEO = "https://share.videoapp.example/video?id=%s&osType=ANDROID";
    String SHARE_LINK_LIVE = "https://share.videoapp.example/liver?id=%s&osType=ANDROID";
    String SHARE_LINK_LAW_VIDEO = "https://share.videoapp.example/legalAid?id=%s&osType=ANDROID";
    String SHARE_LINK_LEARN_VIDEO = "https://share.videoapp.example/studyVideo?id=%s&osType=ANDROID";
    String SHARE_LINK_TUTORIALS_VIDEO = "https://share.videoapp.example/writingTutorials?id=%s&osType=ANDROID";

}
