package object.p2p3518e5350.client;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
