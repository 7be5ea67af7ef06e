// Stands in for the app's backend server (not app code): CommentService and the answer comments
// of QuestionAnswerService — comments and replies on short videos, learning videos, dynamics,
// tutorials (courses) and answers, their likes, deletion and reports.
package com.dalretro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.dalretro.backend.Api.Auth.OPEN;
import static com.dalretro.backend.Api.Auth.USER;

final class CommentRoutes {

    /** How many replies a top comment carries as previews (secondComments). */
    private static final int PREVIEWS = 2;

    private CommentRoutes() {
    }

    static void register(Api.Router r, Store s) {
        // short videos: the parent and replied comment ids are in the path
        r.post("/app/v1/share/video/{videoId}/comment/{parentCommentId}/{replyCommentId}", USER, q ->
                post(s, q.me, "VIDEO", q.varInt("videoId"), q.s("commentContent"), q.varInt("parentCommentId"), q.varInt("replyCommentId")));
        r.get("/app/v1/share/video/{videoId}/comments", OPEN, q -> list(s, q, "VIDEO", q.varInt("videoId")));
        r.get("/app/v1/share/video/{commentId}/second/comments", OPEN, q -> replies(s, q, q.varInt("commentId")));
        r.post("/app/v1/share/video/comment/{commentId}/like", USER, q -> like(s, q, q.varInt("commentId")));
        r.delete("/app/v1/share/video/comment/{commentId}", USER, q -> delete(s, q.me, q.varInt("commentId")));

        r.post("/app/v1/learn/video/{learnVideoId}/comment", USER, q -> postBody(s, q, "LEARN", q.varInt("learnVideoId")));
        r.get("/app/v1/learn/video/{learnVideoId}/comments", OPEN, q -> list(s, q, "LEARN", q.varInt("learnVideoId")));
        r.get("/app/v1/learn/video/second/comments/{commentId}", OPEN, q -> replies(s, q, q.varInt("commentId")));
        r.post("/app/v1/learn/video/comment/{commentId}/like", USER, q -> like(s, q, q.varInt("commentId")));
        r.delete("/app/v1/learn/video/comment/{commentId}", USER, q -> delete(s, q.me, q.varInt("commentId")));

        r.post("/app/v1/dynamic/{dynamicId}/comment", USER, q -> postBody(s, q, "DYNAMIC", q.varInt("dynamicId")));
        r.get("/app/v1/dynamic/{dynamicId}/comments", OPEN, q -> list(s, q, "DYNAMIC", q.varInt("dynamicId")));
        r.get("/app/v1/dynamic/second/comments/{parentCommentId}", OPEN, q -> replies(s, q, q.varInt("parentCommentId")));
        r.post("/app/v1/dynamic/comment/{commentId}/like", USER, q -> like(s, q, q.varInt("commentId")));
        r.delete("/app/v1/dynamic/comment/{commentId}", USER, q -> delete(s, q.me, q.varInt("commentId")));

        // tutorials (courses): the second-comment, like and delete paths carry the comment id
        r.post("/app/v1/my/course/{tutorialsId}/comment", USER, q -> postBody(s, q, "COURSE", q.varInt("tutorialsId")));
        r.get("/app/v1/my/{tutorialsId}/comments", OPEN, q -> list(s, q, "COURSE", q.varInt("tutorialsId")));
        r.get("/app/v1/my/{tutorialsId}/second/comments", OPEN, q -> replies(s, q, q.varInt("tutorialsId")));
        r.post("/app/v1/my/course/{tutorialsId}/like", USER, q -> like(s, q, q.varInt("tutorialsId")));
        r.delete("/app/v1/my/course/{tutorialsId}/delete", USER, q -> delete(s, q.me, q.varInt("tutorialsId")));

        // answers (QuestionAnswerService)
        r.post("/app/v1/commentInfo/publish/{targetId}/comment", USER, q -> postBody(s, q, "ANSWER", q.varInt("targetId")));
        r.get("/app/v1/commentInfo/comment/{targetId}/comments", OPEN, q -> list(s, q, "ANSWER", q.varInt("targetId")));
        r.get("/app/v1/commentInfo/{parentCommentId}/second/comments", OPEN, q -> replies(s, q, q.varInt("parentCommentId")));
        r.post("/app/v1/commentInfo/{commentId}/delete", USER, q -> delete(s, q.me, q.varInt("commentId")));

        // replies from the interaction list: targetId is the comment answered
        r.post("/app/v2/share/video/comment", USER, q -> replyV2(s, q));
        r.post("/app/v2/learn/video/comment", USER, q -> replyV2(s, q));
        r.post("/app/v2/dynamic/comment", USER, q -> replyV2(s, q));
        r.post("/app/v2/course/video/comment", USER, q -> replyV2(s, q));

        r.post("/app/v1/inform/comment", USER, q -> {
            int id = q.i("commentId", 0);
            if (!s.comments.containsKey(id)) {
                throw Api.ApiError.notFound("评论");
            }
            if (q.s("informReason") == null && q.s("informType") == null) {
                throw Api.ApiError.bad("请选择举报原因");
            }
            return MyRoutes.report(s, q.me, "COMMENT", q.obj());
        });
    }

