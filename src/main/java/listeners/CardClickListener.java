/*
 * In mode 1, a click flips a search card between enabled and disabled, saves the new state through
 * the adapter's card manager, and redraws only that card's row.
 */
package listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.search.CardAdapter;
import app.search.CardItem;
import app.search.CardViewHolder;

public final class CardClickListener implements View.OnClickListener {
    public final CardAdapter adapter;
    public final CardItem item;
    public final CardViewHolder holder;
    public final int mode;

    public CardClickListener(CardAdapter adapter, CardItem item, CardViewHolder holder, int mode) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 1: {
                item.enabled = !item.enabled;
                adapter.cardManager.save(item);
                // The position is read at click time because rows may have moved since binding.
                // NO_POSITION means the holder is being removed or is awaiting layout, and then no
                // row is refreshed, although the change is still saved.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    adapter.notifyItemChanged(position);
                }
                break;
            }
        }
    }
}
