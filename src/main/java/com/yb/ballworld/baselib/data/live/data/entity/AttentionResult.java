/*
 * Holds one boolean with no setter, so it reads false unless filled from outside.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

/**
 * 关注/取消关注的结果：操作后是否处于关注状态
 */
public class AttentionResult {
    private boolean isAttention;

    public boolean isIsAttention() {
        return isAttention;
    }
}
