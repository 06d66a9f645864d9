/*
 * Field-less event type, so a subscriber learns only that the event was posted.
 */
package com.renbedor.mydiary.presenter.events;

public class BigEvent {
}
