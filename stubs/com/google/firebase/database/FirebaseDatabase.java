// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database, not
// served by the registry): one in-memory tree on this machine, seeded at first use from the JSON
// file <stubs.dir>/firebase/database.json (system property stubs.dir, default "stubs" in the
// working directory). Nothing is written back to the file and no server is contacted.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /** The whole tree: branches are TreeMap<String, Object>, leaves String, Long, Double or Boolean. */
    private Object root;
    private Handler mainHandler;

    private FirebaseDatabase(Object root) {
        this.root = root;
    }

    /**
     * Needs no FirebaseApp here; the real getInstance throws when no default app is initialized.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            File file = new File(System.getProperty("stubs.dir", "stubs"), "firebase/database.json");
            Object seed = null;
            if (file.isFile()) {
                try {
                    String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                    seed = ValueMapper.toNode(fromJson(new JSONObject(json)));
                } catch (IOException | JSONException e) {
                    throw new DatabaseException("Cannot read the seed data " + file + ": " + e.getMessage());
                }
            }
            instance = new FirebaseDatabase(seed);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** Turns parsed JSON into plain maps and lists, which ValueMapper.toNode then validates. */
    private static Object fromJson(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new TreeMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    /** A deep copy of the node at the path, or null when nothing is stored there. */
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return ValueMapper.copy(node);
    }

    /** Replaces the node at the path; null removes it, and branches left empty go with it. */
    @SuppressWarnings("unchecked")
    synchronized void write(List<String> path, Object node) {
        if (path.isEmpty()) {
            root = node;
            return;
        }
        if (!(root instanceof Map)) {
            root = new TreeMap<String, Object>();
        }
        List<Map<String, Object>> branches = new ArrayList<>();
        Map<String, Object> branch = (Map<String, Object>) root;
        for (String key : path.subList(0, path.size() - 1)) {
            branches.add(branch);
            Object next = branch.get(key);
            if (!(next instanceof Map)) {
                next = new TreeMap<String, Object>();
                branch.put(key, next);
            }
            branch = (Map<String, Object>) next;
        }
        branches.add(branch);
        String last = path.get(path.size() - 1);
        if (node == null) {
            branch.remove(last);
        } else {
            branch.put(last, node);
        }
        for (int i = branches.size() - 1; i > 0 && branches.get(i).isEmpty(); i--) {
            branches.get(i - 1).remove(path.get(i - 1));
        }
        if (((Map<?, ?>) root).isEmpty()) {
            root = null;
        }
    }

    /** Callbacks reach the app on the main thread, as the real client delivers them. */
    synchronized void postToMain(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
