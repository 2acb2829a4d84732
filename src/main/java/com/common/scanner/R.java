package com.common.scanner;

public final class R {
  private R() {}

  public static final class anim {
    public static int anim_scale_in = 0x7f01000d;

    public static int image_in = 0x7f010025;

    private anim() {}
  }

  public static final class array {
    public static int item_image_filter_position = 0x7f030001;

    public static int item_image_filter_text = 0x7f030002;

    public static int item_scan_id_text = 0x7f030003;

    public static int item_scan_id_type = 0x7f030004;

    public static int item_wheel_text = 0x7f030005;

    public static int item_wheel_type = 0x7f030006;

    private array() {}
  }

  public static final class attr {
    public static int lwvAdditionalCenterMark = 0x7f0402dd;

    public static int lwvCenterMarkTextSize = 0x7f0402de;

    public static int lwvCursorSize = 0x7f0402df;

    public static int lwvHighlightColor = 0x7f0402e0;

    public static int lwvIntervalFactor = 0x7f0402e1;

    public static int lwvMarkColor = 0x7f0402e2;

    public static int lwvMarkRatio = 0x7f0402e3;

    public static int lwvMarkTextColor = 0x7f0402e4;

    public static int lwvMarkTextSize = 0x7f0402e5;

    private attr() {}
  }

  public static final class color {
    public static int bg_color = 0x7f060029;

    public static int camera_levels_line = 0x7f060035;

    public static int colorAccent = 0x7f06003e;

    public static int colorPrimary = 0x7f060049;

    public static int color_000000 = 0x7f06004a;

    public static int color_0065FE = 0x7f06004c;

    public static int color_122645 = 0x7f06004e;

    public static int color_181C26 = 0x7f06004f;

    public static int color_1C1C1C = 0x7f060051;

    public static int color_252933 = 0x7f060055;

    public static int color_2593FC = 0x7f060056;

    public static int color_262626 = 0x7f060057;

    public static int color_2A92FF = 0x7f060059;

    public static int color_2E3167 = 0x7f06005a;

    public static int color_2E323C = 0x7f06005b;

    public static int color_333 = 0x7f06005c;

    public static int color_33_fff = 0x7f06005e;

    public static int color_36383A = 0x7f06005f;

    public static int color_3A3A3A = 0x7f060060;

    public static int color_3d3d3d = 0x7f060063;

    public static int color_444 = 0x7f060064;

    public static int color_444444 = 0x7f060065;

    public static int color_464646 = 0x7f060066;

    public static int color_4D4D4D = 0x7f060068;

    public static int color_4FE0000 = 0x7f060069;

    public static int color_525EFF = 0x7f06006a;

    public static int color_565656 = 0x7f06006c;

    public static int color_5A5A5A = 0x7f06006f;

    public static int color_636872 = 0x7f060070;

    public static int color_666 = 0x7f060071;

    public static int color_727272 = 0x7f060075;

    public static int color_7DC9FF = 0x7f060076;

    public static int color_80_0 = 0x7f060077;

    public static int color_848484 = 0x7f060079;

    public static int color_888888 = 0x7f06007a;

    public static int color_929292 = 0x7f06007d;

    public static int color_989898 = 0x7f06007f;

    public static int color_999 = 0x7f060080;

    public static int color_9A9A9A = 0x7f060082;

    public static int color_9C9C9C = 0x7f060083;

    public static int color_9D9D9D = 0x7f060084;

    public static int color_A5A5A5 = 0x7f060085;

    public static int color_A7F_000 = 0x7f060086;

    public static int color_A7F_000000 = 0x7f060087;

    public static int color_A8A8A8 = 0x7f060088;

    public static int color_AAAAAA = 0x7f060089;

    public static int color_B2BACC = 0x7f06008b;

    public static int color_B3B1B1 = 0x7f06008c;

    public static int color_B3B3B3 = 0x7f06008d;

    public static int color_C4C4C4 = 0x7f06008e;

    public static int color_CAC9CF = 0x7f06008f;

    public static int color_CECECE = 0x7f060091;

    public static int color_D8D8D8 = 0x7f060094;

    public static int color_DCDCDC = 0x7f060095;

    public static int color_DDDDDD = 0x7f060096;

    public static int color_E5E5E5 = 0x7f060099;

    public static int color_E9E9E9 = 0x7f06009f;

    public static int color_EBF5FF = 0x7f0600a3;

    public static int color_EDEDED = 0x7f0600a5;

    public static int color_EFEFEF = 0x7f0600a8;

    public static int color_F09628 = 0x7f0600a9;

    public static int color_F6F6F6 = 0x7f0600b2;

    public static int color_F6F7FA = 0x7f0600b4;

    public static int color_F7F7F9 = 0x7f0600b6;

    public static int color_F8F8FA = 0x7f0600b8;

    public static int color_FF3A3A3A = 0x7f0600bc;

    public static int color_cccccc = 0x7f0600c1;

    public static int color_close_img_text = 0x7f0600c4;

    public static int color_eee = 0x7f0600c6;

    public static int color_f5f5f5 = 0x7f0600c8;

    public static int color_white = 0x7f0600cd;

    public static int grey_999 = 0x7f06010f;

    public static int home_icon_color = 0x7f060112;

    public static int jk_black = 0x7f060113;

    public static int line_color = 0x7f060114;

    public static int main_bottom_unClick_color = 0x7f060250;

    public static int main_color = 0x7f060251;

    public static int main_line_color = 0x7f060252;

    public static int main_white = 0x7f060253;

    public static int page_num_bg = 0x7f0602ef;

    public static int purple_200 = 0x7f0602fc;

    public static int purple_500 = 0x7f0602fd;

    public static int purple_700 = 0x7f0602fe;

    public static int teal_200 = 0x7f060314;

    public static int teal_700 = 0x7f060315;

    public static int tools_bg = 0x7f060319;

    public static int tools_icon_color = 0x7f06031a;

    public static int tools_text_color = 0x7f06031b;

    public static int transparent = 0x7f06031e;

    private color() {}
  }

  public static final class drawable {
    public static int circular_progress_dialog = 0x7f080063;

    public static int daoru_sty = 0x7f080079;

    public static int dialog_edit_file_name_bg = 0x7f080084;

    public static int dialog_export_file_bg = 0x7f080085;

    public static int drawable_bottom_radius_12 = 0x7f08008a;

    public static int drawable_brush_eraser_selector = 0x7f08008b;

    public static int drawable_brush_selector = 0x7f08008c;

    public static int drawable_cir_item_bg = 0x7f080092;

    public static int drawable_close_img = 0x7f080096;

    public static int drawable_close_img_bg = 0x7f080097;

    public static int drawable_draw_sign_bg = 0x7f080099;

    public static int drawable_edit_all = 0x7f08009a;

    public static int drawable_filter_selected = 0x7f08009e;

    public static int drawable_filter_unselected = 0x7f08009f;

    public static int drawable_guide_point_selected = 0x7f0800a0;

