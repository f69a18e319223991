/*
 * A preview style type that adds nothing; callers tell styles apart with instanceof.
 */
package com.model.creative.launcher;

public class FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider extends FolderPreviewStyleProvider {
}
