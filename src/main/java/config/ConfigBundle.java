package config;

public class ConfigBundle {
    // no member is called: SearchMenuHandler(ConfigBundle, ConfigSource, PreferenceSet) only holds it
}
