/*
 * Holds one price option, its coin type and two flags the publish screen switches. Price stays the
 * string it was given, and all fields start null or false.
 */
package com.dq17.ballworld.material.model.entity;

/**
 * One price option of the publish screen; type "QP" or "QZ" is the coin it is paid in.
 */
public class MaterialPublishPrice {
    private String price;
    private String type;
    /**
     * enable and selected are separate flags; changing one leaves the other as it is.
     */
    private boolean enable;
    private boolean selected;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
