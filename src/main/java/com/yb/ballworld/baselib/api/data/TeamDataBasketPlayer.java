/*
 * A player row for a team roster list used with a multi-type adapter. All player details are
 * read-only strings, and only itemType can be set. This lets the same bean appear under different
 * row layouts.
 */
package com.yb.ballworld.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TeamDataBasketPlayer implements MultiItemEntity {
    private int itemType;
    /**
     * These values are kept as strings, so numeric-looking ones such as age, height and weight
     * must be parsed before any arithmetic.
     */
    private String shirtNumber;
    private String picUrl;
    private String name;
    private String age;
    private String position;
    private String height;
    private String weight;
    private String ballAge;
    private String playerId;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getPosition() {
        return position;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getBallAge() {
        return ballAge;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
