package com.model.creative.launcher;

import java.util.ArrayList;

public class AllAppsList {
    // gap: filled when the model loads the installed apps
    public final ArrayList<AppInfo> data = new ArrayList<>();
}
