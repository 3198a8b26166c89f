/*
 * Declares an empty final class with no fields or methods.
 */
package org.teltabex.app.utils;

public final class CalendarReminderUtils$$ExternalSyntheticBackport0 {
}
