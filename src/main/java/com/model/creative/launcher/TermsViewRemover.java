/*
 * Takes the terms view out of its parent when run in mode 8. Any other mode does nothing.
 */
package com.model.creative.launcher;

import android.view.View;
import android.view.ViewGroup;

final class TermsViewRemover implements Runnable {
    public final int mode;
    final Object owner;

    public TermsViewRemover(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
        case 8:
            // the accepted terms view leaves the window
            View termsView = (View) ((SharedCallback) owner).owner;
            // A view already detached has no ViewGroup parent, so running this twice does nothing
            // the second time.
            if (termsView.getParent() instanceof ViewGroup) {
                ((ViewGroup) termsView.getParent()).removeView(termsView);
            }
            break;
        }
    }
}
