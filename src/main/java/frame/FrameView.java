/*
 * A FrameLayout that carries a public savePath and offers a static, depth-first walk of a view
 * tree that gathers its AddImageView children.
 */
package frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.widgetbox.lib.framewidget.AddImageView;

import java.util.ArrayList;

public class FrameView extends FrameLayout {
    public String savePath;

    public FrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds every photo slot inside group, at any depth, to list in layout order. */
    public static void collectImageViews(ArrayList<AddImageView> list, ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // The AddImageView test comes first, so a slot that is itself a ViewGroup is not
            // searched, and slots nested inside it are left out.
            if (child instanceof AddImageView) {
                list.add((AddImageView) child);
            } else if (child instanceof ViewGroup) {
                collectImageViews(list, (ViewGroup) child);
            }
        }
    }
}
