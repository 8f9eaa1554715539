package com.pridelix.broadband;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import standin.Backend;

/**
 * Reads and sets the backend stand-in's in-memory state, for checks the app itself does not show.
 */
public final class StandInState {
    private StandInState() {
    }

    static Object field(String name) {
        try {
            Field current = Backend.class.getDeclaredField("current");
            current.setAccessible(true);
            Field field = Backend.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(current.get(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The seed data as the stand-in serves it (e.g. latestVersionCode). */
    public static JsonObject data() {
        return (JsonObject) field("data");
    }

    /** Push channel id to the user it is bound to ("" once unbound). */
    @SuppressWarnings("unchecked")
    public static Map<String, String> pushChannels() {
        return (Map<String, String>) field("pushChannels");
    }

    /** The push messages, with their read flags. */
    @SuppressWarnings("unchecked")
    public static List<JsonObject> messages() {
        return (List<JsonObject>) field("messages");
    }

    /** The advice and complaints received. */
    @SuppressWarnings("unchecked")
    public static List<JsonObject> advice() {
        return (List<JsonObject>) field("advice");
    }

    /** The orders. */
    @SuppressWarnings("unchecked")
    public static List<JsonObject> orders() {
        return (List<JsonObject>) field("orders");
    }

    /** The appointments. */
    @SuppressWarnings("unchecked")
    public static List<JsonObject> appointments() {
        return (List<JsonObject>) field("appointments");
    }

    /** The entry of list whose id is id. */
    public static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject entry : list) {
            if (entry.get("id").getAsString().equals(id)) {
                return entry;
            }
        }
        throw new AssertionError("no entry " + id);
    }

    /** The value of key in the entry of list whose id is id. */
    public static String valueOf(List<JsonObject> list, String id, String key) {
        return find(list, id).get(key).getAsString();
    }
}
