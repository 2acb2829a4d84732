/*
 * Defines integer codes for scan features and their sub-modes, and turns a code into a display
 * name. Top-level features use 1 to 14, certificate sub-modes 301 to 311, counting sub-modes 901
 * to 914, image classification sub-modes 1101 to 1109, tools 20000 to 20005, and PDF tools 10000
 * plus 100001 to 100009. getFileNameType is the only logic. It is a switch that reads a string
 * resource through the application singleton for each listed code and returns a fixed default for
 * every other code.
 */
package com.bralero.common.scan.weight;

import com.bralero.common.scan.BaseScanCommonApplication;
import com.bralero.common.scan.R;

/**
 *
 *
 *  文件扫描类型管理类
 *
 */
public class FileScanTypeManager {

    /**
     * Top-level feature codes, 1 through 14. Any value given a case in getFileNameType must differ
     * from every other case label, because Java rejects duplicate case labels at compile time. A
     * new code that is also given a case must therefore use an unused number.
     */
    public static final int FILE_SCAN_FILE_TYPE = 1;                                    //文件扫描
    public static final int FILE_PHOTO_LITERACY_TYPE = 2;                               //拍题识别
    public static final int FILE_CERTIFICATE_TYPE = 3;                                  //证照扫描
    public static final int FILE_FORM_RECOGNITION_TYPE = 4;                             //表格识别
    public static final int FILE_IMAGE_TO_PDF_TYPE = 5;                                 //图片转Pdf
    public static final int FILE_PHOTO_TRANSLATE_TYPE = 6;                              //拍照翻译
    public static final int FILE_TEST_PAPER_TYPE = 7;                                   //试卷标准
    public static final int FILE_PHOTO_FIX_TYPE = 8;                                    //照片修复
    public static final int FILE_STEEL_TUBE_TYPE = 9;                                   //钢铁材质识别
    public static final int FILE_AREA_MEASUREMENT_TYPE = 10;                            //面积测量
    public static final int FILE_IMAGE_CLASSIFY_TYPE = 11;                              //图片识别
    /**
     * Codes 12, 13 and 14 have no case in getFileNameType, so they are named by the default
     * string.
     */
    public static final int FILE_QR_CODE_TYPE = 12;                                     //二维码识别
    public static final int FILE_IDENTIFICATION_PHOTO_TYPE = 13;                        //证件照
    public static final int IMAGE_SIGN = 14;                                            //图片扫描签名

    /******************* 证照扫描二级模块 ***********************/
    public static final int FILE_ID_CARD_SINGLE = 301;                                  //证照扫描-身份证单面扫描
    /**
     * Certificate sub-modes follow the pattern parent code times 100 plus an index, for example 3
     * * 100 + 2 = 302. In getFileNameType, 301 and 302 share one name, and so do 306 and 311.
     */
    public static final int FILE_ID_CARD = 302;                                         //证照扫描-身份证
    public static final int FILE_BANK_CARD = 303;                                       //证照扫描-银行卡
    public static final int FILE_HOUSE_ID = 304;                                        //证照扫描-户口本
    public static final int FILE_DRIVING_LICENCE = 305;                                 //证照扫描-驾驶证
    public static final int FILE_TRAVEL_LICENCE = 306;                                  //证照扫描-行驶证
    public static final int FILE_BUSINESS_LICENCE = 307;                                //证照扫描-营业执照
    public static final int FILE_PASSPORT = 308;                                        //证照扫描-护照
    public static final int FILE_GRADUATION = 309;                                      //证照扫描-毕业证
    public static final int FILE_LIVE = 310;                                            //证照扫描-居住证
    public static final int FILE_TRAVEL_LICENCE_LONG = 311;                             //证照扫描-行驶证长图
    /******************* 钢铁材质识别二级模块 ***********************/
    public static final int FILE_TYPE_STEEL_PIPE = 901;                                 //钢管
    /**
     * The codes from 901 up to 914, here and in the fabric, wheel, pearl and bamboo groups below,
     * all sit in the 9xx range of FILE_STEEL_TUBE_TYPE (9). Each of them has its own case in
     * getFileNameType.
     */
    public static final int FILE_TYPE_REBAR = 902;                                      //螺纹钢
    public static final int FILE_TYPE_SLANT = 903;                                      //角钢
    public static final int FILE_TYPE_SQUARE_WOOD = 904;                                //方木
    public static final int FILE_TYPE_RACK = 905;                                       //齿条
    public static final int FILE_TYPE_LOG = 906;                                        //原木
    public static final int FILE_TYPE_SQUARE_TUBE = 907;                                //方管

