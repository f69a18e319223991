// Stand-in for the ironSource ads SDK's obfuscated x6 (an ad unit that hands a picked entry to its listener i).
package com.ironsource;

import android.view.View;

import app.ui.ClickListener;

public class x6_2 {
    public Listener i;

    public interface Listener {
        void a(b_2 entry);
    }

    public static class b_2 {
    }

    public void bindEntry(View view, b_2 entry) {
        view.setOnClickListener(new ClickListener(3, this, entry));
    }
}
