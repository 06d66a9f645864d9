/*
 * Carries a colour string that MainActivity parses with Color.parseColor to recolour its title
 * bar.
 */
package com.renbedor.mydiary.presenter.events;

public class SetThemeEvent {
    public final String mcolor;

    public SetThemeEvent(String mcolor) {
        this.mcolor = mcolor;
    }
}
