/*
 * Holds the app's custom message permission name as a string constant.
 */
package com.example.zhihuiluolongkehu;

public final class Manifest {
    public static final class permission {
        public static final String
                JPUSH_MESSAGE = "com.example.zhihuiluolongkehu.permission.JPUSH_MESSAGE";
    }
}
