/*
 * Checks DLNA casting from DeviceListDialog, with the cybergarage ControlPoint driven through its
 * announceForTest and eventForTest hooks. Three devices are built per test: two MediaRenderers
 * with AVTransport and a MediaServer without it. leaveLan withdraws all three after each test,
 * because DlnaManager is a singleton whose device list would otherwise carry over. The first test
 * shows the dialog, starts DlnaService from the intent it sent, waits for renderers to be listed,
 * and casts to one. The second follows connect states through a stop event and a departing device.
 */
package com.yb.ballworld.cast.engine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.baselib.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cybergarage.upnp.ControlPoint;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.Service;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.BackendRule;

/** The cast button of a live room opens DeviceListDialog; renderers on the LAN are listed and one is cast to. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListDialogTest {
    /**
     * Service type shared by both renderers; tv.getService(AV) later exposes the actions posted to
     * it.
     */
    static final String AV = "urn:schemas-upnp-org:service:AVTransport:1";
    private final Device tv = new Device("uuid:TV-1", "客厅电视", "urn:schemas-upnp-org:device:MediaRenderer:1", AV);
    private final Device box = new Device("uuid:BOX-2", "卧室盒子", "urn:schemas-upnp-org:device:MediaRenderer:1", AV);
    /**
     * nas is announced alongside the renderers but must stay out of the list. That is why the
     * count is 2 while three devices are on the LAN.
     */
    private final Device nas = new Device("uuid:NAS-3", "NAS", "urn:schemas-upnp-org:device:MediaServer:1");

    @After
    public void leaveLan() {
        for (Device d : new Device[]{tv, box, nas}) ControlPoint.announceForTest(d, false);
    }

    @Test
    public void announcedRenderersAreListedAndCastTo() {
        Application app = RuntimeEnvironment.getApplication();
        ControlPoint.announceForTest(tv, true);
        ControlPoint.announceForTest(nas, true);
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceListDialog dialog = new DeviceListDialog();
        dialog.setVideoUrl("http://cdn.example/live/9.m3u8", "room9").showDialog(room.getSupportFragmentManager());
        // Idling runs the dialog's fragment transaction, so it is shown and has asked for its
        // search service.
        shadowOf(Looper.getMainLooper()).idle();
        // nothing known yet: the dialog searches at once, through DlnaService
        Intent search = shadowOf(app).getNextStartedService();
        // Robolectric only records started services, so the service is built by hand from the
        // captured intent. startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(DlnaService.class, search).create().startCommand(0, 1);
        // box is announced only after the search has begun, so listing it shows discovery keeps
        // adding devices.
        ControlPoint.announceForTest(box, true);
        RecyclerView list = dialog.getView().findViewById(R.id.rcv_device_container);
        // Each poll advances the main looper by a second so list updates posted there are applied
        // before the count is read.
        assertTrue(BackendRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return list.getAdapter().getItemCount() == 2;
        }));
        // Three more seconds let the search status row finish before it is checked as GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("卧室盒子", ((TextView) list.getChildAt(1).findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.ll_search_status_container).getVisibility());

        // Row 0 is tv. Casting to it posts CurrentURI with the video URL first, then Play, and the
        // manager records room9 as the tag.
        list.getChildAt(0).performClick();
        Service av = tv.getService(AV);
        assertTrue(BackendRule.await(() -> DlnaManager.getInstance().isConnect()));
        assertEquals("http://cdn.example/live/9.m3u8", av.posted.get(0).getArgumentValue("CurrentURI"));
        assertEquals("Play", av.posted.get(1).getName());
        assertTrue(DlnaManager.getInstance().isSameTagId("room9"));
        BackendRule.await(() -> list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_icon).isSelected());
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_icon).isSelected());
    }
    @Test
    public void stopEventAndLeavingDeviceDisconnect() {
        // The service is created without an intent here, and DlnaManager is driven directly
        // through startPlay.
        Robolectric.buildService(DlnaService.class).create().startCommand(0, 1);
        ControlPoint.announceForTest(tv, true);
        List<Integer> states = new ArrayList<>();
        DlnaManager.OnConnectListener listener = (d, state) -> states.add(state);
        DlnaManager.getInstance().addOnConnectListener(listener);
        DlnaManager.getInstance().startPlay(tv, "http://cdn.example/v.m3u8", "room1");
        // State 2 follows each successful startPlay and 0 each disconnect, giving [2, 0, 2, 0]
        // over a STOPPED event and a departure.
        assertTrue(BackendRule.await(() -> states.contains(2)));
        // A LastChange event reporting STOPPED is enough to disconnect the manager.
        ControlPoint.eventForTest(tv.getService(AV), "LastChange", "<TransportState val=\"STOPPED\"/>");
        assertTrue(BackendRule.await(() -> states.size() == 2));
        assertFalse(DlnaManager.getInstance().isConnect());

        DlnaManager.getInstance().startPlay(tv, "http://cdn.example/v.m3u8", "room1");
        BackendRule.await(() -> states.size() == 3);
        // Withdrawing tv while connected must disconnect it and also drop it from the device list.
        ControlPoint.announceForTest(tv, false);
        assertTrue(BackendRule.await(() -> states.size() == 4));
        assertEquals("[2, 0, 2, 0]", states.toString());
        assertNull(DlnaManager.getInstance().getConnectedDevice());
        assertFalse(DlnaManager.getInstance().getDeviceList().contains(tv));
    }
}
