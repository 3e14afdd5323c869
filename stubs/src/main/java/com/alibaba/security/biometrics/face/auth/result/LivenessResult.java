// Replaces LivenessResult of Alibaba's face-liveness SDK (com.alibaba.security.biometrics); a replacement written
// from the calls of the tree's biometrics.build files: the outcome of one liveness check, returned under
// K_RESULT_DATA.
package com.alibaba.security.biometrics.face.auth.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LivenessResult implements Serializable {
    /** recognizeResult before any face recognition ran. */
    public static final int UNDEFINED = -1;
    private long bt, et;
    private String aid, did, sid, uid, k;
    private ImageResult qi, gi, li;
    private final List<ActionResult> as = new ArrayList<>();
    private int recognizeResult = UNDEFINED, rt, r;
    private float recognizeResultScore;

    public long getBt() {
        return bt;
    }

    public void setBt(long beginTime) {
        bt = beginTime;
    }

    public long getEt() {
        return et;
    }

    public void setEt(long endTime) {
        et = endTime;
    }

    public void setAid(String appId) {
        aid = appId;
    }

    public void setDid(String deviceId) {
        did = deviceId;
    }

    public void setSid(String sceneId) {
        sid = sceneId;
    }

    public void setUid(String userId) {
        uid = userId;
    }

    /** The key the saved images are encrypted with. */
    public String getK() {
        return k;
    }

    public void setK(String key) {
        k = key;
    }

    /** The best quality image. */
    public ImageResult getQi() {
        return qi;
    }

    public void setQi(ImageResult image) {
        qi = image;
    }

    /** The whole-frame image. */
    public ImageResult getGi() {
        return gi;
    }

    public void setGi(ImageResult image) {
        gi = image;
    }

    /** The face image. */
    public ImageResult getLi() {
        return li;
    }

    public void setLi(ImageResult image) {
        li = image;
    }

    public List<ActionResult> getAs() {
        return as;
    }

    public void addActionResult(ActionResult action) {
        as.add(action);
    }

    public int getRecognizeResult() {
        return recognizeResult;
    }

    public void setRecognizeResult(int result) {
        recognizeResult = result;
    }

    public float getRecognizeResultScore() {
        return recognizeResultScore;
    }

    public void setRecognizeResultScore(float score) {
        recognizeResultScore = score;
    }

    public int getRt() {
        return rt;
    }

    public void setRt(int retryTimes) {
        rt = retryTimes;
    }

    public void increaseRetryTime() {
        rt++;
    }

    /** The final code: 0 passed, otherwise the error. */
    public int getR() {
        return r;
    }

    public void setR(int result) {
        r = result;
    }
}
