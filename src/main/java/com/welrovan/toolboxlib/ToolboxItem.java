/*
 * Holds one toolbox tool: its icon resource, its title, and the action key handed back when it is
 * picked.
 */
package com.welrovan.toolboxlib;

public class ToolboxItem {
    public final int iconRes;
    public final String action;
    public final String title;

    public ToolboxItem(int iconRes, String action, String title) {
        this.iconRes = iconRes;
        this.action = action;
        this.title = title;
    }
}
