/*
 * Builds one card per entry in a string array resource, each on unless a stored preference turns
 * it off. It saves a card's switch back under a key made from its title.
 */
package com.example.search;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.search.CardItem;

import com.model.creative.launcher.R;

import java.util.ArrayList;

public class CardManager {
    public final ArrayList cards = new ArrayList();
    private final SharedPreferences prefs;

    public CardManager(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        for (String title : context.getResources().getStringArray(R.array.search_cards)) {
            CardItem item = new CardItem();
            item.title = title;
            // The key is the title with a prefix, for example title News reads search_card_News; a
            // card never saved defaults to on.
            item.enabled = prefs.getBoolean("search_card_" + title, true);
            cards.add(item);
        }
    }

    /**
     * Indexes follow the resource array order; an out-of-range index throws.
     */
    public boolean isEnabled(int index) {
        return ((CardItem) cards.get(index)).enabled;
    }

    public void save(CardItem item) {
        prefs.edit().putBoolean("search_card_" + item.title, item.enabled).apply();
    }
}
