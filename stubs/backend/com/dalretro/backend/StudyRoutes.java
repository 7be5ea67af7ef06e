// Stands in for the app's backend server (not app code): StudyService and the tag endpoints of
// HomeService/MyService/CommonService — the category tree (careers, interests, learning tags) from
// the data file, an account's subscribed learning tags, standards, courses, creator centre.
package com.dalretro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.dalretro.backend.Api.Auth.OPEN;
import static com.dalretro.backend.Api.Auth.USER;

final class StudyRoutes {

    private StudyRoutes() {
    }

    static void register(Api.Router r, Store s) {
        registerMore(r, s);
        // ---- category tree
        r.get("/app/v1/folk/artist/sons", OPEN, q -> {
            JsonArray out = new JsonArray();
            for (JsonObject root : roots(s)) {
                if (Json.bool(root, "artist", false)) {
                    for (JsonElement c : Json.array(root, "children")) {
                        out.add(majorTag(c.getAsJsonObject(), q.me));
                    }
                }
            }
            return out;
        });
        r.get("/app/v1/learn/home/tag-recommend", OPEN, q -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : myLearnTags(s, q.me)) {
                out.add(majorTag(c, q.me));
            }
            return out;
        });
        r.get("/app/v1/major/tags", OPEN, q -> {
            JsonArray out = new JsonArray();
            for (JsonObject root : roots(s)) {
                out.add(majorTag(root, q.me));
            }
            return out;
        });
        r.get("/app/v1/account/tags", OPEN, q -> tree(s, q.q("tagType"), q.me, true));
        r.get("/app/v1/all/tags", OPEN, q -> tree(s, "VIDEO", q.me, false));
        r.get("/app/v1/all/tags/new", OPEN, q -> tree(s, q.q("tagType"), q.me, false));
        r.get("/app/v1/apply/tags", OPEN, q -> tree(s, "LEARN_VIDEO", q.me, false));
        r.get("/app/v1/major/tags/second", OPEN, q -> tree(s, q.q("tagType"), q.me, false));
        r.get("/app/v1/categoryLog/recommendTagList", OPEN, q -> {
            // The tags most used by published videos of this kind, then the data file's list.
            String type = q.q("tagType", "VIDEO");
            java.util.Map<String, Integer> count = new java.util.HashMap<>();
            for (Store.Video v : s.videos.values()) {
                if (v.learn == "LEARN_VIDEO".equals(type)) {
                    for (String t : v.tags) {
                        count.merge(t, 1, Integer::sum);
                    }
                }
            }
            List<String> tags = new ArrayList<>(count.keySet());
            tags.sort((a, b) -> count.get(b) - count.get(a));
            for (String t : Json.strings(s.content.section("recommendTags").get(type))) {
                if (!tags.contains(t)) {
                    tags.add(t);
                }
            }
            return Json.obj("recommendTagList", Json.arr(tags.subList(0, Math.min(tags.size(), 20))));
        });

        // ---- an account's learning tags
        r.get("/app/v1/major/my", USER, q -> {
            JsonArray mine = new JsonArray();
            for (JsonObject c : myLearnTags(s, q.me)) {
                mine.add(allTag(c, q.me, false));
            }
            JsonArray all = tree(s, "LEARN_VIDEO", q.me, false);
            return Json.obj("allTags", all, "mySubTags", mine, "majorList", all);
        });
        r.post("/app/v1/major/my", USER, q -> {
            int id = q.i("categoryId", 0);
            keepShownTags(s, q.me);
            if (q.b("isDelete", false)) {
                q.me.learnTagIds.remove(Integer.valueOf(id));
            } else if (id != 0) {
                requireCategory(s, id);
                if (!q.me.learnTagIds.contains(id)) {
                    q.me.learnTagIds.add(id);
                }
            }
            return null;
        });
        r.post("/app/v1/major/sort", USER, q -> {
            List<Integer> order = q.ids("categoryList");
            keepShownTags(s, q.me);
            List<Integer> rest = new ArrayList<>(q.me.learnTagIds);
            rest.removeAll(order);
            q.me.learnTagIds.clear();
            for (Integer id : order) {
                if (category(s, id) != null && !q.me.learnTagIds.contains(id)) {
                    q.me.learnTagIds.add(id);
                }
            }
            q.me.learnTagIds.addAll(rest);
            return null;
        });
        r.post("/app/v1/major/category/{categoryId}/subscription", USER, q -> {
            int id = q.varInt("categoryId");
            requireCategory(s, id);
            if (!q.me.learnTagIds.remove(Integer.valueOf(id))) {
                q.me.learnTagIds.add(id);
            }
            return null;
        });
        r.post("/app/v1/major/category/{categoryId}/up", USER, q -> {
            Integer id = q.varInt("categoryId");
            requireCategory(s, id);
            q.me.learnTagIds.remove(id);
            q.me.learnTagIds.add(0, id);
            return null;
        });
        r.post("/app/v1/major/category/interest", USER, q -> {
            List<Integer> ids = q.ids("categoryIds");
            if (ids.isEmpty()) {
                throw Api.ApiError.bad("请至少选择一个感兴趣的领域");
            }
            q.me.interestCategoryIds.clear();
            for (Integer id : ids) {
                if (category(s, id) != null) {
                    q.me.interestCategoryIds.add(id);
                    if (!q.me.learnTagIds.contains(id)) {
                        q.me.learnTagIds.add(id);
                    }
                }
            }
            q.me.firstLogin = false;
            return null;
        });
        r.post("/app/v1/major/tag/new", USER, q -> {
            String name = q.s("tagName");
            if (name == null || name.trim().isEmpty()) {
                throw Api.ApiError.bad("请选择职业");
            }
            JsonObject c = categoryByName(s, name.trim());
            q.me.majorName = name.trim();
            q.me.majorTagId = c == null ? 0 : Json.integer(c, "categoryId", 0);
            q.me.customTag = c == null;
            return null;
        });
    }

    static void registerMore(Api.Router r, Store s) {
        // ---- learn home, search, creators
        r.get("/app/v1/learn/home", OPEN, q -> {
            JsonArray mine = new JsonArray();
            for (JsonObject c : myLearnTags(s, q.me)) {
                mine.add(allTag(c, q.me, false));
            }
            JsonArray hot = new JsonArray();
            List<JsonObject> kids = new ArrayList<>();
            for (JsonObject root : roots(s)) {
                for (JsonElement e : Json.array(root, "children")) {
                    kids.add(e.getAsJsonObject());
                }
            }
            kids.sort((a, b) -> videosIn(s, Json.integer(b, "categoryId", 0)) - videosIn(s, Json.integer(a, "categoryId", 0)));
            for (JsonObject k : kids.subList(0, Math.min(8, kids.size()))) {
                hot.add(allTag(k, q.me, false));
            }
            return Json.obj("mySubscriptionList", mine, "majorList", tree(s, "LEARN_VIDEO", q.me, false), "hotList", hot);
        });
        r.get("/app/v1/learn/search", OPEN, q -> {
            String kw = q.q("keyword", "").trim();
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : s.content.list("standards")) {
                JsonObject st = e.getAsJsonObject();
                JsonObject cat = category(s, Json.integer(st, "categoryId", 0));
                String name = cat == null ? Json.str(st, "title", "") : Json.str(cat, "categoryName");
                if (kw.isEmpty() || Json.contains(name, kw) || Json.contains(Json.str(st, "contentAbout"), kw)) {
                    hits.add(learnTag(s, st, q.me));
                }
            }
            if (!kw.isEmpty()) {
                s.searchCounts.merge(kw, 1, Integer::sum);
            }
            return Json.arr(Json.page(hits, q.pageNo(), q.pageSize()));
        });
        r.get("/app/v1/learn/home/composer-recommend", OPEN, q -> {
            int cat = q.qi("categoryId", 0);
            java.util.Set<Integer> cats = cat == 0 ? null : categoryAndChildren(s, cat);
            List<Store.Account> list = new ArrayList<>();
            for (Store.Account a : s.accounts.values()) {
                boolean has = false;
                for (Store.Video v : s.videos.values()) {
                    if (v.learn && v.accountId == a.id && s.visible(v, q.me) && (cats == null || cats.contains(v.categoryId))) {
                        has = true;
                    }
                }
                if (has && (q.me == null || a.id != q.me.id)) {
                    list.add(a);
                }
            }
            list.sort((a, b) -> s.fansOf(b).size() - s.fansOf(a).size());
            JsonArray recs = new JsonArray();
            for (Store.Account a : Json.page(list, q.pageNo(), q.pageSize())) {
                JsonArray titles = Views.titles(s, a);
                recs.add(Json.put(MyRoutes.person(s, a, q.me), "titleIcon",
                        titles.size() == 0 ? null : Json.str(titles.get(0).getAsJsonObject(), "titleIcon"),
                        "learnVideoNum", VideoRoutes.mine(s, a, true).size()));
            }
            return Json.obj("records", recs, "pages", (list.size() + q.pageSize() - 1) / q.pageSize(), "total", list.size());
        });

        // ---- standards: content, catalogs, articles, bookmarks (data file)
        r.get("/app/v1/major/category/{categoryId}/content", OPEN, q -> {
            int id = q.varInt("categoryId");
            JsonObject cat = requireCategory(s, id);
            JsonObject st = standardOfCategory(s, id);
            JsonObject parent = parentOf(s, id);
            JsonObject info = Json.obj("firstCategoryName", parent == null ? Json.str(cat, "categoryName") : Json.str(parent, "categoryName"),
                    "secondCategoryName", Json.str(cat, "categoryName"), "contentAbout", st == null ? "" : Json.str(st, "contentAbout", ""),
                    "updateTime", st == null ? "" : Json.str(st, "updateTime", ""),
                    "subscriptionStatus", q.me != null && q.me.learnTagIds.contains(id),
                    "secondCategoryIcon", Json.str(cat, "categoryIcon", ""), "secondCategoryImg", st == null ? "" : Json.str(st, "contentPicture", ""));
            JsonObject content = st == null ? null : Json.obj("contentId", Json.integer(st, "contentId", 0),
                    "catalogList", catalogs(s, st, q.me, "ASC"));
            return Json.obj("majorCategoryInfo", info, "majorContentInfo", content);
        });
        r.get("/app/v1/major/content/{contentId}/learn/videos", OPEN, q -> {
            JsonObject st = requireStandard(s, q.varInt("contentId"));
            java.util.Set<Integer> cats = categoryAndChildren(s, Json.integer(st, "categoryId", 0));
            String kw = q.q("keyword");
            List<Store.Video> list = s.newestFirst(s.videos.values(), v -> v.learn && cats.contains(v.categoryId)
                    && s.visible(v, q.me) && VideoRoutes.matches(s, v, kw), v -> v.createTime);
            return Views.videos(s, Json.page(list, q.pageNo(), q.pageSize()), q.me);
        });
        r.get("/app/v1/major/content/{contentId}/catalogs", OPEN, q -> {
            JsonObject st = requireStandard(s, q.varInt("contentId"));
            JsonArray all = catalogs(s, st, q.me, q.q("orderBy", "ASC"));
            List<JsonElement> list = new ArrayList<>();
            all.forEach(list::add);
            return Json.arr(Json.page(list, q.pageNo(), q.pageSize()));
        });
        r.get("/app/v1/major/content/catalog/{catalogId}", OPEN, q -> {
            int id = q.varInt("catalogId");
            JsonObject[] found = catalog(s, id);
            if (found == null) {
                throw Api.ApiError.notFound("章节");
            }
            s.recordHistory(q.me, "MAJOR", Json.integer(found[0], "categoryId", 0)); // the tag in the learning history
            return Json.obj("catalogId", id, "catalogName", Json.str(found[1], "catalogName"),
                    "content", Json.str(found[1], "content", ""), "bookmarkId", bookmarkOf(s, q.me, id));
        });
        r.post("/app/v1/major/catalog/{catalogId}/bookmark", USER, q -> {
            int id = q.varInt("catalogId");
            JsonObject[] found = catalog(s, id);
            if (found == null) {
                throw Api.ApiError.notFound("章节");
            }
            int existing = bookmarkOf(s, q.me, id);
            if (existing != 0) {
                return existing;
            }
            int bid = s.newId();
            s.bookmarks.put(bid, Json.obj("bookmarkId", bid, "accountId", q.me.id, "catalogId", id,
                    "contentId", Json.integer(found[0], "contentId", 0), "createTime", Store.now()));
            return bid;
        });
        r.delete("/app/v1/major/catalog/bookmark/{bookmarkId}", USER, q -> {
            JsonObject b = s.bookmarks.get(q.varInt("bookmarkId"));
            if (b == null || Json.integer(b, "accountId", 0) != q.me.id) {
                throw Api.ApiError.notFound("书签");
            }
            s.bookmarks.remove(q.varInt("bookmarkId"));
            return null;
        });
        r.get("/app/v1/major/content/{contentId}/bookmarks", USER, q -> {
            int content = q.varInt("contentId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : s.bookmarks.values()) {
                if (Json.integer(b, "accountId", 0) == q.me.id && Json.integer(b, "contentId", 0) == content) {
                    int cid = Json.integer(b, "catalogId", 0);
                    JsonObject[] found = catalog(s, cid);
                    if (found != null) {
                        list.add(0, Json.obj("bookmarkId", Json.integer(b, "bookmarkId", 0), "catalogId", cid,
                                "bookmarkTitle", Json.str(found[1], "catalogName"), "firstCatalogName", Json.str(found[2], "catalogName"),
                                "content", Json.str(found[1], "content", ""),
                                "createTime", Json.time(Json.lng(b, "createTime", 0))));
                    }
                }
            }
            return Json.arr(Json.page(list, q.pageNo(), q.pageSize()));
        });

        // ---- courses (tutorials and law-help videos, data file)
        r.get("/app/v1/my/course", OPEN, q -> {
            String type = q.q("videoType", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.content.list("courses")) {
                JsonObject c = e.getAsJsonObject();
                if (type.isEmpty() ? !"LAW".equals(Json.str(c, "videoType")) : type.equals(Json.str(c, "videoType", "COURSE"))) {
                    list.add(courseBean(s, c, q.me));
                }
            }
            return Json.obj("records", Json.arr(Json.page(list, q.pageNo(), q.pageSize())), "total", list.size());
        });
        r.get("/app/v1/my/composer/courses", USER, q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.content.list("courses")) {
                JsonObject c = e.getAsJsonObject();
                if (!"LAW".equals(Json.str(c, "videoType"))) {
                    list.add(courseBean(s, c, q.me));
                }
            }
            return Json.arr(Json.page(list, q.pageNo(), q.pageSize()));
        });
        r.get("/app/v1/my/course/{courseId}", OPEN, q -> {
            JsonObject c = requireCourse(s, q.varInt("courseId"));
            return Json.put(courseBean(s, c, q.me), "videoTags", Json.str(c, "videoTags", ""), "followStatus", false,
                    "isDownload", true, "isShare", true, "privacyState", "PUBLIC", "shareState", "ALLOW", "downloadState", "ALLOW",
                    "nickname", Json.str(c, "nickname", Json.str(s.content.section("platform"), "name", "")),
                    "avatar", Json.str(c, "avatar", Json.str(s.content.section("platform"), "avatar", "")));
        });
        r.get("/app/v1/my/course/recommend/{courseId}", OPEN, q -> {
            JsonObject base = requireCourse(s, q.varInt("courseId"));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.content.list("courses")) {
                JsonObject c = e.getAsJsonObject();
                if (Json.integer(c, "courseId", 0) != Json.integer(base, "courseId", -1)
                        && Json.str(c, "videoType", "COURSE").equals(Json.str(base, "videoType", "COURSE"))) {
                    out.add(courseBean(s, c, q.me));
                }
            }
            return out;
        });
        r.post("/app/v1/my/course/{courseId}/view", OPEN, q -> {
            int id = Json.integer(requireCourse(s, q.varInt("courseId")), "courseId", 0);
            s.courseViews.merge(id, 1, Integer::sum);
            return null;
        });
        r.post("/app/v1/my/course/{courseId}/favour", USER, q -> {
            int id = Json.integer(requireCourse(s, q.varInt("courseId")), "courseId", 0);
            java.util.Set<Integer> who = s.courseFavours.computeIfAbsent(id, k -> new java.util.HashSet<>());
            if (!who.remove(q.me.id)) {
                who.add(q.me.id);
                s.progress(q.me, "FAVOUR", 1);
            }
            return who.contains(q.me.id);
        });
        r.post("/app/v1/my/course/{courseId}/transponder", USER, q -> {
            int id = Json.integer(requireCourse(s, q.varInt("courseId")), "courseId", 0);
            boolean first = s.courseForwards.computeIfAbsent(id, k -> new java.util.HashSet<>()).add(q.me.id);
            if (first) {
                s.progress(q.me, "SHARE", 1);
            }
            return first;
        });

        // ---- creator centre
        r.get("/app/v1/my/composer/apply/explain", USER, q -> {
            JsonObject ex = s.content.section("composerExplain");
            return Json.obj("description", Json.str(ex, "description", ""), "content", Json.str(ex, "content", ""),
                    "composerState", q.me.composerState,
                    "applyRejectTime", q.me.composerApply == null ? 0 : Json.lng(q.me.composerApply, "updateTimeMs", 0));
        });
        r.get("/app/v1/my/composer/apply", USER, q -> {
            if (q.me.composerApply == null) {
                throw new Api.ApiError("800101", "尚未申请");
            }
            return q.me.composerApply;
        });
        r.post("/app/v1/my/composer/apply", USER, q -> composerApply(s, q));
        r.get("/app/v1/my/composer/menu", USER, q -> s.content.list("composerMenu"));
        r.get("/app/v1/my/composer/level", USER, q -> composerLevel(s, q.me));
        r.get("/app/v1/my/composer/data/all/total", USER, q -> Json.obj("dataPresentation", presentation(s, q.me, q.q("dataSourceType", "LEARN_VIDEO"))));
        r.get("/app/v1/my/composer/data/all/table", USER, q -> {
            String type = q.q("type", "VIEW");
            String source = q.q("dataSourceType", "LEARN_VIDEO");
            JsonArray days = new JsonArray();
            for (int d = 6; d >= 0; d--) {
                String day = Json.date(Store.now() - d * 86_400_000L);
                days.add(Json.obj("date", day.substring(5), "num", countOn(s, q.me, source, type, day)));
            }
            JsonArray desc = new JsonArray();
            String yesterday = Json.date(Store.now() - 86_400_000L);
            for (Store.Video v : VideoRoutes.mine(s, q.me, true)) {
                desc.add(Json.obj("learnVideoId", v.id, "videoTitle", v.title,
                        "addedNum", String.valueOf(countFor(s, v, type, yesterday)), "totalDate", yesterday));
            }
            return Json.obj("dataPresentation", presentation(s, q.me, source), "nearlySevenDaysNum", days,
                    "yesterdayAddedNumDesc", desc);
        });

        // ---- activity centre
        // APPLYING (going on) and ENDING come from the data file; JOINING is what the account took
        // part in. The pictures are placeholders this server serves under /oss/.
        r.get("/app/v1/activity/list", OPEN, q -> {
            String type = q.q("type", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.content.list("activities")) {
                JsonObject a = e.getAsJsonObject();
                boolean keep = "JOINING".equals(type) ? q.me != null && joined(s, q.me, a)
                        : type.isEmpty() || type.equals(Json.str(a, "state"));
                if (keep) {
                    JsonObject out = a.deepCopy();
                    String img = Json.str(a, "activityImg", "");
                    if (!img.isEmpty() && !img.startsWith("http")) {
                        out.addProperty("activityImg", placeholderUrl(s, q, img, Json.integer(a, "activityId", 0), 690, 280));
                    }
                    list.add(out);
                }
            }
            return Json.arr(Json.page(list, q.pageNo(), 20));
        });
    }

    /**
     * Whether the account took part in the activity, by the in-app activity it opens: published an
     * activity video (1), has a friend who joined by its invitation (2), did a new-user task (3).
     */
    static boolean joined(Store s, Store.Account a, JsonObject activity) {
        switch (Json.str(activity, "activityUrl", "")) {
            case "1":
                for (Store.Video v : s.videos.values()) {
                    if (v.accountId == a.id && v.activity) {
                        return true;
                    }
                }
                return false;
            case "2":
                return !HomeRoutes.invitees(s, a).isEmpty();
            case "3":
                for (JsonElement e : s.content.list("newUserTasks")) {
                    if (!"NOT_COMPLETED".equals(s.taskStatus(a, e.getAsJsonObject()))) {
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * The address under which this server serves a placeholder of the size for the data file's
     * picture key ("activity/1.png", "gift/4.gif": PNG or GIF by its ending), made on first use.
     */
    static String placeholderUrl(Store s, Api.Req q, String key, int seed, int width, int height) {
        String format = key.endsWith(".gif") ? "gif" : "png";
        s.objects.computeIfAbsent(key, k -> placeholder(seed, width, height, format));
        s.objectTypes.put(key, "image/" + format);
        String host = q.header("Host");
        return "http://" + (host == null ? java.net.InetAddress.getLoopbackAddress().getHostAddress() : host) + OssRoutes.PREFIX + key;
    }

    /**
     * An image of the size in one plain colour (one per seed), in the ImageIO format ("png", "gif");
     * a GIF has two frames of it, a second each, so that it plays (an effect) visibly and ends, as an
     * animation does.
     */
    static byte[] placeholder(int seed, int width, int height, String format) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.getHSBColor((seed * 0.17f) % 1f, 0.45f, 0.9f));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (javax.imageio.stream.ImageOutputStream images = javax.imageio.ImageIO.createImageOutputStream(out)) {
            javax.imageio.ImageWriter writer = javax.imageio.ImageIO.getImageWritersByFormatName(format).next();
            writer.setOutput(images);
            if ("gif".equals(format)) {
                // each frame shows for a second (delayTime in hundredths of a second)
                javax.imageio.metadata.IIOMetadata frame = writer.getDefaultImageMetadata(
                        javax.imageio.ImageTypeSpecifier.createFromRenderedImage(img), null);
                String tree = frame.getNativeMetadataFormatName();
                javax.imageio.metadata.IIOMetadataNode delay = new javax.imageio.metadata.IIOMetadataNode("GraphicControlExtension");
                delay.setAttribute("disposalMethod", "none");
                delay.setAttribute("userInputFlag", "FALSE");
                delay.setAttribute("transparentColorFlag", "FALSE");
                delay.setAttribute("delayTime", "100");
                delay.setAttribute("transparentColorIndex", "0");
                javax.imageio.metadata.IIOMetadataNode root = new javax.imageio.metadata.IIOMetadataNode(tree);
                root.appendChild(delay);
                frame.mergeTree(tree, root);
                writer.prepareWriteSequence(null);
                writer.writeToSequence(new javax.imageio.IIOImage(img, null, frame), null);
                writer.writeToSequence(new javax.imageio.IIOImage(img, null, frame), null);
                writer.endWriteSequence();
            } else {
                writer.write(img);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static int videosIn(Store s, int categoryId) {
        int n = 0;
        for (Store.Video v : s.videos.values()) {
            if (v.categoryId == categoryId && !"DELETED".equals(v.state)) {
                n++;
            }
        }
        return n;
    }

    static JsonObject parentOf(Store s, int id) {
        for (JsonObject root : roots(s)) {
            for (JsonElement c : Json.array(root, "children")) {
                if (Json.integer(c.getAsJsonObject(), "categoryId", -1) == id) {
                    return root;
                }
            }
        }
        return null;
    }

    static JsonObject standardOfCategory(Store s, int categoryId) {
        for (JsonElement e : s.content.list("standards")) {
            if (Json.integer(e.getAsJsonObject(), "categoryId", -1) == categoryId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject requireStandard(Store s, int contentId) {
        for (JsonElement e : s.content.list("standards")) {
            if (Json.integer(e.getAsJsonObject(), "contentId", -1) == contentId) {
                return e.getAsJsonObject();
            }
        }
        throw Api.ApiError.notFound("标准");
    }

    /** LearnTag */
    static JsonObject learnTag(Store s, JsonObject st, Store.Account me) {
        int cat = Json.integer(st, "categoryId", 0);
        JsonObject c = category(s, cat);
        return Json.obj("contentId", Json.integer(st, "contentId", 0), "categoryId", cat,
                "tagName", c == null ? Json.str(st, "title", "") : Json.str(c, "categoryName"),
                "contentPicture", Json.str(st, "contentPicture", ""), "contentAbout", Json.str(st, "contentAbout", ""),
                "createTime", Json.str(st, "updateTime", ""), "subscriptionStatus", me != null && me.learnTagIds.contains(cat));
    }

    /**
     * The learning history's row (LearnVideoBean) of a tag whose standard was read at readTime: target
     * type MAJOR_CONTEN, the tag's id as its id; null when the tag has no standard.
     */
    static JsonObject majorContent(Store s, int categoryId, long readTime) {
        JsonObject st = standardOfCategory(s, categoryId);
        if (st == null) {
            return null;
        }
        JsonObject tag = learnTag(s, st, null);
        return Json.obj("targetType", "MAJOR_CONTEN", "targetId", categoryId, "learnVideoId", categoryId,
                "categoryName", Json.str(tag, "tagName"), "about", Json.str(tag, "contentAbout"),
                "contentAbout", Json.str(tag, "contentAbout"), "contentPicture", Json.str(tag, "contentPicture"),
                "createTime", readTime);
    }

    /** CatalogBean rows: first-level catalogs with their children (articleNum = children with text). */
    static JsonArray catalogs(Store s, JsonObject st, Store.Account me, String order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Json.array(st, "catalogs")) {
            JsonObject c = e.getAsJsonObject();
            JsonArray kids = new JsonArray();
            for (JsonElement k : Json.array(c, "children")) {
                JsonObject x = k.getAsJsonObject();
                kids.add(Json.obj("catalogId", Json.integer(x, "catalogId", 0), "catalogName", Json.str(x, "catalogName"),
                        "catalogLevel", "SECOND", "parentCatalogId", Json.integer(c, "catalogId", 0), "articleStatus", Json.str(x, "content") != null,
                        "articleNum", Json.str(x, "content") != null ? 1 : 0, "children", new JsonArray()));
            }
            list.add(Json.obj("catalogId", Json.integer(c, "catalogId", 0), "catalogName", Json.str(c, "catalogName"),
                    "catalogLevel", "FIRST", "parentCatalogId", 0, "articleStatus", Json.str(c, "content") != null, "articleNum", kids.size(),
                    "children", kids));
        }
        if ("DESC".equalsIgnoreCase(order)) {
            java.util.Collections.reverse(list);
        }
        return Json.arr(list);
    }

    /** {standard, catalog, first-level catalog} for a catalog id, or null. */
    static JsonObject[] catalog(Store s, int id) {
        for (JsonElement e : s.content.list("standards")) {
            JsonObject st = e.getAsJsonObject();
            for (JsonElement c : Json.array(st, "catalogs")) {
                JsonObject first = c.getAsJsonObject();
                if (Json.integer(first, "catalogId", -1) == id) {
                    return new JsonObject[]{st, first, first};
                }
                for (JsonElement k : Json.array(first, "children")) {
                    if (Json.integer(k.getAsJsonObject(), "catalogId", -1) == id) {
                        return new JsonObject[]{st, k.getAsJsonObject(), first};
                    }
                }
            }
        }
        return null;
    }

    static int bookmarkOf(Store s, Store.Account me, int catalogId) {
        if (me == null) {
            return 0;
        }
        for (JsonObject b : s.bookmarks.values()) {
            if (Json.integer(b, "accountId", 0) == me.id && Json.integer(b, "catalogId", 0) == catalogId) {
                return Json.integer(b, "bookmarkId", 0);
            }
        }
        return 0;
    }

    static JsonObject requireCourse(Store s, int id) {
        JsonObject c = course(s, id);
        if (c == null) {
            throw Api.ApiError.notFound("教程");
        }
        return c;
    }

    /** CoursesBean.Bean / Courses / CourseVideo members of a course. */
    static JsonObject courseBean(Store s, JsonObject c, Store.Account me) {
        int id = Json.integer(c, "courseId", 0);
        java.util.Set<Integer> fav = s.courseFavours.getOrDefault(id, java.util.Collections.emptySet());
        return Json.obj("courseId", id, "courseTitle", Json.str(c, "courseTitle", ""), "courseAbout", Json.str(c, "courseAbout", ""),
                "coverUrl", Json.str(c, "coverUrl", ""), "videoUrl", Json.str(c, "videoUrl", ""),
                "videoDuration", String.valueOf(Json.integer(c, "videoDuration", 0)), "createTime", Json.str(c, "createTime", ""),
                "viewNum", s.courseViews.getOrDefault(id, 0), "commentNum", s.commentCount("COURSE", id),
                "favourNum", fav.size(), "favourStatus", me != null && fav.contains(me.id),
                "transpondNum", s.courseForwards.getOrDefault(id, java.util.Collections.emptySet()).size(),
                "likeNum", 0, "likeStatus", false, "videoType", Json.str(c, "videoType", "COURSE"),
                "categoryName", Json.str(c, "categoryName", ""), "width", Json.integer(c, "width", 0), "height", Json.integer(c, "height", 0));
    }

    /** Senior-creator application: decided at once by the data file's rule (credit score, learning videos). */
    static Object composerApply(Store s, Api.Req q) {
        Store.Account a = q.me;
        if ("OPEN".equals(a.composerState)) {
            throw new Api.ApiError("800102", "你已是高级创作者");
        }
        if ("WAIT_CHECK".equals(a.composerState)) {
            throw new Api.ApiError("800103", "申请审核中");
        }
        if (q.s("videoUrl") == null || q.s("videoUrl").isEmpty()) {
            throw Api.ApiError.bad("请上传作品视频");
        }
        long now = Store.now();
        // The application waits for the operators' review (reviewComposerApply).
        a.composerApply = Json.obj("applyStatus", "WAIT_CHECK", "createTime", Json.time(now),
                "updateTime", Json.time(now), "updateTimeMs", now, "rejectReason", null,
                "videoTitle", q.s("videoTitle"), "videoUrl", q.s("videoUrl"), "categoryId", q.i("categoryId", 0));
        a.composerState = "WAIT_CHECK";
        // The sample video is published as a learning video.
        Store.Video v = new Store.Video();
        v.id = s.newId();
        v.learn = true;
        v.accountId = a.id;
        v.title = Json.nn(q.s("videoTitle"));
        v.description = Json.nn(q.s("videoAbout"));
        v.videoUrl = q.s("videoUrl");
        v.coverUrl = Json.nn(q.s("coverUrl"));
        v.duration = q.i("videoDuration", 0);
        v.categoryId = q.i("categoryId", 0);
        JsonObject cat = category(s, v.categoryId);
        v.categoryName = cat == null ? null : Json.str(cat, "categoryName");
        s.videos.put(v.id, v);
        return null;
    }

    /**
     * The operators' review of a waiting creator application, by the data file's rule: enough
     * credit and learning videos pass, anything else is rejected with the rule's reason.
     */
    static void reviewComposerApply(Store s, Store.Account a) {
        if (!"WAIT_CHECK".equals(a.composerState) || a.composerApply == null) {
            return;
        }
        JsonObject rule = s.content.section("composerRule");
        int limit = Json.integer(s.content.section("creditLimits"), "composerApply", 60);
        int needVideos = Json.integer(rule, "minLearnVideos", 0);
        long now = Store.now();
        String reason = null;
        if (a.creditScore <= limit) {
            reason = Json.str(rule, "rejectCredit", "信用分不足");
        } else if (VideoRoutes.mine(s, a, true).size() < needVideos) {
            reason = Json.str(rule, "rejectVideos", "学习视频数量不足");
        }
        a.composerApply.addProperty("applyStatus", reason == null ? "PASS" : "REJECT");
        a.composerApply.addProperty("updateTime", Json.time(now));
        a.composerApply.addProperty("updateTimeMs", now);
        a.composerApply.addProperty("rejectReason", reason);
        a.composerState = reason == null ? "OPEN" : "REJECT";
        s.notifyFromTemplate(a.id, reason == null ? "COMPOSER_APPLY_PASS" : "COMPOSER_APPLY_REJECT", 0, reason == null ? "" : reason);
    }

    /** ComposerLevel: integral = 10 per learning video + favours + comments on them. */
    static JsonObject composerLevel(Store s, Store.Account a) {
        int integral = 0;
        int yesterday = 0;
        String yd = Json.date(Store.now() - 86_400_000L);
        JsonArray added = new JsonArray();
        for (Store.Video v : VideoRoutes.mine(s, a, true)) {
            integral += 10 + v.favours.size() + s.commentCount("LEARN", v.id);
            if (Json.date(v.createTime).equals(yd)) {
                yesterday += 10;
            }
            for (Long t : v.favours.values()) {
                if (Json.date(t).equals(yd)) {
                    yesterday++;
                }
            }
        }
        if (yesterday > 0) {
            added.add(Json.obj("detailType", "PUBLISH_LEARNING_VIDEOS", "addedIntegralSum", yesterday));
        }
        JsonArray levels = s.content.list("composerLevels");
        JsonObject cur = null;
        JsonObject next = null;
        for (JsonElement e : levels) {
            JsonObject l = e.getAsJsonObject();
            if (integral >= Json.integer(l, "minIntegral", 0)) {
                cur = l;
            } else if (next == null) {
                next = l;
            }
        }
        if (cur == null) {
            cur = Json.obj("levelName", "LV1", "serialNo", 1);
        }
        JsonObject base = Json.obj("levelName", Json.str(cur, "levelName"), "levelIcon", Json.str(cur, "levelIcon", ""),
                "integral", integral, "addedIntegral", yesterday, "addedIntegralCount", yesterday,
                "upperLimit", next == null ? integral : Json.integer(next, "minIntegral", integral),
                "highestLevelStatus", next == null, "serialNo", Json.integer(cur, "serialNo", 1), "categoryName", a.majorName);
        return Json.obj("baseInfo", base, "yesterdayAdded", added);
    }

    static int countFor(Store s, Store.Video v, String type, String day) {
        int n = 0;
        switch (type) {
            case "FAVOUR":
                for (Long t : v.favours.values()) {
                    n += day == null || Json.date(t).equals(day) ? 1 : 0;
                }
                return n;
            case "COMMENT":
                for (Store.Comment c : s.comments.values()) {
                    if (c.targetId == v.id && (day == null || Json.date(c.createTime).equals(day))) {
                        n++;
                    }
                }
                return n;
            case "COLLECT":
                return day == null ? s.collectCount(Views.collectType(v), v.id) : 0;
            case "TRANSPOND":
                return day == null ? v.transpondNum + v.shareNum : 0;
            case "REWARD":
                return day == null ? v.giftCoins : 0;
            default:
                return day == null ? v.viewNum : 0;
        }
    }

    static int countOn(Store s, Store.Account a, String source, String type, String day) {
        int n = 0;
        for (Store.Video v : s.videos.values()) {
            if (v.accountId == a.id && v.learn == "LEARN_VIDEO".equals(source) && !"DYNAMIC".equals(source)) {
                n += countFor(s, v, type, day);
            }
        }
        return n;
    }

    static JsonObject presentation(Store s, Store.Account a, String source) {
        String yd = Json.date(Store.now() - 86_400_000L);
        JsonObject o = new JsonObject();
        String[][] names = {{"VIEW", "ViewNum"}, {"REWARD", "RewardNum"}, {"FAVOUR", "FavourNum"},
                {"COLLECT", "CollectNum"}, {"COMMENT", "CommentNum"}, {"TRANSPOND", "TranspondNum"}};
        for (String[] n : names) {
            o.addProperty("added" + n[1], countOn(s, a, source, n[0], yd));
            o.addProperty("sum" + n[1], countOn(s, a, source, n[0], null));
        }
        return o;
    }

    // ------------------------------------------------------------------ the category tree

    static List<JsonObject> roots(Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.content.list("categories")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** A root or child category by id, or null. */
    static JsonObject category(Store s, int id) {
        if (id == 0) {
            return null;
        }
        for (JsonObject root : roots(s)) {
            if (Json.integer(root, "categoryId", -1) == id) {
                return root;
            }
            for (JsonElement c : Json.array(root, "children")) {
                if (Json.integer(c.getAsJsonObject(), "categoryId", -1) == id) {
                    return c.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static JsonObject requireCategory(Store s, int id) {
        JsonObject c = category(s, id);
        if (c == null) {
            throw Api.ApiError.notFound("分类");
        }
        return c;
    }

    static JsonObject categoryByName(Store s, String name) {
        for (JsonObject root : roots(s)) {
            if (name.equals(Json.str(root, "categoryName"))) {
                return root;
            }
            for (JsonElement c : Json.array(root, "children")) {
                if (name.equals(Json.str(c.getAsJsonObject(), "categoryName"))) {
                    return c.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static Set<Integer> categoryAndChildren(Store s, int id) {
        Set<Integer> out = new LinkedHashSet<>();
        out.add(id);
        JsonObject c = category(s, id);
        if (c != null) {
            for (JsonElement x : Json.array(c, "children")) {
                out.add(Json.integer(x.getAsJsonObject(), "categoryId", 0));
            }
        }
        return out;
    }

    static Set<Integer> artistCategories(Store s) {
        Set<Integer> out = new LinkedHashSet<>();
        for (JsonObject root : roots(s)) {
            if (Json.bool(root, "artist", false)) {
                out.addAll(categoryAndChildren(s, Json.integer(root, "categoryId", 0)));
            }
        }
        return out;
    }

    /** Before an edit of an account that has chosen no learning tags: the recommended roots it is shown become its own. */
    static void keepShownTags(Store s, Store.Account me) {
        if (me.learnTagIds.isEmpty()) {
            for (JsonObject c : myLearnTags(s, me)) {
                me.learnTagIds.add(Json.integer(c, "categoryId", 0));
            }
        }
    }

    /** The account's learning tags in its order; signed out (or none chosen) the data file's recommended roots. */
    static List<JsonObject> myLearnTags(Store s, Store.Account me) {
        List<JsonObject> out = new ArrayList<>();
        if (me != null) {
            for (Integer id : me.learnTagIds) {
                JsonObject c = category(s, id);
                if (c != null) {
                    out.add(c);
                }
            }
        }
        if (out.isEmpty()) {
            for (JsonObject root : roots(s)) {
                if (Json.bool(root, "recommend", false)) {
                    out.add(root);
                }
            }
        }
        return out;
    }

    /** NewMajorTag */
    static JsonObject majorTag(JsonObject c, Store.Account me) {
        int id = Json.integer(c, "categoryId", 0);
        return Json.obj("categoryId", id, "categoryName", Json.str(c, "categoryName"),
                "categoryIcon", Json.str(c, "categoryIcon"), "select", me != null && me.learnTagIds.contains(id));
    }

    /** NewAllTag / NewAccountTag (children as their ChildrenBean). */
    static JsonObject allTag(JsonObject c, Store.Account me, boolean account) {
        int id = Json.integer(c, "categoryId", 0);
        JsonObject o = Json.obj("categoryId", id, "categoryName", Json.str(c, "categoryName"),
                "categoryIcon", Json.str(c, "categoryIcon", ""), "color", Json.str(c, "color", "0BB36B"),
                "openStatus", true, "publishStatus", Json.bool(c, "publishStatus", true), "open", false,
                "subscribe", me != null && me.learnTagIds.contains(id), "check", false, "select", false);
        JsonArray kids = new JsonArray();
        for (JsonElement e : Json.array(c, "children")) {
            JsonObject k = e.getAsJsonObject();
            int kid = Json.integer(k, "categoryId", 0);
            boolean chosen = me != null && (account ? me.majorTagId == kid || me.interestCategoryIds.contains(kid) : me.learnTagIds.contains(kid));
            kids.add(Json.obj("categoryId", kid, "categoryName", Json.str(k, "categoryName"),
                    "categoryIcon", Json.str(k, "categoryIcon", ""), "check", chosen, "openStatus", true,
                    "publishStatus", Json.bool(k, "publishStatus", true),
                    "subscribe", me != null && me.learnTagIds.contains(kid), "parentId", id));
        }
        o.add("children", kids);
        return o;
    }

    /** The roots listed for a tag type (all when the type is empty or unknown). */
    static JsonArray tree(Store s, String tagType, Store.Account me, boolean account) {
        JsonArray out = new JsonArray();
        boolean known = false;
        for (JsonObject root : roots(s)) {
            if (tagType != null && Json.strings(root.get("tagTypes")).contains(tagType)) {
                known = true;
            }
        }
        for (JsonObject root : roots(s)) {
            if (!known || Json.strings(root.get("tagTypes")).contains(tagType)) {
                out.add(allTag(root, me, account));
            }
        }
        return out;
    }

    /** A course (tutorial / law-help video) from the data file, or null. */
    static JsonObject course(Store s, int id) {
        for (JsonElement e : s.content.list("courses")) {
            if (Json.integer(e.getAsJsonObject(), "courseId", -1) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
