/*
 * A LevelComparable group that carries a list of AnchorSpecial items and reports item type 2.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.data.bean.LevelComparable;

import java.util.ArrayList;
import java.util.List;

public class AnchorSpecialGroup extends LevelComparable {

    @SerializedName("specials")
    private List<AnchorSpecial> specials;

    public List<AnchorSpecial> getSpecials() {
        // When the list is missing, each call returns a new empty ArrayList that is never stored,
        // so anything added to it is lost.
        if (specials == null) {
            return new ArrayList<>();
        }
        return specials;
    }

    public void setSpecials(List<AnchorSpecial> specials) {
        this.specials = specials;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
