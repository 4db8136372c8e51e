/*
 * Drives the feed network library end to end under Robolectric, against the host named by the
 * feed.host system property. The test first initialises the library, then fetches the channel
 * list, the first channel's articles and the first article, posts a comment, and fetches that
 * article again to print its comment count. Each step needs an id taken from the previous answer,
 * so the order is fixed. Every request goes through call, which turns the callback answer into a
 * JSONObject or an exception. PrintingPageListener is registered as the page callback and prints
 * each page event it receives.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.uc.application.infoflow.model.bean.InfoflowMetaInfo;
import com.uc.application.infoflow.model.bean.channellist.ChannelItem;
import com.uc.application.infoflow.model.bean.channellist.ChannelList;
import com.uc.application.infoflow.model.bean.dataitem.Data;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;
import com.uc.application.infoflow.model.network.api.InfoFlowNetWorkApi;
import com.uc.application.infoflow.model.network.api.InfoFlowNetworkSetting;
import com.uc.application.infoflow.model.network.api.InfoFlowWebView;
import com.uc.application.infoflow.model.network.api.InfoFlowWebViewClient;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.network.api.WebPageListener;
import com.uc.application.infoflow.model.network.bean.ErrorReason;
import com.uc.application.infoflow.model.network.response.InfoFlowNetResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Function;

/**
 * The library as an app uses it, against the feed server given by -Dfeed.host
 * (python3 stubs/feedserver/server.py PORT).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedExample {

    /** Submits one request and runs the main looper until its answer comes back. */
    private static JSONObject call(String what, Function<ResponseListener, Boolean> request) throws InterruptedException {
        // A one-element array lets the anonymous listener store its answer, since it can only
        // capture effectively final locals; null means no answer yet, otherwise it holds a
        // JSONObject or an ErrorReason.
        final Object[] answer = new Object[1];
        boolean sent = request.apply(new ResponseListener() {
            @Override
            public void onResponse(InfoFlowNetResponse<JSONObject> response) {
                // A null result becomes an empty JSONObject, so a success still ends the wait loop
                // and passes the instanceof check below.
                answer[0] = response.getResult() != null ? response.getResult() : new JSONObject();
            }

            @Override
            public void onErrorResponse(ErrorReason errorReason) {
                answer[0] = errorReason;
            }
        });
        // Stops when the request was not sent, when an answer arrives, or after 1000 rounds. Each
        // round runs the main looper's pending tasks, which is where the callbacks fire, then
        // sleeps 10 ms, so the sleeps alone add up to about 10 seconds (1000 × 10 ms).
        for (int i = 0; sent && answer[0] == null && i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Three cases fail here: not sent, an ErrorReason, and a timeout. A timeout prints "null"
        // as the reason because answer[0] is still unset.
        if (!(answer[0] instanceof JSONObject)) {
            throw new IllegalStateException(what + " failed: " + (sent ? answer[0] : "not sent"));
        }
        return (JSONObject) answer[0];
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InfoFlowNetworkSetting setting = new InfoFlowNetworkSetting(app).setMainHost(System.getProperty("feed.host"));
        // init runs before any request or handler lookup below, using the setting built from the
        // application and host.
        InfoFlowNetWorkApi.init(app, setting);
        InfoFlowNetWorkApi.getWebPageHandler().setWebPageCallback(new PrintingPageListener());
        InfoFlowWebView webView = new InfoFlowWebView(app);
        webView.setInfoFlowWebViewClient(new InfoFlowWebViewClient());

        // The channel request passes null as its first argument and the listener as its last.
        ChannelList channels = ChannelList.parseChannelList(call("channels", l -> InfoFlowNetWorkApi.requestChannelList(null, l)));
        for (ChannelItem channel : channels.getChannelList()) {
            System.out.println("channel " + channel.getId() + ": " + channel.getName());
        }
        // get(0) throws IndexOutOfBoundsException if the server returns no channels, which ends
        // the test.
        long channelId = channels.getChannelList().get(0).getId();
        Data data = Data.parse(call("articles", l -> InfoFlowNetWorkApi.requestChannelArticle(
                channelId, "", true, false, false, null, null, l)).getJSONObject("data"));
        // Titles are looked up by id in the getArticles map, so each collected id is expected to
        // have an entry there.
        for (String id : data.collectArticleIds()) {
            System.out.println("article " + id + ": " + data.getArticles().get(id).title);
        }
        // As with channels, an empty id list makes get(0) throw.
        String articleId = data.collectArticleIds().get(0);
        JSONObject article = call("article", l -> InfoFlowNetWorkApi.requestArticle(articleId, null, l)).getJSONObject("data");
        System.out.println("article " + articleId + " has " + article.getInt("cmt_cnt") + " comments");
        JSONObject sent = call("comment", l -> InfoFlowNetWorkApi.requestSendComment(articleId, "Nice read", "demo-user", null, l));
        System.out.println("comment sent: " + sent.getJSONObject("data"));
        // The article is fetched again after the comment so the two printed cmt_cnt values show
        // whether the comment was counted.
        article = call("article", l -> InfoFlowNetWorkApi.requestArticle(articleId, null, l)).getJSONObject("data");
        System.out.println("article " + articleId + " now has " + article.getInt("cmt_cnt") + " comments");
    }

    /** What an app's page listener would do; here it prints what it gets. */
    private static final class PrintingPageListener implements WebPageListener {
        @Override
        public boolean onJsInvoked(Object object) {
            System.out.println("page call: " + object);
            return true;
        }

        @Override
        public boolean onOpenGallery(long articleId, ArticleItem articleItem, int index) {
            System.out.println("open gallery of " + articleItem.id);
            return true;
        }

        @Override
        public void onImageClicked(String url, String extra, int index) {
            System.out.println("image clicked: " + url);
        }

        @Override
        public boolean onNotifyCommentCount(String openurl, String extra, int itemIndex, int count) {
            System.out.println("comment count of " + extra + ": " + count);
            return true;
        }

        @Override
        public void onNotifyFlushWebItemInfo(InfoflowMetaInfo metaInfo, int itemIndex) {
            System.out.println("item info of window " + itemIndex);
        }

        @Override
        public boolean onInterceptUrl(String requestUrl, String x_requested_with, int webPageId) {
            System.out.println("intercept " + requestUrl);
            // Returns false, while every other boolean callback here returns true.
            return false;
        }

        @Override
        public void onStatEvent(String ac, String duration, int index) {
            System.out.println("stat event " + ac);
        }

        @Override
        public void onNightProcessFinished(int index) {
            System.out.println("night mode applied in window " + index);
        }

        @Override
        public boolean handlePageError(String errorPage, String failingUrl, int pageId) {
            System.out.println("page error " + errorPage + " at " + failingUrl);
            return true;
        }
    }
}
