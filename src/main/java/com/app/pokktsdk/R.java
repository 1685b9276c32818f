package com.app.pokktsdk;

public final class R {

    public static final class layout {
        public static final int banner_layout = 2130968666;
        public static final int survey_layout = 2130968750;
        public static final int video_layout = 2130968754;
        public static final int web_layout = 2130968762;
    }

    public static final class id {
        public static final int id_branding_text = 2131689479;
        public static final int id_btn_skip = 2131689480;
        public static final int id_cancel_button = 2131689481;
        public static final int id_closebutton = 2131689482;
        public static final int id_imageview = 2131689483;
        public static final int id_incent_text = 2131689484;
        public static final int id_indeterminate_progress = 2131690088;
        public static final int id_mute_button = 2131689485;
        public static final int id_progress = 2131689486;
        public static final int id_progress_bar = 2131689487;
        public static final int id_skiptext = 2131689488;
        public static final int id_tvduration = 2131689489;
        public static final int id_video_progress = 2131689490;
        public static final int id_videoview = 2131689491;
        public static final int id_web = 2131689492;
        public static final int id_web_redirect = 2131690087;
    }

    public static final class drawable {
        public static final int progress_bar = 2130837778;
    }
}
