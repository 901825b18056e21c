package com.calbevik.common;

public final class R {
    private R() {
    }

    public static final class animator {
        public static final int press_zoom = 2130837536;

        private animator() {
        }
    }

    public static final class color {
        public static final int teal_200 = 2131034828;

        private color() {
        }
    }

    public static final class dimen {
        public static final int base_dp_20 = 2131099769;
        public static final int base_dp_56 = 2131099770;
        public static final int base_dp_8 = 2131099771;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int btn_buy_vip_bg = 2131165504;
        public static final int btn_pricacy_policy_enter_bg = 2131165509;
        public static final int btn_public_bg = 2131165510;
        public static final int btn_set_bg = 2131165515;
        public static final int btn_vip_ali_check_bg = 2131165519;
        public static final int btn_vip_ali_normal_bg = 2131165520;
        public static final int btn_vip_wechart_check_bg = 2131165521;
        public static final int btn_vip_wechart_normal_bg = 2131165522;
        public static final int dialog_edit_bg = 2131165533;
        public static final int dialog_upate_bg = 2131165534;
        public static final int dialog_upate_bg_1 = 2131165535;
        public static final int item_vip_check_bg = 2131165585;
        public static final int item_vip_normal_bg = 2131165586;
        public static final int login_bg = 2131165834;
        public static final int pg = 2131165878;
        public static final int pricacy_policy_title_bg = 2131165886;
        public static final int public_fff_fff_10_bg = 2131165949;
        public static final int public_fff_fff_16_bg = 2131165950;
        public static final int shape_add = 2131165971;
        public static final int shape_bor = 2131165973;
        public static final int shape_dis = 2131165974;
        public static final int shape_hong = 2131165979;
        public static final int shape_ssde = 2131165987;
        public static final int shape_vip_bg = 2131165992;
        public static final int shape_vip_vottom = 2131165993;
        public static final int splash_bg_custom_skip_view = 2131165995;
        public static final int unlock_ad_bg = 2131166161;

        private drawable() {
        }
    }

