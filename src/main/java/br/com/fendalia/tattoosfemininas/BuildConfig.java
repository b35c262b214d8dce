package br.com.fendalia.tattoosfemininas;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
