package com.example.camera;

public final class R {
  private R() {}

  public static final class attr {
    public static int adjustViewBounds = 2130968614;

    public static int aspectRatio = 2130968630;

    public static int autoFocus = 2130968633;

    public static int cameraType = 2130968720;

    public static int facing = 2130969002;

    public static int flash = 2130969025;

    public static int screenOrientation = 2130969540;

    public static int spyVisibility = 2130969634;

    public static int zoom = 2130970004;

    public static int zzVisibility = 2130970005;

    private attr() {}
  }

  public static final class color {
    public static int camera_levels_line = 2131099701;

    public static int newwst_photo_bg = 2131100395;

    private color() {}
  }

  public static final class drawable {
    public static int camera_zoom_value_bg = 2131230817;

    public static int lock_bg_sty = 2131230954;

    private drawable() {}
  }

  public static final class id {
    public static int angleLayout = 2131296343;

    public static int auto = 2131296351;

    public static int azimuth = 2131296356;

    public static int back = 2131296357;

    public static int backBtn = 2131296358;

    public static int bg = 2131296367;

    public static int bottom = 2131296369;

    public static int camera = 2131296380;

    public static int cameraLevelsView = 2131296381;

    public static int cameraVerticalLayout = 2131296382;

    public static int cameraVerticalView = 2131296383;

    public static int cameraZoomScaleView = 2131296384;

    public static int front = 2131296531;

    public static int glsurface_view = 2131296536;

    public static int gone = 2131296537;

    public static int image = 2131296556;

    public static int imageview = 2131296559;

    public static int jujiaoLayout = 2131296637;

    public static int landscape = 2131296641;

    public static int layout = 2131296642;

    public static int left = 2131296649;

    public static int levelsView = 2131296651;

    public static int lockBtn = 2131296702;

    public static int lottieView = 2131296705;

    public static int off = 2131296796;

    public static int on = 2131296797;

    public static int picture = 2131296824;

    public static int portrait = 2131296829;

    public static int redEye = 2131296859;

    public static int right = 2131296867;

    public static int ruleLayout = 2131296890;

    public static int ruleView = 2131296891;

    public static int scan = 2131296900;

    public static int sosBtn = 2131296951;

    public static int spyLayout = 2131296958;

    public static int surface_view = 2131296984;

    public static int switchBtn = 2131296985;

    public static int tc_view = 2131297002;

    public static int texture_view = 2131297032;

    public static int title = 2131297034;

    public static int top = 2131297041;

    public static int torch = 2131297046;

    public static int video = 2131297180;

    public static int visible = 2131297189;

    public static int x = 2131297201;

    public static int y = 2131297205;

    public static int zoomLayout = 2131297208;

    public static int zoomValue = 2131297209;

    public static int zzLayout = 2131297210;

    private id() {}
  }

  public static final class layout {
    public static int activity_angle = 2131492909;

    public static int activity_compass = 2131492912;

    public static int activity_levels = 2131492927;

    public static int activity_torch = 2131492939;

    public static int camera_zz = 2131492946;

    public static int glsurface_view = 2131493021;

    public static int jujiao_anim = 2131493057;

    public static int popupwindow_newestphoto = 2131493133;

    public static int surface_view = 2131493150;

    public static int texture_view = 2131493167;

    private layout() {}
  }

  public static final class mipmap {
    public static int compass_bg = 2131558400;

    public static int compass_jiantou = 2131558401;

    public static int compass_red = 2131558402;

    public static int ic_angle_lock = 2131558416;

    public static int ic_angle_unlock = 2131558417;

    public static int ic_back_white = 2131558420;

    public static int ic_camera_lb = 2131558439;

    public static int ic_camera_levels_image1 = 2131558440;

    public static int ic_camera_levels_image2 = 2131558441;

    public static int ic_camera_levels_line_image = 2131558442;

    public static int ic_camera_levels_line_image2 = 2131558443;

    public static int ic_camera_lt = 2131558444;

    public static int ic_camera_rb = 2131558446;

    public static int ic_camera_rt = 2131558447;

    public static int ic_newest_photo = 2131558622;

    public static int ic_qr_go = 2131558647;

    public static int ic_rule_close = 2131558677;

    public static int ic_torch_back = 2131558750;

    public static int levelsview_bg = 2131558815;

    public static int levelsview_point = 2131558816;

    public static int selpic_back_black_image = 2131558818;

    public static int selpic_back_white = 2131558819;

    public static int sticker_delete = 2131558820;

    public static int sticker_rotate = 2131558821;

    public static int torch_off_bg = 2131558822;

    public static int torch_off_icon = 2131558823;

    public static int torch_on_icon = 2131558824;

    public static int torch_oon_bg = 2131558825;

    public static int torch_sos_off = 2131558826;

    public static int torch_sos_on = 2131558827;

    private mipmap() {}
  }

  public static final class raw {
    public static int base_frag = 2131689472;

    public static int base_vertex = 2131689473;

    public static int camera_frag = 2131689474;

    public static int camera_vertex = 2131689475;

    public static int screen_frag = 2131689486;

    public static int screen_vert = 2131689487;

    private raw() {}
  }

  public static final class style {
    public static int Widget_CameraView = 2131821310;

    private style() {}
  }

  public static final class styleable {
    public static int[] CameraView = new int[] {
      2130968614, 2130968630, 2130968633, 2130968720, 2130969002, 2130969025, 2130969540, 2130969634, 2130970004, 2130970005};

    public static int CameraView_adjustViewBounds = 0;

    public static int CameraView_aspectRatio = 1;

    public static int CameraView_autoFocus = 2;

    public static int CameraView_cameraType = 3;

    public static int CameraView_facing = 4;

    public static int CameraView_flash = 5;

    public static int CameraView_screenOrientation = 6;

    public static int CameraView_spyVisibility = 7;

    public static int CameraView_zoom = 8;

    public static int CameraView_zzVisibility = 9;

    private styleable() {}
  }
}
