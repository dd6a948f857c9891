package com.huawei.android.hms.push;

public final class R {

    private R() {
    }

    public static final class style {

        public static final int upsdkDlDialog = 2131690048;

        private style() {
        }
    }

    public static final class string {

        public static final int connect_server_fail_prompt_toast = 2131624160;

        public static final int getting_message_fail_prompt_toast = 2131624248;

        public static final int hms_abort = 2131624259;

        public static final int hms_abort_message = 2131624260;

        public static final int hms_bindfaildlg_message = 2131624261;

        public static final int hms_bindfaildlg_title = 2131624262;

        public static final int hms_cancel = 2131624263;

        public static final int hms_check_failure = 2131624264;

        public static final int hms_check_no_update = 2131624265;

        public static final int hms_checking = 2131624266;

        public static final int hms_confirm = 2131624267;

        public static final int hms_download_failure = 2131624268;

        public static final int hms_download_no_space = 2131624269;

        public static final int hms_download_retry = 2131624270;

        public static final int hms_downloading = 2131624271;

        public static final int hms_downloading_loading = 2131624272;

        public static final int hms_downloading_new = 2131624273;

        public static final int hms_gamebox_name = 2131624274;

        public static final int hms_install = 2131624275;

        public static final int hms_install_message = 2131624276;

        public static final int hms_push_channel = 2131624277;

        public static final int hms_retry = 2131624278;

        public static final int hms_update = 2131624279;

        public static final int hms_update_message = 2131624280;

        public static final int hms_update_message_new = 2131624281;

        public static final int hms_update_title = 2131624282;

        public static final int no_available_network_prompt_toast = 2131624336;

        public static final int third_app_dl_cancel_download_prompt_ex = 2131624913;

        public static final int third_app_dl_install_failed = 2131624914;

        public static final int third_app_dl_sure_cancel_download = 2131624915;

        public static final int upsdk_app_dl_installing = 2131624999;

        public static final int upsdk_app_download_info_new = 2131625000;

        public static final int upsdk_app_size = 2131625001;

        public static final int upsdk_app_version = 2131625002;

        public static final int upsdk_cancel = 2131625003;

        public static final int upsdk_checking_update_prompt = 2131625004;

        public static final int upsdk_choice_update = 2131625005;

        public static final int upsdk_detail = 2131625007;

        public static final int upsdk_install = 2131625009;

        public static final int upsdk_ota_app_name = 2131625011;

        public static final int upsdk_ota_cancel = 2131625012;

        public static final int upsdk_ota_force_cancel_new = 2131625013;

        public static final int upsdk_ota_notify_updatebtn = 2131625014;

        public static final int upsdk_ota_title = 2131625015;

        public static final int upsdk_update_check_no_new_version = 2131625020;

        public static final int upsdk_updating = 2131625021;

        private string() {
        }
    }

    public static final class layout {

        public static final int hms_download_progress = 2131493147;

        public static final int hwpush_buttons_layout = 2131493148;

        public static final int hwpush_icons_layout = 2131493149;

        public static final int hwpush_layout2 = 2131493150;

        public static final int hwpush_layout4 = 2131493151;

        public static final int hwpush_layout7 = 2131493152;

        public static final int hwpush_layout8 = 2131493153;

        public static final int upsdk_app_dl_progress_dialog = 2131493295;

        public static final int upsdk_ota_update_view = 2131493296;

        private layout() {
        }
    }

    public static final class id {

        public static final int action = 2131296266;

        public static final int appsize_textview = 2131296301;

        public static final int big_pic = 2131296312;

        public static final int cancel_imageview = 2131296415;

        public static final int content_layout = 2131296494;

        public static final int content_textview = 2131296498;

        public static final int divider = 2131296542;

        public static final int download_info_progress = 2131296544;

        public static final int hms_message_text = 2131296673;

        public static final int hms_progress_bar = 2131296674;

        public static final int hms_progress_text = 2131296675;

        public static final int icon = 2131296687;

        public static final int line1 = 2131296991;

        public static final int line3 = 2131296993;

        public static final int linear_buttons = 2131297005;

        public static final int linear_icons = 2131297010;

        public static final int name = 2131297151;

        public static final int name_layout = 2131297152;

        public static final int name_textview = 2131297153;

        public static final int right_btn = 2131297441;

        public static final int size = 2131297567;

        public static final int size_layout = 2131297568;

        public static final int small_btn = 2131297571;

        public static final int smallicon = 2131297572;

        public static final int status_bar_latest_event_content = 2131297592;

        public static final int text = 2131297611;

        public static final int third_app_dl_progress_text = 2131297953;

        public static final int third_app_dl_progressbar = 2131297954;

        public static final int third_app_warn_text = 2131297955;

        public static final int title = 2131297959;

        public static final int version = 2131298263;

        public static final int version_layout = 2131298264;

        public static final int version_textview = 2131298265;

        private id() {
        }
    }

    public static final class drawable {

        public static final int upsdk_btn_emphasis_normal_layer = 2131232152;

        public static final int upsdk_cancel_normal = 2131232154;

        public static final int upsdk_cancel_pressed = 2131232155;

        public static final int upsdk_third_download_bg = 2131232157;

        public static final int upsdk_update_all_button = 2131232158;

        private drawable() {
        }
    }

    public static final class dimen {

        public static final int upsdk_dialog_content_size = 2131165825;

        public static final int upsdk_dialog_subtitle_size = 2131165826;

        private dimen() {
        }
    }

    public static final class color {

        public static final int upsdk_black = 2131100476;

        public static final int upsdk_blue_text_007dff = 2131100477;

        public static final int upsdk_category_button_select_pressed = 2131100478;

        public static final int upsdk_white = 2131100479;

        private color() {
        }
    }
}
