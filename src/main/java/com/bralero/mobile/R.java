package com.bralero.mobile;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int drawable_1c1c1c_radius_5=2131230855;

        public static int drawable_count_tips_dialog=2131230872;

        public static int drawable_file_result_bg=2131230877;

        public static int drawable_sign_bg=2131230907;

        public static int drawable_sort_num_circle_bg=2131230909;

        public static int drawable_text_line=2131230917;

        public static int drawable_white_top_16=2131230923;

        public static int ic_vip_close_new=2131230948;
    }

    public static final class id {
        private id() {}

        public static int back=2131296357;

        public static int bottomView=2131296372;

        public static int bottom_layout=2131296374;

        public static int camera_view=2131296385;

        public static int cancel_btn=2131296388;

        public static int certificate_camera_view=2131296396;

        public static int checkbox=2131296401;

        public static int contentLayout=2131296427;

        public static int count_layout=2131296434;

        public static int coverImage=2131296436;

        public static int ct_allow=2131296437;

        public static int ct_continue=2131296441;

        public static int ct_count_bt=2131296442;

        public static int ct_exit=2131296443;

        public static int ct_item_bg=2131296444;

        public static int ct_move=2131296445;

        public static int ct_open_camera=2131296446;

        public static int ct_page_num=2131296447;

        public static int ct_select_all=2131296448;

        public static int ct_share_file=2131296449;

        public static int ct_vip_price=2131296452;

        public static int emptyRycView=2131296498;

        public static int fl_container=2131296523;

        public static int fl_root_layout=2131296524;

        public static int fl_save_layout=2131296525;

        public static int icon=2131296550;

        public static int image=2131296556;

        public static int image1=2131296557;

        public static int image2=2131296558;

        public static int iv_add_watermark=2131296571;

        public static int iv_back=2131296572;

        public static int iv_bg=2131296573;

        public static int iv_camera=2131296574;

        public static int iv_cancel=2131296575;

        public static int iv_check=2131296578;

        public static int iv_checked=2131296580;

        public static int iv_close=2131296581;

        public static int iv_close_img=2131296582;

        public static int iv_count_reset=2131296584;

        public static int iv_cover=2131296585;

        public static int iv_coverPic=2131296586;

        public static int iv_crop=2131296587;

        public static int iv_crop_view=2131296588;

        public static int iv_dark=2131296589;

        public static int iv_day=2131296590;

        public static int iv_delete=2131296591;

        public static int iv_empty=2131296593;

        public static int iv_five=2131296595;

        public static int iv_four=2131296596;

        public static int iv_home_camera=2131296597;

        public static int iv_hot=2131296598;

        public static int iv_icon=2131296599;

        public static int iv_image=2131296600;

        public static int iv_img=2131296601;

        public static int iv_item_type=2131296602;

        public static int iv_lamp=2131296604;

        public static int iv_language_change=2131296605;

        public static int iv_left=2131296606;

        public static int iv_more=2131296607;

        public static int iv_multi_back=2131296608;

        public static int iv_multi_img=2131296609;

        public static int iv_multiple_animation=2131296610;

        public static int iv_one=2131296611;

        public static int iv_original_text_copy=2131296612;

        public static int iv_page=2131296613;

        public static int iv_photo_count_tips=2131296615;

        public static int iv_picture=2131296616;

        public static int iv_price=2131296618;

        public static int iv_reset=2131296619;

        public static int iv_right=2131296620;

        public static int iv_save=2131296621;

        public static int iv_search=2131296622;

        public static int iv_sort_image=2131296623;

        public static int iv_system_select=2131296625;

        public static int iv_three=2131296626;

        public static int iv_top_bg=2131296628;

        public static int iv_translate_text_copy=2131296629;

        public static int iv_two=2131296630;

        public static int iv_vip=2131296632;

        public static int iv_vip_back=2131296633;

        public static int iv_vip_guide=2131296634;

        public static int iv_watermark=2131296635;

        public static int iv_zip=2131296636;

        public static int ll_bottom_layout=2131296661;

        public static int ll_brush=2131296662;

        public static int ll_container=2131296663;

        public static int ll_content=2131296664;

        public static int ll_empty_layout=2131296666;

        public static int ll_export_image=2131296667;

        public static int ll_export_pdf=2131296668;

        public static int ll_export_txt=2131296670;

        public static int ll_export_word=2131296671;

        public static int ll_export_word_image=2131296672;

        public static int ll_multi_layout=2131296675;

        public static int ll_open_camera_permission=2131296676;

        public static int ll_other_layout=2131296677;

        public static int ll_photo_again=2131296679;

        public static int ll_progress=2131296680;

        public static int ll_rename=2131296681;

        public static int ll_root_layout=2131296683;

        public static int ll_save=2131296684;

        public static int ll_save_image=2131296685;

        public static int ll_save_long_image=2131296686;

        public static int ll_share_img_layout=2131296688;

        public static int ll_share_orc_layout=2131296689;

        public static int lottieView=2131296705;

        public static int lottie_anim=2131296706;

        public static int mCameraChildTypeRycView=2131296708;

        public static int mEditText=2131296709;

        public static int mFileRecyclerView=2131296710;

        public static int mFilterRecyclerView=2131296711;

        public static int mImgRecyclerView=2131296712;

        public static int mRecyclerView=2131296713;

        public static int mViewPage=2131296716;

        public static int mViewPager=2131296717;

        public static int mWebView=2131296718;

        public static int mWheelRecyclerView=2131296719;

        public static int nestedScrollView=2131296787;

        public static int page_num_view=2131296804;

        public static int pdfView=2131296816;

        public static int progressBar=2131296837;

        public static int radioGroup=2131296843;

        public static int rb_brush=2131296846;

        public static int rb_eraser=2131296847;

        public static int rb_tab_file=2131296852;

        public static int rb_tab_home=2131296853;

        public static int rb_tab_me=2131296854;

        public static int rb_tab_tool=2131296855;

        public static int rg_brush=2131296864;

        public static int rippleView=2131296874;

        public static int rl_add_watermark_layout=2131296875;

        public static int rl_privacy_policy=2131296876;

        public static int rl_rate_us=2131296877;

        public static int rl_root_layout=2131296879;

        public static int rl_sticker_layout=2131296880;

        public static int rl_subscription=2131296881;

        public static int rl_system_color=2131296882;

        public static int rl_top_layout=2131296884;

        public static int rl_vip_layout=2131296885;

        public static int rootLayout=2131296886;

        public static int scl_all_document=2131296901;

        public static int scrollView=2131296906;

        public static int seekBar=2131296918;

        public static int setting_btn=2131296924;

        public static int signatureView=2131296929;

        public static int siv_img=2131296931;

        public static int sl_bottom_layout=2131296935;

        public static int sl_continue=2131296936;

        public static int sl_dark_layout=2131296937;

        public static int sl_day_layout=2131296938;

        public static int sl_finish=2131296939;

        public static int sl_free_pay=2131296940;

        public static int sl_lifeTime_pay=2131296941;

        public static int sl_next_layout=2131296942;

        public static int sl_vip_tips_layout=2131296943;

        public static int sl_watermark_layout=2131296944;

        public static int sticker=2131296976;

        public static int switchLayout=2131296986;

        public static int title=2131297034;

        public static int toolbar=2131297040;

        public static int top_layout=2131297044;

        public static int tv_add_draw_sing=2131297056;

        public static int tv_add_picture_sing=2131297057;

        public static int tv_add_scan_sing=2131297058;

        public static int tv_add_sign=2131297059;

        public static int tv_add_water_mark=2131297060;

        public static int tv_all_crop=2131297061;

        public static int tv_brush=2131297063;

        public static int tv_brush_tips=2131297064;

        public static int tv_bt_text=2131297065;

        public static int tv_camera_crop=2131297066;

        public static int tv_camera_tips=2131297067;

        public static int tv_cancel=2131297068;

        public static int tv_count_num=2131297079;

        public static int tv_data_sign=2131297080;

        public static int tv_delete=2131297081;

        public static int tv_detail=2131297083;

        public static int tv_explain=2131297086;

        public static int tv_export_file=2131297087;

        public static int tv_export_image=2131297088;

        public static int tv_export_pdf=2131297089;

        public static int tv_export_word=2131297090;

        public static int tv_file_name=2131297091;

        public static int tv_file_type=2131297092;

        public static int tv_finish=2131297093;

        public static int tv_free_price=2131297094;

        public static int tv_free_price_text=2131297095;

        public static int tv_free_price_unit=2131297096;

        public static int tv_free_tips=2131297097;

        public static int tv_from_language=2131297098;

        public static int tv_liftTime_price=2131297103;

        public static int tv_liftTime_price_unit=2131297104;

        public static int tv_liftTime_text=2131297105;

        public static int tv_multi_num=2131297107;

        public static int tv_name=2131297108;

        public static int tv_not_now=2131297111;

        public static int tv_num=2131297112;

        public static int tv_original_text=2131297114;

        public static int tv_pages=2131297116;

        public static int tv_price=2131297118;

        public static int tv_price_tips=2131297119;

        public static int tv_privacy_policy=2131297120;

        public static int tv_rename=2131297123;

        public static int tv_restore_purchases=2131297125;

        public static int tv_result_back=2131297126;

        public static int tv_result_finish=2131297127;

        public static int tv_retain_page=2131297128;

        public static int tv_right=2131297129;

        public static int tv_rotate=2131297130;

        public static int tv_save=2131297131;

        public static int tv_save_image=2131297132;

        public static int tv_save_long_image=2131297133;

        public static int tv_scan_sign=2131297135;

        public static int tv_share=2131297138;

        public static int tv_text=2131297144;

        public static int tv_text_one=2131297147;

        public static int tv_text_three=2131297149;

        public static int tv_text_two=2131297151;

        public static int tv_tips=2131297154;

        public static int tv_tips_one=2131297155;

        public static int tv_tips_two=2131297156;

        public static int tv_title=2131297157;

        public static int tv_to_home=2131297158;

        public static int tv_to_language=2131297159;

        public static int tv_translate_text=2131297160;

        public static int tv_unit=2131297161;

        public static int tv_upgrade_now=2131297163;

        public static int tv_user_agreement=2131297164;

        public static int tv_version=2131297165;

        public static int tv_vip_name=2131297166;

        public static int tv_vip_tips=2131297167;

        public static int tv_vip_title=2131297168;

        public static int tv_write_sign=2131297169;

        public static int videoView=2131297181;

    }

    public static final class layout {
        private layout() {}

        public static int activity_camera=2131492910;

        public static int activity_certificate=2131492911;

        public static int activity_count=2131492913;

        public static int activity_count_detail=2131492914;

        public static int activity_count_type=2131492915;

        public static int activity_crop=2131492917;

        public static int activity_deal_img=2131492918;

        public static int activity_draw_sign=2131492919;

        public static int activity_edit=2131492920;

        public static int activity_excel_detail=2131492921;

        public static int activity_extract=2131492922;

        public static int activity_file_result=2131492923;

        public static int activity_guide=2131492924;

        public static int activity_guide_vip=2131492925;

        public static int activity_guide_vips=2131492926;

        public static int activity_main=2131492928;

        public static int activity_pdf_add_sign=2131492929;

        public static int activity_pdf_sign=2131492930;

        public static int activity_result_file=2131492932;

        public static int activity_search_file=2131492933;

        public static int activity_sign_crop=2131492934;

        public static int activity_sort=2131492935;

        public static int activity_splash=2131492936;

        public static int activity_test=2131492937;

        public static int activity_theme=2131492938;

        public static int activity_txt_translation=2131492940;

        public static int activity_user_config=2131492941;

        public static int activity_vip=2131492942;

        public static int dialog_deal_permission=2131492978;

        public static int dialog_detainment=2131492980;

        public static int dialog_file_detail=2131492984;

        public static int dialog_file_result=2131492985;

        public static int dialog_file_share=2131492986;

        public static int dialog_free_price=2131492987;

        public static int dialog_home_permission=2131492988;

        public static int dialog_img_sign=2131492989;

        public static int dialog_new_loading=2131492993;

        public static int dialog_pdf_add_sing=2131492994;

        public static int dialog_retain_vip=2131492996;

        public static int dialog_setting_permission_tips=2131492997;

        public static int file_all_empty=2131493001;

        public static int fragment_crop=2131493005;

        public static int fragment_edit=2131493006;

        public static int fragment_file=2131493007;

        public static int fragment_guide_one=2131493008;

        public static int fragment_guide_three=2131493009;

        public static int fragment_guide_two=2131493010;

        public static int fragment_main=2131493011;

        public static int fragment_setting=2131493013;

        public static int fragment_text_extract=2131493014;

        public static int fragment_tool=2131493015;

        public static int item_deal_img=2131493029;

        public static int item_dialog_deal_img=2131493030;

        public static int item_draw_sign=2131493031;

        public static int item_empty_sign=2131493033;

        public static int item_export_file=2131493034;

        public static int item_file_detail=2131493035;

        public static int item_file_result=2131493036;

        public static int item_file_type=2131493037;

        public static int item_foot_view=2131493039;

        public static int item_new_vip=2131493042;

        public static int item_share_type=2131493045;

        public static int item_sign=2131493046;

        public static int item_sing_img=2131493047;

        public static int item_sort_image=2131493049;

        public static int item_tools_file_type=2131493051;

        public static int item_vip=2131493053;

        public static int item_vip_three=2131493054;

        public static int item_vip_two=2131493055;

        public static int layout_brush=2131493058;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int icon_app=2131558788;
    }

    public static final class raw {
        private raw() {}

        public static int guide_one=2131689479;

        public static int guide_three=2131689480;

        public static int guide_two=2131689481;

        public static int guide_white_one=2131689482;

        public static int guide_white_three=2131689483;

        public static int guide_white_two=2131689484;

        public static int home_permission=2131689485;

        public static int splash=2131689488;

        public static int splash_white=2131689489;
    }

    public static final class string {
        private string() {}

        public static int gcm_defaultSenderId=2131755088;

        public static int google_api_key=2131755089;

        public static int google_app_id=2131755090;

        public static int google_crash_reporting_api_key=2131755091;

        public static int google_storage_bucket=2131755092;

        public static int project_id=2131755193;

    }

    public static final class style {
        private style() {}

        public static int dialog=2131821589;

    }

    public static final class xml {
        private xml() {}

        public static int backup_rules=2131951618;

        public static int data_extraction_rules=2131951620;

        public static int file_paths=2131951621;

        public static int network_security_config=2131951622;

        public static int x5webview_file_paths=2131951629;
    }
}
