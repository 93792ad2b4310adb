/*
 * Checks the Retrofit interface against a local MockWebServer: each call must POST its form fields
 * to the expected path under the base URL, and the JSON reply must fill DataModel rows by field
 * name. Replies are queued up front and served in request order, so the first reply answers
 * getPing and the second answers getLatest.
 */
package com.ralrolor.wifimasterpro;

import static org.junit.Assert.assertEquals;

import com.ralrolor.wifimasterpro.api.ApiRequestData;
import com.ralrolor.wifimasterpro.model.DataModel;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Rule;
import org.junit.Test;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.List;

public class ApiRequestDataTest {

    @Rule
    public final MockWebServer server = new MockWebServer();

    @Test
    public void callsPostTheirFormFieldsAndReadRows() throws Exception {
        // Fields missing from a JSON row stay null, so row 0 has no title and row 1 has no
        // pingDesc.
        server.enqueue(new MockResponse().setBody(
                "{\"data\":[{\"type\":2,\"pingDesc\":\"localhost reachable\"},{\"type\":0,\"title\":\"Latest\"}]}"));
        server.enqueue(new MockResponse().setBody("{\"data\":[]}"));
        // Retrofit needs the base URL to end in a slash; the relative paths ping.php and latest
        // then resolve under it.
        ApiRequestData api = new Retrofit.Builder().baseUrl(server.url("/my/routerAdmin/api/"))
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiRequestData.class);

        List<DataModel> rows = api.getPing("localhost").execute().body().getData();
        RecordedRequest ping = server.takeRequest();
        assertEquals("POST /my/routerAdmin/api/ping.php", ping.getMethod() + " " + ping.getPath());
        assertEquals("application/x-www-form-urlencoded", ping.getHeader("Content-Type"));
        assertEquals("hostOrIp=localhost", ping.getBody().readUtf8());
        assertEquals(DataModel.VIEW_TYPE_CHANNEL_LIST, rows.get(0).getType());
        assertEquals("localhost reachable", rows.get(0).getPingDesc());
        assertEquals("Latest", rows.get(1).getTitle());

        api.getLatest(null, "1", "All Languages").execute();
        RecordedRequest latest = server.takeRequest();
        assertEquals("/my/routerAdmin/api/latest", latest.getPath());
        // The null first argument adds no field to the body, and the space is encoded as %20.
        assertEquals("gender=1&language=All%20Languages", latest.getBody().readUtf8());
    }
}