    /******************* 纺织布识别二级模块 ***********************/
    public static final int FILE_TYPE_FABRIC_ROLL = 908;                                //面料卷

    /******************* 自行车钢圈识别二级模块 ***********************/
    public static final int FILE_TYPE_WHEEL_BUCKLE = 909;                               //车轮钢圈

    /******************* 珍珠识别二级模块 ***********************/
    public static final int FILE_TYPE_PEARL = 910;                                      //珍珠

    /******************* 竹材质识别二级模块 ***********************/
    public static final int FILE_TYPE_ROUND = 911;                                      //圆形
    /**
     * Bamboo sub-modes run up to 914. Code 914 reads the resource str_bamboo_solid rather than one
     * named after FILE_TYPE_SOLID.
     */
    public static final int FILE_TYPE_SQUARE = 912;                                     //方形
    public static final int FILE_TYPE_BAMBOO_STICK = 913;                               //竹筷
    public static final int FILE_TYPE_SOLID = 914;                                      //竹实心

    /******************* 图像识别二级模块 ***********************/
    public static final int FILE_TYPE_IMAGE_CLASSIFY_GENERAL = 1101;                    //通用识别
    /**
     * Image classification sub-modes use 11 * 100 plus an index, giving 1101 to 1109, and all nine
     * have a case in getFileNameType.
     */
    public static final int FILE_TYPE_IMAGE_CLASSIFY_ANIMAL = 1102;                     //动物识别
    public static final int FILE_TYPE_IMAGE_CLASSIFY_PLANT = 1103;                      //植物识别
    public static final int FILE_TYPE_IMAGE_CLASSIFY_LOGO = 1104;                       //logo识别
    public static final int FILE_TYPE_IMAGE_CLASSIFY_VEGETABLES = 1105;                 //果蔬识别
    public static final int FILE_TYPE_IMAGE_CLASSIFY_CUISINE = 1106;                    //菜品识别
    public static final int FILE_TYPE_IMAGE_CLASSIFY_RED_WINE = 1107;                   //红酒识别
    public static final int FILE_TYPE_IMAGE_CLASSIFY_CURRENCY = 1108;                   //货币识别
    public static final int FILE_TYPE_IMAGE_CLASSIFY_LANDMARK = 1109;                   //地标识别

    /*********************  工具项 ***********************/
    public static final int FILE_SMALL_TOOL = 20000;                                    //小工具
    /**
     * The tool codes 20001 to 20005 and their group code 20000 have no case in getFileNameType, so
     * they always yield the default name.
     */
    public static final int TOOL_RULER = 20001;                                         //工具-尺子
    public static final int TOOL_PROTRACTOR = 20002;                                    //工具-量角器
    public static final int TOOL_COMPASS = 20003;                                       //工具-指南针
    public static final int TOOL_GRADIENT = 20004;                                      //坡度仪
    public static final int TOOL_FLASHLIGHT = 20005;                                    //超亮闪光灯

    /********************* PDF TOOLS ******************************/
    public static final int FILE_PDF_TOOL = 10000;                                      //PDF工具
    /**
     * PDF tool codes are six digits, 100001 to 100009, so they stay distinct from the five-digit
     * group code 10000 and from the 20000-range tools. Of these, only PDF_SIGN (100008) has a case
     * in getFileNameType.
     */
    public static final int PDF_EXTRACT_PICTURE = 100001;                               //PDF提取图片
    public static final int PDF_LONG_PICTURE = 100002;                                  //PDF生成长图
    public static final int PDF_MERGE_FILE = 100003;                                    //PDF合并
    public static final int PDF_PAGE_ADJUSTMENT = 100004;                               //PDF页面调整
    public static final int PDF_SLIMMING = 100005;                                      //PDF瘦身
    public static final int PDF_ENCRYPTION = 100006;                                    //PDF加密
    public static final int PDF_ADD_WATER_MARK = 100007;                                //PDF添加水印
    public static final int PDF_SIGN = 100008;                                          //PDF涂鸦签名
    public static final int PDF_EXTRACT = 100009;                                       //PDF页面抽取

