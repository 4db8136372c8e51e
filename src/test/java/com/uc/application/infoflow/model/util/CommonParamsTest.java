/*
 * Installs a fresh InfoFlowNetworkSetting built from the Robolectric application before each test,
 * then checks what the common-parameter code derives from it. That covers the general parameter
 * map, the strings UcParamUtil.buildUcParams assembles, which URLs UcParamUtil.isTrustedUrl
 * accepts, and how NetworkConfig.appendUcParams extends a URL.
 */
package com.uc.application.infoflow.model.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.uc.application.infoflow.model.network.api.InfoFlowNetWorkApi;
import com.uc.application.infoflow.model.network.api.InfoFlowNetworkSetting;
import com.uc.application.infoflow.model.network.http.NetworkConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class CommonParamsTest {
    private InfoFlowNetworkSetting setting;

    @Before
    public void setUp() {
        setting = new InfoFlowNetworkSetting(RuntimeEnvironment.getApplication());
        InfoFlowNetWorkApi.init(RuntimeEnvironment.getApplication(), setting);
    }

    private static String encoded(String value) throws Exception {
        // URL-encodes the Base64 of the value's UTF-8 bytes, the form the encoded pairs of
        // buildUcParams are compared against.
        return URLEncoder.encode(Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8)), "UTF-8");
    }

    @Test
    public void settingReadsSoftInfoAndScalesTheGeo() {
        assertEquals("infoflow", setting.getGeneralParamMap().get("app"));
        assertEquals("infoflow", setting.getGeneralParamMap().get("brand_id"));
        assertEquals("default", setting.getGeneralParamMap().get("channel"));
        // Coordinates are scaled by 360000 and truncated toward zero: 30.5 gives 10980000, and
        // -0.00001 gives -3.6, kept as -3.
        setting.setGeo(30.5, -0.00001);
        assertEquals("lat:10980000;lon:-3", setting.getGeneralParamMap().get("gi"));
    }

    @Test
    public void ucParamsRenameOrKeepKeysByBase64() throws Exception {
        setting.setGeo(1, 2).setImei("imei-1");
        String gi = encoded("lat:360000;lon:720000");

        // With the second flag false, the gi value comes out encoded under gp, bi carries
        // infoflow, the gi, me, gs and ds keys are absent, and gp appears once although both gi
        // and gp are listed.
        String plain = UcParamUtil.buildUcParams(Arrays.asList("fr", "gi", "me", "gs", "dd", "gp", "bi", "ds"), true, false, true);
        assertTrue(plain, plain.startsWith("&fr=android&gp=" + gi + "&bi=infoflow&ut="));
        assertFalse(plain, plain.contains("&gi=") || plain.contains("&me=") || plain.contains("&gs=") || plain.contains("&ds="));
        assertEquals(plain.indexOf("&gp="), plain.lastIndexOf("&gp="));

        // With the second flag true, gi and me keep their keys with encoded values, gs stays
        // plain, and the twice-listed fr is emitted once, all in list order.
        String base64 = UcParamUtil.buildUcParams(Arrays.asList("gi", "me", "gs", "fr", "fr"), true, true, true);
        assertEquals("&gi=" + gi + "&me=" + encoded("imei-1") + "&gs=lat:360000;lon:720000&fr=android", base64);
    }

    @Test
    public void trustedUrlsAreBareHostsOrDotSuffixes() {
        // trusted-m.example matches as a bare host, while trusted-b.example matches only as a dot
        // suffix and without regard to case, so news.TRUSTED-B passes but trusted-b and xtrusted-b
        // fail; an ext:open: prefix is looked through, a plain ext: one is not.
        assertTrue(UcParamUtil.isTrustedUrl("http://trusted-m.example/a"));
        assertTrue(UcParamUtil.isTrustedUrl("https://news.TRUSTED-B.example/a"));
        assertFalse(UcParamUtil.isTrustedUrl("http://trusted-b.example/a"));
        assertFalse(UcParamUtil.isTrustedUrl("http://xtrusted-b.example/a"));
        assertTrue(UcParamUtil.isTrustedUrl("ext:open:http://m.trusted-c.example/a"));
        assertFalse(UcParamUtil.isTrustedUrl("ext:http://other.example/a"));
        assertFalse(UcParamUtil.isTrustedUrl(""));
        assertFalse(UcParamUtil.isTrustedUrl("not a url"));
    }

    @Test
    public void ucParamsAreAppendedForTrustedUrlsWithAnEvenCode() {
        // The four-letter uc_param_str code frve on an accepted host adds fr=android and ve=1.1.0;
        // the three-letter frv adds nothing, nor does frve on a host isTrustedUrl rejects.
        assertEquals("http://m.trusted-a.example/p?uc_param_str=frve&x=1&fr=android&ve=1.1.0",
                NetworkConfig.appendUcParams("http://m.trusted-a.example/p?uc_param_str=frve&x=1"));
        assertEquals("http://m.trusted-a.example/p?uc_param_str=frv",
                NetworkConfig.appendUcParams("http://m.trusted-a.example/p?uc_param_str=frv"));
        assertEquals("http://other.example/p?uc_param_str=frve",
                NetworkConfig.appendUcParams("http://other.example/p?uc_param_str=frve"));
    }
}
