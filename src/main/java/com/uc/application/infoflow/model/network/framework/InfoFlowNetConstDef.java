/*
 * Shared string and int constants for building request urls, query strings, headers and JSON
 * fields, plus the log tags. Values ending in "=" are query-parameter prefixes that callers follow
 * with a value and join with "&". Values without "=" are path segments, keys or literal values.
 * NetRequestTask reads LOG and the three header values, and AbstractInfoFlowRequest and
 * DefaultInfoFlowRequest read COMMON_PARAM and APP.
 */
package com.uc.application.infoflow.model.network.framework;

public class InfoFlowNetConstDef {
    /**
     * Log tag that NetRequestTask passes to Log.println for urls, request bodies and http errors.
     */
    public static final String LOG = "infoFlowNet";

    public static final String JS_LOG = "infoFlowJs";

    /**
     * Has slashes on both ends, while most path segments below are relative with a trailing slash
     * or none at all, so joins must account for the difference.
     */
    public static final String API_VER = "/api/v1/";

    public static final String CHANNEL = "channel/";

    public static final String ARTICLE = "article/";

    public static final String USERS = "user/";

    public static final String COMMENT_PRE = "cmt/article/";

    /**
     * COMMENT_PRE ends with a slash and this value starts with one, so an id placed between them
     * gives "cmt/article/" + id + "/comment".
     */
    public static final String COMMENT = "/comment";

    public static final String USER_FOLLOW = "user/follow";

    public static final String TOASTS = "toasts/";

    public static final String GUIDE = "guide/";

    public static final String CONSTELLATION = "constellation";

    public static final String ARTICLE_SEARCH = "article/search";
    
    public static final String IM_ARTICLES = "im/articles";
    
    public static final String USER_INFO = "user/info";

    public static final String WEMEDIA = "wemedia/";
    /**
     * Unlike the other paths, this one carries its own api/v1 segment.
     */
    public static final String COMBO = "combo/api/v1/request";

    public static final String RECOMMEND = "reco";

    /**
     * Kept as a String so it can be concatenated into a query without conversion.
     */
    public static final String RECOMMEND_COUNT = "3";

    public static final String PATH_POI = "poi";

    public static final String PATH_NEWS = "news";

    public static final String PATH_COUNT = "count";

    public static final String PATH_TAGS = "tags";

    public static final String RELATED_VIDEO = "related_video";


    final public static String LIKE = "like";
    final public static String CANCEL = "cancel";
    final public static String ARTICLE2 = "article";


    
    /**
     * METHOD and METHOD2 name the same parameter with and without the trailing "=". COMMON_PARAM
     * and COMMON_PARAM2 pair the same way, as do SP_GZ2 and ENABLE_GZ2, except that ENABLE_GZ2
     * already carries the value 1.
     */
    public static final String METHOD = "method=";
    public static final String NEW_METHOD = "new";
    public static final String HIS_METHOD = "his";
    public static final String RENEW_METHOD = "renew";
    public static final String FETCH_TIME = "ftime=";
    public static final String RECORD_ID = "recoid=";
    public static final String CONTENT_RATIO = "content_ratio=";
    public static final String CONTENT_LENGTH = "content_length=";
    public static final String COUNT = "count=";
    public static final String CURRENT_TOTAL = "his_size=";

    public static final String RELATED = "related";
    public static final String ITEMTYPE = "itemtype";
    public static final String PAGE = "page";
    public static final String SIZE = "size";
    public static final String SEARCHID = "searchid";
    /**
     * DefaultInfoFlowRequest.getAppParam puts this in front of the configured app value.
     */
    public static final String APP = "app=";
    public static final String NO_OP = "no_op=";
    public static final String AUTO = "auto=";
    public static final String CITY_NAME = "city_name=";
    /**
     * getFullUrl searches urls for this string to decide whether to append the common parameters.
     */
    public static final String COMMON_PARAM = "uc_param_str=";
    public static final String COMMON_PARAM2 = "uc_param_str";

    public static final String STATISTICS_PATH = "client_event";
    

    public static final String CHANNELS_PATH = "channels";

    public static final String CITY_PATH = "cities";