    public static int drawable_guide_point_unselected = 0x7f0800a1;

    public static int drawable_import_bt = 0x7f0800a4;

    public static int drawable_radius5 = 0x7f0800b0;

    public static int drawable_radius_5 = 0x7f0800b1;

    public static int drawable_radius_6 = 0x7f0800b2;

    public static int drawable_radius_8 = 0x7f0800b3;

    public static int drawable_select_img_bt = 0x7f0800b6;

    public static int drawable_select_pic = 0x7f0800b7;

    public static int drawable_set_bg = 0x7f0800b8;

    public static int drawable_tab_file = 0x7f0800be;

    public static int drawable_tab_home = 0x7f0800bf;

    public static int drawable_tab_me = 0x7f0800c0;

    public static int drawable_tab_tool = 0x7f0800c2;

    public static int drawable_top_radius_white_13 = 0x7f0800c6;

    public static int drawable_translate_export_word_bg = 0x7f0800c7;

    public static int drawable_vip_bg = 0x7f0800c8;

    public static int drawable_white_radius10 = 0x7f0800c9;

    public static int drawable_white_radius5 = 0x7f0800ca;

    public static int drawable_white_top_30 = 0x7f0800cd;

    public static int gg_detain_btn_sty = 0x7f0800d5;

    public static int ic_launcher_background = 0x7f0800da;

    public static int ic_left_back = 0x7f0800dc;

    public static int progress_seekbar = 0x7f08011a;

    public static int select_menu_color = 0x7f080125;

    private drawable() {}
  }

  public static final class id {
    public static int add_image_btn = 0x7f09004f;

    public static int bottom_btn = 0x7f090075;

    public static int bottom_rcyView = 0x7f090077;

    public static int cancel_btn = 0x7f090084;

    public static int checkbox = 0x7f090091;

    public static int cl_camera_permission_root = 0x7f09009b;

    public static int common_bottom_layout = 0x7f0900a4;

    public static int company_name_title = 0x7f0900a5;

    public static int company_remark_title = 0x7f0900a6;

    public static int count_layout = 0x7f0900b2;

    public static int ct_bt = 0x7f0900b6;

    public static int ct_camera = 0x7f0900b7;

    public static int ct_item_bg = 0x7f0900bc;

    public static int ct_shoot = 0x7f0900c2;

    public static int dialog_close = 0x7f0900d6;

    public static int emptyRycView = 0x7f0900f2;

    public static int et_count_company_name = 0x7f0900f8;

    public static int et_count_company_remark = 0x7f0900f9;

    public static int et_file_name = 0x7f0900fa;

    public static int et_length = 0x7f0900fc;

    public static int image = 0x7f09012c;

    public static int import_bottom_view = 0x7f090135;

    public static int iv_back = 0x7f09013c;

    public static int iv_bg = 0x7f09013d;

    public static int iv_change = 0x7f090141;

    public static int iv_close = 0x7f090145;

    public static int iv_count_icon = 0x7f090147;

    public static int iv_empty = 0x7f090151;

    public static int iv_filter_bg = 0x7f090152;

    public static int iv_icon = 0x7f090157;

    public static int iv_left = 0x7f09015e;

    public static int iv_play = 0x7f090169;

    public static int iv_right = 0x7f09016c;

    public static int iv_title = 0x7f090173;

    public static int iv_video = 0x7f090177;

    public static int layout = 0x7f090182;

    public static int layout_2 = 0x7f090183;

    public static int line1 = 0x7f09018e;

    public static int line2 = 0x7f09018f;

    public static int ll_container = 0x7f090197;

    public static int ll_export_tips = 0x7f09019d;

    public static int ll_material_type = 0x7f0901a2;

    public static int ll_page_num_layout = 0x7f0901a6;

    public static int ll_tips_one_layout = 0x7f0901b2;

    public static int ll_tips_three_layout = 0x7f0901b3;

    public static int ll_tips_two_layout = 0x7f0901b4;

    public static int ll_top_layout = 0x7f0901b5;

    public static int ll_universal_type = 0x7f0901b6;

    public static int lottieView = 0x7f0901c1;

    public static int lottie_anim = 0x7f0901c2;

    public static int mRecyclerView = 0x7f0901c9;

    public static int permission_layout = 0x7f090235;

    public static int play_image = 0x7f09023b;

    public static int rb_export_all_page = 0x7f090250;

    public static int rb_export_current_page = 0x7f090251;

    public static int recyclerView = 0x7f09025a;

    public static int rg_export = 0x7f090262;

    public static int right_layout = 0x7f090266;

    public static int rl_rootView = 0x7f09026e;

    public static int rl_titleLayout = 0x7f090273;

    public static int rootLayout = 0x7f090276;

    public static int rv_image = 0x7f09027d;

    public static int setting_btn = 0x7f09029c;

    public static int sl_finish = 0x7f0902ab;

    public static int title = 0x7f09030a;

    public static int tv_cancel = 0x7f09032c;

    public static int tv_child_title = 0x7f09032f;

    public static int tv_company_length = 0x7f090331;

    public static int tv_confirm = 0x7f090332;

    public static int tv_count_length = 0x7f090336;

    public static int tv_count_num = 0x7f090337;

    public static int tv_file_name = 0x7f090343;

    public static int tv_go_start = 0x7f09034b;

    public static int tv_image_count = 0x7f09034c;

    public static int tv_import = 0x7f09034d;

    public static int tv_import_btn = 0x7f09034e;

    public static int tv_material_type = 0x7f090352;

    public static int tv_name = 0x7f090354;

    public static int tv_next_one = 0x7f090355;

    public static int tv_next_two = 0x7f090356;

    public static int tv_num = 0x7f090358;

    public static int tv_ok = 0x7f090359;

    public static int tv_right = 0x7f090369;

    public static int tv_select = 0x7f090370;

    public static int tv_share_more = 0x7f090373;

    public static int tv_share_qq = 0x7f090374;

    public static int tv_share_wx = 0x7f090375;

    public static int tv_sure = 0x7f090376;

    public static int tv_text = 0x7f090378;

    public static int tv_text_five = 0x7f090379;

    public static int tv_text_four = 0x7f09037a;

    public static int tv_text_one = 0x7f09037b;

    public static int tv_text_six = 0x7f09037c;

    public static int tv_text_three = 0x7f09037d;

    public static int tv_text_tips = 0x7f09037e;

    public static int tv_text_two = 0x7f09037f;

    public static int tv_three_bg = 0x7f090380;

    public static int tv_time = 0x7f090381;

    public static int tv_tips_one = 0x7f090383;

    public static int tv_tips_two = 0x7f090384;

    public static int tv_title = 0x7f090385;

    public static int tv_universal_type = 0x7f09038a;

    public static int wh_from = 0x7f0903aa;

    public static int wh_to = 0x7f0903ab;

    private id() {}
  }

  public static final class layout {
    public static int certificate_camera_tips = 0x7f0c0053;

    public static int common_bottom = 0x7f0c0054;

    public static int common_count = 0x7f0c0055;

