/*
 * Holds the event names the app reports and a lazily created singleton whose onClickStatistics
 * passes one name to GooglePlayFirebaseUtil. The string values, not the constant names, are what
 * gets sent, e.g. VIP_SHOW sends "page_show".
 */
package com.common.scanner.utils;

import android.content.Context;

import com.elrevan.googleplay.GooglePlayFirebaseUtil;

public class StatisticsUtils {

    private Context mContext;
    /**
     * Static, so the singleton and the Context it keeps live as long as the class stays loaded.
     */
    private static StatisticsUtils mInstance;
    private StatisticsUtils(Context context){
        mContext = context;
    }

    public final static String COUNT_SHOW = "count_detail";
    public final static String ID_SHOW = "id_detail";
    public final static String TXT_SHOW = "txt_detail";
    public final static String EDIT_PDF_SHOW = "pdf_detail";
    public final static String EXCEL_SHOW = "excel_detail";

    public final static String EDIT_SCAN_SHOW = "scan_detail";   //进入编辑页面

    public final static String HOME_VIP = "home_vip";
    public final static String HOME_ADD = "home_add";   //添加
    public final static String GUIDE_SHOW = "guide_show";   //引导页展示

    public final static String EDIT_SAVE = "edit_save";


    public final static String CAMERA_SHOW = "camera_show";   //打开相机
    public final static String CROP_SHOW = "crop_show";   //进入裁剪页面
    public final static String CROP_NEXT = "crop_next";   //下一步


    public final static String MAIN_SHOW = "main_show";   //首页


    public final static String SET_VIP = "set_vip";
    public final static String VIP_SHOW = "page_show";   //进入全屏页
    public final static String VIP_PAY_SUC = "pay_success";   //支付成功了

    public final static String VIP_PAY_CLICK_BT = "pay_button_click";   //全屏页点击支付按钮
    public final static String VIP_PAY_CLICK_BT_ERROR = "pay_button_click_error";   //全屏页点击支付按钮之后失败了的回调
    public final static String VIP_PAY_CLICK_CALL_BACK = "pay_button_call_back";   //全屏页点击支付回调按钮

    public final static String VIP_GUIDE_CLICK_BT = "pay_guide_button_click";   //引导页页点击支付按钮
    public final static String VIP_GUIDE_CLICK_BT_ERROR = "pay_guide_button_click_error";   //引导页点击支付按钮之后失败了的回调
    public final static String VIP_GUIDE_CLICK_CALL_BACK = "pay_guide_button_call_back";   //引导页点击支付回调按钮
    public final static String VIP_GUIDE_PAY_SUC = "page_guide_success";   //引导页支付成功了
    public final static String VIP_GUIDE_SHOW = "page_guide_show";   //引导页


    public final static String FILE_ID = "scan_id";
    public final static String FILE_TEXT = "img_to_txt";
    public final static String FILE_PDF = "img_to_pdf";
    public final static String FILE_EXCEL = "img_to_excel";
    public final static String FILE_SCAN = "file_scan";


    public final static String FILE_COUNT = "count";   //识别次数


    /**
     * Keeps the Context from the first call only; Contexts passed later are ignored, so an
     * application Context avoids holding a short-lived one.
     */
    public static StatisticsUtils getInstance(Context context){
        if(mInstance==null){
            mInstance = new StatisticsUtils(context);
        }
        return mInstance;
    }


    /**
     * Forwards the name unchanged; nothing checks that it is one of the constants above.
     */
    public void onClickStatistics(String str){
        GooglePlayFirebaseUtil.INSTANCE.analytics(str);
    }




}
