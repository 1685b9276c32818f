package com.dorvero.android.ads;

public final class R {

    public static final class attr {

        public static final int vmax_adspot_id = 0x7f010134;
        public static final int vmax_UX_type = 0x7f010135;
    }

    public static final class color {

        public static final int vmax_black = 0x7f0e0080;
        public static final int vmax_cta_not_selected = 0x7f0e0081;
        public static final int vmax_cta_selected = 0x7f0e0082;

        public static final int vmax_dark_gray = 0x7f0e0083;
        public static final int vmax_white = 0x7f0e0084;
    }

    public static final class drawable {

        public static final int vmax_browser_bkgrnd = 0x7f02012c;

        public static final int vmax_browser_leftarrow = 0x7f02012d;

        public static final int vmax_browser_leftarrow_disabled = 0x7f02012e;

        public static final int vmax_browser_refresh = 0x7f02012f;

        public static final int vmax_browser_rightarrow = 0x7f020130;

        public static final int vmax_browser_rightarrow_disabled = 0x7f020131;

        public static final int vmax_browser_unrightarrow = 0x7f020132;
        public static final int vmax_btn_enabled = 0x7f020133;
        public static final int vmax_button = 0x7f020134;
        public static final int vmax_cancel_button = 0x7f020135;
        public static final int vmax_close_advertisement = 0x7f020136;
        public static final int vmax_close_advertisement_video = 0x7f020137;
        public static final int vmax_fullscreen_icon = 0x7f020138;
        public static final int vmax_inline_bg = 0x7f020139;
        public static final int vmax_inline_skip = 0x7f02013a;
        public static final int vmax_minimize_icon = 0x7f02013b;
        public static final int vmax_mute = 0x7f02013c;
        public static final int vmax_progress = 0x7f02013d;
        public static final int vmax_replay = 0x7f02013e;
        public static final int vmax_rotate_to_landscape = 0x7f02013f;
        public static final int vmax_rotate_to_portrait = 0x7f020140;
        public static final int vmax_skip = 0x7f020141;
        public static final int vmax_skipbg = 0x7f020142;
        public static final int vmax_unmute = 0x7f020143;
        public static final int vmax_video_progress_drawable = 0x7f020144;
        public static final int vmax_wv_btn_selector = 0x7f020145;
        public static final int vmax_wv_left_arrow_selector = 0x7f020146;
        public static final int vmax_wv_right_arrow_selector = 0x7f020147;
    }

    public static final class id {

        public static final int fullscreen_content = 0x7f0f0244;

        public static final int iv_backward = 0x7f0f0247;

        public static final int iv_cancel_button = 0x7f0f024b;

        public static final int iv_close_button = 0x7f0f024d;
        public static final int iv_close_button_bg = 0x7f0f0256;
        public static final int iv_close_button_bg1 = 0x7f0f0254;
        public static final int iv_forward = 0x7f0f0248;
        public static final int iv_orientation = 0x7f0f024a;
        public static final int iv_reload = 0x7f0f0249;
        public static final int iv_replay_video = 0x7f0f025d;
        public static final int iv_skipcircle_button = 0x7f0f0261;
        public static final int iv_sound_button = 0x7f0f0262;
        public static final int iv_vmax_fullscreen = 0x7f0f0260;

        public static final int iv_vmax_smallscreen = 0x7f0f0250;
        public static final int iv_web_close_button = 0x7f0f0246;

        public static final int pb_loading = 0x7f0f0243;

        public static final int pb_video_loading = 0x7f0f0259;
        public static final int tv_skip_text = 0x7f0f0257;
        public static final int mediacontroller_progress = 0x7f0f01c0;
        public static final int wv_secondary_view = 0x7f0f0245;
        public static final int incontentDialogFragmentVideo = 0x7f0f024f;
        public static final int progressCount = 0x7f0f0251;
        public static final int vv_vast_video = 0x7f0f0252;
        public static final int pb_billBoard_progress = 0x7f0f024c;
        public static final int fl_video_container = 0x7f0f0258;
        public static final int skipLayout = 0x7f0f0253;
        public static final int skipdelayLayout = 0x7f0f0255;
        public static final int mVideoContainer = 0x7f0f024e;
        public static final int progressLayout = 0x7f0f025b;
        public static final int replayLayout = 0x7f0f025c;
        public static final int video_errortext = 0x7f0f025a;
        public static final int fullscreenLayout = 0x7f0f025f;
        public static final int smallscreenLayout = 0x7f0f025e;
        public static final int iv_frame = 0x7f0f0264;
        public static final int main_view = 0x7f0f0265;
        public static final int frame_view = 0x7f0f0263;
        public static final int vmaxAdPlayer = 0x7f0f0266;
    }

    public static final class layout {

        public static final int vmax_activity_web_view_fullscreen = 0x7f0400b3;
        public static final int vmax_billboard_layout = 0x7f0400b4;
        public static final int vmax_incontent_dialog_fragment = 0x7f0400b5;
        public static final int vmax_native_mediaview_layout = 0x7f0400b6;

        public static final int vmax_vast_bilboard_layout = 0x7f0400b7;
        public static final int vmax_vast_bilboard_layout_frame = 0x7f0400b8;

        public static final int vmax_vast_inline_layout = 0x7f0400b9;
    }

    public static final class string {

        public static final int vmax_advertisment_text = 0x7f08011b;
    }

    public static final class style {

        public static final int style_vmax_button = 0x7f0b01a3;
        public static final int style_vmax_button_480 = 0x7f0b01a4;

        public static final int style_vmax_button_infeed = 0x7f0b01a5;

        public static final int vmax_iconPopup = 0x7f0b01a7;
    }

    public static final class styleable {

        public static final int[] VmaxAdView = {
                0x7f010134, 0x7f010135
        };

        public static final int VmaxAdView_vmax_adspot_id = 0;
        public static final int VmaxAdView_vmax_UX_type = 1;
    }
}
