package com.valleren.officerental;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
