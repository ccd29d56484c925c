/*
 * Shows a native ad, but only when enough time has passed since the last native ad was shown. At
 * construction, init inflates the layout, reads the optional target attribute and compares the
 * elapsed time with an interval from AppConfig. If the interval has passed, render posts a load to
 * the UI queue. The view stays GONE until the loaded ad is ready and yields a renderable view.
 * Then render adds that view, records the show time and makes the view VISIBLE.
 */
package com.my.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.msdk.api.UIUtils;
import com.my.sdk.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdLog;
import unnamed.AdUnitIdConfig;
import unnamed.AdUnitType;
import unnamed.AppConfig;
import unnamed.NativeAd;
import unnamed.NativeAdListener;
import unnamed.ScreenUtils;
import unnamed.SdkStarter;

public class NativeAdView extends RelativeLayout {

    private static final String TAG = "NativeAdView";

    private Context context;
    private RelativeLayout _RelativeLayoutAd;
    private ImageView _ImageViewClose;
    private LottieAnimationView _LottieAnimationView;
    /**
     * Read from the target XML attribute, and null when the view is built in code. It is attached
     * to the ad as an extra, and because init passes it to render, it also picks the ad unit id
     * there.
     */
    private String target;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
        this.init(context, null);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        View.inflate(context, R.layout.view_native_ad, this);
        this._RelativeLayoutAd = findViewById(R.id._RelativeLayoutAd);
        this._LottieAnimationView = findViewById(R.id._LottieAnimationView);
        this._ImageViewClose = findViewById(R.id._ImageViewClose);
        // Close removes every child of this view, the ad container included, instead of changing
        // visibility.
        this._ImageViewClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeAdView.this.removeAllViews();
            }
        });
        // attrs is null for the one-argument constructor, which leaves target null.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NativeAdView);
            this.target = a.getString(R.styleable.NativeAdView_target);
            a.recycle();
        }


        // The value from getAdUnitPriority is compared with elapsed milliseconds as a minimum gap
        // between native ad shows. For example, with 30000 and a last show 10000 ms ago, time is
        // 10000, which is not greater than 30000, so the view goes GONE and nothing loads.
        int adShowIntervals = AppConfig.getInstance().getAdUnitPriority(AdUnitType.NATIVE);
        long lastTime = AppConfig.getInstance().getLatestShowAdTime(AdUnitType.NATIVE);
        long time = System.currentTimeMillis() - lastTime;
        AdLog.d(TAG, "time:" + time + " adShowIntervals:" + adShowIntervals);
        if (time > adShowIntervals) {
            this.render(this.target);
        } else {
            this.setVisibility(View.GONE);
            AdLog.d(TAG, "未到间隔时间");
        }
    }

    public RelativeLayout get_RelativeLayoutAd() {
        return this._RelativeLayoutAd;
    }

    public void render(String target) {
        // Posting to the container's queue runs the load on the UI thread after the current
        // constructor or layout pass has finished.
        this.get_RelativeLayoutAd().post(new Runnable() {
            @Override
            public void run() {
                // The ad width is the screen width less 20 dp. For example, a 1080 px screen at
                // density 3 gives 1080 - 60 = 1020. The height is passed as 0.
                int width = ScreenUtils.getScreenWidth(NativeAdView.this.context) - ScreenUtils.dp2px(NativeAdView.this.context, 20.0F);
                int height = 0;
                AdLog.d(TAG, "load width:" + width + " height:" + height);

                NativeAdView.this.setVisibility(View.GONE);

                // onLoadSucc only attaches the target extra and adds no view; the ad is shown only
                // through the ready check below.
                NativeAdListener nativeAdListener = new NativeAdListener() {
                    @Override
                    public void onLoadSucc() {
                        Map<String,Object> mapExtras = new HashMap<>();
                        mapExtras.put("target", NativeAdView.this.target);
                        NativeAdView.this.nativeAd.putExtras(mapExtras);
                    }
                    @Override
                    public void onRenderSucc(View v, float width, float height) {

                    }
                    @Override
                    public void onSelected() {
                        AdLog.d(TAG, "onSelected");
                        NativeAdView.this.setVisibility(View.GONE);
                    }
                };

                // The unit id comes from the render argument, while the extras use the target
                // field. Both are the same value when init makes the call.
                NativeAdView.this.nativeAd = SdkStarter.getInstance().loadNativeAd(NativeAdView.this.context, AdUnitIdConfig.getInstance().getAdUnitId(AdUnitType.NATIVE,target), width, height, nativeAdListener);
                NativeAdView.this.setVisibility(View.GONE);
                if (null != NativeAdView.this.nativeAd) {
                    AdLog.d(TAG, "nativeAd not null");
                    // Each failing branch leaves the view GONE, as set just above.
                    if (NativeAdView.this.nativeAd.isReady()){
                        AdLog.d(TAG, "nativeAd isReady");
                        Map<String,Object> mapExtras = new HashMap<>();
                        mapExtras.put("target", NativeAdView.this.target);
                        NativeAdView.this.nativeAd.putExtras(mapExtras);
                        NativeAdView.this.nativeAd.setListener(nativeAdListener);

                        View newView = NativeAdView.this.nativeAd.getRenderView();
                        if ((null != newView) && NativeAdView.this.nativeAd.isRenderable()){
                            // A View can have only one parent, so the ad view is detached from any
                            // earlier parent before addView, which would otherwise throw.
                            UIUtils.removeFromParent(newView);
                            NativeAdView.this._RelativeLayoutAd.removeAllViews();
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                            NativeAdView.this._RelativeLayoutAd.addView(newView, layoutParams);
                            // The show time is stamped only after a view has actually been added,
                            // and that stamp restarts the interval that init checks.
                            AppConfig.getInstance().setLatestShowAdTime(AdUnitType.NATIVE, System.currentTimeMillis());
                            NativeAdView.this.setVisibility(View.VISIBLE);
                        } else {
                            AdLog.d(TAG, "getRenderView not Available");
                        }
                    } else {
                        AdLog.d(TAG, "nativeAd !isReady");
                    }
                } else {
                    AdLog.d(TAG, "nativeAd null");
                }
            }
        });
    }

}
