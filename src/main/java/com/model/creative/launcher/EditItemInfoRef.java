/*
 * Wraps one EditItemInfo in a final field, in the form SharedCallback is given.
 */
package com.model.creative.launcher;

final class EditItemInfoRef {
    final EditItemInfo info;

    EditItemInfoRef(EditItemInfo info) {
        this.info = info;
    }
}
