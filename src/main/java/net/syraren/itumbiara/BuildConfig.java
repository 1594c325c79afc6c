package net.syraren.itumbiara;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
