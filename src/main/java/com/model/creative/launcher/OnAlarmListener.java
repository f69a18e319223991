/*
 * Declares one no-argument callback, onAlarm, which returns nothing.
 */
package com.model.creative.launcher;

public interface OnAlarmListener {
    void onAlarm();
}