    public static final String USER_ROLE = "user/role";

    public static final String SIGN = "sign=";

    public static final String TM = "_tm=";

    public static final String SC = "sc=";

    public static final String SCENE = "scene=";

    public static final String FROM_ITEM = "from_item=";

    public static final String REQUEST_NUMBER = "req_number=";

    public static final String READID = "readid=";

    public static final String TAB = "tab=";

    public static final String USER_TAG_RECOMMEND = "/user/tags/recommend";

    public static final String USER_TAGS = "/user/tags/";

    public static final String TAG_DETAIL = "article/tag/detail";

    public static final String TAG_DETAIL_TAG_NAME = "tag_name=";

    public static final String TAG_DETAIL_TAG_ORIGIN = "origin=";

    public static final String ONLY_STG = "only_stg=";

    public static final String ADS_ENABLE = "enable_ad=";

    public static final String ADS_EXTRA = "ad_extra=";

    public static final String METHOD2 = "method";
    public static final String PATH = "path";
    public static final String PARAMS = "params";
    public static final String BODY = "body";

    public static final String ACPF = "acpf=";

    public static final String ACID = "acid=";

    public static final String PUSER = "puser=";

    public static final String CID = "cid=";

    public static final String PLOG = "log";

    public static final String CONTENT_CNT = "content_cnt=";

    public static final String USER_TAG = "user_tag=";

    /**
     * A complete name=value pair ready to join with "&", unlike the bare prefix SP_GZ2.
     */
    public static final String ENABLE_GZ2 = "sp_gz=1";

    public static final String SP_GZ2 = "sp_gz=";
    
    public static final String ENABLE_M9_ENCODEING = "xss_enc=";
    
    public static final String ITEM_TYPE = "item_type=";
    
    public static final String CHANNEL_IDENTITY_CODE = "ch_identity_code=";

    public static final String DETAIL = "detail";

    public static final String QUERY = "query";

    public static final String UNI_REG = "user/unireg";

    public static final String AUTH = "auth/token/";


    /**
     * NetRequestTask sends this as the content type of every request.
     */
    public static final String CONTENT_TYPE = "application/json";

    /**
     * NetRequestTask uses this in two places: always as the connection's content encoding, and as
     * the CONTENT_ENCODING header value only when a body is written.
     */
    public static final String GZIP_ENCODING = "gzip";

    public static final String CONTENT_ENCODING = "Content-Encoding";
    
    /**
     * Comma-separated, which is the form HTTP uses to list several content codings in one header
     * value.
     */
    public static final String GZIP_M9_ENCODEING = "gzip,m9";
    
    public static final String GZIP_WSGAES_ENCODEING = "gzip,wsg";
    public static final String COMMENT_CONTENT = "content";

    public static final String COMMENT_PARENT = "parent";

    public static final String COMMENT_FACEIMG = "faceimg";

    public static final String COMMENT_USERNAME = "username";

    public static final String COMMENT_COMID = "comid";

    public static final String COMMENT_TIMESTAMP = "timestamp";

    public static final String COMMENT_SIGN = "sign";

    public static final String COMMENT_IS_MEMBER = "is_member";

    public static final String COMMENT_MEMEBER_LEVEL = "member_level";

    public static final String COMMENT_FANS_LEVEL = "fans_level";


	public static final String TAKE_SOFA = "take_sofa";


    public static final String FOLLOW_TYPE = "type";

    public static final String FOLLOW_NAME = "name";

    public static final String FOLLOW = "follow";


    public static final String CONSTELLATION_NAME = "name";

    public static final String CONSTELLATION_NEED_INFO = "need_info";

    public static final String DISLIKE = "notin";

    public static final String MAP_ARTICLES = "articles";
    public static final String MAP_SPECIALS = "specials";
    public static final String MAP_SPORTLIVES = "sportlives";
    public static final String MAP_TOPICS = "topics";
    public static final String MAP_STOCKS = "stocks";
    public static final String MAP_WEMEDIAS = "wemedias";
    public static final String MAP_CONSTELLATIONS = "constellations";
    public static final String MAP_MICRONEWS = "micronews";
    public static final String MAP_RANKLIST = "ranklist";
    public static final String MAP_TAG_RELATED = "relatetags";
    public static final String MAP_DYNAMIC = "webviews";

