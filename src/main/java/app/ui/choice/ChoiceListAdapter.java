/*
 * Lists app items as rows with icon, label and a checkbox, checking the row whose package is the
 * current default reported by DefaultLauncherHelper. Rows are recycled through a ViewHolder stored
 * in each view's tag.
 */
package app.ui.choice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import apps.AppItem;

import defaults.DefaultLauncherHelper;

import java.util.ArrayList;
import java.util.List;

public final class ChoiceListAdapter extends BaseAdapter {

    public final Context context;
    public final boolean lightText;
    public final List items;
    public final LayoutInflater inflater;
    public int selectedPosition = -1;

    public ChoiceListAdapter(Context context, ArrayList appItems, Boolean isLightText) {
        this.lightText = isLightText;
        this.context = context;
        this.items = appItems;
        this.inflater = LayoutInflater.from(context);
    }

    public final int getCount() {
        return ChoiceListAdapter.this.items.size();
    }

    public final Object getItem(int i) {
        return ChoiceListAdapter.this.items.get(i);
    }

    public final long getItemId(int i) {
        return 0L;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // A new row's child views are looked up once and cached in the tag, so recycled rows
            // skip findViewById.
            view = ChoiceListAdapter.this.inflater.inflate(2131558718, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) view.findViewById(2131361919);
            viewHolder.title = (TextView) view.findViewById(2131361920);
            viewHolder.checkBox = (CheckBox) view.findViewById(2131362115);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        AppItem itemInfo = (AppItem) this.items.get(i);
        viewHolder.icon.setImageDrawable(itemInfo.icon);
        viewHolder.title.setText(itemInfo.label);
        viewHolder.title.setTextColor(this.lightText ? -1 : -16777216); // Color.WHITE : Color.BLACK

        // The default package is queried again for every bound row. selectedPosition is only ever
        // set to a matching row and never reset, so it keeps the last matching position bound;
        // with the default at position 3, row 3 is checked and every other row unchecked.
        String currentDefPackage = DefaultLauncherHelper.getDefaultPackage(this.context);
        if (itemInfo.packageName.equals(currentDefPackage)) {
            this.selectedPosition = i;
        }
        
        if (this.selectedPosition == i) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }
        return view;
    }
}