    public static final class id {
        public static final int app_logo = 2131231108;
        public static final int banner = 2131231123;
        public static final int btn_buy_vip = 2131231158;
        public static final int btn_cancel = 2131231159;
        public static final int btn_open_ad = 2131231171;
        public static final int btn_submit = 2131231180;
        public static final int btn_update = 2131231182;
        public static final int cancel = 2131231188;
        public static final int close = 2131231214;
        public static final int confirm = 2131231219;
        public static final int developer_test = 2131231257;
        public static final int dialog_close = 2131231259;
        public static final int edt_content = 2131231281;
        public static final int edt_password = 2131231286;
        public static final int fll = 2131231310;
        public static final int function_test = 2131231317;
        public static final int icon = 2131231336;
        public static final int img_back = 2131231344;
        public static final int img_close = 2131231346;
        public static final int img_close_dialog = 2131231347;
        public static final int img_privacy = 2131231355;
        public static final int img_progress = 2131231356;
        public static final int img_tq = 2131231365;
        public static final int iv_view_1 = 2131231422;
        public static final int iv_vx = 2131231423;
        public static final int iv_zfb = 2131231425;
        public static final int ll_ali_pay = 2131232118;
        public static final int ll_back = 2131232122;
        public static final int ll_item_bg = 2131232124;
        public static final int ll_login = 2131232132;
        public static final int ll_login_qq = 2131232133;
        public static final int ll_seconds = 2131232141;
        public static final int ll_title_bg = 2131232149;
        public static final int ll_wx_pay = 2131232159;
        public static final int logo_area = 2131232167;
        public static final int native_ad_close = 2131232233;
        public static final int native_ad_content_image_area = 2131232234;
        public static final int native_ad_desc = 2131232235;
        public static final int native_ad_from = 2131232236;
        public static final int native_ad_image = 2131232237;
        public static final int native_ad_install_btn = 2131232238;
        public static final int native_ad_logo = 2131232239;
        public static final int native_ad_logo_container = 2131232240;
        public static final int native_ad_shake_view_container = 2131232241;
        public static final int native_ad_slide_view_container = 2131232242;
        public static final int native_ad_title = 2131232243;
        public static final int native_self_adlogo = 2131232245;
        public static final int permission_test = 2131232294;
        public static final int privacy_test = 2131232300;
        public static final int progressBar1 = 2131232303;
        public static final int rl_ad_root = 2131232347;
        public static final int rl_djs = 2131232349;
        public static final int rv_list = 2131232367;
        public static final int rv_list_tq = 2131232368;
        public static final int six_info = 2131232404;
        public static final int splash_ad_container = 2131232417;
        public static final int splash_ad_skip = 2131232418;
        public static final int tv_agree = 2131232564;
        public static final int tv_buy = 2131232577;
        public static final int tv_content = 2131232586;
        public static final int tv_dialog_cancle = 2131232592;
        public static final int tv_dialog_content = 2131232593;
        public static final int tv_dialog_enter = 2131232594;
        public static final int tv_dialog_title = 2131232595;
        public static final int tv_disagree = 2131232596;
        public static final int tv_enter = 2131232600;
        public static final int tv_leave = 2131232611;
        public static final int tv_m = 2131232612;
        public static final int tv_message = 2131232614;
        public static final int tv_ms = 2131232615;
        public static final int tv_old_price = 2131232621;
        public static final int tv_price = 2131232628;
        public static final int tv_progress_content = 2131232629;
        public static final int tv_progress_title = 2131232630;
        public static final int tv_qq_login = 2131232632;
        public static final int tv_right = 2131232641;
        public static final int tv_s = 2131232645;
        public static final int tv_seconds = 2131232650;
        public static final int tv_title = 2131232664;
        public static final int tv_tourist_login = 2131232667;
        public static final int tv_vip_name = 2131232677;
        public static final int tv_wechart_login = 2131232679;
        public static final int version_test = 2131232699;
        public static final int webview1 = 2131232763;
        public static final int wv_goods_content = 2131232770;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_rtext_web = 2131427378;
        public static final int activity_splash_ad_show = 2131427381;
        public static final int activity_vip = 2131427388;
        public static final int activity_web = 2131427389;
        public static final int dialog_disaccount = 2131427535;
        public static final int dialog_eidt_layout = 2131427536;
        public static final int dialog_login_layout = 2131427538;
        public static final int dialog_open_vip_layout = 2131427540;
        public static final int dialog_password_layout = 2131427541;
        public static final int dialog_privacy_policy_layout = 2131427543;
        public static final int dialog_progress_layout = 2131427544;
        public static final int dialog_public_text_layout = 2131427545;
        public static final int dialog_reward_ad = 2131427549;
        public static final int dialog_reward_ad_insert = 2131427550;
        public static final int dialog_unlock_ad_layout = 2131427555;
        public static final int dialog_update_layout = 2131427557;
        public static final int dialog_welcome_layout = 2131427558;
        public static final int en_floating_view = 2131427559;
        public static final int item_floating_chunjing = 2131427587;
        public static final int item_vip_layout = 2131427603;
        public static final int item_vip_tq_layout = 2131427604;
        public static final int layout_native_self_mix = 2131427810;
        public static final int public_title = 2131427904;
        public static final int title_layout = 2131427926;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ad_close = 2131558400;
        public static final int close_ad_bg = 2131558404;
        public static final int icon_banner_1 = 2131558428;
        public static final int icon_banner_2 = 2131558429;
        public static final int icon_banner_3 = 2131558430;
        public static final int icon_banner_4 = 2131558431;
        public static final int icon_banner_5 = 2131558432;
        public static final int icon_btn = 2131558436;
        public static final int icon_check_0 = 2131558441;
        public static final int icon_check_1 = 2131558442;
        public static final int icon_check_privacy_bg = 2131558443;
        public static final int icon_close_login_bg = 2131558446;
        public static final int icon_float_chunjing = 2131558463;
        public static final int icon_go = 2131558467;
        public static final int icon_jiantou = 2131558479;
        public static final int icon_jz = 2131558482;
        public static final int icon_lb = 2131558506;
        public static final int icon_lisheng300 = 2131558508;
        public static final int icon_llgm = 2131558510;
        public static final int icon_logo_bg = 2131558512;
        public static final int icon_normal_privacy_bg = 2131558534;
        public static final int icon_open_vip_bg = 2131558535;
        public static final int icon_progress_bg = 2131558541;
        public static final int icon_qq_bg = 2131558542;
        public static final int icon_reward_ad = 2131558562;
        public static final int icon_ssee = 2131558582;
        public static final int icon_tequan_1 = 2131558617;
        public static final int icon_to_1 = 2131558622;
        public static final int icon_to_2 = 2131558623;
        public static final int icon_to_vip_bg = 2131558624;
        public static final int icon_unlock_bg = 2131558633;
        public static final int icon_update_bg = 2131558634;
        public static final int icon_v_1 = 2131558636;
        public static final int icon_v_2 = 2131558637;
        public static final int icon_vii = 2131558639;
        public static final int icon_vip_ali_pay_bg = 2131558640;
        public static final int icon_vip_title_bg = 2131558642;
        public static final int icon_vip_tq_1_bg = 2131558643;
        public static final int icon_vip_tq_2_bg = 2131558644;
        public static final int icon_vip_tq_3_bg = 2131558645;
        public static final int icon_vip_tq_4_bg = 2131558646;
        public static final int icon_vip_tq_5_bg = 2131558647;
        public static final int icon_vip_tq_6_bg = 2131558648;
        public static final int icon_vip_vv1 = 2131558649;
        public static final int icon_vip_vv2 = 2131558650;
        public static final int icon_vip_vv3 = 2131558651;
        public static final int icon_vip_vv4 = 2131558652;
        public static final int icon_vip_vv5 = 2131558653;
        public static final int icon_wehcart_pay_bg = 2131558655;
        public static final int icon_weichart_bg = 2131558656;
        public static final int icon_welcome_bg = 2131558657;
        public static final int icon_wwwww = 2131558681;
        public static final int img = 2131558684;
        public static final int img_back_black_bg = 2131558685;
        public static final int img_back_white_bg = 2131558686;
        public static final int main_title_bg = 2131558701;
        public static final int ren = 2131558727;
        public static final int vip_bg = 2131558740;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int aliyun_device_key = 2131755038;
        public static final int app_id = 2131755194;
        public static final int csj_app_id = 2131755214;
        public static final int hello_blank_fragment = 2131755219;
        public static final int my_app_name = 2131755348;
        public static final int taku_app_id = 2131755432;
        public static final int taku_app_key = 2131755433;
        public static final int umeng_key = 2131755605;

        private string() {
        }
    }

    public static final class style {
        public static final int BaseDialogStyle = 2131820820;
        public static final int Theme_NewBrain = 2131821172;
        public static final int mydialog = 2131821649;

        private style() {
        }
    }
}
