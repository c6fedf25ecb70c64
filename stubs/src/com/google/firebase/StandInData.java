// Stand-in for Firebase's backend (not served here): the data of the Realtime Database and Cloud
// Firestore stand-ins, read from the JSON file named by the system property "firebase.data", and
// the bean mapping (stored values -> model objects) that both use.
package com.google.firebase;

import com.google.firebase.firestore.PropertyName;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public final class StandInData {
    /** Realtime Database key order: integer keys first, numerically, then the rest as strings. */
    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        boolean x = a.matches("-?[0-9]{1,9}"), y = b.matches("-?[0-9]{1,9}");
        return x && y ? Integer.compare(Integer.parseInt(a), Integer.parseInt(b)) : x != y ? (x ? -1 : 1) : a.compareTo(b);
    };

    private static String loadedKey;
    private static int generation;
    private static Object database;
    private static final Map<String, TreeMap<String, Map<String, Object>>> firestore = new HashMap<>();

    private StandInData() {}

    /**
     * Reads the data file when "firebase.data" names another file than the one read last (or that
     * file changed on disk): writes made since are dropped. Unset or no such file: both empty.
     */
    @SuppressWarnings("unchecked")
    public static synchronized void ensureLoaded() {
        File file = new File(System.getProperty("firebase.data", ""));
        String key = file.isFile() ? file.getAbsolutePath() + "@" + file.lastModified() + "/" + file.length() : "";
        if (key.equals(loadedKey)) return;
        loadedKey = key;
        generation++;
        database = null;
        firestore.clear();
        if (key.isEmpty()) return;
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            database = json(root.opt("database"));
            Object collections = json(root.opt("firestore"));
            if (collections instanceof Map)
                for (Map.Entry<String, Object> c : ((Map<String, Object>) collections).entrySet())
                    for (Map.Entry<String, Object> d : ((Map<String, Object>) c.getValue()).entrySet())
                        collection(c.getKey()).put(d.getKey(), (Map<String, Object>) d.getValue());
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read firebase.data file " + file + ": " + e, e);
        }
    }

    /** Grows at each read of the data file. */
    public static synchronized int generation() { return generation; }

    /** The Realtime Database node at a path, or null when missing. */
    public static synchronized Object databaseNode(String path) {
        Object node = database;
        for (String segment : normPath(path).split("/"))
            if (!segment.isEmpty()) node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        return node;
    }

    /** A Firestore collection's documents by id (live: synchronize on StandInData.class). */
    public static synchronized TreeMap<String, Map<String, Object>> collection(String path) {
        return firestore.computeIfAbsent(normPath(path), k -> new TreeMap<>());
    }

    public static String normPath(String path) {
        return path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    /** Firestore fields: a copy of a map written by the app or read from the file. */
    public static Map<String, Object> toFields(Map<String, ?> data) {
        return new LinkedHashMap<>(data);
    }

    /** org.json to plain Java: objects and arrays as maps in key order, without null or empty children. */
    private static Object json(Object value) {
        Map<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (value instanceof JSONArray)
            for (int i = 0; i < ((JSONArray) value).length(); i++) map.put(String.valueOf(i), json(((JSONArray) value).opt(i)));
        else if (value instanceof JSONObject)
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json(((JSONObject) value).opt(key)));
            }
        else
            return value == JSONObject.NULL ? null : value;
        map.values().removeIf(v -> v == null);
        return map.isEmpty() ? null : map;
    }

    /** A stored value as a String, a boxed number or Boolean, or a model filled by its setters. */
    @SuppressWarnings("unchecked")
    public static <T> T convert(Object raw, Class<T> type) {
        if (raw == null || type == Object.class) return (T) raw;
        if (raw instanceof Map && type != String.class) return toBean((Map<?, ?>) raw, type);
        if (type == String.class && !(raw instanceof Map)) return (T) String.valueOf(raw);
        if (type == Boolean.class && raw instanceof Boolean) return (T) raw;
        if (Number.class.isAssignableFrom(type) && !(raw instanceof Map || raw instanceof Boolean)) {
            BigDecimal number = new BigDecimal(String.valueOf(raw).trim());
            if (type == Integer.class) return (T) (Integer) number.intValue();
            if (type == Long.class) return (T) (Long) number.longValue();
            if (type == Double.class) return (T) (Double) number.doubleValue();
        }
        throw new IllegalArgumentException("Failed to convert a " + raw.getClass().getName() + " to " + type.getName());
    }

    /**
     * A new instance (no-arg constructor) filled by setters. A property's stored name is the getter's
     * or setter's less get/set, first letter lower-cased, or the @PropertyName on the getter or setter.
     */
    private static <T> T toBean(Map<?, ?> data, Class<T> type) {
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            Map<String, String> storedNames = new HashMap<>();
            for (Method method : type.getMethods()) {
                PropertyName name = method.getAnnotation(PropertyName.class);
                if (name != null) storedNames.put(method.getName().substring(3), name.value());
            }
            for (Method method : type.getMethods()) {
                String stem = method.getName().substring(Math.min(3, method.getName().length()));
                if (!method.getName().startsWith("set") || stem.isEmpty() || method.getParameterCount() != 1) continue;
                Object value = data.get(storedNames.getOrDefault(stem, Character.toLowerCase(stem.charAt(0)) + stem.substring(1)));
                if (value != null) method.invoke(bean, convert(value, method.getParameterTypes()[0]));
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not map onto " + type.getName() + ": " + e, e);
        }
    }
}
