package com.fenvolin.user;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int bg_agree_auth_btn = 2131165281;
        public static final int bg_bottom = 2131165282;
        public static final int bg_cancel_auth_btn = 2131165285;
        public static final int bg_login = 2131165290;
        public static final int bg_point_auth = 2131165292;
        public static final int bg_qrcode_card = 2131165293;
        public static final int bg_qrcode_header = 2131165294;
        public static final int bg_qrcode_result_header = 2131165295;
        public static final int bg_result_confirm = 2131165298;
        public static final int bg_theme_btn = 2131165305;
        public static final int bg_tip = 2131165308;
        public static final int bg_user_tag = 2131165314;
        public static final int bg_user_top = 2131165315;
        public static final int btn_back_normal = 2131165318;
        public static final int btn_back_press = 2131165319;
        public static final int icon_account_safe = 2131165403;
        public static final int icon_agreement_selected = 2131165407;
        public static final int icon_agreement_unselected = 2131165408;
        public static final int icon_arrow_right = 2131165412;
        public static final int icon_clear_cache = 2131165414;
        public static final int icon_default_avatar = 2131165415;
        public static final int icon_error_remind = 2131165421;
        public static final int icon_function_desc = 2131165423;
        public static final int icon_logout = 2131165428;
        public static final int icon_me_info = 2131165429;
        public static final int icon_me_read = 2131165430;
        public static final int icon_me_todo = 2131165431;
        public static final int icon_my_account = 2131165435;
        public static final int icon_qrcode_refresh = 2131165438;
        public static final int icon_qrcode_refresh_success = 2131165439;
        public static final int icon_qrcode_success = 2131165440;
        public static final int icon_select = 2131165444;
        public static final int icon_user_code = 2131165464;
        public static final int icon_user_scan = 2131165465;
        public static final int icon_version_info = 2131165466;
        public static final int login_agreement_selector = 2131165479;
        public static final int qrcode_banner = 2131165538;
        public static final int selector_capture_back = 2131165542;
        public static final int selector_qrcode_refresh = 2131165544;
    }

    public static final class id {
        private id() {}

        public static final int btn_agree_auth = 2131230838;
        public static final int btn_cancel_auth = 2131230840;
        public static final int cancel = 2131230845;
        public static final int et_new_password = 2131230944;
        public static final int et_new_password_confirm = 2131230945;
        public static final int et_old_password = 2131230946;
        public static final int et_password = 2131230947;
        public static final int et_temperature = 2131230949;
        public static final int et_user = 2131230950;
        public static final int imageview_back = 2131231008;
        public static final int iv_avatar = 2131231030;
        public static final int iv_back = 2131231031;
        public static final int iv_check = 2131231032;
        public static final int iv_code = 2131231034;
        public static final int iv_qrcode = 2131231061;
        public static final int iv_scan = 2131231063;
        public static final int iv_top_bg = 2131231068;
        public static final int ll_account_safe = 2131231087;
        public static final int ll_avatar = 2131231089;
        public static final int ll_clear_cache = 2131231091;
        public static final int ll_edit = 2131231095;
        public static final int ll_email = 2131231096;
        public static final int ll_error_content = 2131231099;
        public static final int ll_function_desc = 2131231101;
        public static final int ll_healthy_content = 2131231102;
        public static final int ll_healthy_state = 2131231103;
        public static final int ll_idcard = 2131231105;
        public static final int ll_idcard_type = 2131231106;
        public static final int ll_last_info = 2131231108;
        public static final int ll_logout = 2131231110;
        public static final int ll_my_account = 2131231113;
        public static final int ll_new_password = 2131231114;
        public static final int ll_new_password_confirm = 2131231115;
        public static final int ll_old_password = 2131231118;
        public static final int ll_password_edit = 2131231120;
        public static final int ll_phone = 2131231121;
        public static final int ll_qrcode_content = 2131231122;
        public static final int ll_temperature = 2131231129;
        public static final int ll_title = 2131231130;
        public static final int ll_to_read = 2131231131;
        public static final int ll_todo = 2131231133;
        public static final int ll_trip_state = 2131231135;
        public static final int ll_user_account = 2131231136;
        public static final int ll_user_card = 2131231137;
        public static final int ll_user_info = 2131231138;
        public static final int ll_user_name = 2131231139;
        public static final int ll_user_type = 2131231140;
        public static final int ll_version_info = 2131231141;
        public static final int ll_work_account = 2131231142;
        public static final int ll_wx = 2131231143;
        public static final int rl_code = 2131231330;
        public static final int rl_top_bar = 2131231338;
        public static final int status_bar = 2131231416;
        public static final int tv_abnormal = 2131231484;
        public static final int tv_back = 2131231485;
        public static final int tv_cache = 2131231486;
        public static final int tv_confirm = 2131231489;
        public static final int tv_edit = 2131231498;
        public static final int tv_email = 2131231499;
        public static final int tv_error_refresh = 2131231502;
        public static final int tv_group = 2131231506;
        public static final int tv_healthy_state = 2131231507;
        public static final int tv_idcard = 2131231508;
        public static final int tv_idcard_type = 2131231509;
        public static final int tv_last_info_count = 2131231510;
        public static final int tv_login = 2131231512;
        public static final int tv_login_protocol = 2131231513;
        public static final int tv_name = 2131231523;
        public static final int tv_normal = 2131231526;
        public static final int tv_phone = 2131231530;
        public static final int tv_refresh = 2131231535;
        public static final int tv_register = 2131231536;
        public static final int tv_scan = 2131231539;
        public static final int tv_title = 2131231551;
        public static final int tv_to_read_count = 2131231553;
        public static final int tv_todo_count = 2131231557;
        public static final int tv_trip_state = 2131231561;
        public static final int tv_user = 2131231564;
        public static final int tv_user_account = 2131231565;
        public static final int tv_user_department = 2131231566;
        public static final int tv_user_name = 2131231567;
        public static final int tv_user_phone = 2131231568;
        public static final int tv_user_type = 2131231569;
        public static final int tv_version_info = 2131231570;
        public static final int tv_visitor_mode = 2131231571;
        public static final int tv_work_account = 2131231573;
        public static final int tv_wx = 2131231574;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_authorization = 2131427358;
        public static final int activity_login = 2131427363;
        public static final int activity_qrcode = 2131427368;
        public static final int activity_qrcode_result = 2131427369;
        public static final int activity_qrcode_result_success = 2131427370;
        public static final int activity_user_info = 2131427373;
        public static final int activity_user_info_manager = 2131427374;
        public static final int activity_user_password_edit = 2131427375;
        public static final int dialog_healthy_state = 2131427401;
        public static final int fragment_user = 2131427411;
    }

    public static final class string {
        private string() {}

        public static final int login_protocol_tips = 2131624014;
        public static final int privacy_protocol = 2131624100;
        public static final int use_protocol = 2131624126;
    }

    public static final class style {
        private style() {}

        public static final int slideDialog = 2131690236;
    }
}
