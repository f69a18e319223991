/*
 * Pairs a Component with the Class it is stored under; both are fixed at construction.
 */
package registry;

import component.Component;

public class ComponentEntry {
    public final Class type;
    public final Component component;

    public ComponentEntry(Class type, Component component) {
        this.type = type;
        this.component = component;
    }
}
