/*
 * Drives an InfoFlowWebView from the page side, using Robolectric's shadow to fetch the JavaScript
 * interface objects the view registers and calling them as page script would. Answers come back in
 * two ways. They come either as javascript: callback URLs the view loads, which the overridden
 * loadUrl records in loaded, or, when a call asks for polling, from later sdkInvoke calls with
 * __polling_result__. Listener callbacks are recorded by RecordingPageListener and carry the
 * window id the view hands to its client's setId, which setUp captures.
 */
package com.uc.b.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;

import com.uc.application.infoflow.LocalServer;
import com.uc.application.infoflow.model.bean.InfoflowMetaInfo;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;
import com.uc.application.infoflow.model.network.api.InfoFlowNetWorkApi;
import com.uc.application.infoflow.model.network.api.InfoFlowWebView;
import com.uc.application.infoflow.model.network.api.InfoFlowWebViewClient;
import com.uc.application.infoflow.model.network.api.WebPageListener;
import com.uc.jsbridge.core.JsInvoker;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Plays the page: calls the objects the view registered and reads what comes back. */
@RunWith(RobolectricTestRunner.class)
public class WebPageBridgeTest {
    /** The bridge keeps the first listener it is given, so every test shares this one. */
    private static final RecordingPageListener pageListener = new RecordingPageListener();
    /**
     * Every URL the view loads, in order; a copy-on-write list so the idleUntil conditions can
     * scan it while entries are added.
     */
    private final List<String> loaded = new CopyOnWriteArrayList<>();
    private InfoFlowWebView webView;
    /**
     * Set when the view assigns an id to its client; events are expected to carry this value as
     * their window index.
     */
    private int windowId;
    /**
     * Counter behind the cb1, cb2 callback ids, so each call in a test waits for its own answer.
     */
    private int callbacks;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        InfoFlowNetWorkApi.init(app);
        InfoFlowNetWorkApi.getWebPageHandler().setWebPageCallback(pageListener);
        // The shared listener still holds events from earlier tests, so they are dropped here.
        pageListener.events.clear();
        // Subclassed only to record each URL before the normal load.
        webView = new InfoFlowWebView(app) {
            @Override
            public void loadUrl(String url) {
                loaded.add(url);
                super.loadUrl(url);
            }
        };
        webView.setInfoFlowWebViewClient(new InfoFlowWebViewClient() {
            @Override
            public void setId(int id) {
                windowId = id;
                super.setId(id);
            }
        });
    }

    private JsInvoker invoker() {
        return (JsInvoker) shadowOf(webView).getJavascriptInterface("UCShellJava");
    }

    private JsBridgeDispatcher ucweb() {
        return (JsBridgeDispatcher) shadowOf(webView).getJavascriptInterface("ucweb");
    }

    /** Calls sdkInvoke as a page would; returns the status and the decoded result of its callback. */
    private String call(String method, String args) throws Exception {
        String callbackId = "cb" + ++callbacks;
        // The last argument 0 asks for the answer to be loaded into the window; 1, used in other
        // tests, queues it for polling.
        invoker().sdkInvoke(method, args, callbackId, "0");
        return awaitCallback(callbackId);
    }

    private String awaitCallback(String callbackId) throws Exception {
        // Callback URLs read javascript:UCShellJava.sdkCallback('cb1',status,'encoded result');
        // for example a rest of 0,'%7B%7D after stripping the prefix and the closing '); splits at
        // ,' into 0 and {}, returned as "0 {}". An empty result yields just the status and a
        // space, such as "4 ".
        String prefix = "javascript:UCShellJava.sdkCallback('" + callbackId + "',";
        LocalServer.idleUntil(() -> loaded.stream().anyMatch(u -> u.startsWith(prefix)));
        String url = loaded.stream().filter(u -> u.startsWith(prefix)).findFirst().get();
        String rest = url.substring(prefix.length(), url.length() - "');".length());
        int quote = rest.indexOf(",'");
        return rest.substring(0, quote) + " " + URLDecoder.decode(rest.substring(quote + 2), "UTF-8");
    }

    private Object[] awaitEvent(String name) {
        // find returns null until a matching event is recorded, so this waits for the first one
        // with that name.
        LocalServer.idleUntil(() -> pageListener.find(name) != null);
        return pageListener.find(name);
    }

    @Test
    public void pageCallIsAnsweredInItsWindowOrQueuedForPolling() throws Exception {
        // checkAPI reports OK for a handled method and NONE for an unknown one.
        assertEquals("0 {\"checkResult\":{\"base.getVersion\":\"OK\",\"nope.x\":\"NONE\"}}",
                call("base.checkAPI", "{\"apiList\":[\"base.getVersion\",\"nope.x\"]}"));

        invoker().sdkInvoke("base.imageMode", "{}", "queued", "1");
        String[] polled = new String[1];
        // Polling answers the string empty while nothing is queued; the first other answer is a
        // JSON array of entries with callbackId, status and URL-encoded result, and afterwards the
        // queue reads empty again.
        LocalServer.idleUntil(() -> !"empty".equals(polled[0] = invoker().sdkInvoke("__polling_result__", "", "", "")));
        JSONObject result = new JSONArray(polled[0]).getJSONObject(0);
        assertEquals("queued", result.getString("callbackId"));
        assertEquals(0, result.getInt("status"));
        assertEquals("{\"image\":\"on\"}", URLDecoder.decode(result.getString("result"), "UTF-8"));
        assertEquals("empty", invoker().sdkInvoke("__polling_result__", "", "", ""));
    }

    @Test
    public void polledResultsKeepTheirOwnCallbackIdAndSpaces() throws Exception {
        // Two queryApp calls with empty package lists, which answer status 3 in bizHandlersAnswer,
        // and one checkAPI whose method name holds a space are all queued.
        invoker().sdkInvoke("biz.queryApp", "{\"pkgs\":[]}", "bad1", "1");
        invoker().sdkInvoke("biz.queryApp", "{\"pkgs\":[]}", "bad2", "1");
        invoker().sdkInvoke("base.checkAPI", "{\"apiList\":[\"a b\"]}", "spaced", "1");
        StringBuilder polled = new StringBuilder();
        LocalServer.idleUntil(() -> {
            String next = invoker().sdkInvoke("__polling_result__", "", "", "");
            if (!"empty".equals(next)) {
                polled.append(next);
            }
            // Splitting with limit -1 keeps trailing pieces, so three occurrences of callbackId
            // give four pieces; polling goes on until results for all three calls have arrived,
            // possibly across several polls.
            return polled.toString().split("callbackId", -1).length == 4;
        });
        String all = polled.toString();
        assertTrue(all, all.contains("\"callbackId\":\"bad1\"") && all.contains("\"callbackId\":\"bad2\""));
        // The space is encoded as %20, not as the plus sign form encoding would give.
        assertTrue(all, all.contains("a%20b"));
    }

    @Test
    public void baseAndDeviceHandlersAnswer() throws Exception {
        // A sticky battery broadcast with level 42 is what device.batteryLevel reads back.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42));

        // substring(2) drops the "0 " status prefix that call puts before the result.
        JSONObject version = new JSONObject(call("base.getVersion", "").substring(2));
        assertEquals("android", version.getString("platform"));
        assertEquals("0 {\"level\":42}", call("device.batteryLevel", ""));
        assertEquals("0 {\"mode\":\"night\"}", call("base.onDisplayModeChange", "{\"isNightMode\":true}"));
    }

    @Test
    public void bizHandlersAnswer() throws Exception {
        // A package that is not installed answers 4, an empty package list 3, and starting a
        // missing package 4.
        assertEquals("4 ", call("biz.queryApp", "{\"pkgs\":[\"com.example.app\"]}"));
        assertEquals("3 ", call("biz.queryApp", "{\"pkgs\":[]}"));
        assertEquals("4 ", call("biz.startApp", "{\"pkg\":\"com.example.missing\"}"));
        assertEquals("0 ", call("biz.handlePageError", "{\"type\":\"404\",\"data\":\"http://page/\"}"));
        // Read straight after the callback, without awaitEvent, so handlePageError must reach the
        // listener before the answer is loaded; its arguments are type, URL and window id.
        assertEquals("[404, http://page/, " + windowId + "]", Arrays.toString(pageListener.find("handlePageError")));
    }

    @Test
    public void infoflowAndCommentHandlersReachTheListener() throws Exception {
        assertEquals("0 ", call("infoflow.notifyFlushWebItemInfo", "{\"data\":{\"id\":\"a1\",\"cmt_cnt\":4}}"));
        // cmt_cnt in data becomes the meta info's comment count, delivered with the window id.
        Object[] flush = awaitEvent("onNotifyFlushWebItemInfo");
        assertEquals(4, ((InfoflowMetaInfo) flush[0]).getCommentCount());
        assertEquals(windowId, flush[1]);

        assertEquals("0 ", call("infoflow.openInfoFlowImageGallery",
                "{\"data\":{\"id\":\"a1\",\"image\":[{\"url\":\"http://i/1.jpg\"}]}}"));
        // The second recorded argument is the ArticleItem, whose images come from data.image.
        Object[] gallery = pageListener.find("onOpenGallery");
        assertEquals("http://i/1.jpg", ((ArticleItem) gallery[1]).images.get(0).url);

        assertEquals("0 ", call("infoflow.statEvent", "{\"type\":\"read\",\"data\":\"5\"}"));
        // The stat event's type and data arrive as the first two arguments, followed by the window
        // id.
        assertEquals("[read, 5, " + windowId + "]", Arrays.toString(awaitEvent("onStatEvent")));

        assertEquals("0 ", call("infoflow.interceptUrl", "{\"type\":\"xhr\",\"url\":\"http://x/\"}"));
        // interceptUrl passes the URL first and the type second.
        assertEquals("[http://x/, xhr, " + windowId + "]", Arrays.toString(pageListener.find("onInterceptUrl")));

        // Starting a page records its URL, which onNotifyCommentCount later reports ahead of the
        // article id, window id and count.
        webView.getWebViewClient().onPageStarted(webView, "http://page/a1", null);
        assertEquals("0 ", call("comment.notifyCommentCount", "{\"aid\":\"a1\",\"count\":3}"));
        assertEquals("[http://page/a1, a1, " + windowId + ", 3]",
                Arrays.toString(pageListener.find("onNotifyCommentCount")));
    }

    @Test
    public void videoAndDirectRoutesReachOnJsInvoked() throws Exception {
        // video.play builds an ArticleItem whose video list holds url and whose thumbnail list
        // holds cover.
        assertEquals("0 ", call("video.play", "{\"title\":\"t\",\"url\":\"http://v/1.mp4\",\"cover\":\"http://v/1.jpg\",\"time\":\"30\"}"));
        ArticleItem video = (ArticleItem) pageListener.find("onJsInvoked")[0];
        assertEquals("http://v/1.mp4", video.videos.get(0).getUrl());
        assertEquals("http://v/1.jpg", video.thumbnails.get(0).getUrl());

        // Cleared so the next onJsInvoked found belongs to the skin call.
        pageListener.events.clear();
        // theme.applySkin is handed straight to onJsInvoked as a map holding the method name and
        // its argument text unchanged.
        invoker().sdkInvoke("theme.applySkin", "{\"skin\":\"dark\"}", "cb", "0");
        Map<?, ?> skin = (Map<?, ?>) awaitEvent("onJsInvoked")[0];
        assertEquals("theme.applySkin", skin.get("method"));
        assertEquals("{\"skin\":\"dark\"}", skin.get("method_args"));
    }

    @Test
    public void ucwebRequestsReachTheBridgeAndTheListener() throws Exception {
        // A shell.jsdk.bridge request takes the same four values as sdkInvoke (method, arguments,
        // callback id and mode) and answers through the same callback URL.
        ucweb().startRequest("shell.jsdk.bridge", new String[]{"base.imageMode", "{}", "viaUcweb", "0"});
        assertEquals("0 {\"image\":\"on\"}", awaitCallback("viaUcweb"));

        ucweb().startRequest("shell.jsdk.bimg.clicked", new String[]{"{\"src\":\"http://i/2.jpg\",\"id\":\"img2\"}"});
        // An image click reports its src, its id and the window id.
        assertEquals("[http://i/2.jpg, img2, " + windowId + "]", Arrays.toString(awaitEvent("onImageClicked")));

        // The result's data array reaches onJsInvoked as a map whose src entry lists each item's
        // src.
        ucweb().startRequest("shell.jsdk.bimg.result", new String[]{"{\"data\":[{\"src\":\"a\"},{\"src\":\"b\"}]}", "true"});
        Map<?, ?> images = (Map<?, ?>) awaitEvent("onJsInvoked")[0];
        assertEquals("[a, b]", images.get("src").toString());

        pageListener.events.clear();
        ucweb().startRequest("shell.jsdk.bimg.onmore");
        ucweb().startRequest("shell.jsdk.bimg.onmore.finish");
        // Each of the two requests adds one event; the wait ends only once both are recorded.
        LocalServer.idleUntil(() -> pageListener.events.size() == 2);
    }

    @Test
    public void finishedPageGetsThePictureScriptsOnce() {
        InfoFlowWebViewClient client = (InfoFlowWebViewClient) webView.getWebViewClient();
        // After a page start, one early resource and two finishes, three URLs have been loaded,
        // the first being the image-source script.
        client.onPageStarted(webView, "http://page/", null);
        client.onLoadResource(webView, "http://page/early.jpg");
        client.onPageFinished(webView, "http://page/");
        client.onPageFinished(webView, "http://page/");
        assertEquals(3, loaded.size());
        assertTrue(loaded.get(0).startsWith("javascript:(function(){if(typeof window[\"UC_PICB_GET_IMG_SOURCE_Fn\"]"));

        // Two more resources after the finish add a single URL, the click-observer script at index
        // 3.
        client.onLoadResource(webView, "http://page/late.jpg");
        client.onLoadResource(webView, "http://page/later.jpg");
        assertEquals(4, loaded.size());
        assertTrue(loaded.get(3).startsWith("javascript:function UC_picBAddImgClickObserver"));
    }

    @Test
    public void nightModeLoadsTheStyleAndReportsWhenThePageIsDone() throws Exception {
        // Turning night mode on loads a style with the dark background color into the page.
        webView.setNightMode(true, false);
        assertTrue(loaded.get(0), loaded.get(0).contains("background-color:#1f1f1f"));
        Object notifier = shadowOf(webView).getJavascriptInterface("UCNightMode");
        // The notifier's method is reached by reflection under its name as spelled; calling it
        // reports the window id to onNightProcessFinished.
        Method finished = notifier.getClass().getMethod("nigthProcessFinished", String.class);
        finished.setAccessible(true);
        finished.invoke(notifier, "night");
        assertEquals(windowId, awaitEvent("onNightProcessFinished")[0]);

        // A configured night-mode CSS is used when switching on; with it cleared, switching off
        // loads a script that passes 'day' and creates no element.
        InfoFlowNetWorkApi.getSetting().setNightModeCss("body{color:#777}");
        webView.switchNightMode(true);
        InfoFlowNetWorkApi.getSetting().setNightModeCss(null);
        webView.switchNightMode(false);
        assertTrue(loaded.get(1), loaded.get(1).contains("body{color:#777}"));
        assertTrue(loaded.get(2), !loaded.get(2).contains("createElement") && loaded.get(2).contains("'day'"));
    }

    @Test
    public void noImageModeBlocksImagesUnlessForced() {
        InfoFlowWebViewClient client = (InfoFlowWebViewClient) webView.getWebViewClient();
        webView.setNoImage(true);
        // With images off a .webp request gets a non-null response from the client, while
        // force-show=1, a page path, and a host that merely contains pngs with a path ending
        // xjpg.js are left to load.
        assertNotNull(client.shouldInterceptRequest(webView, "http://i/1.webp"));
        assertNull(client.shouldInterceptRequest(webView, "http://i/1.png?force-show=1"));
        assertNull(client.shouldInterceptRequest(webView, "http://i/page.html"));
        assertNull(client.shouldInterceptRequest(webView, "http://cdn.pngs.example/xjpg.js"));
        // Loading with the second argument true appends show-img=0 while images are off and leaves
        // the URL as given once they are back on.
        webView.loadUrl("http://page/?a=1", true);
        assertEquals("http://page/?a=1&show-img=0", shadowOf(webView).getLastLoadedUrl());

        webView.setNoImage(false);
        assertNull(client.shouldInterceptRequest(webView, "http://i/1.jpg"));
        webView.loadUrl("http://page/?a=1", true);
        assertEquals("http://page/?a=1", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void rejectedCallsGetTheirOwnAnswer() throws Exception {
        // An unknown namespace and account.getUserInfo both answer 2; arguments that are not JSON
        // answer 3.
        assertEquals("2 ", call("nope.method", "{}"));
        assertEquals("2 ", call("account.getUserInfo", "{}"));
        assertEquals("3 ", call("base.checkAPI", "not json"));
        // With an empty callback id no callback URL is loaded: the three calls above plus the
        // imageMode call below make four.
        invoker().sdkInvoke("base.imageMode", "{}", "", "0");
        call("base.imageMode", "{}");
        assertEquals("the call without a callback id gets nothing", 4, loaded.size());
    }

    /** Records each callback with its arguments. */
    static final class RecordingPageListener implements WebPageListener {
        /**
         * Each entry holds the callback name followed by its arguments.
         */
        final List<Object[]> events = new CopyOnWriteArrayList<>();

        /**
         * Returns the arguments of the earliest matching event, without the name, or null when
         * none matches.
         */
        Object[] find(String name) {
            for (Object[] event : events) {
                if (event[0].equals(name)) {
                    return Arrays.copyOfRange(event, 1, event.length);
                }
            }
            return null;
        }

        /**
         * Always returns true, so every boolean callback reports that it handled the event.
         */
        private boolean record(Object... event) {
            events.add(event);
            return true;
        }

        @Override
        public boolean onJsInvoked(Object object) {
            return record("onJsInvoked", object);
        }

        @Override
        public boolean onOpenGallery(long articleId, ArticleItem articleItem, int index) {
            return record("onOpenGallery", articleId, articleItem, index);
        }

        @Override
        public void onImageClicked(String url, String extra, int index) {
            record("onImageClicked", url, extra, index);
        }

        @Override
        public boolean onNotifyCommentCount(String openurl, String extra, int itemIndex, int count) {
            return record("onNotifyCommentCount", openurl, extra, itemIndex, count);
        }

        @Override
        public void onNotifyFlushWebItemInfo(InfoflowMetaInfo metaInfo, int itemIndex) {
            record("onNotifyFlushWebItemInfo", metaInfo, itemIndex);
        }

        @Override
        public boolean onInterceptUrl(String requestUrl, String x_requested_with, int webPageId) {
            return record("onInterceptUrl", requestUrl, x_requested_with, webPageId);
        }

        @Override
        public void onStatEvent(String ac, String duration, int index) {
            record("onStatEvent", ac, duration, index);
        }

        @Override
        public void onNightProcessFinished(int index) {
            record("onNightProcessFinished", index);
        }

        @Override
        public boolean handlePageError(String errorPage, String failingUrl, int pageId) {
            return record("handlePageError", errorPage, failingUrl, pageId);
        }
    }
}