    /** The account that owns a comment target, or 0. */
    static int ownerOf(Store s, String type, int id) {
        switch (type) {
            case "VIDEO":
                return s.video(id, false).accountId;
            case "LEARN":
                return s.video(id, true).accountId;
            case "DYNAMIC": {
                Store.Dynamic d = s.dynamics.get(id);
                if (d == null) {
                    throw Api.ApiError.notFound("动态");
                }
                return d.accountId;
            }
            case "ANSWER": {
                Store.Answer a = s.answers.get(id);
                if (a == null) {
                    throw Api.ApiError.notFound("回答");
                }
                return a.accountId;
            }
            case "COURSE": {
                if (StudyRoutes.course(s, id) == null) {
                    throw Api.ApiError.notFound("教程");
                }
                return 0;
            }
            default:
                return 0;
        }
    }

    private static Object postBody(Store s, Api.Req q, String type, int target) {
        return post(s, q.me, type, target, q.s("commentContent"), q.i("parentCommentId", 0), q.i("replyCommentId", 0));
    }

    static int post(Store s, Store.Account me, String type, int target, String text, int parentId, int replyId) {
        if (text == null || text.trim().isEmpty()) {
            throw new Api.ApiError("400101", "请输入评论内容");
        }
        if (text.length() > 500) {
            throw new Api.ApiError("400102", "评论内容不能超过500字");
        }
        int owner = ownerOf(s, type, target);
        Store.Account ownerAcc = s.account(owner);
        if (ownerAcc != null && s.blocked(ownerAcc, me.id)) {
            throw new Api.ApiError("100160", "对方已将你拉黑，无法评论");
        }
        if (type.equals("VIDEO") || type.equals("LEARN")) {
            if ("FORBID".equals(s.video(target, type.equals("LEARN")).commentState)) {
                throw new Api.ApiError("400103", "作者已关闭评论");
            }
        }
        Store.Comment c = new Store.Comment();
        c.id = s.newId();
        c.targetType = type;
        c.targetId = target;
        c.accountId = me.id;
        c.content = text.trim();
        if (parentId != 0) {
            Store.Comment parent = s.comments.get(parentId);
            if (parent == null || !parent.targetType.equals(type) || parent.targetId != target) {
                throw Api.ApiError.notFound("评论");
            }
            // Replies hang off the top comment of the thread.
            c.parentId = parent.parentId != 0 ? parent.parentId : parent.id;
            Store.Comment replied = replyId != 0 ? s.comments.get(replyId) : parent;
            if (replied == null) {
                replied = parent;
            }
            c.replyCommentId = replied.id;
            c.replyAccountId = replied.accountId;
            s.interact(replied.accountId, me, "COMMENT", type, target, c.id, c.content);
        }
        s.comments.put(c.id, c);
        s.progress(me, "COMMENT", 1);
        // "@nickname" in the text tells that account.
        for (Store.Account a : s.accounts.values()) {
            if (a.id != me.id && a.nickname != null && c.content.contains("@" + a.nickname)) {
                s.interact(a.id, me, "AT", type, target, c.id, c.content);
            }
        }
        if (c.replyAccountId != owner) {
            s.interact(owner, me, "COMMENT", type, target, c.id, c.content);
        }
        return c.id;
    }

    private static Object replyV2(Store s, Api.Req q) {
        Store.Comment to = s.comments.get(q.i("targetId", 0));
        if (to == null) {
            throw Api.ApiError.notFound("评论");
        }
        return post(s, q.me, to.targetType, to.targetId, q.s("commentContent"), to.id, to.id);
    }

    /** CommentDetail: one page of top comments (hot = sortType 0, newest = 1) and the total. */
    private static Object list(Store s, Api.Req q, String type, int target) {
        ownerOf(s, type, target);
        List<Store.Comment> top = s.commentsOf(type, target, 0);
        if (q.qi("sortType", 0) == 0) {
            top.sort(Comparator.comparingInt((Store.Comment c) -> c.likes.size() + s.commentsOf(c.targetType, c.targetId, c.id).size())
                    .reversed().thenComparing(Comparator.comparingLong((Store.Comment c) -> c.createTime).reversed()));
        } else {
            top.sort(Comparator.comparingLong((Store.Comment c) -> c.createTime).reversed());
        }
        JsonArray recs = new JsonArray();
        for (Store.Comment c : Json.page(visible(s, top, q.me), q.pageNo(), q.pageSize())) {
            recs.add(comment(s, c, q.me, true));
        }
        return Json.obj("totalNum", s.commentCount(type, target), "records", recs, "pageNo", q.pageNo());
    }

