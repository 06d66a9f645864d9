/*
 * Row model for the write screen's size list: WriteActivity builds one for each text_sizes entry,
 * with choosed true only where the index equals the diary's stored size position.
 */
package com.renbedor.mydiary.model.datamodel;

/**
 * One text size (sp) of the write screen and whether it is the chosen one.
 */
public class WriteTextSizeModel {
    private int textsize;
    private boolean choosed;

    public WriteTextSizeModel(int textsize, boolean choosed) {
        this.textsize = textsize;
        this.choosed = choosed;
    }

    public int getTextsize() {
        return textsize;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
