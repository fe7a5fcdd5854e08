/*
 * Checks three message screens against a stubbed backend after a login. These are the notice list
 * with its ordering and empty state, the activity list whose rows open a page, and MainActivity's
 * reaction to a sticky FirstEvent when the session check fails. Sticky events are cleared in
 * tearDown so one test's event cannot reach a later test's MainActivity.
 */
package cn.dralatro.parking.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.dralatro.parking.Backend;
import cn.dralatro.parking.R;
import cn.dralatro.parking.activity.ActionListActivity;
import cn.dralatro.parking.activity.LoginActivity;
import cn.dralatro.parking.activity.MainActivity;
import cn.dralatro.parking.activity.ParkingNoticeActivity;
import cn.dralatro.parking.bean.FirstEvent;
import cn.dralatro.parking.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Notices, activities, and the session check on the sticky "demo_user" event. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * A new stub server for each test; tearDown closes it.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // Stores a session before any screen asks for one; the session test reads its key back
        // from the sent request.
        Backend.login();
        HomeFragmentTest.grantLocation();
    }

    @After
    public void tearDown() throws Exception {
        // postSticky keeps the event after the test ends, so it is removed here along with the
        // server.
        EventBus.getDefault().removeAllStickyEvents();
        backend.close();
    }

    /** The list of the screen once it holds n rows, laid out. */
    private static RecyclerView rows(Activity activity, int n) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Rows arrive asynchronously; the count tells when the reply has been applied.
        Backend.await(() -> list.getAdapter().getItemCount() == n);
        // Zero specs mean UNSPECIFIED; the fixed layout gives enough height to bind every row the
        // tests read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static String title(RecyclerView list, int i) {
        // Works only after rows has laid the list out; otherwise the holder is null.
        return HomeFragmentTest.text(list.findViewHolderForAdapterPosition(i).itemView, R.id.tv_title);
    }

    @Test
    public void noticesNewestFirstOrEmpty() throws Exception {
        // Records are given out of order by fbsj (1000, 3000, 2000), so the list must re-sort
        // them.
        backend.on("sysMessage/findMessageUserInfoByPage", "{\"records\":[{\"bt\":\"旧\",\"fbsj\":1000},"
                + "{\"bt\":\"新\",\"fbsj\":3000},{\"bt\":\"中\",\"fbsj\":2000}],\"total\":3}");
        Activity activity = Robolectric.buildActivity(ParkingNoticeActivity.class).setup().get();
        RecyclerView list = rows(activity, 3);
        // Newest first: fbsj 3000, then 2000, then 1000.
        assertEquals("新中旧", title(list, 0) + title(list, 1) + title(list, 2));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());
        // The first request asks for page 1.
        assertEquals(1, backend.sent("sysMessage/findMessageUserInfoByPage").getJSONObject("parameter").getInt("current"));

        // A second screen gets an empty reply, which shows the empty view and its text.
        backend.on("sysMessage/findMessageUserInfoByPage", "{\"records\":[],\"total\":0}");
        TextView empty = Robolectric.buildActivity(ParkingNoticeActivity.class).setup().get().findViewById(R.id.tv_empty);
        Backend.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无消息", empty.getText().toString());
    }

    @Test
    public void activitiesOpenTheirPage() throws Exception {
        // Two activities; the second one is clicked below.
        backend.on("appActivity/findAppActivity", "[{\"ztmc\":\"新用户领停车券\",\"xqtp\":\"http://x/page/31\"},"
                + "{\"ztmc\":\"钱包充值送余额\",\"xqtp\":\"http://x/page/32\"}]");
        Activity activity = Robolectric.buildActivity(ActionListActivity.class).setup().get();
        RecyclerView list = rows(activity, 2);
        // The activity list is queried with lxid "1".
        assertEquals("1", backend.sent("appActivity/findAppActivity").getJSONObject("parameter").getString("lxid"));
        assertEquals("钱包充值送余额", title(list, 1));
        // The click starts a page whose "H5_url" and "tv_title" extras come from that row's xqtp
        // and ztmc.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://x/page/32", intent.getStringExtra("H5_url"));
        assertEquals("钱包充值送余额", intent.getStringExtra("tv_title"));
    }

    @Test
    public void demoUserEventChecksTheSession() throws Exception {
        // The session check answers with error code 1002.
        backend.answer("MessageUserInfo/findInfoTop", "{\"code\":1002,\"message\":\"登录已失效\"}");
        // Posted before MainActivity is built, so the activity gets it as soon as it subscribes.
        EventBus.getDefault().postSticky(new FirstEvent("demo_user"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The check sends the auth key stored by Backend.login.
        assertEquals("k1", backend.sent("MessageUserInfo/findInfoTop").getString("authKey"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks that the dialog button queued, including the start of LoginActivity.
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), HomeFragmentTest.started(activity));
        // Confirming also clears the stored auth key.
        assertTrue(SPUtil.getStringData("authkey", "").isEmpty());
    }
}
