/*
 * Lists three time units, Day, Week and Month, as enum constants.
 */
package org.teltabex.app.model.bible;

public enum PlanUnit {
    Day,
    Week,
    Month
}
