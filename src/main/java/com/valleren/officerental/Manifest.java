/*
 * Holds the custom permission string used to receive JPush messages.
 */
package com.valleren.officerental;

public final class Manifest {
    public static final class permission {
        // 接收jpush
        public static final String JPUSH_MESSAGE="com.valleren.officerental.permission.JPUSH_MESSAGE";
    }
};
