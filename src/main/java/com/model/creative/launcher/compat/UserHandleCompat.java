/*
 * Wraps a platform UserHandle and prints through it.
 */
package com.model.creative.launcher.compat;

import android.os.Process;
import android.os.UserHandle;

public final class UserHandleCompat {
    public final UserHandle user;

    public UserHandleCompat(UserHandle user) {
        this.user = user;
    }

    public static UserHandleCompat myUserHandle() {
        // Each call makes a new wrapper. No equals override exists, so two wrappers of the same
        // user differ under equals.
        return new UserHandleCompat(Process.myUserHandle());
    }

    @Override
    public String toString() {
        return user.toString();
    }
}
