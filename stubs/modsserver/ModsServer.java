// Stand-in for the app's WordPress-style mods server (wp-json posts, images, download files).
package modsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ModsServer {

    // id, title, slug, tags, rate, download file names
    private static final Object[][] MODS = {
        {101, "Modern House", "modern-house", Arrays.asList("house", "modern", "building"), 4.25,
            Arrays.asList("modern-house.mcpack")},
        {102, "Castle", "castle", Arrays.asList("castle", "medieval"), 3.5,
            Arrays.asList("castle.mcpack", "castle-addon.mcaddon")},
        {103, "Treehouse", "treehouse", new ArrayList<String>(), 4.75,
            Arrays.asList("treehouse.mcworld")},
    };

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ModsServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("ModsServer serving on http://127.0.0.1:" + port + "/");
        // The executor threads are daemons; keep the main thread alive.
        while (true) {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
            // Non-GET methods get 405 here, while WordPress accepts an authenticated POST to the
            // posts route to create a post.
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/wp-json/wp/v2/posts") || path.equals("/wp-json/wp/v2/posts/")) {
                byte[] body = new GsonBuilder().disableHtmlEscaping().create().toJson(posts(host)).getBytes(StandardCharsets.UTF_8);
                send(ex, 200, "application/json; charset=UTF-8", body);
            } else if (path.startsWith("/images/") && path.endsWith(".png") && path.length() > 12) {
                String name = path.substring("/images/".length());
                send(ex, 200, "image/png", png(64, 40, name.hashCode()));
            } else if (path.startsWith("/files/") && findMod(path.substring("/files/".length())) != null) {
                String name = path.substring("/files/".length());
                send(ex, 200, "application/zip", zip(findMod(name), name));
            } else {
                // Unknown paths get a plain-text 404, whereas WordPress answers an unknown wp-json
                // route with a JSON error whose code is rest_no_route.
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length); // fixed length -> Content-Length header
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Object> posts(String host) {
        String base = "http://" + host;
        List<Object> list = new ArrayList<>();
        for (Object[] m : MODS) {
            String title = (String) m[1];
            String slug = (String) m[2];
            // Each post carries only these keys, while WordPress also returns fields such as slug,
            // date, link and status, and adds a protected flag to excerpt and content.
            Map<String, Object> post = new LinkedHashMap<>();
            post.put("id", m[0]);
            post.put("title", rendered(title));
            post.put("content", rendered(
                "<p>Build a " + title + " in your world.</p>"
                + "<img src=\"" + base + "/images/" + slug + "-1.png\">"
                + "<img src=\"" + base + "/images/" + slug + "-2.png\">"));
            post.put("excerpt", rendered(
                "<p>Short text about the " + title + " mod&hellip; <a href=\"" + base + "/" + slug
                + "/\">Read more</a></p>"));
            post.put("jetpack_featured_media_url", base + "/images/" + slug + ".png");
            List<Object> files = new ArrayList<>();
            int n = 0;
            for (String file : (List<String>) m[5]) {
                n++;
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("ID", String.valueOf(((Integer) m[0]) * 10 + n));
                f.put("name", file);
                f.put("path", "/files/" + file);
                f.put("title", "Version 1." + (n - 1));
                f.put("url", base + "/files/" + file);
                files.add(f);
            }
            Map<String, Object> meta = new LinkedHashMap<>();
            meta.put("download_files", files);
            post.put("meta_box", meta);
            post.put("tags", m[3]);
            post.put("rate", m[4]);
            list.add(post);
        }
        return list;
    }

    private static Map<String, Object> rendered(String s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rendered", s);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Object[] findMod(String fileName) {
        for (Object[] m : MODS) {
            if (((List<String>) m[5]).contains(fileName)) return m;
        }
        return null;
    }

    private static byte[] zip(Object[] mod, String fileName) throws IOException {
        Map<String, Object> manifest = new LinkedHashMap<>();
        manifest.put("id", mod[0]);
        manifest.put("name", mod[1]);
        manifest.put("file", fileName);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry entry = new ZipEntry("manifest.json");
            entry.setTime(0); // the same bytes on every request
            zip.putNextEntry(entry);
            zip.write(new Gson().toJson(manifest).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    // A solid-colour RGB PNG.
    private static byte[] png(int w, int h, int seed) throws IOException {
        byte r = (byte) (seed >> 16), g = (byte) (seed >> 8), b = (byte) seed;
        byte[] raw = new byte[h * (1 + w * 3)];
        int i = 0;
        for (int y = 0; y < h; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < w; x++) {
                raw[i++] = r;
                raw[i++] = g;
                raw[i++] = b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(out);
        data.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(w);
        d.writeInt(h);
        d.writeByte(8); // bit depth
        d.writeByte(2); // colour type RGB
        d.writeByte(0);
        d.writeByte(0);
        d.writeByte(0);
        chunk(data, "IHDR", ihdr.toByteArray());
        chunk(data, "IDAT", z.toByteArray());
        chunk(data, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(body.length);
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.writeInt((int) crc.getValue());
    }
}
