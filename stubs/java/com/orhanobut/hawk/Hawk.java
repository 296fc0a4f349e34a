/*
 * Stand-in for Hawk 1.x (com.orhanobut:hawk), which no registry serves: the key-value store the
 * app keeps its user, settings and caches in. Only the members the app calls. A value is stored as
 * its class name and its JSON from the given parser, so get(key) hands back the type that was put.
 */
package com.orhanobut.hawk;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class Hawk {
    private static final String LIST = "java.util.List", SET = "java.util.Set", MAP = "java.util.Map";
    static Storage storage;
    static Parser parser;

    private Hawk() {
    }

    public static HawkBuilder init(Context context) {
        return new HawkBuilder(context);
    }

    public static <T> boolean put(String key, T value) {
        if (key == null) {
            return false;
        }
        if (value == null) {
            return remove(key);
        }
        String kind;
        if (value instanceof List || value instanceof java.util.Set) {
            Collection<?> c = (Collection<?>) value;
            kind = (value instanceof List ? LIST : SET) + "#" + elementClass(c);
        } else if (value instanceof Map) {
            Map<?, ?> m = (Map<?, ?>) value;
            kind = MAP + "#" + elementClass(m.keySet()) + "#" + elementClass(m.values());
        } else {
            kind = value.getClass().getName();
        }
        return storage.put(key, kind + "@" + parser.toJson(value));
    }

    private static String elementClass(Collection<?> c) {
        for (Object o : c) {
            if (o != null) {
                return o.getClass().getName();
            }
        }
        return Object.class.getName();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        String stored = storage.get(key);
        if (stored == null) {
            return null;
        }
        int at = stored.indexOf('@');
        String[] kind = stored.substring(0, at).split("#");
        String json = stored.substring(at + 1);
        try {
            Type type;
            if (kind[0].equals(LIST) || kind[0].equals(SET)) {
                type = TypeToken.getParameterized(kind[0].equals(LIST) ? ArrayList.class : HashSet.class, Class.forName(kind[1])).getType();
            } else if (kind[0].equals(MAP)) {
                type = TypeToken.getParameterized(HashMap.class, Class.forName(kind[1]), Class.forName(kind[2])).getType();
            } else {
                type = Class.forName(kind[0]);
            }
            return (T) parser.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T get(String key, T defaultValue) {
        T t = get(key);
        return t == null ? defaultValue : t;
    }

    public static boolean remove(String key) {
        return storage.remove(key);
    }

    public static boolean clear() {
        return storage.clear();
    }

    /** Turns values to text and back. */
    public interface Parser {
        <T> T fromJson(String content, Type type) throws Exception;

        String toJson(Object body);
    }

    /** Keeps the stored text under its key. */
    public interface Storage {
        boolean put(String key, String value);

        String get(String key);

        boolean remove(String key);

        boolean clear();
    }
}
