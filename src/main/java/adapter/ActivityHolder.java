/*
 * Feeds a list view from nodes that Request loads for a named JSON list. load reads the server
 * address from default shared preferences and, only when one is set, asks Request for name +
 * ".json". Results come back through the Request.Callback methods, which replace items and notify
 * the list. getView binds each item, a ThemeBean or else a WallpaperBean, to the store_feed_item
 * layout and gives the row a ClickListener built from clickMode, clickHost and that item.
 */
package adapter;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.request.Request;
import com.welrovan.theme.store.R;

import java.util.ArrayList;

import app.ui.ClickListener;
import bean.ThemeBean;
import bean.WallpaperBean;

/**
 * Keeps the activity that a list's items open their screens from, and lists the store's items:
 * a title and a preview each, a tap handed to a ClickListener of clickMode on clickHost.
 */
public class ActivityHolder extends BaseAdapter implements Request.Callback<Object> {
    public final Activity activity;
    public final ArrayList<Object> items = new ArrayList<>();
    /**
     * getView reads clickHost and clickMode afresh on every bind, so a change to either applies to
     * rows bound after it.
     */
    public Object clickHost = this;
    public int clickMode = 4;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }

    /** Lists the named node list of the server set as theme_store_server, cached items first. */
    public void load(String name, Class<?> type) {
        String server = PreferenceManager.getDefaultSharedPreferences(activity).getString("theme_store_server", "");
        // An unset or empty server preference loads nothing and leaves items as they are.
        if (!TextUtils.isEmpty(server)) {
            Request.Companion.loadNodes(activity, server, name + ".json", name, this, type);
        }
    }

    /**
     * The list is replaced, not appended to, so a later delivery fully supersedes an earlier one;
     * it notifies the adapter, so it must run on the UI thread.
     */
    void setItems(ArrayList<Object> nodes) {
        items.clear();
        items.addAll(nodes);
        notifyDataSetChanged();
    }

    @Override
    public void onResult(ArrayList<Object> nodes) {
        setItems(nodes);
    }

    @Override
    public void onUpgrade(ArrayList<Object> nodes) {
        // onUpgrade posts to the UI thread before it touches items.
        activity.runOnUiThread(() -> setItems(nodes));
    }

    @Override
    public void onFail(Throwable t) {
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they do not follow an item when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.store_feed_item, parent, false);
        Object item = items.get(position);
        // Any item that is not a ThemeBean is cast to WallpaperBean, so items must hold only these
        // two types or the casts throw ClassCastException.
        boolean theme = item instanceof ThemeBean;
        ((TextView) view.findViewById(R.id.store_feed_title)).setText(theme ? ((ThemeBean) item).title : ((WallpaperBean) item).title);
        ImageView preview = view.findViewById(R.id.store_feed_preview);
        Request.Companion.setPreview(activity, preview, "preview", String.valueOf(theme ? ((ThemeBean) item).preview : ((WallpaperBean) item).preview), 0);
        // A new listener is set on every bind, so a recycled row never keeps the previous item.
        view.setOnClickListener(new ClickListener(clickMode, clickHost, item));
        return view;
    }
}
