/*
 * Shows a titled screen that loads a web address passed in through the launching Intent. onCreate
 * reads the title and URL extras, shows the title, and builds an AgentWeb view that fills the
 * container layout. The header back icon closes the screen directly. The system back key goes
 * through agentWeb instead, which relies on onCreate having set it.
 */
package com.my.app.ui.activity.h5;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.my.sdk.R;

import unnamed.AgentWeb;

public class H5Activity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout _LinearLayoutWebView;
    private TextView _TextViewTitle;
    private ImageView _ImageViewBack;

    /**
     * Set in onCreate and read by onBackPressed.
     */
    private AgentWeb agentWeb;

    /**
     * Extra keys that callers put on the launching Intent. When an extra is absent, getStringExtra
     * returns null.
     */
    public static final String TITLE = "_TITLE";
    public static final String URL = "_URL";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_1);


        _LinearLayoutWebView    = findViewById(R.id._LinearLayoutWebView);
        _TextViewTitle          = findViewById(R.id._TextViewTitle);
        _ImageViewBack          = findViewById(R.id._ImageViewBack);
        // The activity is its own click listener and picks the action by view id in onClick.
        _ImageViewBack.setOnClickListener(this);

        Intent intent   = getIntent();
        String title    = intent.getStringExtra(TITLE);
        String url      = intent.getStringExtra(URL);


        _TextViewTitle.setText(title);

        // Build the web view inside the container and load the given URL
        agentWeb = AgentWeb.with(this)
        .setAgentWebParent(_LinearLayoutWebView,    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        .useDefaults()
        .setWebChromeClient(new WebChromeClient())
        .setWebViewClient(new WebViewClient())
        .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
        .createAgentWeb()
        .ready()
        .useDefaults()

        .go(url);



    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The header icon finishes at once, without stepping back through the page history that
        // onBackPressed walks.
        if(id == R.id._ImageViewBack)finish();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's history first; the default handling closes the page once
        // there is nothing left to go back to.
        if(!agentWeb.back())super.onBackPressed();
    }
}
