package f4;

/**
 * Implemented by an application that hosts the toolbox.
 */
public interface ToolboxWrapCallback {
}
