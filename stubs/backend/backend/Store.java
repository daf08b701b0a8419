/*
 * Part of the backend stand-in: the in-memory state every endpoint reads and changes, seeded from
 * the files in seed/ (users, catalogue, ads and the rest; the top-level entries of every file are
 * merged). Each server has its own Store.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class Store {
    public JsonObject seed;
    /** token -> CustomerID */
    public final Map<String, String> sessions = new HashMap<>();
    /** uploaded files by the path the app stores */
    public final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1000;

    Store() {
        reset();
    }

    /** Back to the seeded state: the seed files again, no sessions, no uploads. */
    public void reset() {
        sessions.clear();
        files.clear();
        seed = new JsonObject();
        try {
            File[] parts = new File(Store.class.getResource("seed").toURI()).listFiles();
            Arrays.sort(parts);
            for (File part : parts) {
                try (Reader in = new InputStreamReader(new FileInputStream(part), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> e : new JsonParser().parse(in).getAsJsonObject().entrySet()) {
                        seed.add(e.getKey(), e.getValue());
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A seeded list, changed in place by the endpoints. */
    public JsonArray array(String name) {
        if (!seed.has(name)) {
            seed.add(name, new JsonArray());
        }
        return seed.getAsJsonArray(name);
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    public JsonObject find(String list, String key, String value) {
        for (JsonElement e : array(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public JsonObject userById(String id) {
        return find("users", "CustomerID", id);
    }

    public JsonObject userByMobile(String mobile) {
        return find("users", "Mobile", mobile);
    }

    public JsonObject userByToken(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : userById(id);
    }

    /** Starts a session: the user's LoginToken is the token the app sends back. */
    public String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.get("CustomerID").getAsString());
        user.addProperty("LoginToken", token);
        return token;
    }

    public String page(String name) {
        JsonObject pages = seed.getAsJsonObject("pages");
        return pages != null && pages.has(name) ? pages.get(name).getAsString() : name;
    }

    static byte[] placeholderPng() {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xDD, 0xDD, 0xDD));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
