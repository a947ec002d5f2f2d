/*
 * Tests the shared HTTP layer: HttpConfig's URL building, query encoding and headers, and then the
 * callback envelope of ApiClient and ApiClient2 against the harness server. Rec flattens each
 * request's outcome into one string such as "ok 0 ok bazi-N", with digit runs in the log id
 * masked. It also asserts that every callback runs on the main looper. await requires exactly one
 * callback per request. Both clients go through the same cases: success, a business failure, HTTP
 * 404, a non-JSON page, an empty host, a stale ticket ending the session, and a stopped server
 * giving an IOException error.
 */
package pro.bravarel.bazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selbedex.sdk.http.HttpConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiCallback;
import unnamed.ApiClient;
import unnamed.ApiClient2;
import unnamed.ApiHosts;
import unnamed.LoginManager;
import unnamed.LoginStateListener;
import unnamed.UserManager;

/** The request plumbing every job rests on: URLs, headers, and the answer envelope of ApiClient and ApiClient2. */
@RunWith(RobolectricTestRunner.class)
public class HttpPlumbingTest {
    private static final String DATE = "2000年01月01日 12:00";
    /**
     * The city holds a space, &, =, +, ? and a Chinese character, to check that encoding and
     * decoding give it back intact. UNKNOWN_CITY is the expected failure: code 1, a message that
     * echoes the city, data {}, and a masked log id.
     */
    private static final String CITY = "a b&c=d+张?";
    private static final String UNKNOWN_CITY = "fail 1 暂未收录该地区的经度：" + CITY + " {} bazi-N";

    @Rule
    public final AppHarness app = new AppHarness();

    /** Records what a request's callback receives, checking it runs on the main thread. */
    static final class Rec implements ApiCallback<JsonElement> {
        /**
         * One entry per callback, in arrival order. data keeps the payload of the last success.
         */
        final List<String> calls = new ArrayList<>();
        JsonElement data;

        @Override
        public void onSuccess(int code, String msg, JsonElement d, String logId) {
            data = d;
            add("ok " + code + " " + msg + " " + log(logId));
        }

        @Override
        public void onFailure(int code, String msg, JsonElement d, String logId) {
            add("fail " + code + " " + msg + " " + d + " " + log(logId));
        }

        @Override
        public void onError(Throwable e) {
            add("error " + (e instanceof IOException));
        }

        private static String log(String id) {
            // An empty log id becomes "-". Otherwise each digit run becomes N, so "bazi-123" reads
            // "bazi-N".
            return id.isEmpty() ? "-" : id.replaceAll("\\d+", "N");
        }

        private void add(String s) {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            calls.add(s);
        }
    }

    /** The sign-in listener, noting which way the session ended before opening sign-in. */
    static final class Ends extends LoginStateListener {
        final List<String> seen = new ArrayList<>();

        @Override
        public void onLogout() {
            seen.add("logout");
            // Calling super keeps the listener's default handling, which opens the sign-in screen
            // that staleTicket then expects.
            super.onLogout();
        }

        @Override
        public void onLoginRequired() {
            seen.add("toLogin");
            super.onLoginRequired();
        }
    }

    /**
     * Takes alternating keys and values, and an odd count fails on the missing value.
     * LinkedHashMap keeps insertion order, which the exact encoded query string below relies on.
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /**
     * After the first callback arrives, a further 100 ms lets a duplicate show up and fail the
     * count check.
     */
    private String await(Rec r) {
        assertTrue("callback called", app.idleUntil(() -> !r.calls.isEmpty(), 10000));
        app.idleFor(100);
        assertEquals("one call: " + r.calls, 1, r.calls.size());
        return r.calls.get(0);
    }

    private String uidOf(Rec r) {
        // Reads userInfo.uid from the success payload, to match it against the signed-in user.
        return r.data.getAsJsonObject().getAsJsonObject("userInfo").get("uid").getAsString();
    }

    private void withoutHost(Runnable request) {
        // An empty host provider simulates a missing host for this request only. The provider is
        // then restored to read UserManager's host.
        ApiHosts.setHostProvider(() -> "");
        request.run();
        ApiHosts.setHostProvider(() -> UserManager.getInstance().getHost());
    }

    /** A stale ticket: the session ends the given way, sign-in opens, the callback hears nothing. */
    private void staleTicket(String how, java.util.function.Consumer<Rec> request) {
        Ends ends = new Ends();
        LoginManager.getInstance().setListener(ends);
        while (org.robolectric.Shadows.shadowOf(app.app()).getNextStartedActivity() != null) {
            app.idle();
        }
        HttpConfig.setTicket("stale");
        Rec r = new Rec();
        request.accept(r);
        assertTrue(app.idleUntil(() -> !ends.seen.isEmpty(), 10000));
        assertEquals(how, ends.seen.get(0));
        assertEquals(AppHarness.PKG + ".activity.LoginActivity", app.nextStartedIntent().getComponent().getClassName());
        app.idleFor(300);
        assertEquals(List.of(), r.calls);
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals("", HttpConfig.getHeaders().get("UserTicket"));
    }

