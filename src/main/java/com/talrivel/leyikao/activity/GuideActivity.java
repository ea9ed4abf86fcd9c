/*
 * Shows a guide of three full-screen images that swipe horizontally one page at a time, and closes
 * when the button on the last page is tapped. start passes a splash flag. When the flag is true,
 * which is also the default if the extra is missing, the tap opens MainActivity before finishing.
 * Otherwise the guide just finishes and returns to its caller. Paging comes from a RecyclerView
 * with a PagerSnapHelper rather than a ViewPager.
 */
package com.talrivel.leyikao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.talrivel.leyikao.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity {
    private boolean splash;

    public static void start(Context context, boolean splash) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.putExtra("splash", splash);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.hideSupportActionBar(this, true, true);
        setContentView(R.layout.activity_guide);
        initData();
    }

    protected void initData() {
        splash = getIntent().getBooleanExtra("splash", true);
        List<Integer> viewList = new ArrayList<>();
        viewList.add(R.drawable.viewone);
        viewList.add(R.drawable.viewtwo);
        viewList.add(R.drawable.viewthree);
        RecyclerView recyclerView = findViewById(R.id.splash_viewPager);
        // A horizontal layout combined with the snap helper below makes each drawable fill a page
        // and makes a fling settle on exactly one page.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        ViewListAdapter adapter = new ViewListAdapter(viewList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Without splash the guide was opened from inside the app, so finishing alone
                // returns the user to the caller.
                if (splash) {
                    Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
    }

    public class ViewListAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public ViewListAdapter(List<Integer> data) {
            super(R.layout.item_welcome_view, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            helper.setImageResource(R.id.iv_bg, item);
            // setGone shows the entry button only when the condition is true, so it appears only
            // at position 2, the third and last image. Adding or removing images means changing
            // this index.
            helper.setGone(R.id.tv_into, helper.getAdapterPosition() == 2);
            // Registers the child click handled by the activity's OnItemChildClickListener; it can
            // only fire on the last page, because the button is gone elsewhere.
            helper.addOnClickListener(R.id.tv_into);
        }
    }
}
