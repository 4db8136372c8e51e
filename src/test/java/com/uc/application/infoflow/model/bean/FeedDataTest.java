/*
 * Parses hand-written feed JSON into the bean classes and checks the outcomes. The tests cover
 * which map each item id resolves in, which malformed or missing parts are skipped or end a list,
 * and whether serialized records and flags read back intact. A few tests also pin the fixed
 * channel and role rules that UserRole and ChannelItem apply.
 */
package com.uc.application.infoflow.model.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.uc.application.infoflow.model.bean.channelarticles.AdContent;
import com.uc.application.infoflow.model.bean.channelarticles.DislikeItem;
import com.uc.application.infoflow.model.bean.channellist.ChannelItem;
import com.uc.application.infoflow.model.bean.channellist.ChannelList;
import com.uc.application.infoflow.model.bean.channellist.UserRole;
import com.uc.application.infoflow.model.bean.dataitem.ArticleList;
import com.uc.application.infoflow.model.bean.dataitem.CityList;
import com.uc.application.infoflow.model.bean.dataitem.Data;
import com.uc.application.infoflow.model.bean.dataitem.Image;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Robolectric supplies the Android org.json classes that the parsers use.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedDataTest {

    /**
     * Turns every single quote into a double quote so the JSON fits in Java strings, e.g. {'a':1}
     * becomes {"a":1}. As a result, test text cannot hold a literal apostrophe.
     */
    private static JSONObject json(String text) throws Exception {
        return new JSONObject(text.replace('\'', '"'));
    }

    @Test
    public void dataParsesEveryMapAndCollectsArticleIdsInOrder() throws Exception {
        // Input built to probe resolution. Items repeat a1, point at gone, which has no article,
        // and name one entry in each other map. A banner refers into articles, and the special
        // holds item types 1, 12 and 99.
        Data data = Data.parse(json("{'items':["
                + "{'id':'a1','map':'articles'},{'id':'a1','map':'articles'},{'id':'gone','map':'articles'},"
                + "{'id':'sp1','map':'specials'},{'id':'sl1','map':'sportlives'},{'id':'st1','map':'stocks'},"
                + "{'id':'tp1','map':'topics'},{'id':'wm1','map':'wemedias'},{'id':'cs1','map':'constellations'}],"
                + "'banners':[{'id':'b1','map':'articles'}],"
                + "'articles':{'a1':{'id':'a1','title':'First'},'b1':{'id':'b1','title':'Banner'}},"
                + "'specials':{'sp1':{'id':'sp1','items':[{'id':'s-a','item_type':1},{'id':'s-b','item_type':12},{'id':'s-x','item_type':99}]}},"
                + "'sportlives':{'sl1':{'id':'sl1'}},'stocks':{'st1':{'id':'st1'}},'topics':{'tp1':{'id':'tp1'}},"
                + "'wemedias':{'wm1':{'id':'wm1'}},'constellations':{'cs1':{'id':'cs1','bg_img':{'url':'http://i/bg.png'}}},"
                + "'remove_ids':['r1',''],'pull_down_hint':{'desc':'3 new','image':{'url':'http://i/hint.png'}}}"));

        // All nine item entries are kept, the duplicate and the unresolved one included.
        assertEquals(9, data.getItems().size());
        // The articles map holds just its own two keys, so item ids such as gone add nothing to
        // it.
        assertEquals(new HashSet<>(Arrays.asList("a1", "b1")), data.getArticles().keySet());
        assertEquals("Banner", data.getArticles().get("b1").title);
        // Of the special's three items the one with item_type 99 is dropped, leaving s-a and s-b.
        assertEquals(2, data.getSpecials().get("sp1").items.size());
        assertTrue(data.getSportlives().containsKey("sl1") && data.getStocks().containsKey("st1"));
        assertTrue(data.getTopics().containsKey("tp1") && data.getWemedias().containsKey("wm1"));
        // Constellations read their background image from bg_img.
        assertEquals("http://i/bg.png", data.getConstellations().get("cs1").bgImage.getUrl());
        // The empty string in remove_ids is dropped, leaving only r1.
        assertEquals(Arrays.asList("r1"), data.getRemove_ids());
        assertEquals("http://i/hint.png", data.getPull_down_hint().getImage().getUrl());
        // Ids come in item order with duplicates and unresolved ids kept. A special adds its
        // items' ids, and sportlives, stocks and topics add their own, while wemedias and
        // constellations add none. Banner ids come last.
        assertEquals(Arrays.asList("a1", "a1", "gone", "s-a", "s-b", "sl1", "st1", "tp1", "b1"), data.collectArticleIds());
    }

    @Test
    public void articleItemParsesAFullArticle() throws Exception {
        // One article carrying every nested list type, so each sub-parser is shown to be wired in.
        ArticleItem item = ArticleItem.parse(json("{'id':'a1','title':'T','item_type':8,"
                + "'thumbnails':[{'url':'http://i/t.jpg','width':120,'height':90}],"
                + "'images':[{'url':'http://i/1.jpg','index':1}],"
                + "'videos':[{'url':'http://v/1.mp4','length':30,'poster':{'url':'http://v/p.jpg'}}],"
                + "'audios':[{'url':'http://a/1.mp3','length':60}],'content_ext_audios':[{'url':'http://a/2.mp3'}],"
                + "'hyperlinks':[{'title':'More','url':'http://l/'}],'tags':['x',1,'y'],'category':['news'],"
                + "'hot_cmts':[{'content':'Good','name':'Ann'}],'dislike_infos':[{'type':1,'code':7,'msg':'dull'}],"
                + "'is_wemedia':true,'wm_author':{'wm_id':'w1','name':'Desk','author_icon':{'url':'http://i/w.png'}},"
                + "'ad_content':{'ad_type':'banner'}}"));

        assertEquals(120, item.thumbnails.get(0).getWidth());
        assertEquals(1, item.images.get(0).index);
        // A video's poster is read from its nested poster object.
        assertEquals("http://v/p.jpg", item.videos.get(0).getPoster().getUrl());
        assertEquals(60, item.audios.get(0).length);
        assertEquals("http://a/2.mp3", item.contentExtAudios.get(0).url);
        assertEquals("http://l/", item.hyperlinks.get(0).url);
        // Non-string entries in tags are skipped: ['x',1,'y'] becomes [x, y].
        assertEquals(Arrays.asList("x", "y"), item.tags);
        assertEquals(Arrays.asList("news"), item.category);
        // The comment's name field is what getNick_name returns.
        assertEquals("Ann", item.hot_cmts.get(0).getNick_name());
        // A dislike entry's msg is what getMessage returns.
        assertEquals("dull", item.dislike_infos.get(0).getMessage());
        // wm_author.author_icon.url ends up as the item's wm_head_url.
        assertEquals("http://i/w.png", item.wm_head_url);
        assertEquals("banner", item.adContent.getAdType());
        // An empty tags array gives null, not an empty list.
        assertNull(ArticleItem.parse(json("{'id':'a2','tags':[]}")).tags);
    }

    @Test
    public void listsParseAndToleratePartsMissing() throws Exception {
        // The bare 7 is not an object and is skipped, leaving two channels.
        ChannelList channels = ChannelList.parseChannelList(json("{'status':0,'data':{'channel':[{'id':100,'name':'News'},7,{'id':200}]}}"));
        assertEquals(2, channels.getChannelList().size());
        assertEquals(2, channels.getChannelList().get(1).getOrder());
        // A response with no data object gives a null channel list.
        assertNull(ChannelList.parseChannelList(json("{'status':3}")).getChannelList());

        assertEquals("Oslo", CityList.parse(json("{'data':{'cities':[{'name':'Oslo'},'bad',{'name':'Rome'}]}}")).getCities().get(0).mCityName);
        // Unlike the channel list, the non-object 'bad' ends the city list, so Rome after it is
        // lost and only Oslo remains.
        assertEquals(1, CityList.parse(json("{'data':{'cities':[{'name':'Oslo'},'bad',{'name':'Rome'}]}}")).getCities().size());
        // Missing data gives an empty article list rather than null.
        assertTrue(ArticleList.parse(json("{'status':0}")).getArticles().isEmpty());
        assertEquals(2, ArticleList.parse(json("{'data':{'articles':[{'id':'a1'},{'id':'a2'}]}}")).getArticles().size());
    }

    @Test
    public void imageRecordsRoundTripAndABadLengthEndsTheList() {
        Image first = new Image();
        first.index = 3;
        first.title = "A:b";
        first.url = "http://i/1.jpg";
        first.width = 640;
        Image second = new Image();
        second.url = "http://i/2.jpg";
        second.height = -5;
        // The first record has a colon in its title, and the second has a negative height. Both
        // must survive listToString and toList.
        String records = Image.listToString(Arrays.asList(first, second));

        List<Image> back = Image.toList(records);
        assertEquals(2, back.size());
        assertEquals("A:b", back.get(0).title);
        assertEquals(640, back.get(0).width);
        assertEquals("http://i/2.jpg", back.get(1).url);
        assertEquals(-5, back.get(1).height);
        // The junk x9: between two records stops parsing after the first, so only one image comes
        // back.
        assertEquals(1, Image.toList(first.toString() + "x9:" + second.toString()).size());
    }

    @Test
    public void metaInfoComesFromAPageOrAnArticle() throws Exception {
        InfoflowMetaInfo fromPage = new InfoflowMetaInfo();
        // parse reads the article fields from the response's data object.
        fromPage.parse(json("{'data':{'id':'a1','cmt_cnt':4,'ch_id':100,'thumbnails':[{'url':'http://i/t.jpg'}]}}"));
        assertEquals("a1", fromPage.getArticleId());
        assertEquals(4, fromPage.getCommentCount());
        assertEquals("http://i/t.jpg", fromPage.getThumbnails().get(0).getUrl());

        InfoflowMetaInfo fromArticle = new InfoflowMetaInfo();
        // parseFromArticle takes the logo's url and size from site_logo.img of an already parsed
        // article.
        fromArticle.parseFromArticle(ArticleItem.parse(json("{'id':'a2','cmt_cnt':2,"
                + "'site_logo':{'site_id':9,'img':{'url':'http://i/logo.png','width':16,'height':8}}}")));
        assertEquals("a2", fromArticle.getArticleId());
        assertEquals("http://i/logo.png", fromArticle.getSiteLogoUrl());
        assertEquals(16, fromArticle.getSiteLogoWidth());
    }

    @Test
    public void adAndDislikeFlagsSurviveSerializing() throws Exception {
        AdContent ad = new AdContent();
        // play_type 1 reads as PLAY_TYPE_NEVER and keeps that value through serializeTo and
        // parseFrom.
        ad.parseFrom(json("{'play_type':1}"));
        AdContent adBack = new AdContent();
        adBack.parseFrom(ad.serializeTo());
        assertEquals(AdContent.PLAY_TYPE_NEVER, adBack.getPlayType());

        DislikeItem reason = new DislikeItem(1, 7, "dull");
        // The review flag is set through the setter, not the constructor, and must still survive
        // the round trip.
        reason.setWithReview(true);
        DislikeItem reasonBack = new DislikeItem();
        reasonBack.parseFrom(reason.serializeTo());
        assertTrue(reasonBack.isWithReview());
    }

    @Test
    public void rolesAndChannelsFollowTheirRules() throws Exception {
        // Hotnews resolves to channel 100, while gossip and null both give -1.
        assertEquals(100L, UserRole.findChannelId(UserRole.TAG_HOTNEWS));
        assertEquals(-1L, UserRole.findChannelId(UserRole.TAG_GOSSIP));
        assertEquals(-1L, UserRole.findChannelId(null));
        // Every hard-coded tag must resolve to a positive channel id.
        for (String tag : UserRole.getHardCodeTags()) {
            assertTrue(tag, UserRole.findChannelId(tag) > 0);
        }
        // Of the three entries only NBA is kept, and it is flagged as coming from the server.
        List<UserRole> roles = UserRole.parse(json("{'data':{'roles':[{'name':'NBA'},3,{'name':'x'}]}}"));
        assertEquals(1, roles.size());
        assertTrue(roles.get(0).isFromServer());

        ChannelItem headline = new ChannelItem();
        headline.setId(100);
        headline.setName("News");
        headline.setIs_subscribed(true);
        // copyFrom gives an equal copy that keeps name and subscription, and channel 100 counts as
        // recommended and fixed.
        ChannelItem copy = headline.copyFrom();
        assertTrue(copy.equals(headline) && copy.isRecommand() && copy.isItemFixed());
        assertEquals("News", copy.getName());
        assertTrue(copy.getIs_subscribed());
        ChannelItem other = new ChannelItem();
        other.setId(200);
        other.setIs_fixed(true);
        // Channel 200 differs from 100, and it is not fixed even after setIs_fixed(true), so
        // isItemFixed does not follow that flag alone.
        assertFalse(other.equals(headline) || other.isItemFixed());
    }
}
