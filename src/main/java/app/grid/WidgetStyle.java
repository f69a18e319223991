package app.grid;

import android.view.View;

import java.util.List;

import app.ui.CellPosition;
import callback.ItemCallback;

public interface WidgetStyle {
    void setItems(List items);

    int getColumnCount();

    void setItemCount(int itemCount);

    int getCellHeight();

    CellPosition getCellPosition(int position);

    int getRowCount();

    int getSpanCount();

    View getItem(int position);

    int getItemCount();

    void setCompactMode();

    void setCallback(ItemCallback callback);

    void setLabelsVisible(boolean labelsVisible);

    // The free-style settings screen and ShapeView call the same members by these names.
    default void setApps(List apps) {
        setItems(apps);
    }

    default int getMaxCount() {
        return getColumnCount();
    }

    default int getMinCount() {
        return getRowCount();
    }

    default int getStepCount() {
        return getSpanCount();
    }

    default void setAppCount(int appCount) {
        setItemCount(appCount);
    }

    default void setTitleEnabled(boolean titleEnabled) {
        setLabelsVisible(titleEnabled);
    }

    default CellPosition getPosition(int position) {
        return getCellPosition(position);
    }
}
