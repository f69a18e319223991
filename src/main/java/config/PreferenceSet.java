package config;

public class PreferenceSet {
    // no member is called: SearchMenuHandler(ConfigBundle, ConfigSource, PreferenceSet) only holds it
}
