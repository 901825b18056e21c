package com.talrator.jiajinglling;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.blankj.utilcode.util.UtilsFileProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The test backend: one server per JVM on the port of the manifest's BACKEND_URL, where the app's
 * net layer sends every request. Each call also installs the manifest's content provider (utilcode's, which
 * initialises that library as on a device), since Robolectric installs none.
 */
public final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    /**
     * synchronized so only one server is ever started per JVM.
     */
    public static synchronized BackendServer server() {
        Context app = RuntimeEnvironment.getApplication();
        // Runs on every call, outside the null check, because each Robolectric test gets a fresh
        // application without the provider.
        Robolectric.buildContentProvider(UtilsFileProvider.class).create(app.getPackageManager()
                .resolveContentProvider("com.talrator.jiajinglling.utilcode.fileprovider", PackageManager.GET_META_DATA));
        if (server == null) {
            try {
                String url = app.getPackageManager()
                        .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                        .metaData.getString("BACKEND_URL");
                // The port comes from BACKEND_URL, so the app's configured address reaches this
                // server. A missing or malformed value fails here rather than at the first
                // request.
                server = BackendServer.start(HttpUrl.parse(url).port());
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }

    /** The grade of this team in the server's ranking (`/base/team/teamList`). */
    public static int teamGrade(long teamId) {
        // Asks the server directly over loopback, not through the app, so the app's state and
        // screens are left untouched. The response is closed by try-with-resources.
        try (Response answer = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + server().port() + "/yg-api/base/team/teamList").build()).execute()) {
            for (JsonElement team : JsonParser.parseString(answer.body().string()).getAsJsonObject().getAsJsonArray("data")) {
                // Ids are compared as longs, matching the long team id in UpdateGrade.
                if (team.getAsJsonObject().get("id").getAsLong() == teamId) {
                    return team.getAsJsonObject().get("teamGrade").getAsInt();
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Reached when the data array holds no team with this id.
        throw new AssertionError("team " + teamId + " not ranked");
    }

    /**
     * Runs the main looper (where the net layer answers) until done, for at most about 10 s; the app's clock runs
     * five times faster meanwhile, so its delayed steps come in turn.
     */
    public static void await(BooleanSupplier done) {
        // 10 s of real time. With 50 ms of looper time per pass of at least 10 ms, that is up to
        // about 50 s of app time.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer from the backend within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, without checking done again and without
                // failing.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
