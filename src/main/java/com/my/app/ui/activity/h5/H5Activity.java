package com.my.app.ui.activity.h5;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.my.sdk.R;

import unnamed.b11;
import unnamed.n01;
import unnamed.u3007u3007O;

public class H5Activity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout _LinearLayoutWebView;
    private TextView _TextViewTitle;
    private ImageView _ImageViewBack;

    private u3007u3007O agentWeb;

    /**
     * Intent extra keys: callers put the page title under TITLE and the address under URL.
     */
    public static final String TITLE = "_TITLE";
    public static final String URL = "_URL";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_1);


        // These lookups must follow setContentView, or findViewById returns null.
        _LinearLayoutWebView    = (LinearLayout) findViewById(R.id._LinearLayoutWebView);
        _TextViewTitle          = (TextView) findViewById(R.id._TextViewTitle);
        _ImageViewBack          = (ImageView) findViewById(R.id._ImageViewBack);
        _ImageViewBack.setOnClickListener(this);

        Intent intent   = getIntent();
        // A missing extra yields null, and setText then shows an empty title.
        String title    = intent.getStringExtra(TITLE);
        String url      = intent.getStringExtra(URL);


        _TextViewTitle.setText(title);

        // Build the web view inside the container and load the given URL
        agentWeb = u3007u3007O.〇O〇(this)
        .O〇o88O0(_LinearLayoutWebView,    new LinearLayout.LayoutParams(-1, -1))
        .〇O8()
        .O〇o8ooOo〇(new n01())
        .〇O8O00oo〇(new b11())
        .o0o8〇(u3007u3007O.u3007O.STRICT_CHECK)
        .Oo0()
        .〇oO()
        .〇O8()

        .〇Ooo(url);



    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The back icon closes the page directly, without consulting agentWeb.
        if(id == R.id._ImageViewBack)finish();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's history first; the default handling closes the page once
        // there is nothing left to go back to.
        if(!agentWeb.〇O8())super.onBackPressed();
    }
}
