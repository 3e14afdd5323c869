// Replaces ImageResult of Alibaba's face-liveness SDK (com.alibaba.security.biometrics); a replacement written
// from the calls of the tree's biometrics.build files: a saved image: path, digest, quality figures, time and face
// rect.
package com.alibaba.security.biometrics.face.auth.result;

import java.io.Serializable;

public class ImageResult implements Serializable {
    private String p, d;
    private int dt;
    private float mb, gb, q, b;
    private long t;
    private int[] fr;

    public String getP() {
        return p;
    }

    public void setP(String path) {
        p = path;
    }

    public String getD() {
        return d;
    }

    public void setD(String digest) {
        d = digest;
    }

    public void setDt(int digestType) {
        dt = digestType;
    }

    public float getMb() {
        return mb;
    }

    public void setMb(float motionBlur) {
        mb = motionBlur;
    }

    public float getGb() {
        return gb;
    }

    public void setGb(float gaussianBlur) {
        gb = gaussianBlur;
    }

    public float getQ() {
        return q;
    }

    public void setQ(float quality) {
        q = quality;
    }

    public float getB() {
        return b;
    }

    public void setB(float brightness) {
        b = brightness;
    }

    public long getT() {
        return t;
    }

    public void setT(long time) {
        t = time;
    }

    /** The face rect: left, top, width, height. */
    public int[] getFr() {
        return fr;
    }

    public void setFr(int[] faceRect) {
        fr = faceRect;
    }

    @Override
    public String toString() {
        return "ImageResult{p=" + p + ", d=" + d + ", q=" + q + "}";
    }
}
