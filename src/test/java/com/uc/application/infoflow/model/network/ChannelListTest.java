package com.uc.application.infoflow.model.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.uc.application.infoflow.LocalServer;
import com.uc.application.infoflow.RecordingListener;
import com.uc.application.infoflow.model.bean.channellist.ChannelList;
import com.uc.application.infoflow.model.network.api.InfoFlowNetWorkApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {

    @Test
    public void channelListIsFetchedWithTheAppFromSoftInfo() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.reply = "{\"status\":0,\"message\":\"ok\",\"data\":{\"channel\":"
                    + "[{\"id\":100,\"name\":\"news\"},{\"id\":200,\"name\":\"sports\"}]}}";
            InfoFlowNetWorkApi.init(RuntimeEnvironment.getApplication());
            InfoFlowNetWorkApi.getSetting().setMainHost(server.host());
            RecordingListener listener = new RecordingListener();

            assertTrue(InfoFlowNetWorkApi.requestChannelList(null, listener));

            listener.await();
            LocalServer.Request request = server.requests.get(0);
            assertEquals("GET", request.method);
            assertEquals("/iflow/api/v1/channels", request.path);
            assertTrue(request.query, request.query.startsWith("app=infoflow&"));
            ChannelList channels = ChannelList.parseChannelList(listener.response.getResult());
            assertEquals(2, channels.getChannelList().size());
            assertEquals("sports", channels.getChannelList().get(1).getName());
        }
    }
}
