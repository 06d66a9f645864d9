/*
 * Immutable event message carrying a category and its values as two strings.
 */
package com.renbedor.mydiary.presenter.events;

public class AnalyticsEvent {
    public final String category;
    public final String values;

    public AnalyticsEvent(String category, String values) {
        this.category = category;
        this.values = values;
    }
}