    /**
     * Maps a type code to a display name. Codes with no case, such as 0, negative values,
     * FILE_PDF_TOOL and the tool codes, return the default from the next line without touching the
     * application. Any listed code calls BaseScanCommonApplication.getInstance(), so that path
     * depends on the singleton being available.
     */
    public static String getFileNameType(int type) {
        // Fallback value, used because the switch has no default branch. For example, type 12
        // (FILE_QR_CODE_TYPE) matches no case and returns this value unchanged.
        String fileName = "文件";
        switch (type) {
            // Each case replaces the default with a string resource and then breaks, so each call
            // reads at most one resource.
            case FILE_SCAN_FILE_TYPE:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_file_scan);
                break;
            case FILE_PHOTO_LITERACY_TYPE:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_photo_literacy);
                break;
            case FILE_CERTIFICATE_TYPE:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_certificate_scan);
                break;
            case FILE_FORM_RECOGNITION_TYPE:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_form_recognition);
                break;
            case FILE_IMAGE_TO_PDF_TYPE:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_image_to_pdf);
                break;
            case FILE_PHOTO_TRANSLATE_TYPE:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_photo_translation);
                break;
            case FILE_TEST_PAPER_TYPE:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_test_paper);
                break;
            case FILE_PHOTO_FIX_TYPE:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_photo_fix);
                break;
            case FILE_STEEL_TUBE_TYPE:
                // FILE_STEEL_TUBE_TYPE reads str_scan_count rather than a resource named after
                // steel tubes. Its sub-modes 901 to 914 each read their own resource further down.
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_scan_count);
                break;
            case FILE_AREA_MEASUREMENT_TYPE:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_area_measurement);
                break;
            case FILE_IMAGE_CLASSIFY_TYPE:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_image_classify);
                break;
            // Fall-through: 301 (single-sided ID card) and 302 both reach str_id_card, so the two
            // modes show the same name.
            case FILE_ID_CARD_SINGLE:
            case FILE_ID_CARD:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_id_card);
                break;
            case FILE_BANK_CARD:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_bank_card);
                break;
            case FILE_HOUSE_ID:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_house_id);
                break;
            case FILE_DRIVING_LICENCE:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_driving_licence);
                break;
            // Fall-through again: 306 and 311 both resolve to str_travel_licence.
            case FILE_TRAVEL_LICENCE:
            case FILE_TRAVEL_LICENCE_LONG:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_travel_licence);
                break;
            case FILE_BUSINESS_LICENCE:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_business_licence);
                break;
            case FILE_PASSPORT:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_passport);
                break;
            case FILE_GRADUATION:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_graduation);
                break;
            case FILE_LIVE:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_live);
                break;
            case FILE_TYPE_STEEL_PIPE:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_steel_pipe);
                break;
            case FILE_TYPE_REBAR:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_rebar);
                break;
            case FILE_TYPE_SLANT:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_slant);
                break;
            case FILE_TYPE_SQUARE_WOOD:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_square_wood);
                break;
            case FILE_TYPE_RACK:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_rack);
                break;
            case FILE_TYPE_LOG:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_log);
                break;
            case FILE_TYPE_SQUARE_TUBE:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_square_tube);
                break;
            case FILE_TYPE_FABRIC_ROLL:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_fabric_roll);
                break;
            case FILE_TYPE_WHEEL_BUCKLE:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_wheel_buckle);
                break;
            case FILE_TYPE_PEARL:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_pearl);
                break;
            case FILE_TYPE_ROUND:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_round);
                break;
            case FILE_TYPE_SQUARE:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_square);
                break;
            case FILE_TYPE_BAMBOO_STICK:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_bamboo_stick);
                break;
            // The constant is FILE_TYPE_SOLID, but the resource read is str_bamboo_solid.
            case FILE_TYPE_SOLID:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_bamboo_solid);
                break;
            case FILE_TYPE_IMAGE_CLASSIFY_GENERAL:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_image_classify_general);
                break;
            case FILE_TYPE_IMAGE_CLASSIFY_ANIMAL:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_image_classify_animal);
                break;
            case FILE_TYPE_IMAGE_CLASSIFY_PLANT:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_image_classify_plant);
                break;
            case FILE_TYPE_IMAGE_CLASSIFY_LOGO:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_image_classify_logo);
                break;
            case FILE_TYPE_IMAGE_CLASSIFY_VEGETABLES:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_image_classify_vegetables);
                break;
            case FILE_TYPE_IMAGE_CLASSIFY_CUISINE:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_image_classify_cuisine);
                break;
            case FILE_TYPE_IMAGE_CLASSIFY_RED_WINE:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_image_classify_red_wine);
                break;
            case FILE_TYPE_IMAGE_CLASSIFY_CURRENCY:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_image_classify_currency);
                break;
            case FILE_TYPE_IMAGE_CLASSIFY_LANDMARK:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_image_classify_landmark);
                break;
            // This is the only PDF code with a case. PDF_SIGN is 100008; any other PDF code, such
            // as PDF_MERGE_FILE (100003), returns the default.
            case PDF_SIGN:
                fileName = BaseScanCommonApplication.getInstance().getString(R.string.str_pdf_sign);
                break;
        }
        return fileName;
    }

}
