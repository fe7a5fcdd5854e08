/*
 * Renders search suggestions with the address on the first line and city plus district on the
 * second. When a keyword was given, its first occurrence in the address is coloured.
 */
package cn.dralatro.parking.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import cn.dralatro.parking.R;
import cn.dralatro.parking.bean.HistoryBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MapSuggestionAdapter extends BaseQuickAdapter<HistoryBean, BaseViewHolder> {
    private String keyWord;
    private int keyWordColor;
    /**
     * Leaves keyWord null, so every row is shown without highlighting.
     */
    public MapSuggestionAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The highlight colour is read once from R.color.bg_blue here and reused for every row.
     */
    public MapSuggestionAdapter(int layoutResId, String keyWord, Context context) {
        super(layoutResId);
        this.keyWord = keyWord;
        this.keyWordColor = context.getResources().getColor(R.color.bg_blue);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryBean item) {
        if (!TextUtils.isEmpty(keyWord)) {
            // indexOf finds only the first exact match in address. Because address starts the
            // built string, the same index is valid in the SpannableString. For example, keyWord
            // "路" in address "人民路" gives index 2 and a span from 2 to 3.
            int index = item.address.indexOf(keyWord);
            if (index != -1) {
                SpannableString str = new SpannableString(item.address + "\n" + item.city + item.district);
                ForegroundColorSpan span = new ForegroundColorSpan(keyWordColor);
                str.setSpan(span, index, index + keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_suggestion, str);
            } else {
                helper.setText(R.id.tv_suggestion, item.address + "\n" + item.city + item.district);
            }
        } else {
            helper.setText(R.id.tv_suggestion, item.address + "\n" + item.city + item.district);
        }
    }
}
