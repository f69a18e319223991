/*
 * Binding for the toolbox screen that exposes its toolbar, its content layout and the two
 * RecyclerViews with the ids app_manager_list and phone_manager_list. bind looks up all four by id
 * under the root.
 */
package com.welrovan.toolboxlib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.toolboxlib.R;

public class ActivityToolboxBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final LinearLayout contentLayout;
    public final RecyclerView appManagerList;
    public final RecyclerView phoneManagerList;

    protected ActivityToolboxBinding(View root, Toolbar toolbar, LinearLayout contentLayout,
            RecyclerView appManagerList, RecyclerView phoneManagerList) {
        super(root);
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.appManagerList = appManagerList;
        this.phoneManagerList = phoneManagerList;
    }

    public static ActivityToolboxBinding bind(View root) {
        // A missing id leaves its field null. Each lookup is cast to its parameter's type, so a
        // view of another class under one of these ids throws ClassCastException here.
        return new ActivityToolboxBinding(root, root.findViewById(R.id.toolbar), root.findViewById(R.id.content_layout),
                root.findViewById(R.id.app_manager_list), root.findViewById(R.id.phone_manager_list));
    }
}
