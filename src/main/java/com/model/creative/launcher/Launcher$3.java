package com.model.creative.launcher;

final class Launcher$3 {
    final Launcher this$0;

    Launcher$3(Launcher this$0) {
        this.this$0 = this$0;
    }
}
