/*
 * WriteActivity handles this event by storing the index on the diary and resizing its editor from
 * text_sizes.
 */
package com.renbedor.mydiary.presenter.events;

/** Carries the chosen row's position in the write screen's list. */
public class SetWriteTextSizeEvent {
    public final int position;

    public SetWriteTextSizeEvent(int position) {
        this.position = position;
    }
}
