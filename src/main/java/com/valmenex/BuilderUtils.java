/*
 * Static helpers that start a StringBuilder, append an int as lowercase hex and build the string.
 */
package com.valmenex;

public abstract class BuilderUtils {

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder(str);
    }

    public static String appendHexAndBuild(int value, StringBuilder builder) {
        builder.append(Integer.toHexString(value));
        return builder.toString();
    }
}
