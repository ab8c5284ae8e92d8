/*
 * Runs two local HTTP servers and switches the stored tenant URL between two calls. The test
 * checks that each call reaches the URL stored just before it and carries its token in the
 * Authorization header. Every request is recorded as host name, path and header, in arrival order.
 */
package com.calriza.androidscrm.https;

import static org.junit.Assert.assertEquals;

import com.calriza.androidscrm.bean.GetUserBean;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RetrofigGetUserTwoTest {

    private final List<HttpServer> servers = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();

    /** A tenant host that answers every request with its own name as msg. */
    private String tenant(final String name) throws IOException {
        // Port 0 lets the system pick a free port, read back below when building the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The handler runs on the server's own threads, so additions to the shared list are
            // synchronized.
            synchronized (requests) {
                requests.add(name + " " + exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("Authorization"));
            }
            // A body with code and msg, so the parsed GetUserBean's msg names the host that
            // answered.
            byte[] body = ("{\"code\":200,\"msg\":\"" + name + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        servers.add(server);
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServers() {
        // Stops with no delay; the list belongs to this test instance, so only this test's servers
        // are stopped.
        for (HttpServer server : servers) {
            server.stop(0);
        }
    }

    @Test
    public void callsGoToTheTenantUrlStoredLast() throws IOException {
        String first = tenant("first");
        String second = tenant("second");

        SPUtils.putString(Constants.KEY_USER_URL, first);
        // getInstance is called for both requests, so the test shows the base URL is read from the
        // stored value at call time; blockingFirst waits for each answer before the next call.
        GetUserBean fromFirst = RetrofigGetUserTwo.getInstance().getCommonApis().getUserInfo("token-1").blockingFirst();
        SPUtils.putString(Constants.KEY_USER_URL, second);
        GetUserBean fromSecond = RetrofigGetUserTwo.getInstance().getCommonApis().getUserInfo("token-2").blockingFirst();

        assertEquals("first", fromFirst.getMsg());
        assertEquals("second", fromSecond.getMsg());
        List<String> expected = new ArrayList<>();
        expected.add("first /appapi/profile/get token-1");
        expected.add("second /appapi/profile/get token-2");
        // The order is fixed because each call blocks until answered before the next starts.
        assertEquals(expected, requests);
    }
}
