/*
 * Carries the nickname for a search. The constructor sets it, the setter can replace it later, and
 * getNickname passes it through DefaultV.stringV.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.baselib.utils.DefaultV;

public class MaterialSpecialSearch {

    //搜索的昵称
    private String nickname ;

    public MaterialSpecialSearch(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return DefaultV.stringV(nickname);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
