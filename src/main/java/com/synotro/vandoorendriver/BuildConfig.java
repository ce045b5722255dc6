// Stands in for the BuildConfig class the Android build tool would generate.
package com.synotro.vandoorendriver;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.synotro.vandoorendriver";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 4;
    public static final String VERSION_NAME = "1.0.1";
}
