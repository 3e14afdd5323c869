// Replaces ActionResult of Alibaba's face-liveness SDK (com.alibaba.security.biometrics); a replacement written
// from the calls of the tree's biometrics.build files: one action: type, times, images and failed attempts.
package com.alibaba.security.biometrics.face.auth.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActionResult implements Serializable {
    private int at, td;
    private long bt, et;
    private final List<ImageResult> is = new ArrayList<>();
    private final List<Mine> ms = new ArrayList<>();

    public int getAt() {
        return at;
    }

    public void setAt(int actionType) {
        at = actionType;
    }

    public void setTd(int threeD) {
        td = threeD;
    }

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

    public List<ImageResult> getIs() {
        return is;
    }

    public void addImageResult(ImageResult image) {
        is.add(image);
    }

    public List<Mine> getMs() {
        return ms;
    }

    public void addMine(Mine mine) {
        ms.add(mine);
    }

    @Override
    public String toString() {
        return "ActionResult{at=" + at + ", images=" + is.size() + ", mines=" + ms.size() + "}";
    }
}
