// Stands in for the app's backend server (not app code): registers every route group.
package com.dalretro.backend;

final class Routes {

    private Routes() {
    }

    static void registerAll(Api.Router r, Store s) {
        LoginRoutes.register(r, s);
        CommonRoutes.register(r, s);
        HomeRoutes.register(r, s);
        MyRoutes.register(r, s);
        VideoRoutes.register(r, s);
        CommentRoutes.register(r, s);
        DynamicRoutes.register(r, s);
        StudyRoutes.register(r, s);
        MessageRoutes.register(r, s);
        MoneyRoutes.register(r, s);
        QuestionRoutes.register(r, s);
        LiveRoutes.register(r, s);
        OssRoutes.register(r, s);
        ScanRoutes.register(r, s);
        DataPayRoutes.register(r, s);
        ImRoutes.register(r, s);
        WxRoutes.register(r, s);
    }
}
