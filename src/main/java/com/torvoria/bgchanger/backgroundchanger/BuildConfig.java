package com.torvoria.bgchanger.backgroundchanger;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
