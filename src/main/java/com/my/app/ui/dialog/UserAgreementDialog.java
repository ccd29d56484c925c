/*
 * Shows a full-screen consent dialog that the user cannot cancel. Its body text carries two
 * tappable links that open the privacy policy and the user agreement in H5Activity. show inflates
 * the layout, then sizes and shows the dialog, then wires up the links and the agree and disagree
 * buttons. Each button dismisses the dialog and then calls the matching Listener method.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.my.app.ui.activity.h5.H5Activity;
import com.my.sdk.R;

import unnamed.AppConfig;

public class UserAgreementDialog {

    public static void show(Context context,Listener listener) {
        View dialogView = View.inflate(context, R.layout.dialog_user_agreement, null);
        final Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
        // setCancelable(false) runs after this call, so back presses and outside touches are both
        // ignored and only the two buttons close the dialog. In the reverse order, this call would
        // turn cancelable back on.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        // The window attributes are changed after setContentView so that the dialog window fills
        // the screen in both directions.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(p);
        dialog.show();

        TextView _TextViewProtoc = dialogView.findViewById(R.id._TextViewProtoc);
        TextView _TextViewAgree = dialogView.findViewById(R.id._TextViewAgree);
        TextView _TextViewDisagree = dialogView.findViewById(R.id._TextViewDisagree);

        // The span offsets below are fixed character indices into this text, and the newlines
        // count. Any change to the wording shifts them. For example, line one with its newline is
        // 46 characters and line two with its newline is 136, so "3." starts at 182 and 《 sits at
        // 191.
        SpannableString ss = new SpannableString(
                "1.我们会遵守隐私政策收集、使用信息，但不会仅因同意本隐私政策而采用强制捆绑的方式收集信息\n" +
                "2.为了识别您的设备账号、方便注册认证，我们会申请获取你的手机号码、IMEI权限；为了您浏览咨询及缓存文件，我们会申请存储权限；为了向您展示本地视频内容，我们可能会申请位置权限；为了方便您编辑个人信息，我们可能会申请相机权限；只有经过明示授权才会在实现功能或服务时使用；\n" +
                "3.您可查看完整版《隐私政策》与《用户协议》");
        // This span covers 198 to 204, the six characters of 《用户协议》 including both brackets, and
        // opens the user agreement URL from AppConfig.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, H5Activity.class);
                intent.putExtra(H5Activity.TITLE, "用户协议");
                intent.putExtra(H5Activity.URL, AppConfig.getInstance().getUserAgreement());
                context.startActivity(intent);
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.main_2));
                ds.setUnderlineText(false);
            }
        }, 198, 204, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // This span covers 191 to 197, which is 《隐私政策》 with its brackets, and stops before the
        // joining character at 197.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, H5Activity.class);
                intent.putExtra(H5Activity.TITLE, "隐私政策");
                intent.putExtra(H5Activity.URL, AppConfig.getInstance().getPrivacyPolicy());
                context.startActivity(intent);
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.main_2));
                ds.setUnderlineText(false);
            }
        }, 191, 197, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        _TextViewProtoc.setText(ss);
        // Taps reach the ClickableSpans only through LinkMovementMethod; without it the links are
        // drawn but do nothing.
        _TextViewProtoc.setMovementMethod(LinkMovementMethod.getInstance());

        _TextViewAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs. With a null listener, the
                // button only closes the dialog.
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (null != listener) {
                    listener.onAgree();
                }
            }
        });

        _TextViewDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (null != listener) {
                    listener.onDisagree();
                }
            }
        });
    }


    public interface Listener {
        void onAgree();
        void onDisagree();
    }
}
