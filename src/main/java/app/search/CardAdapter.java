/*
 * Binds each entry of the manager's card list into a row: the row view is inflated from a layout
 * resource, the title shows the card's text, and the toggle icon and title colour follow the
 * card's enabled flag. The item count is read live from the same list, so the list and the
 * positions passed to onBindViewHolder must stay in step.
 */
package app.search;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.CardManager;

import listeners.CardClickListener;

public final class CardAdapter extends RecyclerView.Adapter {
    public final CardManager cardManager;

    public CardAdapter(CardManager manager) {
        this.cardManager = manager;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131558517, parent, false));
    }

    @Override
    public final int getItemCount() {
        return this.cardManager.cards.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardViewHolder cardHolder = (CardViewHolder) holder;
        CardItem item = (CardItem) this.cardManager.cards.get(position);
        cardHolder.titleText.setText(item.title);
        TextView titleText = cardHolder.titleText;
        ImageView toggleIcon = cardHolder.toggleIcon;
        String color;

        if (item.enabled) {
            toggleIcon.setImageResource(2131232118);
            color = "#ff666666";
        } else {
            toggleIcon.setImageResource(2131232119);
            color = "#ffcccccc";
        }

        titleText.setTextColor(Color.parseColor(color));
        // A new listener is attached on every bind, so a recycled holder replaces the listener of
        // the card it showed before.
        toggleIcon.setOnClickListener(new CardClickListener(this, item, cardHolder, 1));
    }
}
