/*
 * Builds the first-launch agreement dialog. The text carries two clickable spans that open
 * ProtocolActivity with type 1 or 2. The yes and no buttons get no handlers here; the caller
 * fetches them with getBtnYes and getBtnNo and attaches its own.
 */
package com.talrivel.leyikao.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.activity.ProtocolActivity;

/**
 * First-launch dialog: asks the user to accept the user agreement (type 1) and the privacy policy
 * (type 2), both readable from the links in its text. The caller sets what yes and no do.
 */
public class ProtocolDialog extends Dialog {
    private Button btnYes;
    private Button btnNo;

    public ProtocolDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_protocol);
        // Not cancelable, so back press and outside touches cannot close it; only the caller's
        // button handlers can.
        setCancelable(false);
        if (getWindow() != null) {
            // The transparent window background lets the layout's own shape show. The window is
            // checked for null before use.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        btnYes = findViewById(R.id.protocol_yes);
        btnNo = findViewById(R.id.protocol_no);
        String agreement = "《用户协议》";
        String privacy = "《隐私政策》";
        String text = "欢迎使用！请您仔细阅读" + agreement + "和" + privacy + "，点击“同意”即表示您已阅读并同意全部条款。";
        SpannableString content = new SpannableString(text);
        // The span starts where the name first occurs in text. For example, 欢迎使用！请您仔细阅读 is 11
        // characters, so 《用户协议》 covers 11 to 17, and after 和 the span for 《隐私政策》 covers 18 to 24.
        link(content, text.indexOf(agreement), agreement.length(), 1);
        link(content, text.indexOf(privacy), privacy.length(), 2);
        TextView contentTv = findViewById(R.id.protocol_content);
        contentTv.setText(content);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void link(SpannableString content, int start, int length, final int type) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ProtocolActivity.start(getContext(), type);
            }
        }, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public Button getBtnYes() {
        return btnYes;
    }

    public Button getBtnNo() {
        return btnNo;
    }
}
