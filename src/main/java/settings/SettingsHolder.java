package settings;

public class SettingsHolder {
    // gap
}
