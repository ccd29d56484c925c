package com.my.app.ui.activity.txc;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.my.app.ui.activity.h5.H5Activity;
import com.my.sdk.R;

/**
 * The feedback page: the web page of the feedback URL setting.
 */
public class TXCActivity extends H5Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getIntent().putExtra(TITLE, "意见反馈");
        getIntent().putExtra(URL, getString(R.string.feedback_url));
        super.onCreate(savedInstanceState);
    }
}
