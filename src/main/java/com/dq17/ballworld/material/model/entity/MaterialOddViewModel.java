/*
 * Holds one odds button's label and value plus three UI flags. A button with an empty value starts
 * unselectable. getPredictionResult turns the button's position and the sport into the result
 * text.
 */
package com.dq17.ballworld.material.model.entity;

/**
 * One odds button of the publish screen. position is its place in the row (0 left, 1 middle,
 * 2 right).
 */
public class MaterialOddViewModel {
    private final int position;
    private final String title;
    private final String value;
    private boolean selected;
    private boolean canSelect;
    /**
     * Buttons are visible until setShow(false).
     */
    private boolean show = true;

    public MaterialOddViewModel(int position, String title, String value) {
        this.position = position;
        this.title = title;
        // A null value becomes "", so value is never null and the isEmpty check below cannot
        // throw.
        this.value = value == null ? "" : value;
        // This is only the starting state; setCanSelect can change it later either way.
        canSelect = !this.value.isEmpty();
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * The predicted result sent for this button: 胜, 平 or 负. Basketball rows show the guest
     * side first, so its left button means 负.
     */
    public String getPredictionResult(String sportType) {
        // The middle button is always a draw, whatever the sport.
        if (position == 1) return "平";
        boolean left = position == 0;
        // With sportType "2", position 0 flips to false and gives 负, and position 2 gives 胜. Any
        // other sport gives 胜 for position 0.
        if ("2".equals(sportType)) left = !left;
        return left ? "胜" : "负";
    }
}
