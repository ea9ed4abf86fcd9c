package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * In-memory collections of JSON objects, seeded from every seed/*.json on the class path (a JSON
 * object whose keys are collection names and values arrays; a "files" collection of
 * {"name","text"} becomes served files). Plus files kept as bytes (served at "files/name").
 */
public class Store {
    private final Map<String, List<JsonObject>> data = new ConcurrentHashMap<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The server's own address: "@base/" in the seed files stands for it. */
    String base = "/";

    Store() {
        reload();
    }

    /** Drops every change and loads the seed files again. */
    public synchronized void reload() {
        data.clear();
        files.clear();
        for (Map.Entry<String, String> seed : seeds().entrySet()) {
            JsonObject root = new JsonParser().parse(seed.getValue().replace("@base/", base)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                List<JsonObject> list = list(e.getKey());
                for (JsonElement el : e.getValue().getAsJsonArray()) {
                    list.add(el.getAsJsonObject());
                }
            }
        }
        for (JsonObject f : list("files")) {
            files.put(f.get("name").getAsString(), f.get("text").getAsString().getBytes(StandardCharsets.UTF_8));
        }
    }

    public List<JsonObject> list(String collection) {
        return data.computeIfAbsent(collection, k -> new CopyOnWriteArrayList<>());
    }

    /** The first object whose field, as a string, equals String.valueOf(value); or null. */
    public JsonObject find(String collection, String field, Object value) {
        for (JsonObject o : list(collection)) {
            if (matches(o, field, value)) return o;
        }
        return null;
    }

    public List<JsonObject> findAll(String collection, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(collection)) {
            if (matches(o, field, value)) out.add(o);
        }
        return out;
    }

    /** One more than the largest "id" in the collection. */
    public synchronized int nextId(String collection) {
        int max = 0;
        for (JsonObject o : list(collection)) {
            if (o.has("id") && o.get("id").isJsonPrimitive()) {
                try {
                    max = Math.max(max, o.get("id").getAsInt());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return max + 1;
    }

    /** Adds the object, giving it the next id when it has none; returns it. */
    public synchronized JsonObject add(String collection, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", nextId(collection));
        list(collection).add(o);
        return o;
    }

    public boolean remove(String collection, JsonObject o) {
        return list(collection).remove(o);
    }

    private static boolean matches(JsonObject o, String field, Object value) {
        JsonElement v = o.get(field);
        if (v == null || v.isJsonNull() || value == null) return false;
        String s = v.isJsonPrimitive() ? v.getAsString() : v.toString();
        return s.equals(String.valueOf(value));
    }

    /** Seed texts by file name, from every "seed" directory (or jar folder) on the class path. */
    private static Map<String, String> seeds() {
        Map<String, String> out = new TreeMap<>();
        try {
            Enumeration<URL> dirs = Store.class.getClassLoader().getResources("seed");
            while (dirs.hasMoreElements()) {
                URL u = dirs.nextElement();
                if ("file".equals(u.getProtocol())) {
                    try (DirectoryStream<Path> ds = Files.newDirectoryStream(Paths.get(u.toURI()), "*.json")) {
                        for (Path p : ds) out.put(p.getFileName().toString(), new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
                    }
                } else if ("jar".equals(u.getProtocol())) {
                    JarFile jar = ((JarURLConnection) u.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements(); ) {
                        JarEntry je = en.nextElement();
                        if (je.getName().startsWith("seed/") && je.getName().endsWith(".json")) {
                            try (InputStream in = jar.getInputStream(je)) {
                                out.put(je.getName().substring(5), new String(in.readAllBytes(), StandardCharsets.UTF_8));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("reading seed files", e);
        }
        return out;
    }
}
