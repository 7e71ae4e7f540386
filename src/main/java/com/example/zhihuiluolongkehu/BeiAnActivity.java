/*
 * Declares an Activity subclass that adds no fields or behavior.
 */
package com.example.zhihuiluolongkehu;

import android.app.Activity;

public class BeiAnActivity extends Activity {
}
