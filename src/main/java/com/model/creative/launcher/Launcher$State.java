/*
 * The launcher's four screens; Launcher.mState holds the current one.
 */
package com.model.creative.launcher;

public enum Launcher$State {
    WORKSPACE, APPS_CUSTOMIZE, WIDGETS, WIDGETS_SPRING_LOADED
}
