package dark.world.status.motivational;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
