/*
 * A preview style type with no members of its own; only its class is tested.
 */
package com.model.creative.launcher;

public class FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider extends FolderPreviewStyleProvider {
}
