/*
 * Builds single rows of list adapters from JSON and checks what each row shows. row() parses one
 * bean with Gson and hands it to a BaseQuickAdapter, then creates and binds the holder for
 * position 0, so each call yields a freshly bound row. text() reads a TextView out of that row.
 * The invoice adapter is a plain list adapter, so its rows come from getView instead. Amounts
 * arrive in fen and times in Unix seconds, and the expected dates are computed with DateUtils so
 * they hold in any time zone.
 */
package cn.dralatro.parking.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.adapter.CouponAdapter;
import cn.dralatro.parking.adapter.FaPiaoHistoryAdapter;
import cn.dralatro.parking.adapter.MapSuggestionAdapter;
import cn.dralatro.parking.adapter.MyInViteRecordAdapter;
import cn.dralatro.parking.bean.CardCouponBean.ResultBean.RecordsBean;
import cn.dralatro.parking.bean.FaPiaoHistoryBean;
import cn.dralatro.parking.bean.HistoryBean;
import cn.dralatro.parking.bean.MyInviteRecordBean;
import cn.dralatro.parking.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Rows of the adapters no screen hosts, from JSON with the server's field names. */
@RunWith(RobolectricTestRunner.class)
public class RowsTest {
    /**
     * Robolectric's application context, used to inflate the rows and to read colours.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final Gson gson = new Gson();

    /**
     * Asking for the view type of position 0 makes an adapter with several layouts inflate the one
     * that fits the bound item. The RecyclerView is only the parent the row is inflated against.
     */
    private <T, H extends BaseViewHolder> View row(BaseQuickAdapter<T, H> adapter, String json, Class<T> type) {
        adapter.setList(Arrays.asList(gson.fromJson(json, type)));
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        H h = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(h, 0);
        return h.itemView;
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }

    @Test
    public void couponAndInviteRows() {
        // couponAmount 500 and conditionAmount 2000 are in fen, so 500/100 gives 5.00 and 2000/100
        // gives 20.00 in the threshold line. staleDate is in seconds and is shown after a prefix,
        // using the default pattern of timeStamp2Date.
        View row = row(new CouponAdapter(R.layout.item_coupon), "{\"couponAmount\":500,\"conditionAmount\":2000,"
                + "\"couponDescribe\":\"停车优惠券\",\"staleDate\":1700000000}", RecordsBean.class);
        assertEquals("5.00", text(row, R.id.textview_money).toString());
        assertEquals("停车优惠券", text(row, R.id.textview_title).toString());
        assertEquals("满20.00减5.00", text(row, R.id.textview_yhq_zk).toString());
        assertEquals("即日至" + DateUtils.timeStamp2Date("1700000000", ""), text(row, R.id.textview_yhq_time).toString());

        // The phone number arrives already masked and is shown as sent; cjsj becomes a date with
        // no time part.
        row = row(new MyInViteRecordAdapter(R.layout.item_my_invite_record), "{\"sjh\":\"138****0000\",\"cjsj\":1700000000}",
                MyInviteRecordBean.ResultBean.RecordsBean.class);
        assertEquals("138****0000", text(row, R.id.textview_phonenumber).toString());
        assertEquals(DateUtils.timeStamp2Date("1700000000", "yyyy-MM-dd"), text(row, R.id.textview_time).toString());
    }

    @Test
    public void invoiceRowsShowStatusByCode() {
        // There are four records: the first carries every field and the other three only a status,
        // so rows 0 to 3 cover the status codes 5, 20, 10 and 15.
        FaPiaoHistoryAdapter adapter = new FaPiaoHistoryAdapter(context, Arrays.asList(gson.fromJson(
                "[{\"titleName\":\"某公司\",\"bizContent\":\"停车费\",\"amount\":1250,\"createDate\":1700000000,\"status\":5},"
                        + "{\"status\":20},{\"status\":10},{\"status\":15}]",
                FaPiaoHistoryBean.ResultBean.RecordsBean[].class)));
        FrameLayout parent = new FrameLayout(context);
        View first = adapter.getView(0, null, parent);
        assertEquals("某公司", text(first, R.id.tv_title).toString());
        assertEquals("停车费", text(first, R.id.tv_content).toString());
        // 1250 fen becomes ￥12.50.
        assertEquals("￥12.50", text(first, R.id.tv_je).toString());
        assertEquals(DateUtils.timeStamp2Date("1700000000", "yyyy-MM-dd"), text(first, R.id.tv_time).toString());
        // These are the expected icons per row: codes 5 and 20 both map to the in-progress icon,
        // 10 to success and 15 to failure. The shadow of the background drawable reports which
        // resource the drawable was created from.
        int[] icons = {R.mipmap.icon_kaipiao_ing, R.mipmap.icon_kaipiao_ing, R.mipmap.icon_kaipiao_success,
                R.mipmap.icon_kaipiao_fail};
        for (int i = 0; i < icons.length; i++) {
            View status = adapter.getView(i, null, parent).findViewById(R.id.iv_status);
            assertEquals(icons[i], shadowOf(status.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void suggestionColoursTheKeywordOnly() {
        String json = "{\"address\":\"人民路停车场\",\"city\":\"深圳市\",\"district\":\"南山区\"}";
        // The same suggestion goes through three adapters: one whose keyword occurs in the
        // address, one whose keyword is absent, and one with no keyword at all.
        MapSuggestionAdapter[] adapters = {new MapSuggestionAdapter(R.layout.item_map_suggestion, "停车", context),
                new MapSuggestionAdapter(R.layout.item_map_suggestion, "机场", context),
                new MapSuggestionAdapter(R.layout.item_map_suggestion)};
        for (int i = 0; i < adapters.length; i++) {
            CharSequence text = text(row(adapters[i], json, HistoryBean.class), R.id.tv_suggestion);
            assertEquals("人民路停车场\n深圳市南山区", text.toString());
            // A plain String carries no spans, so text that is not Spanned counts as zero spans
            // instead of failing the cast.
            ForegroundColorSpan[] spans = text instanceof Spanned
                    ? ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class) : new ForegroundColorSpan[0];
            assertEquals(i == 0 ? 1 : 0, spans.length);
            if (i == 0) {
                // Characters 3 and 4 of the address match the keyword, so a single blue span
                // covers [3, 5). Nothing in the city and district line is coloured.
                assertEquals(3, ((Spanned) text).getSpanStart(spans[0]));
                assertEquals(5, ((Spanned) text).getSpanEnd(spans[0]));
                assertEquals(context.getResources().getColor(R.color.bg_blue), spans[0].getForegroundColor());
            }
        }
    }
}
