package registry;

import component.Component;

/**
 * A component and the data type it is registered for.
 */
public class ComponentEntry {
    public final Class type;
    public final Component component;

    public ComponentEntry(Class type, Component component) {
        this.type = type;
        this.component = component;
    }
}
