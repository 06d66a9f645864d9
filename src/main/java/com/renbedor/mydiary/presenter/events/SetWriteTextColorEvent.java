/*
 * WriteActivity handles this event by storing the index on the diary and recolouring its editor
 * from text_colors.
 */
package com.renbedor.mydiary.presenter.events;

/** Carries the chosen row's position in the write screen's list. */
public class SetWriteTextColorEvent {
    public final int position;

    public SetWriteTextColorEvent(int position) {
        this.position = position;
    }
}
