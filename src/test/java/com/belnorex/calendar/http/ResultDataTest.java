/*
 * Drives ResultData.getCityWeather for one saved city row and records what reaches its listener. A
 * served weather body should update that row and its stored JSON. An unreachable server, an error
 * status, a non-JSON body and JSON without the realtime part should each report one error code and
 * leave the JSON empty, while an empty body should report nothing. Harness resets state before
 * each test and supplies the server and the waits.
 */
package com.belnorex.calendar.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.belnorex.calendar.Harness;
import com.belnorex.calendar.db.CityManageSQL;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ResultDataTest {

    /**
     * Holds success objects and Integer error codes in arrival order, so one list records both
     * callbacks.
     */
    private final List<Object> results = new ArrayList<>();
    private FragmentActivity activity;
    private CityManageSQL city;

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        city = new CityManageSQL();
        city.setName("广州");
        city.setCode("101280101");
        // The code 101280101 names the file that the server in failedAndEmptyRequests serves for
        // this city.
        city.save();
    }

    private void request() {
        ResultData.getCityWeather(activity, city, new ResultData.RequestResultListener<Object>() {
            @Override
            public void succeed(Object success) {
                results.add(success);
            }

            @Override
            public void error(int code) {
                results.add(code);
            }
        });
    }

    @Test
    public void servedJsonUpdatesRow() throws Exception {
        HttpServer server = Harness.server();
        try {
            request();
            Harness.await(() -> !results.isEmpty());
        } finally {
            // Stopped in finally so the port is freed even if the wait fails.
            server.stop(0);
        }
        assertEquals(1, results.size());
        assertTrue(results.get(0) instanceof com.belnorex.calendar.db.WeatherModel);
        assertEquals(1, LitePal.where("name = ? and temperature = ? and weatherState = ? and info = ?",
                "广州", "21", "1", "多云").find(CityManageSQL.class).size());
        assertTrue(LitePal.findFirst(CityManageSQL.class).getJson().contains("\"temperature\":\"21\""));
    }

    @Test
    public void failedAndEmptyRequests() throws Exception {
        HttpServer server = Harness.server();
        // Stopped before the request, so the call cannot connect; the assertion below expects code
        // 404 for that case.
        server.stop(0);
        request();
        Harness.await(() -> !results.isEmpty());
        assertEquals(404, results.get(0));
        results.clear();

        File dir = Files.createTempDirectory("empty").toFile();
        new File(dir, "v4").mkdirs();
        new File(dir, "v4/101280101.json").createNewFile();
        // Port 0 lets the system pick a free port, which the next line reads back to build the
        // address.
        server = StandInServer.start(0, dir);
        System.setProperty("weather.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/v4/");
        try {
            request();
            // An empty body is expected to call neither listener method within this wait.
            Harness.idle(2000);
            assertTrue(results.isEmpty());
            // an error status, a body that is not JSON and JSON without the realtime section
            // reach the listener
            String[] bodies = {null, "not json", "{}"};
            for (int i = 0; i < bodies.length; i++) {
                File file = new File(dir, "v4/101280101.json");
                if (bodies[i] == null) file.delete();
                else Files.write(file.toPath(), bodies[i].getBytes());
                request();
                // An effectively final copy of i, which the lambda needs.
                int count = i + 1;
                Harness.await(() -> results.size() == count);
            }
        } finally {
            server.stop(0);
        }
        assertEquals(Arrays.asList(404, 0, 0), results);
        assertNull(LitePal.findFirst(CityManageSQL.class).getJson());
    }
}
