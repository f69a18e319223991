/*
 * A single method that takes a string value and returns a boolean.
 */
package com.liveeffectlib;

public interface ValueListener {
    boolean pickImage(String value);
}
