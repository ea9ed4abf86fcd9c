/*
 * Lists the user's gift cards and activates one from a dialog. initData fetches page "1" only,
 * replaces the adapter's data and shows the empty view when the list is empty. A child click on a
 * card opens a dialog asking for the card code and password. activate sends them with the card id,
 * and on success calls initData again to reload the list. Every request goes into disposables,
 * which unRegisterSomething clears.
 */
package com.talrivel.leyikao.fragment;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.leyikao.R;
import com.talrivel.leyikao.adapter.GiftCardAdapter;
import com.talrivel.leyikao.base.BaseFragment;
import com.talrivel.leyikao.entity.GiftCardEntity;
import com.talrivel.leyikao.model.CouponModel;
import com.talrivel.leyikao.util.ToastUtil;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;

/** 学习卡 (CouponActivity's second tab): the user's gift cards; a card is activated with its code and password. */
public class GiftCardFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final CouponModel couponModel = new CouponModel();
    private GiftCardAdapter giftCardAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_gift_card;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = rootView.findViewById(R.id.gift_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        giftCardAdapter = new GiftCardAdapter(R.layout.item_gift_card, new ArrayList<>());
        giftCardAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(giftCardAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only the first page is requested; no further pages are loaded.
        disposables.add(couponModel.getGiftCardList(String.valueOf(localUserId), "1")
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        giftCardAdapter.setNewData(entity.getEntity().getList());
                        // The empty view is shown for an empty list and hidden otherwise, so it
                        // clears after a reload that finds cards.
                        rootView.findViewById(R.id.gift_empty).setVisibility(entity.getEntity().getList().isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        ToastUtil.showShort(entity.getMessage());
                    }
                }, e -> ToastUtil.showShort("获取学习卡异常,请稍后重试")));
    }

    /** The activation button of a card asks for its code and password. */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child view the adapter registers for clicks opens this dialog; the clicked view is
        // not checked.
        GiftCardEntity.EntityBean.ListBean card = (GiftCardEntity.EntityBean.ListBean) adapter.getItem(position);
        View form = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_gift_activation, null);
        new AlertDialog.Builder(getActivity())
                .setTitle("激活学习卡")
                .setView(form)
                .setNegativeButton("取消", null)
                .setPositiveButton("激活", (dialog, which) -> activate(card.getId(),
                        ((EditText) form.findViewById(R.id.gift_code_edt)).getText().toString().trim(),
                        ((EditText) form.findViewById(R.id.gift_pwd_edt)).getText().toString().trim()))
                .show();
    }

    private void activate(int id, String code, String codePwd) {
        disposables.add(couponModel.activationCard(String.valueOf(localUserId), String.valueOf(id), code, codePwd)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        ToastUtil.showShort("激活成功");
                        // The argument is not used for loading, so null only triggers the same
                        // fetch again.
                        initData(null);
                    } else {
                        ToastUtil.showShort(entity.getMessage());
                    }
                }, e -> ToastUtil.showShort("激活学习卡异常,请稍后重试")));
    }

    @Override
    public void unRegisterSomething() {
        disposables.clear();
    }
}
