package imageconfig;

public class ConfigSource {
    // gap
}
