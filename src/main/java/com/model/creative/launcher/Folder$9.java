package com.model.creative.launcher;

final class Folder$9 implements Runnable {
    public final int mode;
    final Object this$0;

    public Folder$9(Object owner, int mode) {
        this.mode = mode;
        this.this$0 = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
        case 8:
            // gap: after the terms view closes
            break;
        }
    }
}
