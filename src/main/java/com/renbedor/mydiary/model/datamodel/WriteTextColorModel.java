/*
 * Row model for the write screen's colour list: WriteActivity builds one for each text_colors
 * entry, with choosed true only at the diary's stored position.
 */
package com.renbedor.mydiary.model.datamodel;

/**
 * One text colour of the write screen and whether it is the chosen one.
 */
public class WriteTextColorModel {
    private String color;
    private boolean choosed;

    public WriteTextColorModel(String color, boolean choosed) {
        this.color = color;
        this.choosed = choosed;
    }

    public String getColor() {
        return color;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
