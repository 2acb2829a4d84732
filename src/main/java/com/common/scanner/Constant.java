/*
 * Gathers the keys, codes and numbers shared across the scanner app: request codes, Intent extra
 * and SharedPreferences keys, event and page names, feature tags, translation defaults,
 * purchase-tracking names and default counts. Only getHttpApiHead and isAr run any code;
 * everything else is a value that other classes read by name.
 */
package com.common.scanner;

import android.content.Context;

import java.util.Locale;

public class Constant {
    /**
     * The two request codes differ, so an activity result can be matched to the request that
     * started it.
     */
    public static final int CAMERA_REQUEST_CODE = 999;
    public static final int REQUEST_CODE = 888;
    public static final String IS_SINGE = "isSinge";
    public static final String MAX_SELECT_PICTURE_NUM = "maxSelectPictureNum";
    /**
     * Selection-mode codes, distinct from each other and from both request codes.
     */
    public static final int FILE_SINGLE = 101;
    public static final int FILE_MULTI = 102;
    public static final String FILE_TYPE = "file_Type";
    public static final String FILE_CHILD_TYPE = "fileType_child";
    public static final String FILE_SIZE = "fileSize";
    public static final String FILE_NAME = "file_name";
    public static final String FILE_PICTURE_LIST = "filePictureList";
    public static final String FILE_REPLACE_STATE = "fileReplaceState";
    /**
     * Unlike the final keys, these are plain static fields that can be reassigned at runtime, and
     * a reader gets whatever value is current.
     */
    public static String RESULT_PAGE = "result";
    public static String MAIN_PAGE = "main";
    public static String TOOLS_PAGE = "tools";
    public static String SETTING_PAGE = "setting";
    public static String EVENT_CHECK_VIP = "checkVip";
    public static String EVENT_REPLACE_PICTURE = "replacePicture";
    public static String EVENT_IMAGE_SHADOW_PICTURE = "shadowPicture";
    public static String EVENT_FINISH_ACTIVITY = "finishActivity";
    public static String EVENT_GO_BACK_MAIN = "goToMainActivity";
    public static String EVENT_DELETE_FILE = "deleteFile";
    public static String EVENT_PRELOAD_PICTURE = "preloadPicture";
    public static String EVENT_RESULT_ADD_PICTURE = "addResultPicture";
    public static String EVENT_PICTURE_SORT = "pictureSort";
    public static String EVENT_ADD_PICTURE = "addPicture";
    public static String EVENT_DRAW_SIGN = "drawSign";
    public static String EVENT_ADD_SIGN = "addSign";
    public static String EVENT_FINISH_CAMERA = "finishCamera";
    public static String EVENT_CROP_OR_REPLACE_PICTURE = "cropOrReplacePicture";
    public static String EVENT_VIEWPAGER_ENABLED = "viewPagerEnabled";
    public static String EVENT_ADD_SIGN_SUCCESS = "addSignSuccess";
    public static String EVENT_COUNT_TYPE_SELECT = "countTypeSelect";
    public static String EVENT_COUNT_TYPE_SELECT_CLOSE = "countTypeSelectClose";
    public static String EVENT_CHANGE_THEME = "changeTheme";
    public static String EVENT_CHANGE_LANGUAGE = "changeLanguage";
    public static String IS_SHOW_HOME_ANIMATION = "isShoeHomeAnimation";
    public static String IS_SHOE_RETAIN_VIEW = "isShowRetainView";
    public static String IS_SHOW_SINGLE_CAMERA_TIPS_VIEW = "isShowSingleCameraTipsView";
    public static String IS_SHOW_CERTIFICATE_CAMERA_TIPS_VIEW = "isShowCertificateCameraTipsView";
    public static String LIST_SIZE = "listSize";
    public static String IS_REQUEST_ALL_FILE_PERMISSION = "isRequestAllFilePermission";
    public static String IS_SYSTEM_THEME_MODE = "isSystemThemeMode";
    public static final String IS_WHEEL_POSITION = "wheelViewPosition";
    public static String IS_CLOSE_SYSTEM_THEME_MODE = "isCloseSystemThemeMode";
    public static String IS_SIGN = "isSign";
    public static String IS_SHOW_COUNT_TIPS_DIALOG = "isShowCountTipsDialog";
    public static String IS_GOTO_MAIN = "isGotoMain";
    public static String IS_HIDE_DELETE = "isHideDelete";
    public static final String SP_IS_FIRST = "isFirst";
    public static final String SP_IS_SHOW_COMMENT = "isShowComment";
    public static final String SP_IS_GUIDE = "isGuide";
    public static final String SP_IS_CLOSE_LAMP = "isFlashClose";
    public static String FILE_FATHER_NODE = "fileFatherNode";
    public static final String FILE_RESULT_LIST = "fileResultList";
    public static final String FILE_SIGN_IMG_PATH = "fileSignImgPath";
    public static String PDF_PATH = "pdfPath";
    public static String FILE_COUNT = "count";
    public static String DOCS_PAGE = "docs";
    /**
     * Default counts whose meaning comes from the feature in each name: 10, 30, 2, and 1 for
     * DEFAULT_MIN_NUM.
     */
    public static final int DEFAULT_PHOTO_LITERACY_NUM = 10;
    public static final int DEFAULT_FILE_SCAN_NUM = 30;
    public static final int DEFAULT_CERTIFICATE_NUM = 2;
    public static final int DEFAULT_MIN_NUM = 1;
    public static String FILE_EXCEL = "excel";
    public static String FILE_PDF = "imgToPdf";
    public static String FILE_OCR = "ocr";
    public static String FILE_SCAN = "file_scan";
    public static String ID_CARD = "id_card";
    /**
     * Suffix that ends in .png, so a name built with it always carries that extension.
     */
    public static String COPY_NAME = "_copy.png";

