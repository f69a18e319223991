package com.welrovan.toolboxlib;

/**
 * Implemented by an application that hosts the toolbox.
 */
public interface ToolboxWrapCallback {
}
