package com.model.creative.launcher;

public interface LauncherModel$Callbacks {
}
