/*
 * Click handler for grid items. Only mode 9 acts: it treats target as an AppGridAdapter and
 * reports the clicked view's id to that adapter's callback.
 */
package listener;

import android.view.View;

import app.grid.AppGridAdapter;

public final class GridClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public GridClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 9: {
                // the view id carries the grid position
                AppGridAdapter adapter = (AppGridAdapter) this.target;
                // If the adapter has no callback set, the click is dropped.
                if (adapter.callback != null) {
                    adapter.callback.onItemClick(view.getId());
                }
                break;
            }
        }
    }
}
