/* Stand-in for zhy AutoLayout's AutoLayoutActivity (com.zhy.autolayout), not served by the
 * registry: the base of BaseActivity and MainBaseActivity. Layouts keep the sizes they are given;
 * nothing is scaled to the screen. */
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
