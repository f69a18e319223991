/*
 * Carries a version string and the list of parsed nodes.
 */
package com.lib.request;

import java.util.ArrayList;

public final class JsonResult<T> {
    public String version;
    public ArrayList<T> nodes;
}
