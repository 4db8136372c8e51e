/*
 * Checks the rules the request layer applies around sending: an equal request is refused while one
 * is pending, and a submission inside RequestConfig.minRequestInterval is refused at once with
 * -1002. Bad or missing status values become errors, and a URL that cannot be opened becomes net
 * error 503. An HTTP failure moves HostManager to its next host unless the request opts out, and
 * full URLs gain the token and common parameters. These rules read static state, so tearDown
 * resets the interval, the host index and the access token after each test.
 */
package com.uc.application.infoflow.model.network.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.uc.application.infoflow.LocalServer;
import com.uc.application.infoflow.RecordingListener;
import com.uc.application.infoflow.model.bean.InfoflowEvStatItem;
import com.uc.application.infoflow.model.bean.channelarticles.DislikeItem;
import com.uc.application.infoflow.model.network.RequestDispatcher;
import com.uc.application.infoflow.model.network.api.InfoFlowNetWorkApi;
import com.uc.application.infoflow.model.network.request.ChannelListRequest;
import com.uc.application.infoflow.model.util.RequestConfig;
import com.uc.application.infoflow.model.util.ThreadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.startAsMainHost();
    }

    @After
    public void tearDown() {
        server.close();
        RequestConfig.minRequestInterval = 0;
        HostManager.getInstance().currentIndex = 0;
        InfoFlowNetWorkApi.getSetting().setAccessToken(null);
    }

    @Test
    public void equalRequestIsRefusedWhilePendingAndAcceptedOnceFinished() throws Exception {
        CountDownLatch gate = new CountDownLatch(1);
        // Posts a task that blocks until the gate opens; it is released only after the equal
        // second request has been refused.
        ThreadManager.post(3, () -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        RecordingListener first = new RecordingListener();
        RecordingListener refused = new RecordingListener();
        assertTrue(InfoFlowNetWorkApi.requestInfoFlowCity(null, first));
        // The same city request while the first is pending returns false, and its listener is
        // never called, as calls stays 0 below.
        assertFalse(InfoFlowNetWorkApi.requestInfoFlowCity(null, refused));
        gate.countDown();
        first.await();

        RecordingListener again = new RecordingListener();
        // Once the first has finished the same request is accepted again, so the server ends with
        // two requests.
        assertTrue(InfoFlowNetWorkApi.requestInfoFlowCity(null, again));
        again.await();
        assertEquals(2, server.requests.size());
        assertEquals(0, refused.calls);
    }

    @Test
    public void submitInsideTheMinimumIntervalIsRefusedAtOnce() throws Exception {
        // Drops the dispatcher singleton so the next submission creates a new one while the
        // interval is 60.
        RequestDispatcher.instance = null;
        RequestConfig.minRequestInterval = 60;
        RecordingListener first = new RecordingListener();
        RecordingListener throttled = new RecordingListener();
        assertTrue(InfoFlowNetWorkApi.requestInfoFlowCity(null, first));
        // A different request inside the interval returns false and its error already holds -1002
        // before any await, so the refusal is reported synchronously.
        assertFalse(InfoFlowNetWorkApi.requestChannelList(null, throttled));
        assertEquals(-1002, throttled.error.getErrorCode());
        first.await();

        // With the interval back at 0 the same channel-list request is accepted.
        RequestConfig.minRequestInterval = 0;
        RecordingListener unthrottled = new RecordingListener();
        assertTrue(InfoFlowNetWorkApi.requestChannelList(null, unthrottled));
        unthrottled.await();
    }

    @Test
    public void badStatusIsReportedAndAMissingOneRetriedOnce() throws Exception {
        // A non-zero status of 12 becomes error code 12 with the reply's message, and it is not
        // flagged as a net error.
        server.reply = "{\"status\":12,\"message\":\"no such city\"}";
        RecordingListener failed = new RecordingListener();
        InfoFlowNetWorkApi.requestInfoFlowCity(null, failed);
        failed.await();
        assertEquals(12, failed.error.getErrorCode());
        assertEquals("no such city", failed.error.getMessage());
        assertFalse(failed.error.isNetError());

        // A reply without status gives -1001 after one resend: one city request plus two dislike
        // requests make the three the server records.
        server.reply = "{\"message\":\"no status\"}";
        RecordingListener unparsed = new RecordingListener();
        InfoFlowNetWorkApi.requestDislikeAd(Collections.singletonList(new DislikeItem(2, 1, "x")), server.host() + "dislike", unparsed);
        unparsed.await();
        assertEquals(-1001, unparsed.error.getErrorCode());
        assertEquals(3, server.requests.size());
    }

    @Test
    public void urlThatCannotBeOpenedIsReportedAsANetError() {
        RecordingListener malformed = new RecordingListener();
        // The htp scheme cannot be opened, so the failure is reported as code 503 and flagged as a
        // net error.
        InfoFlowNetWorkApi.requestDislikeAd(Collections.singletonList(new DislikeItem(2, 1, "x")), "htp://127.0.0.1/dislike", malformed);
        malformed.await();
        assertEquals(503, malformed.error.getErrorCode());
        assertTrue(malformed.error.isNetError());
    }

    @Test
    public void httpErrorIsRetriedOnTheNextHostUnlessTheRequestRefuses() throws Exception {
        // Every reply now carries HTTP 500. The city request fails as a net error and moves
        // currentIndex from 0 to 1, while the server records one request.
        server.status = 500;
        RecordingListener retried = new RecordingListener();
        InfoFlowNetWorkApi.requestInfoFlowCity(null, retried);
        retried.await();
        assertTrue(retried.error.isNetError());
        assertEquals(1, HostManager.getInstance().currentIndex);
        assertEquals(1, server.requests.size());
        // Back to the first host so the next two requests reach this server.
        HostManager.getInstance().currentIndex = 0;

        RecordingListener autoRefresh = new RecordingListener();
        // An auto-refresh channel request and a client event both fail with 500, yet currentIndex
        // stays 0 and each adds one request, giving three in all.
        InfoFlowNetWorkApi.requestChannelArticle(100, "", true, true, false, null, null, autoRefresh);
        autoRefresh.await();
        InfoflowEvStatItem event = new InfoflowEvStatItem();
        event.setEventType(1);
        RecordingListener clientEvent = new RecordingListener();
        InfoFlowNetWorkApi.sendClientEvent(Collections.singletonList(event), null, clientEvent);
        clientEvent.await();
        assertEquals(500, autoRefresh.error.getErrorCode());
        assertEquals(500, clientEvent.error.getErrorCode());
        assertEquals(0, HostManager.getInstance().currentIndex);
        assertEquals(3, server.requests.size());
    }

    @Test
    public void fullUrlAddsTheTokenAndCommonParametersForTrustedHostsOnly() {
        // With the LocalServer as main host the URL gains only the access token; once the main
        // host is one isTrustedUrl accepts, the fr and ve pairs are appended as well.
        InfoFlowNetWorkApi.getSetting().setAccessToken("tok");
        String local = new ChannelListRequest(null, null).getFullUrl();
        InfoFlowNetWorkApi.getSetting().setMainHost("http://m.trusted-a.example/iflow/api/v1/");
        String trusted = new ChannelListRequest(null, null).getFullUrl();

        assertTrue(local, local.contains("&access_token=tok"));
        assertFalse(local, local.contains("&fr=android"));
        assertTrue(trusted, trusted.contains("&fr=android&ve=1.1.0"));
    }
}
