// Stands in for the app's backend server (not app code): the video sets (视频合集) that the
// operators make outside the app. The data file's "videoSets" name each set, its owner account
// and its videos; at start the stand-in seeds the owners, the videos (served from its own OSS
// paths) and the sets over them, which the app then shows, collects and uncollects.
package com.dalretro.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class VideoSets {

    private VideoSets() {
    }

    static void seed(Store s, String baseUrl) {
        for (JsonElement e : s.content.list("videoSets")) {
            JsonObject set = e.getAsJsonObject();
            JsonObject owner = set.getAsJsonObject("owner");
            Store.Account a = s.accountByPhone(Json.str(owner, "phone"));
            if (a == null) {
                a = s.createAccount(Json.str(owner, "phone"));
                a.nickname = Json.str(owner, "nickname", a.nickname);
            }
            Store.VideoSet vs = new Store.VideoSet();
            vs.id = s.newId();
            vs.accountId = a.id;
            vs.name = Json.str(set, "name");
            vs.description = Json.str(set, "description", "");
            vs.learn = Json.bool(set, "learn", false);
            for (JsonElement ve : Json.array(set, "videos")) {
                JsonObject vo = ve.getAsJsonObject();
                Store.Video v = new Store.Video();
                v.id = s.newId();
                v.learn = vs.learn;
                v.accountId = a.id;
                v.title = Json.str(vo, "title", "");
                v.description = Json.str(vo, "description", v.title);
                v.videoUrl = baseUrl + "oss/sets/" + vs.id + "/" + v.id + ".mp4";
                v.duration = Json.integer(vo, "duration", 0);
                v.width = Json.integer(vo, "width", 0);
                v.height = Json.integer(vo, "height", 0);
                v.categoryId = Json.integer(vo, "categoryId", 0);
                JsonObject cat = StudyRoutes.category(s, v.categoryId);
                v.categoryName = cat == null ? null : Json.str(cat, "categoryName");
                if (v.categoryName != null) {
                    v.tags.add(v.categoryName);
                }
                v.collectionId = vs.id;
                s.videos.put(v.id, v);
                vs.videoIds.add(v.id);
            }
            s.videoSets.put(vs.id, vs);
        }
    }
}
