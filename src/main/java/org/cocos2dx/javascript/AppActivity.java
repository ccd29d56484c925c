package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.my.app.ui.view.NativeAdView;
import com.my.sdk.favorable.comment.CommentStatus;

import org.cocos2dx.lib.Cocos2dxActivity;

import unnamed.AdApplication;
import unnamed.AppConfig;
import unnamed.AudioHelper;

/**
 * The game screen. The game's scripts reach the app through CC2Adapter, which finds this screen
 * through getInstance and AppConfig.
 */
public class AppActivity extends Cocos2dxActivity {

    private static AppActivity instance;

    private NativeAdView nativeAdView;

    public static AppActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        AppConfig.getInstance().setCocosActivity(this);
        AppConfig.getInstance().setActivity(this);
        AudioHelper.getInstance();
    }

    /**
     * Shows a new in-feed ad at the bottom of the game, in place of the one shown before.
     */
    public void showNative() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeNative();
                nativeAdView = new NativeAdView(AppActivity.this);
                mFrameLayout.addView(nativeAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
        });
    }

    public void closeNative() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeNative();
            }
        });
    }

    private void removeNative() {
        if (nativeAdView != null) {
            mFrameLayout.removeView(nativeAdView);
            nativeAdView = null;
        }
    }

    /**
     * Runs after each video ad: a user logged in with WeChat who has watched ads is asked to rate
     * the app in the app store.
     */
    public void checkAppMark() {
        if (!CommentStatus.wxLoggedIn || AppConfig.getInstance().getAppMarkAd() <= 0) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage("喜欢这个游戏吗？去应用商店给个好评吧")
                .setPositiveButton("去评价", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    public void exit() {
        AdApplication.getInstance().close();
    }
}
