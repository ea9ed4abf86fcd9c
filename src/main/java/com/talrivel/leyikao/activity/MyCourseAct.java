/*
 * An activity that only inflates the act_my_course layout when it is created; it binds no views
 * and loads no data.
 */
package com.talrivel.leyikao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talrivel.leyikao.R;
import com.zhy.autolayout.AutoLayoutActivity;

public class MyCourseAct extends AutoLayoutActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_course);
    }
}
