package com.model.creative.launcher;

public class ItemInfo {
    public long id = -1;
    public long container = -1;
    public long screenId = -1;
    public int cellX = -1;
    public int cellY = -1;

    public void unbind() {
    }
}
