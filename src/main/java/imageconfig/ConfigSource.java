package imageconfig;

public class ConfigSource {
    // no member is called: SearchMenuHandler(ConfigBundle, ConfigSource, PreferenceSet) only holds it
}
