package config;

public final class DebugFlags {
    public static boolean enabled = false;
}
