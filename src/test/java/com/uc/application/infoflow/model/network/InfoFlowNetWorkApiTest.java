/*
 * Exercises InfoFlowNetWorkApi request methods end to end against a LocalServer that setUp
 * installs as the main host and tearDown closes. Each test may set the server's canned reply, then
 * submits a request with the shared RecordingListener and blocks in await until the callback
 * fires. It then checks the one recorded request's method, path, query or body. Where a reply is
 * set, the listener's result also goes through the bean parsers (ChannelList, Data, CityList) to
 * show the response reaches them intact.
 */
package com.uc.application.infoflow.model.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.uc.application.infoflow.LocalServer;
import com.uc.application.infoflow.RecordingListener;
import com.uc.application.infoflow.model.bean.InfoflowEvStatItem;
import com.uc.application.infoflow.model.bean.channelarticles.DislikeItem;
import com.uc.application.infoflow.model.bean.channellist.ChannelList;
import com.uc.application.infoflow.model.bean.dataitem.CityList;
import com.uc.application.infoflow.model.bean.dataitem.Data;
import com.uc.application.infoflow.model.network.api.InfoFlowNetWorkApi;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;
import com.uc.application.infoflow.model.util.Md5Util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InfoFlowNetWorkApiTest {
    /**
     * Started fresh in setUp as the host the API sends to; reply sets the body of its answers and
     * requests records what arrived.
     */
    private LocalServer server;
    /**
     * JUnit builds a new test instance per method, so each test gets its own listener; await
     * blocks until the callback arrives, after which response and error hold the outcome.
     */
    private final RecordingListener listener = new RecordingListener();

    @Before
    public void setUp() throws Exception {
        server = LocalServer.startAsMainHost();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Fails unless exactly one request reached the server, so every test that uses it also proves
     * nothing was sent twice or resent.
     */
    private LocalServer.Request only() {
        assertEquals(1, server.requests.size());
        return server.requests.get(0);
    }

    /**
     * One DislikeItem whose second argument is sent as the code field: as the string "53" by
     * requestDislikeAd and as the number 53 by requestDislike.
     */
    private static List<DislikeItem> dislikes() {
        return Collections.singletonList(new DislikeItem(2, 53, "bad"));
    }

    @Test
    public void channelListIsFetchedWithTheAppFromSoftInfo() throws Exception {
        server.reply = "{\"status\":0,\"data\":{\"channel\":[{\"id\":100,\"name\":\"news\"},{\"id\":200,\"name\":\"sports\"}]}}";
        // A null parameter object is accepted, and true means the request was taken for sending,
        // not that it succeeded.
        assertTrue(InfoFlowNetWorkApi.requestChannelList(null, listener));

        listener.await();
        LocalServer.Request request = only();
        assertEquals("GET /iflow/api/v1/channels", request.method + " " + request.path);
        // The query must open with app=infoflow, the value CommonParamsTest shows the setting
        // holding for app, followed by uc_param_str.
        assertTrue(request.query, request.query.startsWith("app=infoflow&uc_param_str="));
        ChannelList channels = ChannelList.parseChannelList(listener.response.getResult());
        assertEquals("sports", channels.getChannelList().get(1).getName());
    }

    @Test
    public void channelArticlesAreFetchedAndParsed() throws Exception {
        server.reply = "{\"status\":0,\"data\":{\"items\":[{\"id\":\"a1\",\"map\":\"articles\"}],"
                + "\"articles\":{\"a1\":{\"id\":\"a1\",\"title\":\"First\"}}}}";
        InfoFlowParameters params = new InfoFlowParameters();
        // The space in this value arrives form-encoded as a plus sign, as the assertion below
        // shows.
        params.putUrlParams("tab", "a b");
        assertTrue(InfoFlowNetWorkApi.requestChannelArticle(100, "r1", true, true, false, "Rome", params, listener));

        listener.await();
        LocalServer.Request request = only();
        assertEquals("/iflow/api/v1/channel/100", request.path);
        // With these arguments the query leads with recoid=r1, then method=new, then app and
        // auto=1 before uc_param_str; the city name and the caller's parameters come later.
        assertTrue(request.query, request.query.startsWith("recoid=r1&method=new&app=infoflow&auto=1&uc_param_str="));
        assertTrue(request.query, request.query.contains("&city_name=Rome&tab=a+b"));
        // Items name the map they live in, so item a1 with map articles resolves to the entry
        // under data.articles.a1.
        Data data = Data.parse(listener.response.getResult().getJSONObject("data"));
        assertEquals("First", data.getArticles().get("a1").title);
    }

    @Test
    public void articleWithEmptyIdSendsNothingAndTheNextIsAnswered() throws Exception {
        // An empty id is still accepted, yet nothing reaches the server for it: only() below
        // counts exactly one request, the second one.
        assertTrue(InfoFlowNetWorkApi.requestArticle("", null, listener));
        // Waits until the dispatcher holds no pending request before submitting the next article
        // request.
        LocalServer.idleUntil(() -> RequestDispatcher.getInstance().pendingRequests.isEmpty());

        assertTrue(InfoFlowNetWorkApi.requestArticle("a1", null, listener));

        listener.await();
        LocalServer.Request request = only();
        assertEquals("/iflow/api/v1/article/a1", request.path);
        // The query must start with app=infoflow followed by a _tm value made only of digits.
        assertTrue(request.query, request.query.matches("app=infoflow&_tm=\\d+&.*"));
        assertEquals(0, listener.response.getResult().getInt("status"));
    }

    @Test
    public void relatedArticlesCarryTheChannelId() throws Exception {
        InfoFlowParameters params = new InfoFlowParameters();
        // The key is given with a trailing equals sign, yet the query carries a single cid=7, and
        // an int value is accepted.
        params.putUrlParams("cid=", 7);
        assertTrue(InfoFlowNetWorkApi.requestArticleRelated("a1", params, listener));

        listener.await();
        LocalServer.Request request = only();
        assertEquals("/iflow/api/v1/article/a1/related", request.path);
        assertTrue(request.query, request.query.contains("&cid=7"));
    }

    @Test
    public void citiesAreFetchedAndParsed() throws Exception {
        server.reply = "{\"status\":0,\"data\":{\"cities\":[{\"letter\":\"R\",\"name\":\"Rome\",\"code\":\"1\"}]}}";
        // The reply's cities array parses into entries whose name lands in mCityName.
        assertTrue(InfoFlowNetWorkApi.requestInfoFlowCity(null, listener));

        listener.await();
        assertEquals("/iflow/api/v1/cities", only().path);
        assertEquals("Rome", CityList.parse(listener.response.getResult()).getCities().get(0).mCityName);
    }

    @Test
    public void followPostsTheGzippedItem() throws Exception {
        // The recorded body is the JSON array asserted below, with the true flag sent as follow 1.
        assertTrue(InfoFlowNetWorkApi.requestInfoFlowFollow(1, "bob", true, null, listener));

        listener.await();
        LocalServer.Request request = only();
        assertEquals("POST /iflow/api/v1/user/follow", request.method + " " + request.path);
        assertEquals("[{\"type\":1,\"name\":\"bob\",\"follow\":1}]", request.body);
        assertNull(listener.error);
    }

    @Test
    public void commentPostsContentWithItsSignature() throws Exception {
        InfoFlowParameters params = new InfoFlowParameters();
        // Body parameters are merged into the same JSON object as content and ucid.
        params.putBodyParams("nick", "Ann");
        assertTrue(InfoFlowNetWorkApi.requestSendComment("a1", "hello", "u1", params, listener));

        listener.await();
        LocalServer.Request request = only();
        assertEquals("POST /iflow/api/v1/cmt/article/a1/comment", request.method + " " + request.path);
        JSONObject body = new JSONObject(request.body);
        assertEquals("hello", body.getString("content"));
        assertEquals("u1", body.getString("ucid"));
        assertEquals("Ann", body.getString("nick"));
        // Recomputes the expected comid from the body's own timestamp: MD5 of the content's UTF-8
        // bytes, lowercased, with the timestamp's decimal digits appended, hashed again and
        // lowercased; sign must be the Base64 of that comid, so the check does not depend on the
        // clock.
        String comid = Md5Util.md5((Md5Util.md5("hello".getBytes(StandardCharsets.UTF_8)).toLowerCase()
                + body.getLong("timestamp")).getBytes(StandardCharsets.UTF_8)).toLowerCase();
        assertEquals(comid, body.getString("comid"));
        assertEquals(Base64.getEncoder().encodeToString(comid.getBytes(StandardCharsets.UTF_8)), body.getString("sign"));
    }

    @Test
    public void voteIsAnsweredWhateverTheBody() throws Exception {
        // A reply that is not JSON still ends in a response with no error, unlike the status
        // checks RequestRulesTest covers.
        server.reply = "counted";
        // server.host() already ends in the /iflow/api/v1/ base path, so vote/7 lands under it;
        // the ?v=1 query is not part of request.path.
        assertTrue(InfoFlowNetWorkApi.requestVote(server.host() + "vote/7?v=1", new InfoFlowParameters(), listener));

        listener.await();
        LocalServer.Request request = only();
        assertEquals("POST /iflow/api/v1/vote/7", request.method + " " + request.path);
        assertTrue(listener.response != null && listener.error == null);
    }

    @Test
    public void clientEventsArePostedAsLogs() throws Exception {
        // The event's type, time and article id must come back as ac, tm and aid in the first
        // entry of the posted logs array.
        InfoflowEvStatItem event = new InfoflowEvStatItem();
        event.setEventType(1);
        event.setEventTime(123);
        event.setArticleId("a1");
        assertTrue(InfoFlowNetWorkApi.sendClientEvent(Collections.singletonList(event), null, listener));

        listener.await();
        LocalServer.Request request = only();
        assertEquals("POST /iflow/api/v1/client_event", request.method + " " + request.path);
        JSONObject log = new JSONObject(request.body).getJSONArray("logs").getJSONObject(0);
        assertEquals(1, log.getInt("ac"));
        assertEquals(123, log.getLong("tm"));
        assertEquals("a1", log.getString("aid"));
    }

    @Test
    public void adDislikeIsPostedToTheGivenUrl() throws Exception {
        // The ad dislike goes to the URL passed here rather than to one built from an article id.
        assertTrue(InfoFlowNetWorkApi.requestDislikeAd(dislikes(), server.host() + "dislike", listener));

        listener.await();
        LocalServer.Request request = only();
        // The given URL has no query and no IMEI is set in this test, so the appended pair reads
        // &imei=null and is recorded as part of the path.
        assertEquals("POST /iflow/api/v1/dislike&imei=null", request.method + " " + request.path);
        assertEquals("{\"infos\":[{\"type\":2,\"code\":\"53\",\"msg\":\"bad\"}]}", request.body);
    }

    @Test
    public void articleDislikeIsPostedGzipped() throws Exception {
        assertTrue(InfoFlowNetWorkApi.requestDislike("a1", dislikes(), null, listener));

        listener.await();
        LocalServer.Request request = only();
        assertEquals("POST /iflow/api/v1/article/a1/notin", request.method + " " + request.path);
        // Here the code field arrives as a number, where requestDislikeAd sent it as a string.
        JSONArray infos = new JSONObject(request.body).getJSONArray("infos");
        assertEquals(53, infos.getJSONObject(0).getInt("code"));
        assertFalse(listener.response == null);
    }
}
