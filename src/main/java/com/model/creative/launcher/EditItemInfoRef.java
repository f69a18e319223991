package com.model.creative.launcher;

final class EditItemInfoRef {
    final EditItemInfo this$0;

    EditItemInfoRef(EditItemInfo this$0) {
        this.this$0 = this$0;
    }
}