    @Test
    public void urlsQueriesAndTicketHeader() {
        UserManager users = UserManager.getInstance();
        users.setRegion("cn", "");
        assertEquals("fm/list", HttpConfig.buildApiUrl("fm/list"));
        users.setRegion("cn", "api.example.com");
        assertEquals("https://api.example.com/fm/list", HttpConfig.buildApiUrl("/fm/list"));
        users.setRegion("cn", "http://h:1/api");
        assertEquals("http://h:1/api/fm/list", HttpConfig.buildApiUrl("fm/list"));
        assertEquals("https://x.org/a?b=1", HttpConfig.buildApiUrl("https://x.org/a?b=1"));

        // Null params leave the URL alone, and an existing query is extended with &. Form encoding
        // turns spaces into +, & into %26 and = into %3D. A null value becomes an empty one, and
        // Chinese text is UTF-8 percent-escaped.
        assertEquals("http://x.org/a", HttpConfig.appendParams("http://x.org/a", null));
        assertEquals("http://x.org/a?n=3", HttpConfig.appendParams("http://x.org/a", map("n", 3)));
        assertEquals("http://x.org/a?b=1&k+v=a%26b%3Dc&z=&%E5%90%8D=%E5%BC%A0+%E4%B8%89",
                HttpConfig.appendParams("http://x.org/a?b=1", map("k v", "a&b=c", "z", null, "名", "张 三")));

        // Ticket changes reach the headers at once. saveUid does not reach them until resetHeaders
        // rebuilds them, and that rebuild keeps the emptied ticket.
        HttpConfig.setTicket("t1");
        assertEquals("t1", HttpConfig.getHeaders().get("UserTicket"));
        HttpConfig.updateTicket("");
        assertEquals("", HttpConfig.getHeaders().get("UserTicket"));
        users.saveUid("u7");
        assertEquals("headers kept until reset", "", HttpConfig.getHeaders().get("UserId"));
        HttpConfig.resetHeaders();
        assertEquals("u7", HttpConfig.getHeaders().get("UserId"));
        assertEquals("", HttpConfig.getHeaders().get("UserTicket"));
    }

    @Test
    public void apiClientEnvelope() {
        app.startSignedIn("13800138041");
        String uid = UserManager.getInstance().getUid();
        assertEquals(UserManager.getInstance().getTicket(), HttpConfig.getHeaders().get("UserTicket"));
        ApiClient c = ApiClient.getShared();

        Rec r = new Rec();
        c.getNoParams(JsonElement.class, "fm/userInfo", r);
        assertEquals("ok 0 ok bazi-N", await(r));
        assertEquals(uid, uidOf(r));
        // The unknown city fails with its message. The date-only post succeeds, and this server
        // answers it with longitude 120.0.
        c.get(JsonElement.class, "bazi/solarTime", map("date", DATE, "city", CITY), r = new Rec());
        assertEquals(UNKNOWN_CITY, await(r));
        c.post(JsonElement.class, "bazi/solarTime", map("date", DATE), r = new Rec());
        assertEquals("ok 0 ok bazi-N", await(r));
        assertEquals(120.0, ((JsonObject) r.data).get("longitude").getAsDouble(), 0);

        // An unknown path fails with the HTTP status and reason and still carries a log id. A
        // plain page under rootUrl fails as 200 OK without a log id. With no host, ApiClient
        // reports 404 domain error.
        c.getNoParams(JsonElement.class, "no/such", r = new Rec());
        assertEquals("fail 404 Not Found null bazi-N", await(r));
        c.getNoParams(JsonElement.class, app.server.rootUrl() + "pages/help", r = new Rec());
        assertEquals("fail 200 OK null -", await(r));
        Rec noHost = new Rec();
        withoutHost(() -> c.getNoParams(JsonElement.class, "fm/userInfo", noHost));
        assertEquals("fail 404 domain error null -", await(noHost));

        // ApiClient ends a stale session through onLogout. The server is stopped last, so the
        // final request reaches onError with an IOException.
        staleTicket("logout", rec -> c.getNoParams(JsonElement.class, "fm/userInfo", rec));
        app.server.stop();
        c.getNoParams(JsonElement.class, "fm/userInfo", r = new Rec());
        assertEquals("error true", await(r));
    }

    @Test
    public void apiClient2Envelope() {
        app.startSignedIn("13800138042");
        ApiClient2 c = ApiClient2.getInstance();

        Rec r = new Rec();
        c.postMap("fm/userInfo", null, r);
        assertEquals("ok 0 ok bazi-N", await(r));
        assertEquals(UserManager.getInstance().getUid(), uidOf(r));
        c.postMap("bazi/solarTime", map("date", DATE, "city", CITY), r = new Rec());
        assertEquals(UNKNOWN_CITY, await(r));
        // putJsonMap and postMap fail alike on the unknown city, and postJson sends its body
        // unchanged.
        c.putJsonMap("bazi/solarTime", map("date", DATE, "city", CITY), r = new Rec());
        assertEquals(UNKNOWN_CITY, await(r));
        c.postJson("bazi/solarTime", "{\"date\":\"" + DATE + "\"}", r = new Rec());
        assertEquals("ok 0 ok bazi-N", await(r));
        assertEquals(120.0, ((JsonObject) r.data).get("longitude").getAsDouble(), 0);

        c.postMap("no/such", null, r = new Rec());
        assertEquals("fail 404 Not Found null bazi-N", await(r));
        c.postJson("no/such", "{}", r = new Rec());
        assertEquals("fail 404 Not Found null bazi-N", await(r));
        c.postMap(app.server.rootUrl() + "pages/help", null, r = new Rec());
        assertEquals("fail 200 OK null -", await(r));
        Rec noHost = new Rec();
        // Unlike ApiClient, ApiClient2 calls no callback at all when the host is empty.
        withoutHost(() -> c.postMap("fm/userInfo", null, noHost));
        app.idleFor(300);
        assertEquals("nothing sent, nothing called", List.of(), noHost.calls);

        // ApiClient2 ends a stale session through onLoginRequired rather than onLogout. Once the
        // server is stopped, both postMap and postJson reach onError.
        staleTicket("toLogin", rec -> c.postJson("fm/userInfo", "{}", rec));
        app.server.stop();
        c.postMap("fm/userInfo", null, r = new Rec());
        assertEquals("error true", await(r));
        c.postJson("fm/userInfo", "{}", r = new Rec());
        assertEquals("error true", await(r));
    }
}
