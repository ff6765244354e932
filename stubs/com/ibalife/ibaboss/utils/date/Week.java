/*
 * Stand-in for the small library class com.ibalife.ibaboss.utils.date.Week, which no registry serves:
 * the days of the week, as DateUtils2.getWeek returns them.
 */
package com.ibalife.ibaboss.utils.date;

public enum Week {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
}
