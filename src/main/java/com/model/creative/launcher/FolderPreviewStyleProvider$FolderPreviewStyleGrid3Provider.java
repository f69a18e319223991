/*
 * A preview style type that adds nothing beyond the base provider's behavior.
 */
package com.model.creative.launcher;

public class FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider extends FolderPreviewStyleProvider {
}
