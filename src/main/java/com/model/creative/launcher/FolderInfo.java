package com.model.creative.launcher;

public class FolderInfo extends ItemInfo {
}
