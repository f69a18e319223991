package com.model.creative.launcher;

public enum Launcher$State {
    WORKSPACE, WIDGETS, WIDGETS_SPRING_LOADED
}
