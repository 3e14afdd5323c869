/*
 * Holds the current user's loaded resources in a public static field and answers whether a league
 * is blocked.
 */
package com.yb.ballworld.baselib.repository;

import com.yb.ballworld.baselib.data.live.data.entity.UserResources;

/**
 * 当前用户的资源（屏蔽的联赛、预约的比赛、关注的主播、ip 等），登录后由接口载入内存
 */
public class UserResourceRepository {

    /** 尚未载入时为 null */
    public static UserResources instance;

    /**
     * 该联赛是否被屏蔽
     */
    public static boolean isBlock(String leagueId) {
        // Anything missing, including resources that are not loaded yet, counts as not blocked.
        if (instance == null || instance.getBlockingLeagueIds() == null || leagueId == null) return false;
        for (int id : instance.getBlockingLeagueIds()) {
            // Ids are compared as decimal text, so "012" does not match 12.
            if (leagueId.equals(String.valueOf(id))) return true;
        }
        return false;
    }
}
