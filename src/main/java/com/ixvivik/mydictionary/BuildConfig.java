package com.ixvivik.mydictionary;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
}
