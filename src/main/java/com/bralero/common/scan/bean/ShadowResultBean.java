package com.bralero.common.scan.bean;

/** Answer of the shadow-removal check: the job id and the processed image as Base64. */
public class ShadowResultBean {
    private String imgId;
    private String image_base64;

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getImage_base64() {
        return image_base64;
    }

    public void setImage_base64(String image_base64) {
        this.image_base64 = image_base64;
    }
}