    public static int common_extract_text_menu = 0x7f0c0056;

    public static int common_page_num = 0x7f0c0057;

    public static int common_toolbar = 0x7f0c0058;

    public static int count_tips_flow = 0x7f0c0059;

    public static int count_type = 0x7f0c005a;

    public static int custom_camera_permission_info = 0x7f0c005b;

    public static int dialog_add_water_mark = 0x7f0c006e;

    public static int dialog_count_camera_tips = 0x7f0c0070;

    public static int dialog_count_detail = 0x7f0c0071;

    public static int dialog_edit_file_name = 0x7f0c0075;

    public static int dialog_export_file = 0x7f0c0077;

    public static int file_all_document_empty = 0x7f0c0088;

    public static int fufeicommon_dialog_setting_permission = 0x7f0c0098;

    public static int item_camera_child_type = 0x7f0c00a0;

    public static int item_count_child = 0x7f0c00a2;

    public static int item_count_title = 0x7f0c00a3;

    public static int item_count_type = 0x7f0c00a4;

    public static int item_empty = 0x7f0c00a8;

    public static int item_foot = 0x7f0c00ae;

    public static int item_image_filter = 0x7f0c00b0;

    public static int item_wheel = 0x7f0c00c0;

    public static int loading = 0x7f0c00ca;

    public static int popup_language_selector = 0x7f0c010b;

    public static int selpic_activity_selected_img = 0x7f0c0112;

    public static int selpic_dialog_play_image = 0x7f0c0113;

    public static int selpic_dialog_top_title = 0x7f0c0114;

    public static int selpic_item_import_bottom = 0x7f0c0115;

    public static int selpic_item_scan_import_img = 0x7f0c0116;

    public static int selpic_item_scan_import_permission = 0x7f0c0117;

    public static int selpic_item_top_title = 0x7f0c0118;

    public static int selpic_layout_import_bottom = 0x7f0c0119;

    public static int single_camera_tips = 0x7f0c011a;

    private layout() {}
  }

  public static final class mipmap {
    public static int default_null_icon = 0x7f0d0003;

    public static int ic_add = 0x7f0d0008;

    public static int ic_add_sign = 0x7f0d0009;

    public static int ic_add_water_mark = 0x7f0d000a;

    public static int ic_add_watermark = 0x7f0d000b;

    public static int ic_add_watermarks = 0x7f0d000c;

    public static int ic_all_document_empty = 0x7f0d000f;

    public static int ic_brush = 0x7f0d0015;

    public static int ic_brush_cancel = 0x7f0d0016;

    public static int ic_brush_eraser_selected = 0x7f0d0017;

    public static int ic_brush_eraser_unselected = 0x7f0d0018;

    public static int ic_brush_left = 0x7f0d0019;

    public static int ic_brush_reset = 0x7f0d001a;

    public static int ic_brush_right = 0x7f0d001b;

    public static int ic_brush_save = 0x7f0d001c;

    public static int ic_brush_selected = 0x7f0d001d;

    public static int ic_brush_unselected = 0x7f0d001e;

    public static int ic_brush_wen_hao = 0x7f0d001f;

    public static int ic_camera = 0x7f0d0020;

    public static int ic_camera_close = 0x7f0d0021;

    public static int ic_camera_crop_bg = 0x7f0d0022;

    public static int ic_camera_crop_close = 0x7f0d0023;

    public static int ic_camera_crop_open = 0x7f0d0024;

    public static int ic_camera_lamp_close = 0x7f0d0025;

    public static int ic_camera_lamp_open = 0x7f0d0026;

    public static int ic_camera_levels_image2 = 0x7f0d0029;

    public static int ic_camera_picture = 0x7f0d002d;

    public static int ic_camera_sign = 0x7f0d0030;

    public static int ic_camera_single_tips_one = 0x7f0d0031;

    public static int ic_camera_single_tips_two = 0x7f0d0032;

    public static int ic_camera_unclick = 0x7f0d0033;

    public static int ic_cancel_water_mark = 0x7f0d0034;

    public static int ic_card_select = 0x7f0d0035;

    public static int ic_card_unselect = 0x7f0d0036;

    public static int ic_certificate_one = 0x7f0d003d;

    public static int ic_certificate_two = 0x7f0d0042;

    public static int ic_checkbox_normal = 0x7f0d0044;

    public static int ic_checkbox_pressed = 0x7f0d0045;

    public static int ic_close_img_selected = 0x7f0d0048;

    public static int ic_close_img_unselected = 0x7f0d0049;

    public static int ic_common_black_back = 0x7f0d004a;

    public static int ic_copy = 0x7f0d004c;

    public static int ic_count_back = 0x7f0d004f;

    public static int ic_count_refresh = 0x7f0d0052;

    public static int ic_count_tips_close = 0x7f0d0053;

    public static int ic_count_tips_flow_bg = 0x7f0d0054;

    public static int ic_count_tips_flow_bg_one = 0x7f0d0055;

    public static int ic_count_tips_flow_bg_two = 0x7f0d0056;

    public static int ic_count_tips_flow_one = 0x7f0d0057;

    public static int ic_count_tips_flow_one_bg = 0x7f0d0058;

    public static int ic_count_tips_flow_two = 0x7f0d0059;

    public static int ic_count_tips_flow_two_bg = 0x7f0d005a;

    public static int ic_count_tips_flow_txt_bg = 0x7f0d005b;

    public static int ic_count_tips_flow_txt_small_bg = 0x7f0d005c;

    public static int ic_count_tips_img = 0x7f0d005d;

    public static int ic_count_title_down = 0x7f0d005e;

    public static int ic_crop = 0x7f0d0060;

    public static int ic_crop_all = 0x7f0d0061;

    public static int ic_crop_auto = 0x7f0d0062;

    public static int ic_crop_select = 0x7f0d0063;

    public static int ic_crop_unselect = 0x7f0d0064;

    public static int ic_data_sign = 0x7f0d0065;

    public static int ic_deal_crop = 0x7f0d0066;

    public static int ic_deal_permission = 0x7f0d0067;

    public static int ic_deal_share = 0x7f0d0068;

    public static int ic_deal_sign = 0x7f0d0069;

    public static int ic_delete = 0x7f0d006b;

    public static int ic_detainment_four = 0x7f0d006e;

    public static int ic_detainment_one = 0x7f0d006f;

    public static int ic_detainment_three = 0x7f0d0070;

    public static int ic_detainment_two = 0x7f0d0071;

    public static int ic_dialog_close = 0x7f0d0072;

    public static int ic_dialog_count_down = 0x7f0d0073;

    public static int ic_draw_sing = 0x7f0d0075;

    public static int ic_edit_all = 0x7f0d0076;

    public static int ic_edit_name = 0x7f0d007b;

    public static int ic_edit_noall = 0x7f0d007c;

    public static int ic_empty_excel = 0x7f0d0080;

    public static int ic_empty_id = 0x7f0d0081;

    public static int ic_empty_more = 0x7f0d0082;

