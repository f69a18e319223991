package config;

public class PreferenceSet {
    // gap
}
