package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int notification_bar_image = 2131363464;
        public static final int u_push_notification_banner_image = 2131364880;
        public static final int u_push_notification_content = 2131364881;
        public static final int u_push_notification_icon = 2131364882;
        public static final int u_push_notification_title = 2131364883;
        public static final int u_push_notification_top = 2131364884;

        private id() {
        }
    }

    public static final class layout {
        public static final int upush_bar_image_notification = 2131559465;
        public static final int upush_notification_banner = 2131559466;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886295;

        private string() {
        }
    }
}
