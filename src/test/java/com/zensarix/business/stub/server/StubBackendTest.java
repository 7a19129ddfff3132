package com.zensarix.business.stub.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StubBackendTest {
    private final HttpClient http = HttpClient.newHttpClient();
    private final long[] now = {1_700_000_000_000L};
    private StubBackend server;
    private String base;

    @Before
    public void setUp() {
        server = new StubBackend();
        server.setClock(() -> now[0]);
        base = "http://127.0.0.1:" + server.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void otpLoginRefusesAWrongCodeThenIssuesTokensThatRefresh() throws Exception {
        call("POST", "/api/auth/sms", null, "{\"countryCode\":\"+65\",\"mobile\":\"91112222\"}", null);
        String code = server.smsCode("91112222");
        String wrong = code.equals("000000") ? "111111" : "000000";
        HttpResponse<String> refused = call("POST", "/api/auth/login", null,
                "{\"username\":\"91112222\",\"password\":\"" + wrong + "\"}", null);
        assertEquals(400, refused.statusCode());
        assertEquals("INVALID_REQUEST", json(refused).get("errorCode").getAsString());

        JsonObject token = json(call("POST", "/api/auth/login", null,
                "{\"username\":\"91112222\",\"password\":\"" + code + "\"}", null));
        String access = token.get("token").getAsString();
        assertEquals(access, token.getAsJsonObject("data").get("token").getAsString());
        String claims = new String(Base64.getUrlDecoder().decode(access.split("\\.")[1]), StandardCharsets.UTF_8);
        assertTrue(JsonParser.parseString(claims).getAsJsonObject().has("email"));

        now[0] += 2 * 60 * 60 * 1000L;
        assertEquals(401, call("GET", "/api/users/me", access, null, null).statusCode());
        JsonObject renewed = json(call("GET", "/api/auth/token", token.get("refreshToken").getAsString(), null, null));
        JsonObject me = data(call("GET", "/api/users/me", renewed.get("token").getAsString(), null, null));
        assertEquals("91112222", me.get("mobile").getAsString());
    }

    @Test
    public void tripIsRefusedForUnknownOrBusyVehiclesAndPricedFromItsDuration() throws Exception {
        String rider = login("81234567");
        String other = login("92223333");
        assertEquals("DEVICE_NOT_FOUND", json(call("POST", "/api/v2/trips", rider, "{\"qrCode\":\"NOPE\"}", null))
                .get("errorCode").getAsString());
        long tripId = data(call("POST", "/api/v2/trips", rider, "{\"qrCode\":\"SG0101\"}", null)).get("id").getAsLong();
        assertEquals("DEVICE_OCCUPIED", json(call("GET", "/api/v2/trips/dock-scooter?qrCode=SG0101", other, null, null))
                .get("errorCode").getAsString());

        now[0] += 10 * 60 * 1000L;
        String finish = "/api/v2/trips/" + tripId + "/finish";
        assertEquals("END_TRIP_NEED_PARKING_PHOTO", json(call("POST", finish, rider, "{}", null)).get("errorCode").getAsString());
        String photo = "--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"p.jpg\"\r\n\r\nJPEG\r\n--b--\r\n";
        assertEquals(200, call("POST", "/api/v2/trips/" + tripId + "/parking-image", rider, photo, "multipart/form-data; boundary=b").statusCode());
        JsonObject order = data(call("POST", finish, rider, "{}", null));

        // Base fee 1.00 plus 10 minutes at 0.25, paid from the 20.00 wallet.
        assertEquals(3.5, order.get("amount").getAsDouble(), 0.001);
        assertEquals("SUCCEED", order.get("payStatus").getAsString());
        assertEquals(16.5, data(call("GET", "/api/users/wallet", rider, null, null)).get("balance").getAsDouble(), 0.001);
    }

    private String login(String mobile) throws Exception {
        call("POST", "/api/auth/sms", null, "{\"countryCode\":\"+65\",\"mobile\":\"" + mobile + "\"}", null);
        return json(call("POST", "/api/auth/login", null,
                "{\"username\":\"" + mobile + "\",\"password\":\"" + server.smsCode(mobile) + "\"}", null))
                .get("token").getAsString();
    }

    private HttpResponse<String> call(String method, String path, String token, String body, String type) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
                .header("Content-Type", type == null ? "application/json" : type);
        if (token != null) request.header("X-Authorization", "Bearer " + token);
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static JsonObject json(HttpResponse<String> response) {
        return JsonParser.parseString(response.body()).getAsJsonObject();
    }

    private static JsonObject data(HttpResponse<String> response) {
        assertEquals(response.body(), 200, response.statusCode());
        return json(response).getAsJsonObject("data");
    }
}