    public static int ic_empty_notes = 0x7f0d0083;

    public static int ic_empty_photo = 0x7f0d0084;

    public static int ic_empty_recei = 0x7f0d0085;

    public static int ic_empty_sign = 0x7f0d0086;

    public static int ic_excel = 0x7f0d0087;

    public static int ic_export_checked = 0x7f0d0088;

    public static int ic_extract_text_tips = 0x7f0d0096;

    public static int ic_file_count_bg = 0x7f0d0097;

    public static int ic_file_count_icon = 0x7f0d0098;

    public static int ic_file_delete = 0x7f0d0099;

    public static int ic_file_empty = 0x7f0d009a;

    public static int ic_file_pdf_bg = 0x7f0d009b;

    public static int ic_file_pdf_icon = 0x7f0d009c;

    public static int ic_file_result_rename = 0x7f0d009d;

    public static int ic_file_scan_bg = 0x7f0d009e;

    public static int ic_file_scan_icon = 0x7f0d009f;

    public static int ic_file_selected = 0x7f0d00a0;

    public static int ic_file_unselected = 0x7f0d00a1;

    public static int ic_filter = 0x7f0d00a2;

    public static int ic_finish = 0x7f0d00a5;

    public static int ic_free_back = 0x7f0d00a8;

    public static int ic_free_dialog_bg = 0x7f0d00a9;

    public static int ic_free_dialog_close = 0x7f0d00aa;

    public static int ic_free_trial = 0x7f0d00ab;

    public static int ic_guide_back = 0x7f0d00ac;

    public static int ic_guide_bg = 0x7f0d00ad;

    public static int ic_guide_bg_one = 0x7f0d00ae;

    public static int ic_guide_bg_three = 0x7f0d00af;

    public static int ic_guide_bg_two = 0x7f0d00b0;

    public static int ic_guide_close = 0x7f0d00b1;

    public static int ic_guide_one_one = 0x7f0d00b2;

    public static int ic_guide_one_three = 0x7f0d00b3;

    public static int ic_guide_one_two = 0x7f0d00b4;

    public static int ic_guide_vip_bg = 0x7f0d00b5;

    public static int ic_home_camera = 0x7f0d00b6;

    public static int ic_hot = 0x7f0d00b8;

    public static int ic_id_card_select = 0x7f0d00bb;

    public static int ic_id_card_unselect = 0x7f0d00bc;

    public static int ic_image_to_excel_bg = 0x7f0d00bd;

    public static int ic_image_to_excel_icon = 0x7f0d00be;

    public static int ic_image_to_text_bg = 0x7f0d00bf;

    public static int ic_image_to_text_icon = 0x7f0d00c0;

    public static int ic_img_empty = 0x7f0d00c1;

    public static int ic_img_filter_left = 0x7f0d00c2;

    public static int ic_img_filter_right = 0x7f0d00c3;

    public static int ic_img_select = 0x7f0d00c4;

    public static int ic_img_unselect = 0x7f0d00c5;

    public static int ic_item_empty = 0x7f0d00c6;

    public static int ic_item_foot = 0x7f0d00c7;

    public static int ic_item_more = 0x7f0d00c8;

    public static int ic_item_share = 0x7f0d00c9;

    public static int ic_jpg = 0x7f0d00cc;

    public static int ic_launcher = 0x7f0d00cd;

    public static int ic_launcher_round = 0x7f0d00ce;

    public static int ic_left_num_select = 0x7f0d00d0;

    public static int ic_left_num_unselect = 0x7f0d00d1;

    public static int ic_line = 0x7f0d00d2;

    public static int ic_main_selected = 0x7f0d00d4;

    public static int ic_main_unselected = 0x7f0d00d5;

    public static int ic_me_selected = 0x7f0d00d6;

    public static int ic_me_unselected = 0x7f0d00d7;

    public static int ic_more = 0x7f0d00d8;

    public static int ic_mulite_select = 0x7f0d00d9;

    public static int ic_mulite_unselect = 0x7f0d00da;

    public static int ic_multi_back = 0x7f0d00db;

    public static int ic_new_vip = 0x7f0d00dc;

    public static int ic_new_vip_tips = 0x7f0d00dd;

    public static int ic_normal_0 = 0x7f0d00df;

    public static int ic_normal_1 = 0x7f0d00e0;

    public static int ic_normal_2 = 0x7f0d00e1;

    public static int ic_normal_3 = 0x7f0d00e2;

    public static int ic_normal_4 = 0x7f0d00e3;

    public static int ic_normal_checked = 0x7f0d00e4;

    public static int ic_note = 0x7f0d00e5;

    public static int ic_page = 0x7f0d00e7;

    public static int ic_passport_select = 0x7f0d00e9;

    public static int ic_passport_unselect = 0x7f0d00ea;

    public static int ic_pdf = 0x7f0d00eb;

    public static int ic_photo_again = 0x7f0d00ec;

    public static int ic_picture = 0x7f0d00ee;

    public static int ic_picture_sing = 0x7f0d00ef;

    public static int ic_picture_unclick = 0x7f0d00f0;

    public static int ic_rate_us = 0x7f0d00f9;

    public static int ic_rename = 0x7f0d00fa;

    public static int ic_replace = 0x7f0d00fb;

    public static int ic_result_zip_select = 0x7f0d0101;

    public static int ic_result_zip_unselect = 0x7f0d0102;

    public static int ic_right_back = 0x7f0d0103;

    public static int ic_right_num_select = 0x7f0d0104;

    public static int ic_right_num_unselect = 0x7f0d0105;

    public static int ic_rotate = 0x7f0d0106;

    public static int ic_save = 0x7f0d0116;

    public static int ic_save_long_picture = 0x7f0d0117;

    public static int ic_save_picture = 0x7f0d0118;

    public static int ic_scan_id_bg = 0x7f0d0119;

    public static int ic_scan_id_icon = 0x7f0d011a;

    public static int ic_scan_sign = 0x7f0d011b;

    public static int ic_search = 0x7f0d011d;

    public static int ic_select_img = 0x7f0d011f;

    public static int ic_select_mode = 0x7f0d0120;

    public static int ic_select_pic_down = 0x7f0d0121;

    public static int ic_select_picture_back = 0x7f0d0122;

    public static int ic_select_picture_back_white = 0x7f0d0123;

    public static int ic_select_system = 0x7f0d0124;

    public static int ic_set_one = 0x7f0d0125;

    public static int ic_set_three = 0x7f0d0126;

    public static int ic_set_two = 0x7f0d0127;

    public static int ic_share = 0x7f0d0128;

    public static int ic_share_close = 0x7f0d0129;

    public static int ic_share_type_selected = 0x7f0d012f;

    public static int ic_share_type_unselected = 0x7f0d0130;

    public static int ic_sign = 0x7f0d0132;

    public static int ic_sign_close = 0x7f0d0133;

    public static int ic_sign_finish = 0x7f0d0134;

    public static int ic_single_select = 0x7f0d0135;

    public static int ic_single_unselect = 0x7f0d0136;

