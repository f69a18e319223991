/*
 * Visits one workspace item for Workspace.mapOverItems. Returning true stops the whole walk.
 */
package com.model.creative.launcher;

import android.view.View;

public interface Workspace$ItemOperator {
    boolean evaluate(ItemInfo info, View view);
}