    /**
     * Same value as TAG_DETAIL_TAG_NAME; both produce "tag_name=".
     */
    public static final String TAG_NAME = "tag_name=";

    public static final String TAG_TAB = "tag_tab=";

    public static final String TAG_TYPE = "tag_type=";

    public static final String EARPHONE = "earphone=";

    public static final String MOVING = "moving=";

	public static final String STAT_LOGS = "logs";

	public static final String STAT_AC = "ac";

	public static final String STAT_TIME = "tm";

	public static final String STAT_ARTICLE_ID = "aid";

	public static final String STAT_RECOID = "recoid";

	public static final String STAT_DURATION = "duration";

	public static final String STAT_ITEM_TYPE = "item_type";

	public static final String STAT_SUBAID = "sub_aid";

	public static final String STAT_CONTENT = "content";

	public static final String STAT_CID = "cid";

	public static final String STAT_DL_TYPE = "dl_type";
	
	/**
	 * Int action codes in this group each have a distinct value, and the sequence has gaps, so a
	 * new code must be checked against the existing ones.
	 */
	public static final int NET_LOG_AC_READ_TYPE = 1;

	public static final int NET_LOG_AC_SHARE_TYPE = 2;
	
	public static final int NET_LOG_ADD_FAVORITE = 4;

	public static final int NET_LOG_AC_SHOW = 5;
	
	public static final int NET_LOG_AC_DISLIKE_TYPE = 6;

	public static final int NET_LOG_AC_TAG_CLICK = 7;

	public static final int NET_LOG_AC_CLIST_CHANGE = 10;

	public static final int NET_LOG_AC_WEB_ERROR = 12;

	public static final int NET_LOG_AC_WEB_EMPTY_SCREEN = 13;

	public static final int NET_LOG_AC_VIDEO_EVENT = 15;

	public static final int NET_LOG_AC_COMPETITIVE_PRODUCT_PUSH = 16;
	
	public static final String ROLES = "roles";

    /**
     * NAME, FOLLOW_NAME and CONSTELLATION_NAME share the value "name", and TYPE and FOLLOW_TYPE
     * share "type". A lookup by key cannot tell these apart.
     */
    public static final String NAME = "name";

    public static final String IS_CHOSEN = "is_chosen";

    public static final String TYPE = "type";

    public static final String UC = "uc";

    public static final String UCID = "ucid";

    public static final String UIDTOKEN = "uidtoken";

    public static final String SERVICE_TICKET = "service_ticket";

    public static final String OP_INFO_TITLE_COLOR = "title_color";
    
    public static final String TAG_DEFAULT ="Infoflow";
    /*encoding type*/
    public static final String ENCODE_TYPE_M9 = "1";
    /**
     * Both encoding types are Strings, not ints, so they are compared with equals rather than ==.
     */
    public static final String ENCODE_TYPE_AES128 = "31";

	public static final String KEYWORD = "keyword";

	public static final String NF_MY_LABEL_CHANNEL = "nf_my_label_channel";

	public static final String NEED_TO_ADD = "need_to_add";

	public static final String NF_LABEL_SEARCH = "nf_label_search";
	
	public static final String NF_LABEL_HOME = "nf_label_home";


	public static final String FROM = "from";

	public static final String ACTION = "action";

	public static final String INFO = "info";

	public static final String TAB_ID = "tab_id";
	
	/**
	 * The four entrance codes run from 0 to 3 without gaps.
	 */
	public static final int TAG_JS_ENTRANCE_SEARCH_RESULT = 0;
	public static final int TAG_JS_ENTRANCE_SEARCH_REC = 1;
	public static final int TAG_JS_ENTRANCE_WEB_CONTENT_REC = 2;
	public static final int TAG_JS_ENTRANCE_WEB_CONTENT_HIGHLIGHT = 3;
	
	public static final String METHOD_KEY_DEFAULT = "default";
	public static final String METHOD_KEY_CHANNEL = "channel";
    
	
}
