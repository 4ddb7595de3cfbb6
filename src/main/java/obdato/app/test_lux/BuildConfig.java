package obdato.app.test_lux;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
