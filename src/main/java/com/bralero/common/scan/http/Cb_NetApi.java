/*
 * Wraps each ApiService call so that callers get one of three listener outcomes. Each public
 * method builds the call and hands it to enqueue, which sorts the answer into success, server
 * failure or network error. Before a failure is reported, an optional FailFix fills in the data a
 * caller needs to tell which page or job failed. The two md5 helpers build the signature for text
 * recognition.
 */
package com.bralero.common.scan.http;

import android.util.Base64;

import com.bralero.common.scan.bean.ShadowBean;
import com.bralero.common.scan.bean.ShadowResultBean;
import com.bralero.common.scan.bean.SteelTubeBean;
import com.bralero.common.scan.http.bean.BaseBean;
import com.bralero.common.scan.http.bean.FileOCRExcelResultBean;
import com.bralero.common.scan.http.bean.ReadReportBean;
import com.bralero.common.scan.http.bean.TranslateBean;
import com.bralero.common.scan.http.util.NetWorkListener;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app server's calls. Each is sent asynchronously; the listener hears on the main thread.
 * An answer with code 200 goes to onSucc, any other answer to onFail.
 */
public final class Cb_NetApi {
    static final String SIGN_KEY = "YOUR_SIGN_KEY";

    private Cb_NetApi() {
    }

    /** Starts shadow removal of one page; a failure bean always carries the page index. */
    public static void getImageShadow(ApiService service, Map<String, String> fields, int index,
                                      NetWorkListener<BaseBean<ShadowBean>> listener) {
        // The fix runs only on the failure path, so a caller handling several pages still learns
        // which page's request failed.
        enqueue(service.imageShadow(fields), listener, bean -> {
            if (bean.getData() == null) {
                bean.setData(new ShadowBean());
            }
            bean.getData().setIndex(index);
        });
    }

    /** Asks for the result of a shadow removal; a failure bean always carries the job id. */
    public static void getImageShadowCheck(ApiService service, Map<String, String> fields, String id,
                                           NetWorkListener<BaseBean<ShadowResultBean>> listener) {
        // A job id that the server sent back is kept; the caller's id fills in only when the
        // server sent none.
        enqueue(service.imageShadowCheck(fields), listener, bean -> {
            if (bean.getData() == null) {
                bean.setData(new ShadowResultBean());
            }
            if (bean.getData().getImgId() == null) {
                bean.getData().setImgId(id);
            }
        });
    }

    /**
     * Text recognition of one image. The position is the caller's page index. The request is
     * signed with md5(md5(image bytes) + key).
     */
    public static void accurate(ApiService service, String imageBase64, int position,
                                NetWorkListener<BaseBean<ReadReportBean>> listener) {
        Map<String, String> fields = new HashMap<>();
        fields.put("image", imageBase64);
        fields.put("position", String.valueOf(position));
        // The inner hash is over the decoded image bytes, not the Base64 text. Malformed Base64
        // makes decode throw before any request is sent.
        fields.put("sign", md5(md5(Base64.decode(imageBase64, Base64.DEFAULT)) + SIGN_KEY));
        enqueue(service.accurate(fields), listener, null);
    }

    public static void translate(ApiService service, Map<String, Object> fields,
                                 NetWorkListener<BaseBean<TranslateBean>> listener) {
        enqueue(service.translate(fields), listener, null);
    }

    public static void imageToExcel(ApiService service, Map<String, Object> fields,
                                    NetWorkListener<BaseBean<FileOCRExcelResultBean>> listener) {
        enqueue(service.imageToExcel(fields), listener, null);
    }

    /** Counts objects in the image; the image goes as the multipart part "file". */
    public static void distinguish(ApiService service, Map<String, RequestBody> parts, File image,
                                   NetWorkListener<BaseBean<List<SteelTubeBean>>> listener) {
        // The part is named "file" with the file's own name, and the body streams the file when
        // the request is written.
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", image.getName(),
                RequestBody.create(image, MediaType.parse("image/*")));
        enqueue(service.distinguish(parts, file), listener, null);
    }

    /**
     * Applied only to failure beans, just before onFail; it is never applied on success or on a
     * network error.
     */
    private interface FailFix<T> {
        void apply(BaseBean<T> bean);
    }

    private static <T> void enqueue(Call<BaseBean<T>> call, NetWorkListener<BaseBean<T>> listener,
                                    FailFix<T> failFix) {
        call.enqueue(new Callback<BaseBean<T>>() {
            @Override
            public void onResponse(Call<BaseBean<T>> call, Response<BaseBean<T>> response) {
                // For an HTTP error status Retrofit leaves body() null, so the server's envelope
                // is lost and the code is taken from the HTTP status.
                BaseBean<T> bean = response.body();
                // A readable envelope with any code other than 200, such as 102, still goes to
                // onFail and keeps the server's code, message and data.
                if (response.isSuccessful() && bean != null && bean.getCode() == 200) {
                    listener.onSucc(bean);
                    return;
                }
                if (bean == null) {
                    // The synthesized bean carries the HTTP status, for example 500 with its
                    // reason phrase, and has null data, which the fix may then fill.
                    bean = new BaseBean<>();
                    bean.setCode(response.code());
                    bean.setMsg(response.message());
                }
                if (failFix != null) {
                    failFix.apply(bean);
                }
                listener.onFail(bean);
            }

            @Override
            public void onFailure(Call<BaseBean<T>> call, Throwable t) {
                // This covers transport failures and answers that could not be converted into the
                // bean.
                listener.onNetError(t);
            }
        });
    }

    static String md5(String text) {
        return md5(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            // The sign bit of 1 keeps the number positive, and %032x pads with leading zeros. A
            // digest starting with byte 0x0a would otherwise print 31 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
