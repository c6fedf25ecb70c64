// Stand-in for Firebase's backend (not served here): the data of the Realtime Database and Cloud
// Firestore stand-ins, read from the JSON file named by the system property "firebase.data", and
// the bean mapping (stored values -> model objects) both use.
package com.google.firebase;

import com.google.firebase.firestore.PropertyName;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.*;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.*;

public final class StandInData {
    public static final String FILE_PROPERTY = "firebase.data";

    /** Realtime Database key order: 32-bit integer keys first, numerically, then the rest as strings. */
    public static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null) return Integer.compare(x, y);
        return x != null ? -1 : y != null ? 1 : a.compareTo(b);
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
    public static synchronized void ensureLoaded() {
        String name = System.getProperty(FILE_PROPERTY, "");
        File f = new File(name);
        boolean present = !name.isEmpty() && f.isFile();
        String key = present ? f.getAbsolutePath() + "@" + f.lastModified() + "/" + f.length() : "";
        if (key.equals(loadedKey)) return;
        loadedKey = key;
        generation++;
        database = null;
        firestore.clear();
        if (!present) return;
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(f.toPath()), "UTF-8"));
            database = json(root.opt("database"), true);
            JSONObject fs = root.optJSONObject("firestore");
            for (Iterator<String> it = fs == null ? Collections.emptyIterator() : fs.keys(); it.hasNext(); ) {
                String col = it.next();
                Object docs = json(fs.opt(col), false);
                if (docs instanceof Map)
                    for (Map.Entry<?, ?> d : ((Map<?, ?>) docs).entrySet())
                        if (d.getValue() instanceof Map)
                            collection(col).put((String) d.getKey(), toFields((Map<?, ?>) d.getValue()));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + FILE_PROPERTY + " file " + f + ": " + e, e);
        }
    }

    /** Grows at each re-read of the data file. */
    public static synchronized int generation() { return generation; }

    /** Forgets the file read last, so the next getInstance() reads the data file again. */
    public static synchronized void reset() { loadedKey = null; }

    /** The Realtime Database node at a path, or null when missing. */
    public static synchronized Object databaseNode(String path) {
        Object node = database;
        for (String seg : normPath(path).split("/"))
            if (!seg.isEmpty()) node = node instanceof Map ? ((Map<?, ?>) node).get(seg) : null;
        return node;
    }

    /** A Firestore collection's documents by id (live: synchronize on StandInData.class). */
    public static synchronized TreeMap<String, Map<String, Object>> collection(String path) {
        return firestore.computeIfAbsent(normPath(path), k -> new TreeMap<>());
    }

    public static String normPath(String path) {
        return String.join("/", Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new));
    }

    private static Integer asInt(String s) {
        if (!s.matches("-?(0|[1-9][0-9]{0,9})") || s.equals("-0")) return null;
        long v = Long.parseLong(s);
        return v == (int) v ? (int) v : null;
    }

    /**
     * org.json to plain Java. Realtime Database (rtdb): maps in key order without null or empty
     * children, arrays as index-keyed maps. Firestore: maps keep nulls, arrays are lists.
     */
    private static Object json(Object v, boolean rtdb) {
        if (v instanceof JSONObject || v instanceof JSONArray) {
            Map<String, Object> m = rtdb ? new TreeMap<>(KEY_ORDER) : new LinkedHashMap<>();
            List<Object> l = new ArrayList<>();
            JSONObject o = v instanceof JSONObject ? (JSONObject) v : null;
            JSONArray a = o == null ? (JSONArray) v : null;
            for (int i = 0; o == null && i < a.length(); i++) {
                Object c = json(a.opt(i), rtdb);
                if (!rtdb) l.add(c);
                else if (c != null) m.put(String.valueOf(i), c);
            }
            for (Iterator<String> it = o == null ? Collections.emptyIterator() : o.keys(); it.hasNext(); ) {
                String k = it.next();
                Object c = json(o.opt(k), rtdb);
                if (c != null || !rtdb) m.put(k, c);
            }
            return a != null && !rtdb ? l : rtdb && m.isEmpty() ? null : m;
        }
        return v == JSONObject.NULL ? null : normalize(v);
    }

    /** Firestore fields (a deep copy) from a map written by the app or read from the file. */
    public static Map<String, Object> toFields(Map<?, ?> data) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : data.entrySet()) m.put(String.valueOf(e.getKey()), normalize(e.getValue()));
        return m;
    }

    private static Object normalize(Object v) {
        if (v instanceof Number && !(v instanceof Long) && !(v instanceof Double))
            return v instanceof Float || v instanceof BigDecimal
                    ? (Object) ((Number) v).doubleValue() : (Object) ((Number) v).longValue();
        if (v instanceof Map) return toFields((Map<?, ?>) v);
        if (v instanceof Collection) {
            List<Object> l = new ArrayList<>();
            for (Object o : (Collection<?>) v) l.add(normalize(o));
            return l;
        }
        return v;
    }

    // ---- stored values onto Java types; IllegalArgumentException when they do not fit ----

    @SuppressWarnings("unchecked")
    public static <T> T convert(Object raw, Class<T> cls) {
        return (T) convert(raw, (Type) cls);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object raw, Type type) {
        Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : null;
        Class<?> c = args != null ? (Class<?>) ((ParameterizedType) type).getRawType()
                : type instanceof Class ? (Class<?>) type : Object.class;
        if (raw == null) return !c.isPrimitive() ? null : c == boolean.class ? Boolean.FALSE : convert(0L, c);
        if (c == Object.class) return raw;
        if (c == String.class && (raw instanceof String || raw instanceof Number || raw instanceof Boolean))
            return String.valueOf(raw);
        if (c == Boolean.class || c == boolean.class) {
            if (raw instanceof Boolean) return raw;
            if ("true".equals(raw) || "false".equals(raw)) return Boolean.valueOf((String) raw);
        } else if (c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            try {
                Number n = raw instanceof Number ? (Number) raw : new BigDecimal(String.valueOf(raw).trim());
                if (c == Integer.class || c == int.class) return n.intValue();
                if (c == Long.class || c == long.class) return n.longValue();
                if (c == Double.class || c == double.class || c == Number.class) return n.doubleValue();
                if (c == Float.class || c == float.class) return n.floatValue();
                if (c == Short.class || c == short.class) return n.shortValue();
                if (c == Byte.class || c == byte.class) return n.byteValue();
            } catch (NumberFormatException ignored) { // fails below
            }
        } else if (c.isEnum()) {
            return Enum.valueOf((Class<Enum>) c, String.valueOf(raw));
        } else if (Map.class.isAssignableFrom(c) && raw instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) raw).entrySet())
                m.put(String.valueOf(e.getKey()), convert(e.getValue(), args != null ? args[1] : Object.class));
            return m;
        } else if (c.isAssignableFrom(ArrayList.class) && (raw instanceof Map || raw instanceof List)) {
            List<Object> l = new ArrayList<>();
            for (Object o : raw instanceof Map ? ((Map<?, ?>) raw).values() : (List<?>) raw)
                l.add(convert(o, args != null ? args[0] : Object.class));
            return l;
        } else if (raw instanceof Map && c != String.class && !Collection.class.isAssignableFrom(c)) {
            return toBean((Map<?, ?>) raw, c);
        }
        throw new IllegalArgumentException(
                "Failed to convert value of type " + raw.getClass().getName() + " to " + c.getName());
    }

    /**
     * A new instance (no-arg constructor) filled by setters, or by fields where there is no setter.
     * A property's name is the getter's or setter's less get/set/is, first letter lower-cased, or
     * the @PropertyName on the getter or setter.
     */
    private static Object toBean(Map<?, ?> data, Class<?> c) {
        try {
            Constructor<?> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            Object bean = k.newInstance();
            Map<String, String> annotated = new HashMap<>();
            for (Method m : c.getMethods()) {
                PropertyName p = m.getAnnotation(PropertyName.class);
                if (stem(m) != null && p != null) annotated.put(stem(m), p.value());
            }
            Map<String, Method> setters = new HashMap<>();
            for (Method m : c.getMethods()) {
                String s = stem(m);
                if (s != null && m.getName().startsWith("set"))
                    setters.putIfAbsent(annotated.getOrDefault(s, Character.toLowerCase(s.charAt(0)) + s.substring(1)),
                            m);
            }
            Map<String, Field> fields = new HashMap<>();
            for (Class<?> k2 = c; k2 != null && k2 != Object.class; k2 = k2.getSuperclass())
                for (Field f : k2.getDeclaredFields()) {
                    PropertyName p = f.getAnnotation(PropertyName.class);
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT | Modifier.FINAL)) == 0)
                        fields.putIfAbsent(p != null ? p.value() : f.getName(), f);
                }
            for (Map.Entry<?, ?> e : data.entrySet()) {
                Method s = setters.get(String.valueOf(e.getKey()));
                Field f = fields.get(String.valueOf(e.getKey()));
                if (s != null) {
                    s.invoke(bean, convert(e.getValue(), s.getGenericParameterTypes()[0]));
                } else if (f != null) {
                    f.setAccessible(true);
                    f.set(bean, convert(e.getValue(), f.getGenericType()));
                }
            }
            return bean;
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Class " + c.getName() + " does not define a no-argument constructor.");
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                    : new IllegalArgumentException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not map onto " + c.getName() + ": " + e, e);
        }
    }

    /** "Image_two" for getImage_two(), setImage_two(x) or isImage_two(); null for other methods. */
    private static String stem(Method m) {
        if (Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class) return null;
        String n = m.getName();
        int params = m.getParameterCount();
        String s = n.startsWith("set") && params == 1 ? n.substring(3)
                : n.startsWith("get") && params == 0 && m.getReturnType() != void.class ? n.substring(3)
                : n.startsWith("is") && params == 0 && m.getReturnType() == boolean.class ? n.substring(2) : null;
        return s == null || s.isEmpty() ? null : s;
    }
}
