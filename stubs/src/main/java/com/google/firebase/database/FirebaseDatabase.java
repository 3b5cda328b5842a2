// Plain in-process stand-in for Firebase Realtime Database, written from the app's callers.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** One process-wide tree of values (nested maps); listeners are called on the main thread. */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private Handler handler;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        // Path characters are not checked, unlike Firebase, which throws DatabaseException on '.',
        // '#', '$', '[' or ']'.
        return new DatabaseReference(this, split(new ArrayList<>(), path));
    }

    static List<String> split(List<String> base, String path) {
        List<String> out = new ArrayList<>(base);
        for (String s : (path == null ? "" : path).split("/")) if (!s.isEmpty()) out.add(s);
        return out;
    }

    /** Deep copy: maps become new HashMap<String, Object>; null entries and empty maps vanish. */
    static Object copy(Object v) {
        // A List is kept as the same object, not stored as index-keyed children as Firebase does.
        if (!(v instanceof Map)) return v;
        Map<String, Object> m = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
            Object c = copy(e.getValue());
            if (c != null) m.put(String.valueOf(e.getKey()), c);
        }
        return m.isEmpty() ? null : m;
    }

    static Object get(Object node, List<String> path) {
        for (String k : path) node = node instanceof Map ? ((Map<?, ?>) node).get(k) : null;
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        Map<String, Object> m = node instanceof Map ? (Map<String, Object>) node : new HashMap<>();
        Object c = put(m.get(path.get(i)), path, i + 1, value);
        if (c == null) m.remove(path.get(i)); else m.put(path.get(i), c);
        return m.isEmpty() ? null : m;
    }

    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    synchronized void set(List<String> path, Object value) {
        List<Registration> hit = new ArrayList<>();
        List<Object> before = new ArrayList<>();
        for (Registration r : registrations) {
            if (related(r.path, path)) { hit.add(r); before.add(get(root, r.path)); }
        }
        root = put(root, path, 0, copy(value));
        for (int i = 0; i < hit.size(); i++) {
            Object now = get(root, hit.get(i).path);
            if (!Objects.equals(before.get(i), now)) deliver(hit.get(i), now);
        }
    }

    synchronized void add(List<String> path, ValueEventListener l) {
        Registration r = new Registration(path, l);
        registrations.add(r);
        deliver(r, get(root, path));
    }

    synchronized void remove(List<String> path, ValueEventListener l) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration r = registrations.get(i);
            if (r.listener == l && r.path.equals(path)) { r.active = false; registrations.remove(i); }
        }
    }

    private void deliver(Registration r, Object value) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        // Only onDataChange is ever called: with no server or security rules, nothing here cancels
        // a listener as Firebase does on a denied read.
        handler.post(() -> { if (r.active) r.listener.onDataChange(new DataSnapshot(value)); });
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        volatile boolean active = true;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
