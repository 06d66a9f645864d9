/*
 * Mutable holder pairing a theme colour string with a selected flag, so a grid can mark the chosen
 * colour.
 */
package com.renbedor.mydiary.model.datamodel;

/**
 * One colour of the theme grid and whether it is the selected one.
 */
public class WriteSkinModel {
    private String color;
    private boolean selected;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
