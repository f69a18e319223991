/*
 * The operations a freestyle widget style offers its grid: item counts and their limits, cell
 * height and a CellPosition per index, item views, compact mode, an item callback, and label
 * visibility.
 */
package app.grid;

import android.view.View;

import java.util.List;

import app.ui.CellPosition;
import callback.ItemCallback;

public interface WidgetStyle {
    void setApps(List items);

    int getMaxCount();

    void setAppCount(int itemCount);

    int getCellHeight();

    CellPosition getPosition(int position);

    int getMinCount();

    int getStepCount();

    View getItem(int position);

    int getItemCount();

    void setCompactMode();

    void setCallback(ItemCallback callback);

    void setTitleEnabled(boolean labelsVisible);
}
