/*
 * Builds the personal-center screen: it inflates the layout, attaches one click listener to every
 * view in IDS, and on each resume shows either the string saved under "sjh" or the
 * str_denglu_zhuce prompt, depending on isVisitor from BaseFragment. Clicks on the currency and
 * agreement entries open their pages for anyone. For a visitor, any other entry opens
 * LoginActivity and finishes the host activity through ActivityStack. For a logged-in user, each
 * entry opens its own activity.
 */
package cn.dralatro.parking.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.activity.AccountSecurityActivity;
import cn.dralatro.parking.activity.AgreementDocActivity;
import cn.dralatro.parking.activity.BillActivity;
import cn.dralatro.parking.activity.CurrencyActivity;
import cn.dralatro.parking.activity.LoginActivity;
import cn.dralatro.parking.activity.MonthCardActivity;
import cn.dralatro.parking.activity.MyBalanceActivity;
import cn.dralatro.parking.activity.MyCarActivity;
import cn.dralatro.parking.base.BaseFragment;
import cn.dralatro.parking.utils.ActivityStack;
import cn.dralatro.parking.utils.SPUtil;

/**
 * 我的：登录手机号（游客显示登录入口）及各功能入口；需要登录的入口游客打开登录页
 */
public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Every id here must exist in fragment_personal_center, because onCreateView calls
     * setOnClickListener on each findViewById result without a null check. tv_phone is listed so
     * that a visitor can tap the prompt to reach login.
     */
    private static final int[] IDS = {R.id.tv_phone, R.id.tv_my_car, R.id.tv_month_card, R.id.tv_balance,
            R.id.tv_bill, R.id.tv_account_security, R.id.tv_currency, R.id.tv_agreement};
    /**
     * Kept so that onResume can rewrite the text each time the fragment comes back.
     */
    private TextView tvPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_center, container, false);
        tvPhone = view.findViewById(R.id.tv_phone);
        for (int id : IDS) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    /**
     * Has nothing to load, because the only data shown is refreshed in onResume.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisitor()) {
            tvPhone.setText(R.string.str_denglu_zhuce);
        } else {
            // Shows an empty string when nothing is saved under "sjh".
            tvPhone.setText(SPUtil.getStringData("sjh", ""));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Currency and agreement are tested before isVisitor, so visitors can still open them.
        if (id == R.id.tv_currency) {
            startActivity(new Intent(getActivity(), CurrencyActivity.class));
        } else if (id == R.id.tv_agreement) {
            startActivity(new Intent(getActivity(), AgreementDocActivity.class));
        } else if (isVisitor()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            ActivityStack.getInstance().finishActivity(getActivity());
        } else if (id == R.id.tv_my_car) {
            startActivity(new Intent(getActivity(), MyCarActivity.class));
        } else if (id == R.id.tv_month_card) {
            startActivity(new Intent(getActivity(), MonthCardActivity.class));
        } else if (id == R.id.tv_balance) {
            startActivity(new Intent(getActivity(), MyBalanceActivity.class));
        } else if (id == R.id.tv_bill) {
            startActivity(new Intent(getActivity(), BillActivity.class));
        } else if (id == R.id.tv_account_security) {
            startActivity(new Intent(getActivity(), AccountSecurityActivity.class));
        }
    }
}
