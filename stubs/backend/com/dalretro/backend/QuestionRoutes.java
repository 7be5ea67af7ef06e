// Stands in for the app's backend server (not app code): QuestionAnswerService — questions (free
// or with a reward in blue coins held until an answer is adopted), answers, likes, follows of a
// question, forwarding, the question lists and banners (banners from the data file).
package com.dalretro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static com.dalretro.backend.Api.Auth.OPEN;
import static com.dalretro.backend.Api.Auth.USER;

final class QuestionRoutes {

    private QuestionRoutes() {
    }

    static void register(Api.Router r, Store s) {
        JsonObject cfg = s.content.section("faqsConfigs");
        r.get("/app/v1/faqs/bounty/configs", OPEN, q -> cfg);
        r.get("/app/v1/banner/list", OPEN, q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.content.list("banners")) {
                JsonObject b = e.getAsJsonObject();
                String type = q.q("businessType");
                if (type == null || type.equals(Json.str(b, "businessType", type))) {
                    out.add(b);
                }
            }
            return out;
        });
        r.post("/app/v1/questionInfo/submit", USER, q -> {
            Store.Account a = q.me;
            String title = Json.nn(q.s("questionTitle")).trim();
            if (title.isEmpty()) {
                throw Api.ApiError.bad("请输入问题");
            }
            Store.Question x = new Store.Question();
            x.id = s.newId();
            x.accountId = a.id;
            x.title = title;
            x.introduce = Json.nn(q.s("questionIntroduce"));
            x.content = Json.nn(q.s("questionContent"));
            x.images = q.s("questionImg");
            x.tagName = q.s("tagName");
            x.questionType = q.i("questionType", 1);
            if (x.questionType == 2) {
                x.bounty = q.i("rewardBccNum", 0);
                x.rewardDays = q.i("rewardDays", 3);
                if (x.bounty <= 0) {
                    throw Api.ApiError.bad("请选择悬赏金额");
                }
                if (a.coinNum < x.bounty) {
                    throw new Api.ApiError("300102", "蓝币余额不足，请先充值");
                }
                a.coinNum -= x.bounty;
                s.bill(a, "QUESTION_OUT", "COIN", -x.bounty, false, "悬赏提问", x.id, 0);
            }
            s.questions.put(x.id, x);
            return null;
        });
        r.post("/app/v1/faqs/list", OPEN, q -> {
            String tag = q.s("tagName");
            int type = q.i("questionType", 0);
            int status = q.i("questionStatus", 0);
            return questionList(s, q, x -> (tag == null || tag.isEmpty() || tag.equals(x.tagName))
                    && (type == 0 || x.questionType == type) && (status == 0 || status(s, x) == status), false);
        });
        r.get("/app/v1/faqs/hotList", OPEN, q -> {
            String tag = q.q("tagName");
            return questionList(s, q, x -> tag == null || tag.isEmpty() || tag.equals(x.tagName), true);
        });
        r.get("/app/v1/faqs/search", OPEN, q -> {
            String kw = q.q("keyword", "").trim();
            if (!kw.isEmpty()) {
                s.searchCounts.merge(kw, 1, Integer::sum);
            }
            return questionList(s, q, x -> !kw.isEmpty() && (Json.contains(x.title, kw) || Json.contains(x.introduce, kw)), false);
        });
        r.get("/app/v1/faqs/recommendList", OPEN, q -> {
            String tag = q.q("tagName");
            // only questions with an answer: the app's recommend list shows each with its best answer
            List<Store.Question> list = live(s, x -> (tag == null || tag.isEmpty() || "推荐".equals(tag) || tag.equals(x.tagName))
                    && bestAnswer(s, x) != null);
            list.sort(Comparator.comparingInt((Store.Question x) -> hot(s, x)).reversed());
            JsonArray recs = new JsonArray();
            for (Store.Question x : Json.page(list, q.pageNo(), q.pageSize())) {
                Store.Answer best = bestAnswer(s, x);
                recs.add(Json.obj("questionId", x.id, "questionTitle", x.title, "likeNum", x.likes.size(),
                        "commentNum", answersOf(s, x).size(), "tagName", x.tagName, "questionType", x.questionType,
                        "answerInfo", best == null ? null : answer(s, best, q.me)));
            }
            return Json.obj("records", recs, "current", q.pageNo(), "pages", pages(list.size(), q), "total", list.size());
        });
        r.get("/app/v1/questionInfo/questionDetail", OPEN, q -> {
            Store.Question x = question(s, q.qi("questionId", 0));
            x.viewNum++;
            return detail(s, x, q.me);
        });
        r.get("/app/v1/questionInfo/{questionId}/answers/detail", OPEN, q -> {
            Store.Question x = question(s, q.varInt("questionId"));
            List<Store.Answer> list = answersOf(s, x);
            if (q.qi("sortType", 0) == 0) {
                list.sort(Comparator.comparing((Store.Answer a) -> !a.adopted).thenComparing(
                        Comparator.comparingInt((Store.Answer a) -> a.favours.size()).reversed()));
            } else {
                list.sort(Comparator.comparingLong((Store.Answer a) -> a.createTime).reversed());
            }
            JsonArray out = new JsonArray();
            for (Store.Answer a : Json.page(list, q.pageNo(), q.pageSize())) {
                out.add(answer(s, a, q.me));
            }
            return out;
        });
        r.get("/app/v1/answerInfo/answerDetail", OPEN, q -> answer(s, answer(s, q.qi("answerId", 0)), q.me));
        r.post("/app/v1/answerInfo/submit", USER, q -> {
            Store.Question x = question(s, q.i("questionId", 0));
            if (status(s, x) == 1) {
                throw new Api.ApiError("900101", "问题已结束");
            }
            if (x.accountId == q.me.id) {
                throw new Api.ApiError("900102", "不能回答自己的问题");
            }
            String intro = Json.nn(q.s("answerIntroduce"));
            if (intro.trim().isEmpty() && Json.nn(q.s("answerContent")).trim().isEmpty()) {
                throw Api.ApiError.bad("请输入回答内容");
            }
            Store.Answer a = new Store.Answer();
            a.id = s.newId();
            a.questionId = x.id;
            a.accountId = q.me.id;
            a.introduce = intro;
            a.content = Json.nn(q.s("answerContent"));
            a.images = q.s("answerImg");
            s.answers.put(a.id, a);
            return null;
        });
        r.get("/app/v1/answerInfo/answerAdopt", USER, q -> {
            Store.Answer a = answer(s, q.qi("answerId", 0));
            Store.Question x = question(s, a.questionId);
            if (x.accountId != q.me.id) {
                throw new Api.ApiError("000403", "只有提问者可以采纳");
            }
            if (x.adoptedAnswerId != 0 || status(s, x) == 1) {
                throw new Api.ApiError("900103", "该问题已结束");
            }
            a.adopted = true;
            x.adoptedAnswerId = a.id;
            x.status = 1;
            if (x.bounty > 0) {
                Store.Account answerer = s.requireAccount(a.accountId);
                int fen = x.bounty * Json.integer(s.content.section("wallet"), "fenPerCoinIncome", 7);
                answerer.balance += fen;
                s.bill(answerer, "QUESTION_IN", "BALANCE", fen, true, "回答被采纳：" + x.title, x.id, x.accountId);
            }
            return null;
        });
        r.get("/app/v1/questionInfo/questionFinish", USER, q -> {
            Store.Question x = own(s, q.me, q.qi("questionId", 0));
            if (status(s, x) == 1) {
                throw new Api.ApiError("900103", "该问题已结束");
            }
            end(s, x, Json.doubleOr(cfg, "unAdoptDeductScale", 0.0));
            return null;
        });
        r.get("/app/v1/questionInfo/questionDelete", USER, q -> {
            Store.Question x = own(s, q.me, q.qi("questionId", 0));
            if (status(s, x) != 1) {
                end(s, x, Json.doubleOr(cfg, "deleteDeductScale", 0.0));
            }
            x.deleted = true;
            return null;
        });
        r.get("/app/v1/answerInfo/answerDelete", USER, q -> {
            Store.Answer a = answer(s, q.qi("answerId", 0));
            if (a.accountId != q.me.id) {
                throw new Api.ApiError("000403", "只能删除自己的回答");
            }
            if (a.adopted) {
                throw new Api.ApiError("900104", "已采纳的回答不能删除");
            }
            a.deleted = true;
            return null;
        });
        r.post("/app/v1/operationInfo/{targetId}/favour", USER, q -> {
            int id = q.varInt("targetId");
            String business = q.s("businessTypeEnum");
            boolean attention = "ATTENTION_TYPE".equals(q.s("behaviorOperationType"));
            if ("COMMENT_TYPE".equals(business)) {
                if (!s.comments.containsKey(id)) {
                    throw Api.ApiError.notFound("评论");
                }
                CommentRoutes.toggleLike(s, q.me, id);
                return null;
            }
            if ("ANSWER_TYPE".equals(business)) {
                Store.Answer a = answer(s, id);
                if (a.favours.remove(q.me.id) == null) {
                    a.favours.put(q.me.id, Store.now());
                }
                return null;
            }
            Store.Question x = question(s, id);
            java.util.Map<Integer, Long> set = attention ? x.attentions : x.likes;
            if (set.remove(q.me.id) == null) {
                set.put(q.me.id, Store.now());
            }
            return null;
        });
        r.post("/app/v1/transpondInfo/{targetId}/transponder", USER, q -> {
            int id = q.varInt("targetId");
            boolean first;
            if ("ANSWER".equals(q.s("accountTranspondType"))) {
                first = answer(s, id).forwarders.add(q.me.id);
            } else {
                first = question(s, id).forwarders.add(q.me.id);
            }
            if (first) {
                s.progress(q.me, "SHARE", 1);
            }
            return null;
        });
        r.post("/app/v1/questionInfo/pageList", USER, q -> {
            int status = q.i("questionStatus", 0);
            int type = q.i("questionType", 0);
            return myQuestions(s, q, x -> x.accountId == q.me.id && (status == 0 || status(s, x) == status)
                    && (type == 0 || x.questionType == type));
        });
        r.post("/app/v1/questionInfo/attentionList", USER, q -> myQuestions(s, q, x -> x.attentions.containsKey(q.me.id)));
        r.post("/app/v1/answerInfo/pageList", USER, q -> {
            boolean adoptedOnly = q.b("adoptStatus", false);
            List<Store.Answer> list = s.newestFirst(s.answers.values(), a -> a.accountId == q.me.id && !a.deleted
                    && (!adoptedOnly || a.adopted), a -> a.createTime);
            JsonArray recs = new JsonArray();
            for (Store.Answer a : Json.page(list, q.pageNo(), q.pageSize())) {
                Store.Question x = s.questions.get(a.questionId);
                JsonObject o = answer(s, a, q.me);
                Json.put(o, "questionTitle", x == null ? "" : x.title, "originalQuestionDeleteStatus", x == null || x.deleted,
                        "questionType", x == null ? 1 : x.questionType, "rewardBccNum", x == null ? 0 : x.bounty);
                recs.add(o);
            }
            return Json.obj("records", recs, "current", q.pageNo(), "pages", pages(list.size(), q), "total", list.size());
        });
    }

    // ------------------------------------------------------------------ helpers

    static Store.Question question(Store s, int id) {
        Store.Question x = s.questions.get(id);
        if (x == null || x.deleted) {
            throw new Api.ApiError("300203", "问题已被删除");
        }
        return x;
    }

    static Store.Question own(Store s, Store.Account me, int id) {
        Store.Question x = question(s, id);
        if (x.accountId != me.id) {
            throw new Api.ApiError("000403", "只能操作自己的问题");
        }
        return x;
    }

    static Store.Answer answer(Store s, int id) {
        Store.Answer a = s.answers.get(id);
        if (a == null || a.deleted) {
            throw new Api.ApiError("300203", "回答已被删除");
        }
        return a;
    }

    /** Ends a question; an unspent reward goes back to the asker less the deduction. */
    static void end(Store s, Store.Question x, double deduct) {
        x.status = 1;
        if (x.bounty > 0 && x.adoptedAnswerId == 0) {
            Store.Account asker = s.account(x.accountId);
            int back = (int) Math.floor(x.bounty * (1 - deduct));
            if (asker != null && back > 0) {
                asker.coinNum += back;
                s.bill(asker, "QUESTION_REFUND", "COIN", back, true, "悬赏退回", x.id, 0);
            }
        }
    }

    /** 1 ended, 2 open; a reward question ends (and refunds) when its reward days are over. */
    static int status(Store s, Store.Question x) {
        if (x.status == 2 && x.questionType == 2 && x.rewardDays > 0 && Store.now() > x.createTime + x.rewardDays * 86_400_000L) {
            end(s, x, Json.doubleOr(s.content.section("faqsConfigs"), "unAdoptDeductScale", 0.0));
        }
        return x.status;
    }

    static String surplus(Store.Question x) {
        long left = x.createTime + x.rewardDays * 86_400_000L - Store.now();
        if (x.questionType != 2 || left <= 0) {
            return "";
        }
        return left / 86_400_000L + "天" + left / 3_600_000L % 24 + "小时";
    }

    static List<Store.Answer> answersOf(Store s, Store.Question x) {
        List<Store.Answer> out = new ArrayList<>();
        for (Store.Answer a : s.answers.values()) {
            if (a.questionId == x.id && !a.deleted) {
                out.add(a);
            }
        }
        return out;
    }

    static Store.Answer bestAnswer(Store s, Store.Question x) {
        Store.Answer best = null;
        for (Store.Answer a : answersOf(s, x)) {
            if (best == null || a.adopted || (!best.adopted && a.favours.size() > best.favours.size())) {
                best = a;
            }
        }
        return best;
    }

    static int hot(Store s, Store.Question x) {
        return x.likes.size() * 2 + x.attentions.size() * 2 + answersOf(s, x).size() * 3 + x.viewNum;
    }

    static List<Store.Question> live(Store s, Predicate<Store.Question> p) {
        List<Store.Question> out = new ArrayList<>();
        for (Store.Question x : s.questions.values()) {
            if (!x.deleted && p.test(x)) {
                out.add(x);
            }
        }
        return out;
    }

    static int pages(int total, Api.Req q) {
        return Math.max(1, (total + q.pageSize() - 1) / q.pageSize());
    }

    /** QuestionBean */
    static JsonObject bean(Store s, Store.Question x) {
        Store.Account a = s.account(x.accountId);
        return Json.obj("questionId", x.id, "questionTitle", x.title, "answerNum", answersOf(s, x).size(),
                "tagName", x.tagName, "questionType", x.questionType, "rewardBccNum", x.bounty,
                "questionStatus", status(s, x), "rewardSurplusTime", surplus(x), "accountId", x.accountId,
                "auditStatus", x.auditStatus, "accountName", a == null ? null : a.nickname,
                "accountAvatar", a == null ? null : a.avatar, "questionReleaseTime", Json.time(x.createTime),
                "likeNum", x.likes.size(), "attentionNum", x.attentions.size(), "questionIntroduce", x.introduce);
    }

    static JsonObject questionList(Store s, Api.Req q, Predicate<Store.Question> p, boolean byHeat) {
        List<Store.Question> list = live(s, p);
        if (byHeat) {
            list.sort(Comparator.comparingInt((Store.Question x) -> hot(s, x)).reversed());
        } else {
            list.sort(Comparator.comparingLong((Store.Question x) -> x.createTime).reversed());
        }
        JsonArray recs = new JsonArray();
        for (Store.Question x : Json.page(list, q.pageNo(), q.pageSize())) {
            recs.add(bean(s, x));
        }
        return Json.obj("records", recs, "current", q.pageNo(), "pages", pages(list.size(), q), "total", list.size());
    }

    static JsonObject myQuestions(Store s, Api.Req q, Predicate<Store.Question> p) {
        List<Store.Question> list = live(s, p);
        list.sort(Comparator.comparingLong((Store.Question x) -> x.createTime).reversed());
        JsonArray recs = new JsonArray();
        for (Store.Question x : Json.page(list, q.pageNo(), q.pageSize())) {
            recs.add(bean(s, x));
        }
        return Json.obj("records", recs, "current", q.pageNo(), "total", list.size(), "pages", pages(list.size(), q));
    }

    /** QuestionDetailBean */
    static JsonObject detail(Store s, Store.Question x, Store.Account me) {
        JsonObject o = bean(s, x);
        Json.put(o, "questionAnswerTotalNum", answersOf(s, x).size(), "shareNum", x.forwarders.size(),
                "questionContent", x.content, "questionImg", x.images, "followStatus", me != null && s.follows(me, x.accountId));
        Views.bool(o, "like", me != null && x.likes.containsKey(me.id));
        Views.bool(o, "attention", me != null && x.attentions.containsKey(me.id));
        return o;
    }

    /** QuestionAnswerBean / AnswerDetailBean / the answerInfo of a recommended question. */
    static JsonObject answer(Store s, Store.Answer a, Store.Account me) {
        Store.Account who = s.account(a.accountId);
        List<Store.Comment> top = s.commentsOf("ANSWER", a.id, 0);
        top.sort(Comparator.comparingLong((Store.Comment c) -> c.createTime).reversed());
        JsonArray preview = new JsonArray();
        for (Store.Comment c : top.subList(0, Math.min(2, top.size()))) {
            preview.add(CommentRoutes.comment(s, c, me, false));
        }
        JsonObject o = Json.obj("answerId", a.id, "questionId", a.questionId, "accountId", a.accountId,
                "accountAvatar", who == null ? null : who.avatar, "accountName", who == null ? null : who.nickname,
                "nickname", who == null ? null : who.nickname, "avatar", who == null ? null : who.avatar,
                "answerIntroduce", a.introduce, "answerContent", a.content, "answerImg", a.images,
                "answerReleaseTime", Json.time(a.createTime), "likeNum", a.favours.size(),
                "commentNum", s.commentCount("ANSWER", a.id), "commentList", preview,
                "answerLikeStatus", me != null && a.favours.containsKey(me.id), "type", "ANSWER",
                "followStatus", me != null && s.follows(me, a.accountId), "shareNum", a.forwarders.size());
        Views.bool(o, "like", me != null && a.favours.containsKey(me.id));
        Views.bool(o, "myAnswer", me != null && a.accountId == me.id);
        Views.bool(o, "adoptStatus", a.adopted);
        return o;
    }
}
