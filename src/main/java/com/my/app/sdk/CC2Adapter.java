/*
 * Connects the Cocos JavaScript game layer to native Android features: Wx login and account
 * binding, tx server requests, rewarded, full-screen, interstitial and in-feed ads, dialogs, web
 * pages, analytics, clipboard and vibration. Results go back to the game by evaluating a named
 * script function such as txCallBack, wxloginCallBack, callBackUpdateLevel or vedioAdCallBack on
 * the GL thread, either through execScript or through an inline runOnGLThread block. Network work
 * runs on a new thread per call, and dialogs are posted to the main thread. Login stores openid,
 * nickname and head image URL in the AppConfig singleton, and the tx requests and getwxloginData
 * later read them from there. The two static ad fields always hold the latest loaded ad object,
 * and the ad listeners read these fields back when they show the ad or read its price.
 */
package com.my.app.sdk;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.my.app.ui.activity.h5.H5Activity;
import com.my.app.ui.activity.txc.TXCActivity;
import com.my.app.ui.dialog.BannedDialog;
import com.my.app.ui.dialog.LogOutDialog;
import com.my.app.ui.dialog.ShowVideoAdReviewDialog;
import com.my.app.ui.dialog.SignOutDialog;
import com.my.sdk.favorable.comment.CommentStatus;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.InterstitialListener;
import unnamed.AdUnitType;
import unnamed.AppConfig;
import unnamed.AppInfo;
import unnamed.AdUnitIdConfig;
import unnamed.RewardVideoListener;
import unnamed.AdLog;
import unnamed.StringUtils;
import unnamed.DeviceInfo;
import unnamed.ErrorLogger;
import unnamed.SdkStarter;
import unnamed.ApiClient;
import unnamed.Response;
import unnamed.AdReporter;
import unnamed.JsonHelper;
import unnamed.CryptoHelper;
import unnamed.AudioHelper;
import unnamed.WxLoginHelper;
import unnamed.WxLoginListener;
import unnamed.AuthError;
import unnamed.InterstitialAd;
import unnamed.RewardVideoAd;
import unnamed.AdApplication;
import unnamed.MainThreadPoster;

/**
 * All members are static, so every caller shares the two ad fields and the vibrator; the class
 * keeps no per-instance state.
 */
public class CC2Adapter {

    /**
     * Log tag used by the AdLog.d calls in this class.
     */
    private static final String TAG = "CC2Adapter";

