package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test data for the item packs: an HTTP server on 127.0.0.1 that serves a solid PNG for any
 * /NAME.png, and the JSON tree that the Realtime Database stand-in reads (system property
 * firebase.database.json), with each pack path listing image URLs of this server.
 */
public final class PackServer implements AutoCloseable {
    private final HttpServer server;
    private final JSONObject tree = new JSONObject();
    /** While true, every request answers 404, as a download that fails. */
    public volatile boolean notFound;

    public PackServer() throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFAA3322);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(notFound ? 404 : 200, notFound ? -1 : png.size());
            exchange.getResponseBody().write(notFound ? new byte[0] : png.toByteArray());
            exchange.close();
        });
        server.start();
    }

    public String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name + ".png";
    }

    /** Lists count images under the database path (such as "ManStyle/Mustache"), named NAME1..NAMEcount. */
    public PackServer pack(String path, String name, int count) throws Exception {
        for (int i = 1; i <= count; i++) {
            value(String.format("%s/%02d", path, i), url(name + i));
        }
        return this;
    }

    /** Puts one value at the database path (such as "Offline_Ads/01/app_package"). */
    public PackServer value(String path, String value) throws Exception {
        JSONObject node = tree;
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!node.has(keys[i])) {
                node.put(keys[i], new JSONObject());
            }
            node = node.getJSONObject(keys[i]);
        }
        node.put(keys[keys.length - 1], value);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "database.json");
        Files.write(file.toPath(), tree.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.json", file.getPath());
        return this;
    }

    /** Every network reports disconnected, as the app sees a phone offline. */
    public static void offline() {
        for (NetworkInfo network : ((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("firebase.database.json");
    }
}