    public static int ic_sort = 0x7f0d0137;

    public static int ic_sort_close = 0x7f0d0138;

    public static int ic_steel_tube_buckle = 0x7f0d013a;

    public static int ic_steel_tube_log = 0x7f0d013b;

    public static int ic_steel_tube_pearl = 0x7f0d013c;

    public static int ic_steel_tube_pipe = 0x7f0d013d;

    public static int ic_steel_tube_rack = 0x7f0d013e;

    public static int ic_steel_tube_rebar = 0x7f0d013f;

    public static int ic_steel_tube_roll = 0x7f0d0140;

    public static int ic_steel_tube_round = 0x7f0d0141;

    public static int ic_steel_tube_slant = 0x7f0d0142;

    public static int ic_steel_tube_solid = 0x7f0d0143;

    public static int ic_steel_tube_square = 0x7f0d0144;

    public static int ic_steel_tube_square_tube = 0x7f0d0145;

    public static int ic_steel_tube_square_wood = 0x7f0d0146;

    public static int ic_steel_tube_stick = 0x7f0d0147;

    public static int ic_system_color = 0x7f0d014b;

    public static int ic_to_txt = 0x7f0d0153;

    public static int ic_tool_count = 0x7f0d0154;

    public static int ic_tool_excel = 0x7f0d0155;

    public static int ic_tool_file_scan = 0x7f0d0156;

    public static int ic_tool_pdf = 0x7f0d0157;

    public static int ic_tool_scan_id = 0x7f0d0158;

    public static int ic_tool_selected = 0x7f0d0159;

    public static int ic_tool_txt = 0x7f0d015a;

    public static int ic_tool_unselected = 0x7f0d015b;

    public static int ic_top_bg = 0x7f0d015c;

    public static int ic_top_bg_two = 0x7f0d015d;

    public static int ic_translate_copy = 0x7f0d0161;

    public static int ic_translate_export_word = 0x7f0d0162;

    public static int ic_translate_single_change = 0x7f0d0164;

    public static int ic_translation = 0x7f0d0166;

    public static int ic_txt = 0x7f0d0167;

    public static int ic_txt_share = 0x7f0d0168;

    public static int ic_unselect_img = 0x7f0d0169;

    public static int ic_unselect_system = 0x7f0d016a;

    public static int ic_vip = 0x7f0d016b;

    public static int ic_vip_bg = 0x7f0d016c;

    public static int ic_vip_click = 0x7f0d016d;

    public static int ic_vip_close = 0x7f0d016e;

    public static int ic_vip_four = 0x7f0d016f;

    public static int ic_vip_one = 0x7f0d0170;

    public static int ic_vip_open = 0x7f0d0171;

    public static int ic_vip_select = 0x7f0d0172;

    public static int ic_vip_three = 0x7f0d0173;

    public static int ic_vip_tips = 0x7f0d0174;

    public static int ic_vip_two = 0x7f0d0175;

    public static int ic_vip_unclick = 0x7f0d0176;

    public static int ic_vip_unselect = 0x7f0d0177;

    public static int ic_w_back = 0x7f0d0178;

    public static int ic_water_mark = 0x7f0d0179;

    public static int ic_watermark_vip = 0x7f0d017a;

    public static int ic_wheel_select = 0x7f0d017b;

    public static int ic_wheel_unselect = 0x7f0d017c;

    public static int ic_word = 0x7f0d017e;

    public static int ic_word_img = 0x7f0d017f;

    public static int ic_write_sign = 0x7f0d0180;

    public static int ic_zip = 0x7f0d0181;

    public static int ic_zip_select = 0x7f0d0182;

    public static int ic_zip_unselect = 0x7f0d0183;

    public static int icon_app = 0x7f0d0184;

    public static int icon_blue_warning = 0x7f0d0187;

    public static int icon_blue_yjt = 0x7f0d0188;

    public static int img = 0x7f0d019c;

    public static int import_play_btn = 0x7f0d019d;

    public static int iv_me_vip_bg = 0x7f0d019e;

    public static int selected_image_item_permission = 0x7f0d01a1;

    public static int sticker_delete = 0x7f0d01a4;

    public static int sticker_rotate = 0x7f0d01a5;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 0x7f10001e;

    public static int empty = 0x7f100043;

    public static int privacy_policy_url = 0x7f1000b8;

    public static int str_add = 0x7f1000ce;

    public static int str_add_page = 0x7f1000d0;

    public static int str_add_page_four = 0x7f1000d1;

    public static int str_add_page_one = 0x7f1000d2;

    public static int str_add_page_three = 0x7f1000d3;

    public static int str_add_page_two = 0x7f1000d4;

    public static int str_add_water = 0x7f1000d5;

    public static int str_add_watermark = 0x7f1000d7;

    public static int str_agress = 0x7f1000d9;

    public static int str_all = 0x7f1000da;

    public static int str_allow = 0x7f1000dd;

    public static int str_app_setting = 0x7f1000de;

    public static int str_apply_all = 0x7f1000df;

    public static int str_arabic = 0x7f1000e0;

    public static int str_auto = 0x7f1000e2;

    public static int str_auto_crop = 0x7f1000e4;

    public static int str_back_edit = 0x7f1000e5;

    public static int str_back_home = 0x7f1000e6;

    public static int str_bamboo_solid = 0x7f1000e8;

    public static int str_bamboo_stick = 0x7f1000ea;

    public static int str_bank_card = 0x7f1000ed;

    public static int str_black_and_white = 0x7f1000f0;

    public static int str_blast = 0x7f1000f1;

    public static int str_bracket_off = 0x7f1000f2;

    public static int str_brush = 0x7f1000f3;

    public static int str_brush_clear = 0x7f1000f4;

    public static int str_buy = 0x7f1000f8;

    public static int str_camera_auto = 0x7f1000f9;

    public static int str_camera_manual = 0x7f1000fa;

    public static int str_camera_single_bt_txt = 0x7f1000fb;

    public static int str_camera_single_tips_txt_one = 0x7f1000fc;

    public static int str_camera_single_tips_txt_three = 0x7f1000fd;

    public static int str_camera_single_tips_txt_two = 0x7f1000fe;

    public static int str_camera_single_title = 0x7f1000ff;

    public static int str_camera_tips_one = 0x7f100100;

    public static int str_cancel = 0x7f100101;

    public static int str_cancel_vip = 0x7f100102;

    public static int str_cancel_vip_tips = 0x7f100103;

    public static int str_cancel_water = 0x7f100104;

    public static int str_certificate_dialog_bt_txt = 0x7f100106;

    public static int str_certificate_dialog_tips = 0x7f100107;

    public static int str_certificate_dialog_title = 0x7f100108;

    public static int str_certificate_scan = 0x7f100109;

    public static int str_certificate_tips = 0x7f10010a;

    public static int str_chinese = 0x7f10010f;

    public static int str_choose_export_format = 0x7f100111;

    public static int str_choose_manually = 0x7f100114;

    public static int str_close_image = 0x7f10011a;

