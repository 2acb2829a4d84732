/*
 * Declares the Retrofit endpoints of the scan module's server, which the retrofit built from the
 * interface turns into HTTP POST calls. Five calls send form fields and one sends multipart parts
 * plus an image. Every answer is parsed into the same BaseBean envelope, with its own data type
 * per call.
 */
package com.bralero.common.scan.http;

import com.bralero.common.scan.bean.ShadowBean;
import com.bralero.common.scan.bean.ShadowResultBean;
import com.bralero.common.scan.bean.SteelTubeBean;
import com.bralero.common.scan.http.bean.BaseBean;
import com.bralero.common.scan.http.bean.FileOCRExcelResultBean;
import com.bralero.common.scan.http.bean.ReadReportBean;
import com.bralero.common.scan.http.bean.TranslateBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/** The app server's calls; every path is relative to the base URL. */
public interface ApiService {
    /**
     * Paths have no leading slash, so Retrofit appends them to the base URL's own path, which must
     * end in "/".
     */
    String PATH_SHADOW = "api/image/shadow";
    String PATH_SHADOW_CHECK = "api/image/shadow/check";
    String PATH_OCR = "api/ocr/accurate";
    String PATH_TRANSLATE = "api/translate";
    String PATH_EXCEL = "api/ocr/excel";
    String PATH_COUNT = "api/count/distinguish";

    /**
     * Retrofit encodes each map entry as one form field and rejects a null key or value.
     */
    @FormUrlEncoded
    @POST(PATH_SHADOW)
    Call<BaseBean<ShadowBean>> imageShadow(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(PATH_SHADOW_CHECK)
    Call<BaseBean<ShadowResultBean>> imageShadowCheck(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(PATH_OCR)
    Call<BaseBean<ReadReportBean>> accurate(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST(PATH_TRANSLATE)
    Call<BaseBean<TranslateBean>> translate(@FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST(PATH_EXCEL)
    Call<BaseBean<FileOCRExcelResultBean>> imageToExcel(@FieldMap Map<String, Object> fields);

    /**
     * Each key of the parts map becomes a part name, and the image is appended as one further
     * part.
     */
    @Multipart
    @POST(PATH_COUNT)
    Call<BaseBean<List<SteelTubeBean>>> distinguish(@PartMap Map<String, RequestBody> parts,
                                                    @Part MultipartBody.Part image);
}
