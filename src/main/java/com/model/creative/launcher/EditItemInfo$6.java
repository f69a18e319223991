package com.model.creative.launcher;

final class EditItemInfo$6 {
    final EditItemInfo this$0;

    EditItemInfo$6(EditItemInfo this$0) {
        this.this$0 = this$0;
    }
}