    public static int str_common_dialog_tips = 0x7f10011b;

    public static int str_confirm = 0x7f10011d;

    public static int str_connection_fail = 0x7f10011f;

    public static int str_contact_us = 0x7f100120;

    public static int str_continue = 0x7f100121;

    public static int str_copy = 0x7f100122;

    public static int str_count_bt_txt = 0x7f100125;

    public static int str_count_camera = 0x7f100126;

    public static int str_count_clear = 0x7f100127;

    public static int str_count_detail = 0x7f10012a;

    public static int str_count_detail_tips = 0x7f10012b;

    public static int str_count_num = 0x7f10012d;

    public static int str_count_reset_tips = 0x7f10012e;

    public static int str_count_save = 0x7f10012f;

    public static int str_count_tips = 0x7f100130;

    public static int str_count_tips_flow_one = 0x7f100131;

    public static int str_count_tips_flow_one_tips = 0x7f100132;

    public static int str_count_tips_flow_three = 0x7f100133;

    public static int str_count_tips_flow_three_tips = 0x7f100134;

    public static int str_count_tips_flow_two = 0x7f100135;

    public static int str_count_tips_flow_two_tips = 0x7f100136;

    public static int str_count_type = 0x7f100137;

    public static int str_crop_all = 0x7f10013a;

    public static int str_crop_replace = 0x7f10013b;

    public static int str_crop_rotate = 0x7f10013c;

    public static int str_crop_title = 0x7f10013d;

    public static int str_current_version = 0x7f10013e;

    public static int str_customer_service = 0x7f10013f;

    public static int str_czech = 0x7f100140;

    public static int str_danish = 0x7f100141;

    public static int str_dark_mode = 0x7f100142;

    public static int str_data_sign = 0x7f100143;

    public static int str_day = 0x7f100144;

    public static int str_deal_tips = 0x7f100145;

    public static int str_delete = 0x7f100146;

    public static int str_delete_success = 0x7f100147;

    public static int str_delete_tips = 0x7f100148;

    public static int str_delete_title = 0x7f100149;

    public static int str_deny_access = 0x7f10014a;

    public static int str_deny_access_tips = 0x7f10014b;

    public static int str_detainment_id = 0x7f10014c;

    public static int str_detainment_orc = 0x7f10014d;

    public static int str_detainment_tips = 0x7f10014e;

    public static int str_detainment_title = 0x7f10014f;

    public static int str_dialog_cancel = 0x7f100150;

    public static int str_dialog_common_title = 0x7f100151;

    public static int str_dialog_count_company_length = 0x7f100152;

    public static int str_dialog_count_company_name = 0x7f100153;

    public static int str_dialog_count_company_name_tips = 0x7f100154;

    public static int str_dialog_count_company_remark = 0x7f100155;

    public static int str_dialog_count_company_remark_tips = 0x7f100156;

    public static int str_dialog_count_length = 0x7f100157;

    public static int str_dialog_count_length_s = 0x7f100158;

    public static int str_dialog_count_length_tips = 0x7f100159;

    public static int str_dialog_count_num = 0x7f10015a;

    public static int str_dialog_count_title = 0x7f10015b;

    public static int str_dialog_sure = 0x7f100160;

    public static int str_disagress = 0x7f100161;

    public static int str_discounts_describe = 0x7f100162;

    public static int str_draw_sign_title = 0x7f100164;

    public static int str_dutch = 0x7f10016c;

    public static int str_edit = 0x7f10016d;

    public static int str_edit_file_name_title = 0x7f10016e;

    public static int str_empty_tips = 0x7f100170;

    public static int str_english = 0x7f100171;

    public static int str_estonian = 0x7f100172;

    public static int str_excel = 0x7f100173;

    public static int str_exit = 0x7f100174;

    public static int str_exit_next_pressed = 0x7f100175;

    public static int str_export_image_format = 0x7f100178;

    public static int str_export_pdf_format = 0x7f100179;

    public static int str_export_txt_format = 0x7f10017b;

    public static int str_export_word_format = 0x7f10017c;

    public static int str_export_word_format_with_image = 0x7f10017d;

    public static int str_fabric_roll = 0x7f100182;

    public static int str_file = 0x7f100184;

    public static int str_file_empty_tips = 0x7f100185;

    public static int str_file_empty_title = 0x7f100186;

    public static int str_file_multi = 0x7f100187;

    public static int str_file_name = 0x7f100188;

    public static int str_file_num = 0x7f100189;

    public static int str_file_result_title = 0x7f10018b;

    public static int str_file_scan = 0x7f10018c;

    public static int str_file_share_title = 0x7f10018e;

    public static int str_file_singe = 0x7f10018f;

    public static int str_filter = 0x7f100191;

    public static int str_finish = 0x7f100192;

    public static int str_finish_page_tips = 0x7f100193;

    public static int str_finish_page_title = 0x7f100194;

    public static int str_finnish = 0x7f100195;

    public static int str_form_recognition = 0x7f100196;

    public static int str_free = 0x7f100198;

    public static int str_free_day_experience = 0x7f100199;

    public static int str_free_month_price = 0x7f10019a;

    public static int str_free_tips = 0x7f10019b;

    public static int str_free_title = 0x7f10019c;

    public static int str_free_trial_month_price = 0x7f10019d;

    public static int str_free_trial_title = 0x7f10019e;

    public static int str_free_trial_week_price = 0x7f10019f;

    public static int str_free_trial_year_price = 0x7f1001a0;

    public static int str_free_year_price_text = 0x7f1001a1;

    public static int str_free_year_price_tips = 0x7f1001a2;

    public static int str_french = 0x7f1001a3;

    public static int str_german = 0x7f1001a4;

    public static int str_gray = 0x7f1001ab;

    public static int str_greek = 0x7f1001ac;

    public static int str_guide_one_tips = 0x7f1001ad;

    public static int str_guide_one_title = 0x7f1001ae;

    public static int str_guide_three_tips = 0x7f1001af;

    public static int str_guide_three_title = 0x7f1001b0;

    public static int str_guide_two_tips = 0x7f1001b1;

    public static int str_guide_two_title = 0x7f1001b2;

    public static int str_guide_vip_new_tips = 0x7f1001b3;

    public static int str_guide_vip_new_title = 0x7f1001b4;

    public static int str_guide_vip_tips = 0x7f1001b5;

    public static int str_guide_vip_title = 0x7f1001b6;

    public static int str_home_permission_tips = 0x7f1001b7;

    public static int str_home_permission_title = 0x7f1001b8;

    public static int str_hungarian = 0x7f1001bc;

    public static int str_id = 0x7f1001bd;

    public static int str_id_card = 0x7f1001be;

    public static int str_id_excel = 0x7f1001c6;

    public static int str_idea_feedback = 0x7f1001c7;

    public static int str_image_to_pdf = 0x7f1001e1;

    public static int str_image_to_txt = 0x7f1001e2;

    public static int str_img_draw_sing = 0x7f1001e3;

