// Stand-in for Minecraft 1.21.1's GsonHelper: typed reads of JSON members.
package net.minecraft.util;

import com.google.gson.JsonObject;

public final class GsonHelper {
    private GsonHelper() {
    }

    /**
     * Missing keys throw NullPointerException in these getters; the real helper throws
     * JsonSyntaxException.
     */
    public static String getAsString(JsonObject json, String key) {
        return json.get(key).getAsString();
    }

    public static String getAsString(JsonObject json, String key, String fallback) {
        return json.has(key) ? getAsString(json, key) : fallback;
    }

    public static long getAsLong(JsonObject json, String key) {
        return json.get(key).getAsLong();
    }

    public static int getAsInt(JsonObject json, String key) {
        return json.get(key).getAsInt();
    }

    public static boolean getAsBoolean(JsonObject json, String key) {
        return json.get(key).getAsBoolean();
    }
}