    private static List<Store.Comment> visible(Store s, List<Store.Comment> list, Store.Account viewer) {
        List<Store.Comment> out = new ArrayList<>();
        for (Store.Comment c : list) {
            if (viewer == null || !s.blocked(viewer, c.accountId)) {
                out.add(c);
            }
        }
        return out;
    }

    /** The replies of one top comment after its previews (the app puts those in front), oldest first. */
    private static Object replies(Store s, Api.Req q, int parentId) {
        Store.Comment parent = s.comments.get(parentId);
        if (parent == null) {
            throw Api.ApiError.notFound("评论");
        }
        List<Store.Comment> list = s.commentsOf(parent.targetType, parent.targetId, parent.id);
        list.sort(Comparator.comparingLong(c -> c.createTime));
        list = list.subList(Math.min(PREVIEWS, list.size()), list.size());
        JsonArray out = new JsonArray();
        for (Store.Comment c : Json.page(visible(s, list, q.me), q.pageNo(), q.pageSize())) {
            out.add(comment(s, c, q.me, false));
        }
        return out;
    }

    /** Comment (createTime in seconds, as the app builds its own). */
    static JsonObject comment(Store s, Store.Comment c, Store.Account viewer, boolean withReplies) {
        Store.Account a = s.account(c.accountId);
        Store.Account replied = s.account(c.replyAccountId);
        int owner = 0;
        try {
            owner = ownerOf(s, c.targetType, c.targetId);
        } catch (Api.ApiError ignored) {
            // target gone
        }
        List<Store.Comment> kids = s.commentsOf(c.targetType, c.targetId, c.id);
        kids.sort(Comparator.comparingLong(x -> x.createTime));
        JsonObject o = Json.obj("commentId", c.id, "parentCommentId", c.parentId, "accountStatus", c.accountId == owner,
                "totalNum", kids.size(), "accountId", c.accountId, "avatar", a == null ? null : a.avatar,
                "nickname", a == null ? null : a.nickname, "commentContent", c.content,
                "likeStatus", viewer != null && c.likes.containsKey(viewer.id), "likeNum", c.likes.size(),
                "createTime", c.createTime / 1000, "replyNickname", c.parentId == 0 || replied == null ? null : replied.nickname,
                "replyAccountId", c.replyAccountId, "replyCommentId", c.replyCommentId,
                "targetId", c.targetId, "targetType", c.targetType);
        if (withReplies) {
            JsonArray first = new JsonArray();
            for (Store.Comment k : kids.subList(0, Math.min(PREVIEWS, kids.size()))) {
                first.add(comment(s, k, viewer, false));
            }
            o.add("secondComments", first);
        }
        return o;
    }

    private static Object like(Store s, Api.Req q, int id) {
        Store.Comment c = s.comments.get(id);
        if (c == null) {
            throw Api.ApiError.notFound("评论");
        }
        // likeStatus is what the app shows now: true takes the like back.
        boolean on = q.obj().has("likeStatus") ? !q.b("likeStatus", false) : !c.likes.containsKey(q.me.id);
        if (on && !c.likes.containsKey(q.me.id)) {
            c.likes.put(q.me.id, Store.now());
            s.interact(c.accountId, q.me, "LIKE_COMMENT", c.targetType, c.targetId, c.id, c.content);
        } else if (!on) {
            c.likes.remove(q.me.id);
        }
        return null;
    }

    static Object toggleLike(Store s, Store.Account me, int id) {
        Store.Comment c = s.comments.get(id);
        if (c == null) {
            return false;
        }
        if (c.likes.remove(me.id) == null) {
            c.likes.put(me.id, Store.now());
            s.interact(c.accountId, me, "LIKE_COMMENT", c.targetType, c.targetId, c.id, c.content);
        }
        return true;
    }

    static Object delete(Store s, Store.Account me, int id) {
        Store.Comment c = s.comments.get(id);
        if (c == null) {
            throw Api.ApiError.notFound("评论");
        }
        int owner = 0;
        try {
            owner = ownerOf(s, c.targetType, c.targetId);
        } catch (Api.ApiError ignored) {
            // target gone
        }
        if (c.accountId != me.id && owner != me.id) {
            throw new Api.ApiError("000403", "只能删除自己的评论");
        }
        s.comments.remove(id);
        s.comments.values().removeIf(x -> x.parentId == id);
        return null;
    }
}