    public static int str_img_picture_sing = 0x7f1001e4;

    public static int str_img_scan_sing = 0x7f1001e5;

    public static int str_img_sign_dialog_tips = 0x7f1001e6;

    public static int str_init_camera_fail = 0x7f1001ed;

    public static int str_input = 0x7f1001ee;

    public static int str_input_loading = 0x7f1001ef;

    public static int str_italian = 0x7f1001f3;

    public static int str_japanese = 0x7f1001f4;

    public static int str_korean = 0x7f1001f5;

    public static int str_life_count = 0x7f1001f7;

    public static int str_lifetime = 0x7f1001f8;

    public static int str_lifetime_tips_txt = 0x7f1001f9;

    public static int str_loading = 0x7f1001fc;

    public static int str_loading_fail = 0x7f1001fd;

    public static int str_log = 0x7f1001fe;

    public static int str_material_type = 0x7f100202;

    public static int str_month = 0x7f100205;

    public static int str_month_price = 0x7f100206;

    public static int str_more = 0x7f100207;

    public static int str_more_info = 0x7f100208;

    public static int str_most_popular = 0x7f100209;

    public static int str_most_valuable = 0x7f10020a;

    public static int str_new_guide_one_tips_one = 0x7f10020b;

    public static int str_new_guide_one_tips_three = 0x7f10020c;

    public static int str_new_guide_one_tips_two = 0x7f10020d;

    public static int str_new_guide_one_title = 0x7f10020e;

    public static int str_new_guide_three_tips = 0x7f10020f;

    public static int str_new_guide_three_title = 0x7f100210;

    public static int str_new_guide_two_tips = 0x7f100211;

    public static int str_new_guide_two_title = 0x7f100212;

    public static int str_new_vip_four_text = 0x7f100213;

    public static int str_new_vip_four_tips = 0x7f100214;

    public static int str_new_vip_one_text = 0x7f100215;

    public static int str_new_vip_one_tips = 0x7f100216;

    public static int str_new_vip_three_text = 0x7f100217;

    public static int str_new_vip_three_tips = 0x7f100218;

    public static int str_new_vip_title = 0x7f100219;

    public static int str_new_vip_two_text = 0x7f10021a;

    public static int str_new_vip_two_tips = 0x7f10021b;

    public static int str_newest_first = 0x7f10021c;

    public static int str_next = 0x7f10021d;

    public static int str_no_free_year_price_tips = 0x7f10021e;

    public static int str_no_thank = 0x7f10021f;

    public static int str_normal_mode = 0x7f100221;

    public static int str_not_now = 0x7f100223;

    public static int str_notes = 0x7f100224;

    public static int str_ocr_detail = 0x7f100225;

    public static int str_open_camera = 0x7f100227;

    public static int str_open_camera_tips = 0x7f100228;

    public static int str_open_image = 0x7f100229;

    public static int str_open_permission = 0x7f10022a;

    public static int str_open_permission_tips = 0x7f10022b;

    public static int str_order_not_found = 0x7f10022c;

    public static int str_original = 0x7f10022d;

    public static int str_original_text = 0x7f10022e;

    public static int str_page_num = 0x7f100231;

    public static int str_passport = 0x7f100234;

    public static int str_pdf = 0x7f100237;

    public static int str_pearl = 0x7f10025c;

    public static int str_photo = 0x7f10025e;

    public static int str_photo_again = 0x7f10025f;

    public static int str_photo_literacy = 0x7f100262;

    public static int str_picture = 0x7f100266;

    public static int str_please_input_file_name = 0x7f100268;

    public static int str_polish = 0x7f100269;

    public static int str_portuguese = 0x7f10026a;

    public static int str_privacy_policy = 0x7f10026c;

    public static int str_rack = 0x7f10026f;

    public static int str_rate_us = 0x7f100271;

    public static int str_rebar = 0x7f100272;

    public static int str_receipt = 0x7f100274;

    public static int str_remove_watermark = 0x7f100275;

    public static int str_rename = 0x7f100276;

    public static int str_request_permissions_fail = 0x7f100279;

    public static int str_request_permissions_fail_kf = 0x7f10027a;

    public static int str_request_permissions_fail_setting = 0x7f10027b;

    public static int str_request_permissions_fail_title = 0x7f10027c;

    public static int str_retain_page = 0x7f10027d;

    public static int str_romanian = 0x7f10027e;

    public static int str_round = 0x7f10027f;

    public static int str_russian = 0x7f100281;

    public static int str_save = 0x7f100282;

    public static int str_save_img = 0x7f100283;

    public static int str_save_loading = 0x7f100284;

    public static int str_save_long_to_photo_album = 0x7f100285;

    public static int str_save_picture = 0x7f100286;

    public static int str_save_picture_success = 0x7f100287;

    public static int str_save_to_photo_album = 0x7f100289;

    public static int str_scan_count = 0x7f10028b;

    public static int str_search_hint = 0x7f10028e;

    public static int str_select = 0x7f100290;

    public static int str_select_all = 0x7f100291;

    public static int str_select_crop = 0x7f100293;

    public static int str_select_img = 0x7f100294;

    public static int str_select_input_num = 0x7f100295;

    public static int str_select_more_picture = 0x7f100296;

    public static int str_select_num = 0x7f100297;

    public static int str_select_num_tips = 0x7f100298;

    public static int str_select_picture = 0x7f100299;

    public static int str_select_picture_all = 0x7f10029a;

    public static int str_select_picture_crop = 0x7f10029b;

    public static int str_select_share_type = 0x7f10029f;

    public static int str_select_sign = 0x7f1002a0;

    public static int str_setting_camera_permission_tips_one = 0x7f1002a1;

    public static int str_setting_camera_permission_tips_two = 0x7f1002a2;

    public static int str_setting_camera_permission_title = 0x7f1002a3;

    public static int str_setting_storage_permission_tips_one = 0x7f1002a4;

    public static int str_setting_storage_permission_tips_two = 0x7f1002a5;

    public static int str_setting_storage_permission_title = 0x7f1002a6;

    public static int str_shadow = 0x7f1002a7;

    public static int str_share = 0x7f1002a8;

    public static int str_share_choose_image_count = 0x7f1002aa;

    public static int str_share_picture = 0x7f1002ad;

    public static int str_sharpen = 0x7f1002b4;

    public static int str_shoot = 0x7f1002b5;

    public static int str_sign = 0x7f1002b7;

    public static int str_site_count = 0x7f1002b8;

    public static int str_skip = 0x7f1002b9;

    public static int str_slant = 0x7f1002ba;

    public static int str_slovenian = 0x7f1002c1;

    public static int str_sort = 0x7f1002c7;

    public static int str_spanish = 0x7f1002c8;

    public static int str_square = 0x7f1002ca;

    public static int str_square_tube = 0x7f1002cc;

    public static int str_square_wood = 0x7f1002ce;

    public static int str_start_free = 0x7f1002d0;

    public static int str_steel_pipe = 0x7f1002d1;

    public static int str_str_no_free_month_price_tips = 0x7f1002d3;