    /**
     * Latest ad returned by loadFullScreenVideo or loadInterstitial. Each showVedioAd type 1 call,
     * rewarded fallback and showInterstitialAd call overwrites it. Listeners show the ad and read
     * its price through this field, so a listener uses whichever ad object was stored most
     * recently.
     */
    private static InterstitialAd interstitialFullAd;
    /**
     * Latest rewarded ad returned by loadRewardVideo in showIsDelayRewardVedioAd or in showVedioAd
     * type 2. The listeners read the price and extra info on close through this shared field.
     */
    private static RewardVideoAd rewardVideoAd;
    /**
     * Created on the first playMergeAudio call and reused after that.
     */
    private static Vibrator vibrator;

    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Sends a tx request for the given wid on a worker thread. It passes url as the token field,
     * together with the openid and nickname saved at login. The game is answered with
     * txCallBack(url, g, '') when Code is 0, with txCallBack(url, '', Msg) for any other Code, and
     * with the network-failed text on a request error or unparsable body. g is never sent to the
     * server; it is only echoed back on success.
     */
    public static void txAction(String url, String wid, String g, String id) {
        // The blocking request must stay off the calling thread. A new thread starts on every
        // call, so overlapping calls are not serialized.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> data = new HashMap<>();
                //传服务器ID就行
                data.put("wid", wid);
                data.put("openid", AppConfig.getInstance().getOpenid());
                data.put("user_name", AppConfig.getInstance().getNickname());
                data.put("token", url);
                // The Response carries either an error or a body string. The error is checked
                // first, and the body is read only when there is no error.
                Response<String> result = ApiClient.getInstance().txRequest(data);
                if (result.getError() != null) {
                    String script = "txCallBack('"+url+"' , '' , '网络请求失败')";
                    // evalString has to run on the Cocos GL thread, so the script is handed to
                    // that thread instead of running on this worker.
                    AppConfig.getInstance().getCocosActivity().runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString(script);
                        }
                    });
                } else {
                    String resultData = result.getData();
                    try {
                        JSONObject jsonObject = new JSONObject(resultData);
                        final String script;
                        // getInt throws JSONException when Code is missing or not numeric, and
                        // getString does the same when Msg is missing on a non-zero Code. Either
                        // case lands in the catch below.
                        if (jsonObject.getInt("Code") == 0) {
                            script = "txCallBack('"+url+"' , '"+g+"' , '')";
                        } else {
                            String msg = jsonObject.getString("Msg");
                            script = "txCallBack('"+url+"' , '' , '"+msg+"')";
                        }
                        AppConfig.getInstance().getCocosActivity().runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString(script);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Uses the same failure text as the request-error branch, so the game sees
                        // a malformed body exactly as it sees a failed request.
                        execScript("txCallBack('"+url+"' , '' , '网络请求失败')");
                    }
                }
            }
        }).start();
    }

    /**
     * Variant with a fixed wid of 31 and no token. The raw body is forwarded as the only
     * txCallBack argument without being parsed here. A request error is replaced by a synthetic
     * JSON body with Code 404, so the script side receives a JSON-shaped string in both cases.
     */
    public static void txActionV2() {
        AdLog.d(TAG, "txActionV2");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> data = new HashMap<>();
                //传服务器ID就行
                data.put("wid", 31);
                data.put("openid", AppConfig.getInstance().getOpenid());
                data.put("user_name", AppConfig.getInstance().getNickname());
                Response<String> result = ApiClient.getInstance().txRequestV2(data);
                if (result.getError() != null) {
                    // The synthetic body mirrors the server fields Code, Msg, TimeStamp and
                    // Unwelcome. Unwelcome 0 keeps the game from treating a network failure as a
                    // blocked account.
                    String script = "txCallBack('{\"Code\":404,\"Msg\":\"网络请求失败\",\"TimeStamp\":0,\"Unwelcome\":0}')";
                    AdLog.d(TAG, "txActionV2 e:" + script);
                    AppConfig.getInstance().getCocosActivity().runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString(script);
                        }
                    });
                } else {
                    String resultData = result.getData();
                    try {
                        // The body is placed between single quotes exactly as received. Nothing
                        // here parses it, so the catch only guards building and posting the
                        // script.
                        final String script = "txCallBack('"+resultData+"')";
                        AdLog.d(TAG, "txActionV2 r:" + script);
                        AppConfig.getInstance().getCocosActivity().runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString(script);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }


    public static void setCurrentTotalReward(String totalRewardInCoins) {
    }

        public static void track(String event, String channel) {
    }

    /**
     * Starts Wx authorization, then finishes login on one of two server paths chosen by
     * AppConfig.isGateway(). Both paths store the head image URL, nickname and openid, then call
     * wxloginCallBack() on the GL thread. Most failures show an error and still call
     * wxloginCallBack(), so the script has to read the stored data, for example through
     * getwxloginData, to tell success from failure. A blocked account and an unknown bind status
     * send no callback.
     */
    public static void wxLoginAction() {
        // 调用微信授权
        AdLog.d(TAG, "wxLoginAction");
        WxLoginHelper.login(AppConfig.getInstance().getActivity(), new WxLoginListener() {
            @Override
            public void onSuccess(String code) {
                // Gateway path: the server exchanges the code, the reply is decrypted with the
                // one-argument CryptoHelper.decrypt, the block flag is checked, and then the
                // profile is fetched.
                if (AppConfig.getInstance().isGateway()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Response<String> result = ApiClient.getInstance().wxLogin(code);
                            Throwable e = result.getError();
                            if (e != null) {
                                ErrorLogger.showError("微信登录失败");
                                execScript("wxloginCallBack()");
                                return;
                            }
                            String data = result.getData();
                            // {"code":0,"data":"sssssss"}
                            try {
                                JSONObject resultOrigin = new JSONObject(data);
                                int resp = resultOrigin.getInt("code");
                                // code 0 means the data field holds an encrypted JSON string. Any
                                // other code shows the failure message and sends the callback.
                                if (resp == 0) {
                                    String encryptedData = resultOrigin.getString("data");
                                    AdLog.d(TAG, "解密的数据:" + encryptedData);
                                    String decrypted = CryptoHelper.decrypt(encryptedData);
                                    AdLog.d(TAG, "解密后的数据");
                                    JSONObject jo = new JSONObject(decrypted);
                                    // 0-正常1-拉黑
                                    int state = jo.getInt("Unwelcome");
                                    String msg = jo.getString("Msg");
                                    if (state == 1) {
                                        BannedDialog.show(AppConfig.getInstance().getCocosActivity(), msg, new BannedDialog.Listener() {
                                            @Override
                                            public void onConfirm() {
                                                AdApplication.getInstance().close();
                                            }
                                        });
                                        return;
                                    }
                                    // Field names on this path are capitalized (Access_token,
                                    // Openid), unlike the lowercase access_token and openid read
                                    // on the bind path. getString throws if either is missing, and
                                    // the catch then sends the callback.
                                    String wxAccessToken = jo.getString("Access_token");
                                    String wxOpenId = jo.getString("Openid");
                                    // 获取用户信息
                                    Response<String> userInfoResult = ApiClient.getInstance().getWxUserInfo(wxAccessToken, wxOpenId);
                                    Throwable userInfoError = userInfoResult.getError();
                                    if (userInfoError != null) {
                                        ErrorLogger.showError("获取用户信息失败");
                                        execScript("wxloginCallBack()");
                                    } else {
                                        String userInfoData = userInfoResult.getData();
                                        AdLog.d(TAG, "获取微信用户信息成功 : "+userInfoData);
                                        JSONObject userInfo = new JSONObject(userInfoData);
                                        String headimgurl = userInfo.getString("headimgurl");
                                        String nickname = userInfo.getString("nickname");
                                        String openid = userInfo.getString("openid");
                                        // These are stored before the callback is posted, so
                                        // getwxloginData already returns them when wxloginCallBack
                                        // runs.
                                        AppConfig.getInstance().setHeadImgUrl(headimgurl);
                                        AppConfig.getInstance().setNickname(nickname);
                                        AppConfig.getInstance().setOpenid(openid);
                                        AppActivity.getInstance().runOnGLThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // 调用回调函数
                                                        Cocos2dxJavascriptJavaBridge.evalString("wxloginCallBack()");
                                                    }
                                                });
                                    }
                                } else {
                                    ErrorLogger.showError("微信登录失败");
                                    execScript("wxloginCallBack()");
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                execScript("wxloginCallBack()");
                            }
                        }
                    }).start();
                } else {
                    // Bind path: the auth code, user id and device and app identifiers are
                    // serialized, encrypted with a fixed key and posted as the single param field
                    // of a JSON object. The reply's data field is decrypted with the same key.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Map<String,Object> data = new HashMap<>();
                            data.put("code", code);
                            data.put("userId", AppConfig.getInstance().getUserId());
                            data.put("oaid", AppConfig.getInstance().getOaid());
                            data.put("mobilebrand", Build.BRAND);
                            data.put("mobilemodel", Build.MODEL);
                            data.put("os", "Android");
                            data.put("osvn", Build.VERSION.SDK_INT);
                            data.put("pkg", AppInfo.getInstance().getPackageName());
                            data.put("channel", AppConfig.getInstance().getChannelId());
                            data.put("vn", AppInfo.getInstance().getVersionName());
                            // The log line uses the default Gson, while the encrypted payload uses
                            // getGsonWithNulls. The two texts come from different serializer
                            // instances and may not match.
                            AdLog.d(TAG, "params:" + JsonHelper.getInstance().getGson().toJson(data));
                            // The same key is used for encrypt and for the decrypt below. Changing
                            // one without the other makes the bind reply unreadable.
                            final String secretKey = "REPLACE_WITH_KEY";
                            String enc = CryptoHelper.encrypt(JsonHelper.getInstance().getGsonWithNulls().toJson(data), secretKey);
                            JsonObject p = new JsonObject();
                            p.addProperty("param", enc);
                            Response<String> result = ApiClient.getInstance().wxBind(p.toString());
                            Throwable e = result.getError();
                            if (e != null) {
                                ErrorLogger.showError("微信绑定失败");
                                execScript("wxloginCallBack()");
                                return;
                            }
                            String data1 = result.getData();
                            try {
                                AdLog.d(TAG, "" + data1);
                                JSONObject jo = new JSONObject(data1);
                                // This local shadows the auth code from the listener. From here
                                // on, code is the server status: 0 continues, -1 shows the block
                                // dialog, and any other value falls through with no further
                                // action.
                                int code = jo.getInt("code");
                                if (code == 0) {
                                    String encData = jo.getString("data");
                                    // 解密
                                    String decrypt = CryptoHelper.decrypt(encData, secretKey);
                                    AdLog.d(TAG, "解密后");
                                    JSONObject data2 = new JSONObject(decrypt);
                                    AdLog.d(TAG, "解密后");
                                    String access_token = data2.optString("access_token", "");
                                    // optString returns the empty default when access_token is
                                    // absent, so a missing token is handled as a failed login
                                    // instead of throwing.
                                    if (TextUtils.isEmpty(access_token)) {
                                        ErrorLogger.showError("微信登录失败");
                                        execScript("wxloginCallBack()");
                                    } else {
                                        String openid = data2.optString("openid");
                                        // 获取用户信息
                                        Response<String> userInfoResult = ApiClient.getInstance().getWxUserInfo(access_token, openid);
                                        Throwable userInfoError = userInfoResult.getError();
                                        if (userInfoError != null) {
                                            ErrorLogger.showError("获取用户信息失败");
                                            execScript("wxloginCallBack()");
                                        } else {
                                            String userInfoData = userInfoResult.getData();
                                            AdLog.d(TAG, "获取微信用户信息成功 : "+userInfoData);
                                            JSONObject userInfo = new JSONObject(userInfoData);
                                            String headimgurl = userInfo.getString("headimgurl");
                                            String nickname = userInfo.getString("nickname");
                                            String userOpenid = userInfo.getString("openid");
                                            AppConfig.getInstance().setHeadImgUrl(headimgurl);
                                            AppConfig.getInstance().setNickname(nickname);
                                            AppConfig.getInstance().setOpenid(userOpenid);
                                            // Only the bind path sets CommentStatus.wxLoggedIn.
                                            // The gateway path leaves it unchanged.
                                            CommentStatus.wxLoggedIn = true;
                                            AppConfig.getInstance().getCocosActivity().runOnGLThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // 调用回调函数
                                                    Cocos2dxJavascriptJavaBridge.evalString("wxloginCallBack()");
                                                }
                                            });
                                        }
                                    }
                                } else if (code == -1) {
                                    String msg = jo.getString("msg");
                                    // The dialog is posted to the UI thread. Confirming finishes
                                    // the Cocos activity, unlike the gateway path, which closes
                                    // the whole app through AdApplication.
                                    AppConfig.getInstance().getCocosActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            BannedDialog.show(AppConfig.getInstance().getCocosActivity(), msg, new BannedDialog.Listener() {
                                                @Override
                                                public void onConfirm() {
                                                    AppConfig.getInstance().getCocosActivity().finish();
                                                }
                                            });
                                        }
                                    });
                                    return;
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                execScript("wxloginCallBack()");
                            }
                        }
                    }).start();
                }
            }

            // Authorization errors show a message and still fire wxloginCallBack(), so a failed
            // authorization reaches the script the same way a failed server call does.
            @Override
            public void onError(AuthError authError) {
                ErrorLogger.showError("微信授权失败");
                execScript("wxloginCallBack()");
            }
        });
    }

    /**
     * Same request as txActionV2, but the caller chooses the wid and the wid is echoed as the
     * first callback argument. A wid of 0 or below is sent as 31, while the echo keeps the
     * original value. For example, txActionV3(0) sends wid 31 and later calls txCallBack('0',
     * body).
     */
    public static void txActionV3(int wid) {
        AdLog.d(TAG, "txActionV3:" + wid + " ");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> data = new HashMap<>();
                //传服务器ID就行
                data.put("wid", wid > 0 ? wid : 31);
                data.put("openid", AppConfig.getInstance().getOpenid());
                data.put("user_name", AppConfig.getInstance().getNickname());
                Response<String> result = ApiClient.getInstance().txRequestV2(data);
                if (result.getError() != null) {
                    final String script = "txCallBack('" + wid + "','{\"Code\":404,\"Msg\":\"网络请求失败\",\"TimeStamp\":0,\"Unwelcome\":0}')";
                    execScript(script);
                } else {
                    String resultData = result.getData();
                    try {
                        final String script = "txCallBack('"+wid+"','"+resultData+"')";
                        execScript(script);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * dataStr must be a decimal integer string. Integer.valueOf runs outside the try, so bad input
     * throws on the worker thread and no callback follows. On success, the data field is decrypted
     * and passed to callBackUpdateLevel. A request error or malformed body is only logged, and the
     * game gets no callback.
     */
    public static void updateLevel(String dataStr) {
        AdLog.d(TAG, "updateLevel:" + dataStr);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response<String> result = ApiClient.getInstance().updateLevel(Integer.valueOf(dataStr));
                Throwable e = result.getError();
                if (e != null) {
                    AdLog.d(TAG, "updateLevel1" + e.getLocalizedMessage());
                    return;
                }
                String data = result.getData();

                try {
                    JSONObject jo = new JSONObject(data);
                    String encoded = jo.getString("data");
                    String rText = CryptoHelper.decrypt(encoded);
                    final String script = "callBackUpdateLevel('"+rText+"')";
                    execScript(script);
                    AdLog.d(TAG, "updateLevel2");
                } catch (Exception e1) {
                    e1.printStackTrace();
                    AdLog.d(TAG, "updateLevel3");
                }
            }
        }).start();
    }

    /**
     * Stores level and amount in AppConfig and reports value through AdReporter with an empty
     * second argument. The one-argument overload further down stores only the level.
     */
    public static void currentPassCount(String level ,String value) {
        AdLog.d(TAG, "currentPassCount:"+level + " " + value);
        AppConfig.getInstance().setLevel(level);
        AppConfig.getInstance().setAmount(value);
        AdReporter.getInstance().report(""+value,"");
    }

    /**
     * Picks one outcome in order: ads disabled answers vedioAdCallBack(0,0,0) at once; control
     * mode shows the review dialog; review video enabled shows the same dialog; otherwise a real
     * rewarded video plays. level is parsed with Integer.valueOf for the dialog or setReward, so
     * it must be an integer string on every path except the disabled one.
     */
    public static void showIsDelayRewardVedioAd(final String level) {

        AdLog.d(TAG, "显示激励视频"+level);
        if(!AppConfig.getInstance().isEnabledAd()) { // 总广告参数没开
            AdLog.d(TAG, "广告未开启");
            final String script = "vedioAdCallBack(0,0,0)";
            execScript(script);
            return;
        }
        // The control and review-video branches run identical dialogs. Control is checked first,
        // so it takes effect when both flags are set.
        if(AppConfig.getInstance().isControlEnabled()) {
            AdLog.d(TAG, "开启审核直接出审核视频");
            MainThreadPoster.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    ShowVideoAdReviewDialog.show(AppConfig.getInstance().getCocosActivity(), new ShowVideoAdReviewDialog.Listener() {
                        @Override
                        public void onFailure() {
                            // Dialog failure sends two arguments, while ad load and show failures
                            // on this method send three (0,0,0).
                            final String script = "vedioAdCallBack(0,0)";
                            execScript(script);
                        }

                        @Override
                        public void onSuccess(long count) {
                            // The dialog reports no revenue, so totalReward is 0 and the second
                            // argument is 0.0. count goes third, and the final flags are
                            // true,true, where the real ad sends its rewarded flag and false.
                            long totalReward = 0; // 总收益 单位分
                            final String script = "vedioAdCallBack(1,"+(totalReward / 100.0)+","+count+",true,true)";
                            execScript(script);
                        }
                    }, Integer.valueOf(level));
                }
            });
            return; // 开启审核直接出审核视频
        }

        if(AppConfig.getInstance().isEnabledReviewVideo()) { // 审核视频
            AdLog.d(TAG, "开启审核视频");
            MainThreadPoster.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    ShowVideoAdReviewDialog.show(AppConfig.getInstance().getCocosActivity(), new ShowVideoAdReviewDialog.Listener() {
                        @Override
                        public void onFailure() {
                            // 失败
                            final String script = "vedioAdCallBack(0,0)";
                            execScript(script);
                        }

                        @Override
                        public void onSuccess(long count) {
                            long totalReward = 0; // 总收益 单位分
                            final String script = "vedioAdCallBack(1,"+(totalReward / 100.0)+","+count+",true,true)";
                            execScript(script);
                        }
                    }, Integer.valueOf(level));
                }
            });

            return; // 走审核视频
        }

        // OK 准备显示广告
        AdLog.d(TAG, "开启ad视频");
        // The SDK is initialized with the activity on first use, before any load call.
        if(!SdkStarter.getInstance().isInitialized()) {
            SdkStarter.getInstance().init(AppActivity.getInstance());
        }
        // One listener instance serves both the load call and setListener on an ad that is already
        // cached. rewarded starts false and becomes true only in onReward, so closing before the
        // reward point reports false.
        final RewardVideoListener l = new RewardVideoListener() {
            public boolean rewarded;

            @Override
            public void onLoadSucc() {
                // Reads the shared rewardVideoAd field, passes the level, then shows the ad on the
                // Cocos activity.
                rewardVideoAd.setReward(Integer.valueOf(level));
                rewardVideoAd.show(AppConfig.getInstance().getCocosActivity());
            }

            @Override
            public void onLoadFail() {
                final String script = "vedioAdCallBack(0,0 , 0)";
                execScript(script);
            }


            @Override
            public void onShow() {
                super.onShow();
                // Counts the shown ad in AppConfig. onClose later calls AppActivity.checkAppMark.
                AppConfig.getInstance().addAppMarkAd();
            }

            @Override
            public void onShowFail() {
                final String script = "vedioAdCallBack(0,0 , 0)";
                execScript(script);

            }

            @Override
            public void onReward() {
                super.onReward();
                rewarded = true;
            }

            @Override
            public void onClose() {
                // A null price is treated as "0". The price is read as cents and divided by 100,
                // so "250" becomes 2.5 in the callback.
                String price = rewardVideoAd.getPrice();
                if(price == null) {
                    price = "0";
                }
                String extraInfo = rewardVideoAd.getExtraInfo();
                String ad_id = "0";
                // custom_ad_id is read from the extra-info JSON. If the text is not JSON or lacks
                // the key, the JSONException is swallowed and ad_id stays "0".
                try {
                    JSONObject jsonObject = new JSONObject(extraInfo);
                    ad_id = jsonObject.getString("custom_ad_id"); // 其实是count
                } catch (JSONException e) {

                }
                double totalReward = Double.valueOf(price); // 总收益 单位分

                // ad_id is inserted without quotes, so the script sees it as a JavaScript
                // expression. With price "250", id 7 and a reward earned, the script is
                // vedioAdCallBack(1,2.5,7,true,false).
                final String script = "vedioAdCallBack(1,"+(totalReward / 100.0)+","+ad_id+","+rewarded+",false)";
                // 关闭后300ms执行
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(300);
                            execScript(script);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                AppActivity.getInstance().checkAppMark();
            }

        };

        // There are three outcomes. A null result sends an immediate three-argument failure. A
        // ready ad gets the listener and level and is shown here. A non-ready ad does nothing
        // here, and the listener's onLoadSucc or onLoadFail finishes the flow.
        rewardVideoAd = SdkStarter.getInstance().loadRewardVideo(AppConfig.getInstance().getCocosActivity(), AdUnitIdConfig.getInstance().getAdUnitId(AdUnitType.REWARDED_VIDEO, null), l);
        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) {
                rewardVideoAd.setListener(l);
                // 传入激励视频关卡
                rewardVideoAd.setReward(Integer.valueOf(level));
                AppConfig.getInstance().setAdReady(true);
                AdLog.d(TAG, "已经预加载OK,直接显示");
                rewardVideoAd.show(AppConfig.getInstance().getCocosActivity());
            }
        } else {
            AdLog.d(TAG, "未经预加载OK");
            final String script = "vedioAdCallBack(0,0 , 0)";
            execScript(script);
        }
    }

    /**
     * The single hop onto the Cocos GL thread for evalString. It can be called from any thread,
     * including the worker and ad-callback threads above. It is package-private, so other classes
     * in this package can use it too.
     */
    static void execScript(final String script) {
        AppConfig.getInstance().getCocosActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * type must be an integer string. 1 shows a full-screen video; 2 shows a rewarded video that
     * falls back to a full-screen video if it fails to load; any other number does nothing after
     * the checks. Every result here uses two arguments, vedioAdCallBack(1, price/100) or (0,0),
     * with no count or reward flag.
     */
    public static void showVedioAd(String type) {
        AdLog.d(TAG, "showVedioAd:"+type);
        if(!AppConfig.getInstance().isEnabledAd()) { // 总广告参数没开
            final String script = "vedioAdCallBack(0,0)";
            execScript(script);
            return;
        }

        // Control mode shows the review dialog unless the channel id equals, ignoring case, the
        // constant here. That channel skips to the review-video check and then to real ads.
        if(AppConfig.getInstance().isControlEnabled() && !"VIVO".equalsIgnoreCase(AppConfig.getInstance().getChannelId())) { // 审核模式
            MainThreadPoster.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    ShowVideoAdReviewDialog.show(AppConfig.getInstance().getCocosActivity(), new ShowVideoAdReviewDialog.Listener() {
                        @Override
                        public void onFailure() {
                            // 失败
                            final String script = "vedioAdCallBack(0,0)";
                            execScript(script);
                        }

                        @Override
                        public void onSuccess(long count) {
                            double totalReward = 0; // 总收益 单位分
                            final String script = "vedioAdCallBack(1,"+(totalReward / 100.0)+")";
                            execScript(script);
                        }
                    }, 0);
                }
            });

            return; // 走审核视频
        }

        if(AppConfig.getInstance().isEnabledReviewVideo()) {
            MainThreadPoster.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    ShowVideoAdReviewDialog.show(AppConfig.getInstance().getCocosActivity(), new ShowVideoAdReviewDialog.Listener() {
                        @Override
                        public void onFailure() {
                            // 失败
                            AppConfig.getInstance().getCocosActivity().runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("vedioAdCallBack(0,0)");
                                }
                            });
                        }

                        @Override
                        public void onSuccess(long count) {
                            double totalReward = 0; // 总收益 单位分
                            final String script = "vedioAdCallBack(1,"+(totalReward / 100.0)+")";
                            execScript(script);
                        }
                    }, 0);
                }
            });

            return; // 走审核视频
        }

        if(!SdkStarter.getInstance().isInitialized()) {
            SdkStarter.getInstance().init(AppActivity.getInstance());
        }
        // type is parsed only after the disabled and review checks, so a non-numeric type throws
        // only when real ads would be shown.
        int adType = Integer.valueOf(type);

        if(adType == 1) { // 全屏视频
            AdLog.d(TAG, "显示全屏视频");
            final InterstitialListener _listener = new InterstitialListener() {
                @Override
                public void onClose() {
                    AdLog.d(TAG, "关闭");
                    // Reads the shared field, which holds the ad from the latest full-screen or
                    // interstitial load when the close arrives.
                    String price = interstitialFullAd.getPrice(); // 总收益 单位分
                    if(price == null) {
                        price = "0";
                    }

                    // A price of "150" cents becomes vedioAdCallBack(1,1.5) after the 300 ms delay
                    // below.
                    double totalReward = Double.valueOf(price);

                    final String script = "vedioAdCallBack(1,"+(totalReward / 100.0)+")";
                    // 关闭后300ms执行
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(300);
                                AppConfig.getInstance().getCocosActivity().runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString(script);
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    AppActivity.getInstance().checkAppMark();
                }

                @Override
                public void onLoadSucc() {
                    AdLog.d(TAG, "加载成功");
                    interstitialFullAd.show(AppConfig.getInstance().getCocosActivity());
                }

                @Override
                public void onLoadFail() {
                    AdLog.d(TAG, "加载失败");
                    AppConfig.getInstance().getCocosActivity().runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            final String script = "vedioAdCallBack(0,0)";
                            Cocos2dxJavascriptJavaBridge.evalString(script);
                        }
                    });

                }

                @Override
                public void onShowFail() {
                    execScript("vedioAdCallBack(0,0)");
                }

                @Override
                public void onShow() {
                    super.onShow();
                    AppConfig.getInstance().addAppMarkAd();
                }
            };
            // Same three outcomes as the rewarded load: null fails at once, a ready ad is shown
            // here, and a non-ready ad leaves the work to the listener.
            interstitialFullAd = SdkStarter.getInstance().loadFullScreenVideo(
                    AppConfig.getInstance().getCocosActivity(),
                    AdUnitIdConfig.getInstance().getAdUnitId(AdUnitType.FULL_SCREEN_VIDEO, ""),
                    _listener
            );
            if (interstitialFullAd != null) {
                if (interstitialFullAd.isReady()) {
                    interstitialFullAd.setListener(_listener);
                    AdLog.d(TAG, "已经OK,显示");
                    // Marks a cached full-screen ad with setLoaded. The rewarded branch marks its
                    // cached ad with setAdReady instead.
                    AppConfig.getInstance().setLoaded(true);
                    interstitialFullAd.show(AppConfig.getInstance().getCocosActivity());
                }
            } else {
                AdLog.d(TAG, "interstitialFullAd,NULL");
                final String script = "vedioAdCallBack(0,0)";
                execScript(script);
            }
        } else if(adType == 2) { // 激励视频
            AdLog.d(TAG, "显示激励视频");
            final RewardVideoListener _listener = new RewardVideoListener() {
                @Override
                public void onLoadSucc() {
                    rewardVideoAd.show(AppConfig.getInstance().getCocosActivity());
                }

                @Override
                public void onShow() {
                    AppConfig.getInstance().addAppMarkAd();
                }

                @Override
                public void onClose() {
                    // Same cents-to-units conversion as the full-screen listener. The callback
                    // carries only the amount, with no reward flag or count.
                    String price = rewardVideoAd.getPrice(); // 总收益 单位分
                    if(price == null) {
                        price = "0";
                    }

                    double totalReward = Double.valueOf(price);
                    final String script = "vedioAdCallBack(1," + (totalReward / 100.0) + ")";
                    // 关闭后300ms执行
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(300);
                                AppConfig.getInstance().getCocosActivity().runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString(script);
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    AppActivity.getInstance().checkAppMark();
                }

                // A rewarded load failure does not answer the game directly. It starts a
                // full-screen load with its own listener, and whichever ad finally closes or fails
                // sends the one callback. The fallback overwrites interstitialFullAd.
                @Override
                public void onLoadFail() {
                    // 加载全屏视频
                    // 加载失败
                    InterstitialListener l2 = new InterstitialListener() {
                        @Override
                        public void onClose() {
                            AdLog.d(TAG, "关闭");
                            String price = interstitialFullAd.getPrice(); // 总收益 单位分
                            if(price == null) {
                                price = "0";
                            }
                            double totalReward = Double.valueOf(price);

                            final String script = "vedioAdCallBack(1,"+(totalReward / 100.0)+")";
                            // 关闭后300ms执行
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(300);
                                        AppConfig.getInstance().getCocosActivity().runOnGLThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Cocos2dxJavascriptJavaBridge.evalString(script);
                                            }
                                        });
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                            AppActivity.getInstance().checkAppMark();
                        }

                        @Override
                        public void onLoadSucc() {
                            AdLog.d(TAG, "加载成功");
                            interstitialFullAd.show(AppConfig.getInstance().getCocosActivity());
                        }

                        @Override
                        public void onLoadFail() {
                            AdLog.d(TAG, "加载失败");
                            AppConfig.getInstance().getCocosActivity().runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("vedioAdCallBack(0,0)");
                                }
                            });
                        }

                        @Override
                        public void onShowFail() {
                            execScript("vedioAdCallBack(0,0)");
                        }

                        @Override
                        public void onShow() {
                            super.onShow();
                            AppConfig.getInstance().addAppMarkAd();
                        }
                    };
                    // Uses the same unit id lookup as the type 1 path. Only the listener differs,
                    // and its bodies repeat those of _listener in the type 1 branch.
                    interstitialFullAd = SdkStarter.getInstance().loadFullScreenVideo(
                            AppConfig.getInstance().getCocosActivity(),
                            AdUnitIdConfig.getInstance().getAdUnitId(AdUnitType.FULL_SCREEN_VIDEO, ""),
                            l2
                    );
                    // Unlike the type 1 path, a ready fallback ad is shown without calling
                    // setLoaded(true).
                    if (interstitialFullAd != null) {
                        if (interstitialFullAd.isReady()) {
                            interstitialFullAd.setListener(l2);
                            AdLog.d(TAG, "已经OK,显示");
                            interstitialFullAd.show(AppConfig.getInstance().getCocosActivity());
                        }
                    } else {
                        final String script = "vedioAdCallBack(0,0)";
                        execScript(script);
                        AdLog.d(TAG, "interstitialFullAd,NULL");
                    }
                }

            };

            // Same three-way outcome as the full-screen branch. A null result sends (0,0) at once,
            // and the full-screen fallback is not tried in that case.
            rewardVideoAd = SdkStarter.getInstance()
                    .loadRewardVideo(AppConfig.getInstance().getCocosActivity(), AdUnitIdConfig.getInstance().getAdUnitId(AdUnitType.REWARDED_VIDEO, null), _listener);

            if (rewardVideoAd != null) {
                if (rewardVideoAd.isReady()) {
                    rewardVideoAd.setListener(_listener);
                    AppConfig.getInstance().setAdReady(true);
                    AdLog.d(TAG, "已经预加载OK,直接显示");
                    rewardVideoAd.show(AppConfig.getInstance().getCocosActivity());
                }
            } else {
                AdLog.d(TAG, "未经预加载OK");
                final String script = "vedioAdCallBack(0,0)";
                execScript(script);
            }

        }
    }

    /**
     * 隐私政策
     */
    public static void showPrivacyPolicy() {
        // Starting the activity is posted to the UI thread. The title is fixed, and the URL comes
        // from AppConfig at the moment the runnable executes.
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(AppConfig.getInstance().getCocosActivity(), H5Activity.class);
                // 标题
                intent.putExtra(H5Activity.TITLE, "隐私政策");
                // URL
                intent.putExtra(H5Activity.URL, AppConfig.getInstance().getPrivacyPolicy());
                AppConfig.getInstance().getCocosActivity().startActivity(intent);
            }
        });
    }

    /**
     * 用户协议
     */
    public static void showUserAgreement() {
        // Same pattern as showPrivacyPolicy, using the agreement URL from AppConfig.
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(AppConfig.getInstance().getCocosActivity(), H5Activity.class);
                // 标题
                intent.putExtra(H5Activity.TITLE, "用户协议");
                // URL
                intent.putExtra(H5Activity.URL, AppConfig.getInstance().getUserAgreement());
                AppConfig.getInstance().getCocosActivity().startActivity(intent);
            }
        });
    }

    /**
     * Forwards a custom analytics event with a single string value. Any exception from the
     * analytics call is ignored, so the caller never sees a failure.
     */
    public static void buryingPoint(String eventId, String param) {
        try {
            MobclickAgent.onEvent(AppActivity.getInstance(), eventId, param);
        } catch (Exception e) {

        }
    }

    /**
     * Builds and returns, on the calling thread, a JSON string of account, device and app fields.
     * No callback is involved; the script gets the value directly.
     */
    public static String getCommonParm() {
        AdLog.d(TAG, "getCommonParm");
        Map<String,Object> data = new HashMap<>();
        data.put("phoneId", AppConfig.getInstance().getUserId());
        data.put("mobileInfo", AppConfig.getInstance().buildReportJson());
        data.put("flag", AppConfig.getInstance().getPrInfo());
        // amount is always sent as an empty string here, whatever AppConfig holds.
        data.put("amount", "");
        data.put("ab", AppConfig.getInstance().buildLogTag());
        data.put("platform", "Android");
        data.put("pkg", AppInfo.getInstance().getPackageName());
        data.put("channel", AppConfig.getInstance().getChannelId());
        data.put("vn", AppInfo.getInstance().getVersionName());
        data.put("vc", AppInfo.getInstance().getVersionCode());

        data.put("osversion", android.os.Build.VERSION.SDK_INT);

        data.put("mobilebrand", android.os.Build.BRAND);
        // registerTime and userActivationTime carry the same value, as do pkg and pkgName below.
        data.put("registerTime", AppConfig.getInstance().getRegisterTimeValue());

        data.put("pkgName", AppInfo.getInstance().getPackageName());
        data.put("app_name", AppInfo.getInstance().getAppName());
        data.put("userActivationTime", AppConfig.getInstance().getRegisterTimeValue());
        data.put("mch_appid", AppConfig.getInstance().getMchAppId());

        data.put("uuid", AppConfig.getInstance().getUdid());
        data.put("appCode", AppConfig.getInstance().getAppCode());
        data.put("adSdk", "1000");
        String imei = DeviceInfo.getInstance().getImei();
        data.put("imei", imei);
        data.put("lv", "V0");
        String android_id = AppConfig.getInstance().getAndroidId();
        String oaid = AppConfig.getInstance().getOaid();
        // An empty android_id or oaid is replaced by an all-zero id in the 8-4-4-4-12 form, so
        // neither key is ever empty in the result.
        if(StringUtils.isEmpty(android_id)) {
            android_id = "00000000-0000-0000-0000-000000000000";
        }
        if(StringUtils.isEmpty(oaid)) {
            oaid = "00000000-0000-0000-0000-000000000000";
        }
        data.put("android_id", android_id);
        data.put("oaid", oaid);
        // The log uses the default Gson, while the returned text uses getGsonWithNulls. The two
        // outputs can differ.
        AdLog.d(TAG, JsonHelper.getInstance().getGson().toJson(data));
        return JsonHelper.getInstance().getGsonWithNulls().toJson(data);
    }

    /**
     * Reads back the profile stored by wxLoginAction under new keys: openid as wxCode, head image
     * URL as wxLogo and nickname as wxName. It returns whatever AppConfig holds at call time,
     * including after logOutWx clears it.
     */
    public static String getwxloginData() {
        AdLog.d(TAG, "getwxloginData");
        Map<String,Object> data = new HashMap<>();
        data.put("wxCode", AppConfig.getInstance().getOpenid());
        data.put("wxLogo", AppConfig.getInstance().getHeadImgUrl());
        data.put("wxName", AppConfig.getInstance().getNickname());
        String r = JsonHelper.getInstance().getGsonWithNulls().toJson(data);
        AdLog.d(TAG, "getwxloginData r:" + r);
        return r;
    }

    /**
     * Returns the same control flag as isReview, converted to the string "true" or "false".
     */
    public static String getIsOpenRealName() {
        // 如果需要判断是否开启了实名校验, 可通过此方法进行判断
        // true 开启实名制校验, false 关闭实名制校验
        return AppConfig.getInstance().isControlEnabled() + "";
    }

    public static String isReview() {
        boolean b = AppConfig.getInstance().isControlEnabled();
        AdLog.d(TAG, "isReview:"+b);
        return b + "";
    }

    /**
     * Sets user state 1 in AppConfig, then shows the block dialog with the runtime-environment
     * error text. Confirming finishes the Cocos activity.
     */
    public static void highRisk() {
        AppConfig.getInstance().setUserState(1);
        BannedDialog.show(AppConfig.getInstance().getCocosActivity(), "运行环境异常", new BannedDialog.Listener() {
            @Override
            public void onConfirm() {
                AppConfig.getInstance().getCocosActivity().finish();
            }
        });
    }

    public static String getDeveiceToken() {
        return AppConfig.getInstance().getAliyunDeviceToken();
    }

    /**
     * Sends a broadcast with a fixed action, carrying this package name and the amount string as
     * extras. Only receivers registered for that action get it.
     */
    public static void transferNotification(String moneyActuallyCoins) {
        // 发送广播
        Intent intent = new Intent();
        intent.setAction("com.my.app.wx");
        intent.putExtra("package_name", AppActivity.getInstance().getPackageName());
        intent.putExtra("amount", moneyActuallyCoins);
        AppActivity.getInstance().sendBroadcast(intent);
    }

    /**
     * Exceptions from starting TXCActivity are swallowed, so the call returns quietly if the start
     * fails.
     */
    public static void openTXC() {
        try {
            AppActivity.getInstance().startActivity(new Intent(AppActivity.getInstance(), TXCActivity.class));
        } catch (Exception e) {

        }
    }

    public static String getPrivacyPolicy() {
        return AppConfig.getInstance().getPrivacyPolicy();
    }

    public static String getUserAgreement() {
        return AppConfig.getInstance().getUserAgreement();
    }

    /**
     * Reports the review-video flag as the string "true" or "false" for the script side.
     */
    public static String enabledReViewVideo() {
        boolean b = AppConfig.getInstance().isEnabledReviewVideo();
        return b + "";
    }

    /**
     * Posts a confirm dialog to the main thread. Only on confirm are the login fields cleared, a
     * success toast shown and logOutWxCallback() run on the GL thread.
     */
    public static void logOutWx() {
        // 弹出一个框 如果是
        MainThreadPoster.getInstance().post(new Runnable() {
            @Override
            public void run() {
                SignOutDialog.show(AppConfig.getInstance().getCocosActivity(), new SignOutDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        AppConfig.getInstance().clearLoginInfo();
                        Toast.makeText(AppConfig.getInstance().getCocosActivity(), "退出成功", Toast.LENGTH_SHORT).show();
                        // 退出微信 回调
                        AppConfig.getInstance().getCocosActivity().runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("logOutWxCallback()");
                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * Stores only the level. Unlike the two-argument form, it does not store an amount or report
     * anything.
     */
    public static void currentPassCount(String s) {
        AppConfig.getInstance().setLevel(s);
    }

    /**
     * 注销账户相关
     */
    public static void closeAccount() {
        // On confirm, the AppConfig store is cleared and the process ends with System.exit(0), so
        // nothing after the exit runs and no callback reaches the game.
        MainThreadPoster.getInstance().post(new Runnable() {
            @Override
            public void run() {
                LogOutDialog.show(AppConfig.getInstance().getCocosActivity(), new LogOutDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        AppConfig.getInstance().clearStore();
                        System.exit(0);
                    }
                });
            }
        });
    }

    /**
     * The playback rate grows by 0.1 per level: level "3" gives 3 * 0.1 + 1.0 = 1.3, and level "0"
     * gives 1.0. level must be an integer string, because the parse runs outside the try.
     */
    public static void playMergeAudio(final String level) {
        float playbackRate = (float) (Integer.valueOf(level) * 0.1 + 1.0);
        AudioHelper.getInstance().setPlaybackRate(playbackRate);

        try {
            // The vibrator is fetched once from the app context and cached. Any exception from the
            // lookup or the vibrate call is only printed.
            if(vibrator == null) {
                vibrator = (Vibrator) AppConfig.getInstance().getContext().getSystemService(Context.VIBRATOR_SERVICE);
            }
            // Pattern: no initial delay, then 70 ms of vibration. A repeat index of -1 plays it
            // once.
            long[] pattern = { 0, 70, };
            vibrator.vibrate(pattern, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制玩家ID到剪切板
     */
    public static void copyUserId() {
        // Clipboard access is posted to the UI thread. The clip label is the package name and the
        // text is the user id. A null clipboard service is skipped silently.
        AppConfig.getInstance().getCocosActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cmb = (ClipboardManager) AppConfig.getInstance().getCocosActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                if(cmb != null) {
                    ClipData cd = ClipData.newPlainText(AppConfig.getInstance().getCocosActivity().getPackageName(), AppConfig.getInstance().getUserId());
                    cmb.setPrimaryClip(cd);
                }
            }
        });
    }

    /**
     * Shows an interstitial with no game callback. It returns early when ads are disabled, when
     * the interstitial type is disabled, or in control mode. It uses the INTERSTITIALFULL unit id
     * and stores the result in interstitialFullAd, the same field the full-screen video paths
     * read.
     */
    public static void showInterstitialAd() {
        if(!AppConfig.getInstance().isEnabledAd()) {
            return;
        }
        if(!AppConfig.getInstance().isEnabledAdFor(AdUnitType.INTERSTITIAL)) {
            return;
        }
        // 正在审核就不显示
        if(AppConfig.getInstance().isControlEnabled()) {
            return;
        }

        // This listener only logs and shows the ad. It records no price and runs no script, unlike
        // the video listeners above.
        final InterstitialListener l = new InterstitialListener() {
            @Override
            public void onClose() {
                AdLog.d(TAG, "关闭");
            }

            @Override
            public void onLoadSucc() {
                AdLog.d(TAG, "加载成功");
                interstitialFullAd.show(AppConfig.getInstance().getCocosActivity());
            }

            @Override
            public void onLoadFail() {
                AdLog.d(TAG, "加载失败");
            }
        };
        interstitialFullAd = SdkStarter.getInstance().loadInterstitial(AppConfig.getInstance().getCocosActivity(), AdUnitIdConfig.getInstance().getAdUnitId(AdUnitType.INTERSTITIALFULL, ""), l);
        if (interstitialFullAd != null) {
            if (interstitialFullAd.isReady()) {
                interstitialFullAd.setListener(l);
                AdLog.d(TAG, "已经OK,显示");
                interstitialFullAd.show(AppConfig.getInstance().getCocosActivity());
            }
        } else {
            AdLog.d(TAG, "interstitialFullAd,NULL");
        }
    }

    public static void exitGame() {
        try {
            // Any exception from AppActivity.exit is only printed.
            AppActivity.getInstance().exit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showInFeedAd(String dp) {
        // dp must parse as a double, or NumberFormatException is thrown before showNative runs.
        // The parsed value is not passed on.
        Double.valueOf(dp).intValue();
        AppActivity.getInstance().showNative();
    }

    public static void hiddenInFeedAd() {
        // Hides the native ad shown by showInFeedAd through AppActivity.
        AppActivity.getInstance().closeNative();
    }

    public static String getUmengConfig() {
        return AppConfig.getInstance().getUmengConfig();
    }

}
