/*
 * Check-box listener that, in mode 1, copies the new checked state into a FreeStyleSettingActivity
 * and its style, then refreshes the shape preview. Any other mode ignores the change.
 */
package callbacks;

import android.widget.CompoundButton;

import com.model.creative.widget.freestyle.FreeStyleSettingActivity;

public final class OnCheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final Object owner;
    public final int mode;

    public OnCheckedChangeHandler(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 1:
                // free-style settings: show or hide the app titles in the preview
                FreeStyleSettingActivity activity = (FreeStyleSettingActivity) owner;
                // The activity flag and the style are both updated so they agree before the
                // preview redraws.
                activity.appTitleEnabled = isChecked;
                activity.style.setTitleEnabled(isChecked);
                activity.shapeView.refresh();
                break;
        }
    }
}
