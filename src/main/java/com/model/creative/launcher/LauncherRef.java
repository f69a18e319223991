/*
 * Holds one Launcher in a final field, set once at construction.
 */
package com.model.creative.launcher;

final class LauncherRef {
    final Launcher launcher;

    LauncherRef(Launcher launcher) {
        this.launcher = launcher;
    }
}
