package config;

public class ConfigBundle {
    // gap
}
