package app.galtarex.topgames.dailyrewards;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
}
