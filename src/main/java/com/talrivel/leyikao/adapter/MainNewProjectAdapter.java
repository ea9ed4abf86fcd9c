package com.talrivel.leyikao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.leyikao.R;

import java.util.List;

/** The home page's quick-entry grid: one icon and title per entry. */
public class MainNewProjectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /** isClass: the user belongs to a class, so the grid holds "我的作业" (the caller picks the titles). */
    public MainNewProjectAdapter(boolean isClass, List<String> data) {
        super(R.layout.item_main_new_project, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.project_title, item);
        int icon;
        switch (item) {
            case "我的作业":
                icon = R.drawable.home_entry_homework;
                break;
            case "章节练习":
                icon = R.drawable.home_entry_practice;
                break;
            case "视频课程":
                icon = R.drawable.home_entry_video;
                break;
            case "错题练习":
                icon = R.drawable.home_entry_wrong;
                break;
            default:
                icon = R.drawable.home_entry_more;
                break;
        }
        helper.setImageResource(R.id.project_icon, icon);
    }
}
