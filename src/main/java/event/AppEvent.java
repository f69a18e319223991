/*
 * Holds an app's package name and app name, both unset until assigned.
 */
package event;

public class AppEvent {
    public String packageName;
    public String appName;
}