    /**
     * The context argument is not read, so every call returns the same base URL. The URL ends in a
     * slash, so a relative path can be appended directly.
     */
    public static String getHttpApiHead(Context context) {
        return "https://api.service.example/";
    }

    /**
     * Default source and target language labels, written in Chinese and meaning automatic
     * detection and Chinese. They are display text, not language codes.
     */
    public static final String DEFAULT_FROM_LANGUAGE = "自动检测";
    public static final String DEFAULT_TO_LANGUAGE = "中文";
    public static String TRANSLATED_FROM_LANGUAGE = "translatedFromLanguage";
    public static String TRANSLATED_TO_LANGUAGE = "translatedToLanguage";
    public static String FILE_TRANSLATED_TEXT = "translatedText";
    public static final String BUNDLE = "bundle";
    public static String FROM_ACTIVITY = "formActivity";
    public static String APPLICATION = "application";
    /**
     * Holds a Class object chosen at runtime; it stays null until some code assigns it.
     */
    public static Class splashClass;
    public static final String COUNT_CHILD_TITLE = "countChildTitle";
    public static String SELECTED_PICTURE_CROP_STATE = "selectedPictureCropState";
    public static String SELECTED_PICTURE_POSITION = "selectedPictureReplacePosition";
    public static String ADD_PICTURE_STATE = "addPictureState";
    public static String SELECTED_RESULT_LIST = "resultList";
    /**
     * Tracking names come in pairs, each with a _click variant, for the guide screen, the main
     * screen and their _wl dialogs.
     */
    public static String GUIDE_PAY = "guide_pay";
    public static String GUIDE_PAY_CLICK = "guide_pay_click";
    public static String MAIN_PAY = "main_pay";
    public static String MAIN_PAY_CLICK = "main_pay_click";
    public static String GUIDE_PAY_DETAINMENT_DIALOG = "guide_pay_wl";
    public static String GUIDE_PAY_DETAINMENT_DIALOG_CLICK = "guide_pay_wl_click";
    public static String MAIN_PAY_DETAINMENT_DIALOG = "main_pay_wl";
    public static String MAIN_PAY_DETAINMENT_DIALOG_CLICK = "main_pay_wl_click";
    public static final String SP_SAVE_CAMERA_CROP_VIEW_FLAG = "camera_crop_view_flag";
    public static final String SP_SAVE_CAMERA_CROP_TIPS = "camera_crop_tips";
    public static final String IS_USER_AGREEMENT = "isUserAgreement";
    /**
     * Pixel size of an A4 page: 3508 / 2479 ≈ 1.415, the same ratio as A4's 297 mm by 210 mm,
     * which is about 300 pixels per inch.
     */
    public static final int A4_WIDTH = 2479;
    public static final int A4_HEIGHT = 3508;


    /**
     * Reads the current default Locale on every call, so the result follows any later locale
     * change. Locale.getLanguage returns a lowercase code, which the exact match against "ar"
     * relies on.
     */
    public static boolean isAr() {
        return Locale.getDefault().getLanguage().equals("ar");
    }

}
