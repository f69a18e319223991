/*
 * Holds one search card row's title text and toggle icon, looked up once from the row layout so
 * that binding a row can reuse them.
 */
package app.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final ImageView toggleIcon;

    public CardViewHolder(View itemView) {
        super(itemView);
        this.titleText = (TextView) itemView.findViewById(R.id.card_title);
        this.toggleIcon = (ImageView) itemView.findViewById(R.id.card_toggle);
    }
}
