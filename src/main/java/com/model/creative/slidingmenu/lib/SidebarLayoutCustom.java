/*
 * Builds the sidebar's content: a dark translucent layer under a ScrollView column of cards, both
 * shifted one width to the left at each layout so a slide offset can bring them in. addCards
 * rebuilds the column from card names and appends an edit row. That row opens a drag-sort list of
 * the names; each drop saves the new order under PREF_CARDS and rebuilds the column.
 */
package com.model.creative.slidingmenu.lib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ArrayAdapter;

import com.model.creative.launcher.R;
import com.model.creative.sidebar.dslv.DragSortListView;

import com.model.creative.slidingmenu.custom.SidebarClockWidget;
import com.model.creative.slidingmenu.custom.SidebarTaboolaNews;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import app.calendar.CalendarWidgetView;
import app.calendar.ScrollWidget;
import app.calendar.ShortcutView;
import app.dragsort.DragTouchListener;
import network.NetworkStatusHolder;
import toggles.BluetoothToggleHolder;

public class SidebarLayoutCustom extends FrameLayout {
    // the cards in their order, kept in the preferences under this key
    public static final String PREF_CARDS = "pref_sidebar_cards";
    /**
     * Six semicolon-separated names in the same format the drop listener writes; each one matches
     * a branch of addCards.
     */
    public static final String DEFAULT_CARDS = "clock;toggles;shortcut;calendar;scroll;news";

    // views that follow the sidebar's horizontal offset
    public final HashSet translationViews = new HashSet();
    public BlurConstraintLayout blurLayout;
    public boolean loading;
    public boolean pendingLoad = true;
    /**
     * UiJob mode 4 removes this bar from the layout and nulls it; null means no bar is showing.
     */
    public ProgressBar loadingBar;
    public ShortcutView shortcutView;
    public SidebarTaboolaNews taboolaNews;
    public SidebarClockWidget clockWidget;
    public ScrollWidget scrollWidget;
    public final LinearLayout cards;
    /**
     * Non-null exactly while the drag-sort editor is attached to cards.
     */
    public DragSortListView cardEditor;

    public SidebarLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        // It is added before the ScrollView, so the card column draws over this layer.
        blurLayout = new BlurConstraintLayout(context, null);
        blurLayout.setBackgroundColor(0x66000000);
        addView(blurLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        cards = new LinearLayout(context);
        cards.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(cards, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(scroll, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        translationViews.add(scroll);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super.onLayout places each child first, so the shift below starts from the laid-out
        // position instead of piling up across passes.
        super.onLayout(changed, left, top, right, bottom);
        // the moving views lie one width to the left and follow the sidebar's offset in from there
        for (Object view : translationViews) {
            ((View) view).offsetLeftAndRight(left - right);
        }
        // blurLayout is not in translationViews, so it gets the same shift here; a sidebar laid
        // out from 0 to 1080 moves both views by -1080.
        blurLayout.offsetLeftAndRight(left - right);
    }

    /**
     * Takes the card names in display order. Duplicate names create separate cards, and
     * clockWidget and taboolaNews then point at the last such card made.
     */
    public void addCards(String[] names) {
        cards.removeAllViews();
        // removeAllViews has already detached the editor. Without nulling it, the next tap on the
        // edit row would only clear the stale reference instead of opening the editor.
        cardEditor = null;
        for (String name : names) {
            View card = null;
            if ("clock".equals(name)) {
                card = clockWidget = new SidebarClockWidget(getContext(), null);
            } else if ("toggles".equals(name)) {
                LinearLayout row = new LinearLayout(getContext());
                ImageView bluetooth = new ImageView(getContext());
                ImageView network = new ImageView(getContext());
                row.addView(bluetooth);
                row.addView(network);
                // the row keeps its holders while it shows, as the status receiver holds them weakly
                row.setTag(new Object[]{new BluetoothToggleHolder(getContext(), bluetooth),
                        new NetworkStatusHolder((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE), network)});
                card = row;
            } else if ("shortcut".equals(name)) {
                card = shortcutView = new ShortcutView(getContext(), null);
                shortcutView.refresh();
            } else if ("calendar".equals(name)) {
                CalendarWidgetView calendar = new CalendarWidgetView(getContext());
                calendar.setupViews();
                card = calendar;
            } else if ("scroll".equals(name)) {
                card = scrollWidget = new ScrollWidget(getContext(), null);
            } else if ("news".equals(name)) {
                card = taboolaNews = new SidebarTaboolaNews(getContext(), null);
            }
            // Unknown names leave card null and are skipped, so a stored list with stray entries
            // still loads.
            if (card != null) {
                cards.addView(card, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
        }
        TextView edit = new TextView(getContext());
        edit.setText(R.string.sidebar_edit_i11);
        edit.setTextColor(0xFFFFFFFF);
        edit.setPadding(0, 24, 0, 24);
        // The click passes the same names array, so the editor lists the order this column was
        // built from.
        edit.setOnClickListener(v -> toggleCardEditor(names));
        cards.addView(edit);
        if (clockWidget != null) {
            clockWidget.update();
        }
        if (taboolaNews != null) {
            taboolaNews.reload();
        }
        loading = false;
    }

    /** Shows or hides the list that sorts the cards by their handles; a dropped card moves at once. */
    public void toggleCardEditor(String[] names) {
        // A second tap closes the editor without saving; the order is saved only on a drop.
        if (cardEditor != null) {
            cards.removeView(cardEditor);
            cardEditor = null;
            return;
        }
        // The names are copied into an ArrayList because Arrays.asList is fixed-size, and the drop
        // listener removes and inserts entries.
        ArrayList<String> order = new ArrayList<>(Arrays.asList(names));
        cardEditor = new DragSortListView(getContext(), null);
        cardEditor.setAdapter(new ArrayAdapter<>(getContext(), R.layout.sidebar_card_row_i11, R.id.sidebar_card_name_i11, order));
        cardEditor.setOnTouchListener(new DragTouchListener(cardEditor, R.id.sidebar_card_handle_i11, 0, 0, 0));
        cardEditor.dropListener = (from, to) -> {
            // With [clock, toggles, news], a drop from 0 to 2 removes clock to leave [toggles,
            // news], then inserts it at 2 to give [toggles, news, clock].
            order.add(to, order.remove(from));
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                    .putString(PREF_CARDS, TextUtils.join(";", order)).apply();
            // Rebuilding removes every view, including this editor, and nulls cardEditor, so a
            // drop both saves the order and closes the editor.
            addCards(order.toArray(new String[0]));
        };
        // This is 48dp per row in pixels. At density 2.0 a row is 96px, so six cards make a 576px
        // editor that shows every row without scrolling.
        int rowHeight = (int) (48 * getResources().getDisplayMetrics().density);
        cards.addView(cardEditor, -1, rowHeight * order.size());
    }
}