    public static int str_subscription = 0x7f1002d5;

    public static int str_subscription_price = 0x7f1002d6;

    public static int str_swedish = 0x7f1002d7;

    public static int str_system = 0x7f1002da;

    public static int str_system_color = 0x7f1002db;

    public static int str_system_tips = 0x7f1002dc;

    public static int str_tab_file = 0x7f1002dd;

    public static int str_tab_main = 0x7f1002de;

    public static int str_tab_me = 0x7f1002df;

    public static int str_tab_tools = 0x7f1002e0;

    public static int str_terms_of_use = 0x7f1002e2;

    public static int str_text_extract_tips = 0x7f1002e5;

    public static int str_thai = 0x7f1002e6;

    public static int str_three_day_experience = 0x7f1002e7;

    public static int str_total_page = 0x7f1002ea;

    public static int str_translate_text = 0x7f1002eb;

    public static int str_translate_text_to_word = 0x7f1002ec;

    public static int str_translation = 0x7f1002ed;

    public static int str_txt = 0x7f1002f2;

    public static int str_txt_copy = 0x7f1002f3;

    public static int str_universal_count = 0x7f1002f4;

    public static int str_universal_type = 0x7f1002f5;

    public static int str_unlock_scan = 0x7f1002f6;

    public static int str_update_txt_title = 0x7f1002f7;

    public static int str_upgrade_now = 0x7f1002f9;

    public static int str_upgrade_vip = 0x7f1002fa;

    public static int str_user_agreement = 0x7f1002fb;

    public static int str_version = 0x7f1002fc;

    public static int str_vietnamese = 0x7f1002fd;

    public static int str_vip_continue = 0x7f1002fe;

    public static int str_vip_free_day = 0x7f1002ff;

    public static int str_vip_free_day_tips = 0x7f100300;

    public static int str_vip_free_day_tips_num = 0x7f100301;

    public static int str_vip_free_day_title = 0x7f100302;

    public static int str_vip_item_tips = 0x7f100303;

    public static int str_vip_price = 0x7f100304;

    public static int str_vip_price_tips = 0x7f100305;

    public static int str_vip_restore_purchases = 0x7f100306;

    public static int str_vip_time = 0x7f100307;

    public static int str_vip_tips = 0x7f100308;

    public static int str_vip_tips_four = 0x7f100309;

    public static int str_vip_tips_one = 0x7f10030a;

    public static int str_vip_tips_three = 0x7f10030b;

    public static int str_vip_tips_two = 0x7f10030c;

    public static int str_vip_title = 0x7f10030d;

    public static int str_vip_title_pdf = 0x7f10030e;

    public static int str_week = 0x7f10030f;

    public static int str_week_price = 0x7f100310;

    public static int str_wheel_buckle = 0x7f100311;

    public static int str_word = 0x7f100313;

    public static int str_word_img = 0x7f100314;

    public static int str_year = 0x7f100315;

    public static int str_year_price = 0x7f100316;

    public static int str_year_price_text = 0x7f100317;

    public static int str_year_price_tips = 0x7f100318;

    public static int str_zip = 0x7f100319;

    public static int terms_of_use_url = 0x7f10031e;

    private string() {}
  }

  public static final class style {
    public static int AppBaseTheme = 0x7f110009;

    public static int AppTheme = 0x7f11000a;

    public static int AppThemeDark = 0x7f11000c;

    public static int BottomNavigationView = 0x7f110117;

    public static int MyCheckBox = 0x7f11012f;

    public static int RoundedStyle10r = 0x7f110140;

    public static int Theme_BraleRo = 0x7f1101e9;

    public static int Theme_MyTest = 0x7f110250;

    public static int dialog = 0x7f110415;

    public static int style_black_s14 = 0x7f110419;

    public static int style_black_s15 = 0x7f11041a;

    public static int style_black_s18 = 0x7f11041b;

    public static int wrap_w_wrap_h = 0x7f11041c;

    private style() {}
  }

  public static final class styleable {
    public static int[] WheelView = {
      0x7f0402dd, 0x7f0402de, 0x7f0402df, 0x7f0402e0, 0x7f0402e1, 0x7f0402e2,
      0x7f0402e3, 0x7f0402e4, 0x7f0402e5, 0x7f04056d, 0x7f04056e, 0x7f04056f,
      0x7f040570, 0x7f040571, 0x7f040572, 0x7f040573, 0x7f040574, 0x7f040575,
      0x7f040576, 0x7f040577, 0x7f040578, 0x7f040579, 0x7f04057a, 0x7f04057b,
      0x7f04057c, 0x7f04057d, 0x7f04057e, 0x7f04057f, 0x7f040580, 0x7f040581,
      0x7f040582
    };

    public static int WheelView_lwvAdditionalCenterMark = 0x00000000;

    public static int WheelView_lwvCenterMarkTextSize = 0x00000001;

    public static int WheelView_lwvCursorSize = 0x00000002;

    public static int WheelView_lwvHighlightColor = 0x00000003;

    public static int WheelView_lwvIntervalFactor = 0x00000004;

    public static int WheelView_lwvMarkColor = 0x00000005;

    public static int WheelView_lwvMarkRatio = 0x00000006;

    public static int WheelView_lwvMarkTextColor = 0x00000007;

    public static int WheelView_lwvMarkTextSize = 0x00000008;

    public static int WheelView_wheel_atmosphericEnabled = 0x00000009;

    public static int WheelView_wheel_curtainColor = 0x0000000a;

    public static int WheelView_wheel_curtainCorner = 0x0000000b;

    public static int WheelView_wheel_curtainEnabled = 0x0000000c;

    public static int WheelView_wheel_curtainRadius = 0x0000000d;

    public static int WheelView_wheel_curvedEnabled = 0x0000000e;

    public static int WheelView_wheel_curvedIndicatorSpace = 0x0000000f;

    public static int WheelView_wheel_curvedMaxAngle = 0x00000010;

    public static int WheelView_wheel_cyclicEnabled = 0x00000011;

    public static int WheelView_wheel_indicatorColor = 0x00000012;

    public static int WheelView_wheel_indicatorEnabled = 0x00000013;

    public static int WheelView_wheel_indicatorSize = 0x00000014;

    public static int WheelView_wheel_itemSpace = 0x00000015;

    public static int WheelView_wheel_itemTextAlign = 0x00000016;

    public static int WheelView_wheel_itemTextBoldSelected = 0x00000017;

    public static int WheelView_wheel_itemTextColor = 0x00000018;

    public static int WheelView_wheel_itemTextColorSelected = 0x00000019;

    public static int WheelView_wheel_itemTextSize = 0x0000001a;

    public static int WheelView_wheel_itemTextSizeSelected = 0x0000001b;

    public static int WheelView_wheel_maxWidthText = 0x0000001c;

    public static int WheelView_wheel_sameWidthEnabled = 0x0000001d;

    public static int WheelView_wheel_visibleItemCount = 0x0000001e;

    private styleable() {}
  }
}
