/*
 * Holds a shared package name field and a developer-mode flag fixed to false.
 */
package com.elderio.kaiseshighrapatankoniyantritkare.adsbanner;

public class Constants {
    public static String PACKAGE_NAME;

    private Constants() {

    }

    public static class Config {
        public static final boolean DEVELOPER_MODE = false;
    }
}
