/*
 * Pages the launch screen through a fixed list of prebuilt views, using each view itself as the
 * page key.
 */
package com.talrivel.leyikao.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

//启动页滑动切换页   适配器
public class SplashViewPagerAdapter extends PagerAdapter {
    List<View> viewsList;

    public SplashViewPagerAdapter(List<View> list) {
        this.viewsList = list;
    }

    @Override
    public int getCount() {
        return viewsList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added; the list still holds it for reuse when
        // the page returns.
        container.removeView(viewsList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so it must be detached before the pager adds it again.
        // Returning the view makes isViewFromObject an identity check.
        container.addView(viewsList.get(position));
        return viewsList.get(position);
    }
}
