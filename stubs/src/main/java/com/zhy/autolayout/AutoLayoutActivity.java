// Stand-in for AutoLayout (com.zhy.autolayout; not served by any registry here): the activity base; layouts keep their own sizes (no design-size scaling).
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
