package com.cyvivio.matchinghanzilite;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
