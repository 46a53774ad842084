package com.ixlavan.shuowen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ixlavan.shuowen.api.ApiClient;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's server for a test: answers each path (without query) with the JSON given for it,
 * points the app's base-URL setting at itself, runs RxJava synchronously (timed work on a test
 * clock) and clears the app's process-wide singletons, which would otherwise outlive a test.
 */
public class TestServer extends ExternalResource {
    public final MockWebServer server = new MockWebServer();
    public final List<RecordedRequest> requests = new ArrayList<>();
    /** Timed work (debounce, intervals) runs when a test moves this clock on. */
    public final TestScheduler clock = new TestScheduler();
    private final Map<String, Function<RecordedRequest, MockResponse>> answers = new LinkedHashMap<>();

    private boolean backgroundIo;

    /**
     * Runs io work on a thread of its own and delivers on the main looper, as the app does, for
     * screens that use the database (Room refuses the main thread); wait with until().
     */
    public TestServer withBackgroundIo() {
        backgroundIo = true;
        return this;
    }

    /** Waits for the io work queued so far and runs what it hands to the main looper. */
    public void settle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            Schedulers.io().scheduleDirect(done::countDown);
            done.await(5, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public TestServer answer(String path, String json) {
        return answer(path, request -> new MockResponse().setBody(json));
    }

    /** Answers the path from the request, e.g. by its query. */
    public TestServer answer(String path, Function<RecordedRequest, MockResponse> answer) {
        answers.put(path, answer);
        return this;
    }

    public String url(String path) {
        return server.url(path).toString();
    }

    @Override
    protected void before() throws Throwable {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        if (backgroundIo) {
            Scheduler io = Schedulers.single();
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        } else {
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
            RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        }
        // The view model factory keeps the first test's application, and with it that test's settings.
        for (String[] singleton : new String[][]{{"com.ixlavan.shuowen.user.UserManager", "instance"},
                {"com.ixlavan.shuowen.room.ShuowenDatabaseManager", "instance"},
                {"com.ixlavan.shuowen.utils.font.FontManager", "instance"},
                {"androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance"},
                {"androidx.lifecycle.ViewModelProvider$AndroidViewModelFactory", "sInstance"}}) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field cookie = Class.forName("com.ixlavan.shuowen.user.CookieManager").getDeclaredField("currentCookie");
        cookie.setAccessible(true);
        cookie.set(null, "");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String path = request.getPath().split("\\?")[0];
                Function<RecordedRequest, MockResponse> answer = answers.get(path);
                return answer != null ? answer.apply(request) : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(ApiClient.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(ApiClient.KEY_BASE_URL, server.url("/").toString()).commit();
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        try {
            server.shutdown();
        } catch (Exception ignored) {
        }
    }
}
