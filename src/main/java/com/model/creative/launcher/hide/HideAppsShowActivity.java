/*
 * Lets the user pick which launcher activities to hide. onCreate lists every activity that answers
 * the main launcher intent, each with a check box, and checks those already in the stored hidden
 * string. handleClick writes the checked ones back, restarts the model loader and finishes with
 * RESULT_OK. The components list and the list view share positions, so row i always stands for
 * components.get(i).
 */
package com.model.creative.launcher.hide;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.ActionClickListener;
import prefs.PreferenceHelper;

public class HideAppsShowActivity extends AppCompatActivity {
    /** The hidden apps' components, each followed by ';'. */
    public static final String PREF_HIDE_APPS = "pref_hide_apps";

    public final ArrayList<String> components = new ArrayList<>();
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager pm = getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<CharSequence> labels = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            // Names and labels are filled in the same loop and order, which keeps each index in
            // step with its list row.
            components.add(new ComponentName(info.activityInfo.packageName, info.activityInfo.name).flattenToString());
            labels.add(info.loadLabel(pm));
        }
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        // Splitting the stored string on ';' gives the names. An empty value gives a single empty
        // entry, which no flattened component equals, so nothing starts checked.
        List<String> hidden = Arrays.asList(PreferenceHelper.getInstance(this)
                .getString(PreferenceHelper.getPrefName(this), PREF_HIDE_APPS, "").split(";"));
        for (int i = 0; i < components.size(); i++) {
            listView.setItemChecked(i, hidden.contains(components.get(i)));
        }
        Button button = new Button(this);
        button.setText(R.string.hide_app);
        button.setOnClickListener(new ActionClickListener(this, 2));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // A height of 0 with weight 1 gives the list all the space the button leaves.
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(button);
        setContentView(layout);
    }

    public static void handleClick(HideAppsShowActivity activity) {
        // The string is rebuilt from the checked rows alone, each followed by ';'. With rows a/.A
        // and b/.B both checked, it is a/.A;b/.B;.
        StringBuilder hidden = new StringBuilder();
        for (int i = 0; i < activity.components.size(); i++) {
            if (activity.listView.isItemChecked(i)) {
                hidden.append(activity.components.get(i)).append(";");
            }
        }
        PreferenceHelper.getInstance(activity).putString(PreferenceHelper.getPrefName(activity), PREF_HIDE_APPS,
                hidden.toString());
        LauncherAppState.getInstance(activity).getModel().startLoader();
        activity.setResult(RESULT_OK);
        activity.finish();
    }
}
