/*
 * Static helpers used across the app: concatenation in fixed argument orders, reads from the
 * XX_SharedPrefs singleton, a RelativeLayout rule keyed by a substring hash, and two numeric
 * formulas. Most helpers build a fresh StringBuilder and return its text. The append ones write
 * into the caller's builder instead and return either its full text or a new builder, so callers
 * must use what comes back.
 */
package com.valmenex;

import android.widget.RelativeLayout;

import app.galtarex.topgames.dailyrewards.Utils.XX_SharedPrefs;

import com.google.gson.Gson;

public abstract class TextUtils {

    public static boolean hasStoredValue(String key) {
        // Returns the boolean stored under key, not whether the key exists.
        return XX_SharedPrefs.getInstance().getBoolean(key);
    }

    public static <T> T parseJsonPref(String key, Gson gson, Class<T> classOfT) {
        // Malformed stored JSON makes Gson throw JsonSyntaxException.
        return gson.fromJson(XX_SharedPrefs.getInstance().getString(key), classOfT);
    }

    public static String concatStringInt(String prefix, int value) {
        // As in every new StringBuilder(prefix) helper here, a null prefix throws
        // NullPointerException, while null later arguments are appended as "null".
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatStringIntString(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatStringIntStringInt(String prefix, int mid, String midText, int suffix) {
        return new StringBuilder(prefix).append(mid).append(midText).append(suffix).toString();
    }

    public static String concatTwoStrings(String prefix, String value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatThreeStrings(String s_1, String s_2, String s_3) {
        return new StringBuilder(s_1).append(s_2).append(s_3).toString();
    }

    public static String concatFiveStrings(String s_1, String s_2, String s_3, String s_4, String s_5) {
        return new StringBuilder(s_1).append(s_2).append(s_3).append(s_4).append(s_5).toString();
    }

    public static String appendIntAndString(StringBuilder builder, int id, String tag) {
        builder.append(id);
        builder.append(tag);
        return builder.toString();
    }

    public static String appendLongAndString(StringBuilder sb, long heapSize, String unit) {
        sb.append(heapSize);
        sb.append(unit);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String s_1, String s_2) {
        sb.append(s_1);
        sb.append(s_2);
        return sb.toString();
    }

    public static StringBuilder newBuilderStringIntString(String token, int command, String separator) {
        return new StringBuilder(token).append(command).append(separator);
    }

    public static StringBuilder newBuilderTwoStrings(String s_1, String s_2) {
        // Because this starts from an empty builder, a null s_1 becomes "null" instead of
        // throwing.
        return new StringBuilder().append(s_1).append(s_2);
    }

    /**
     * Appends id to sb_A, copies sb_A's whole text onto sb_B, then returns a fresh builder holding
     * tag. For example, sb_A "x=" with id 5 adds "x=5" to sb_B.
     */
    public static StringBuilder appendIntAndStartNew(StringBuilder sb_A, int id, StringBuilder sb_B, String tag) {
        sb_A.append(id);
        sb_B.append(sb_A.toString());
        return new StringBuilder(tag);
    }

    public static StringBuilder appendStringAndStartNew(StringBuilder sb_A, String str, StringBuilder sb_B, String str2) {
        sb_A.append(str);
        sb_B.append(sb_A.toString());
        return new StringBuilder(str2);
    }

    public static void addRuleWithHash(String str, int length, RelativeLayout.LayoutParams layoutParams, int rule) {
        // The anchor id is the hash of str from index length onward, so the target view's id must
        // equal that hash. For example, "id/title" with length 3 uses "title".hashCode(). A length
        // past the end of str throws StringIndexOutOfBoundsException.
        layoutParams.addRule(rule, str.substring(length).hashCode());
    }

    public static void appendFormatted(String format, Object[] args, StringBuilder sb, String str) {
        // String.format uses the default locale, so number formatting follows device settings.
        sb.append(String.format(format, args));
        sb.append(str);
    }

    public static void appendMixedValues(StringBuilder sb, int value, String s, int param, String s2) {
        sb.append(value);
        sb.append(s);
        sb.append(param);
        sb.append(s2);
    }

    public static void doNothingC() {}

    public static void doNothingD() {}

    public static double computeSineOffset(double baseX, double amplitude, double offsetY) {
        // baseX is in radians. The result stays within offsetY plus or minus amplitude; for
        // example, π/2, 10 and 5 give 15.
        return Math.sin(baseX) * amplitude + offsetY;
    }

    public static int hashScaled(String input, int offset, int multiplier) {
        // Int arithmetic wraps on overflow, so the result can be negative. For example, hash 10,
        // offset 2 and multiplier 3 give 36.
        return (input.hashCode() + offset) * multiplier;
    }

    public static void doNothingV() {}
}
