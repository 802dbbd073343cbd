/*
 * Debug dialog that lists hard-coded version strings of the bundled SDK components in a scrollable
 * text view. showVersionDialog wraps a new instance in an OperationBuilder and shows it. The
 * BaseFragment hooks then bind the views by resource name, fill in the text and wire the close
 * button to back().
 */
package com.ss.union.game.sdk.core.base.debug.sdkVersion;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.OperationBuilder;

public class SdkVersionFragment extends BaseFragment {

    View closeButton;
    TextView contentView;

    public static void showVersionDialog() {
        new OperationBuilder(new SdkVersionFragment())
                .show();
    }

    @Override
    protected boolean initArgument(Bundle argument) {
        // Ignores the bundle entirely; this dialog takes no arguments.
        return true;
    }

    @Override
    protected String getLayoutId() {
        return "lg_fragment_sdk_version";
    }

    @Override
    protected void initView() {
        // initData and initListener dereference contentView and closeButton without checks, so
        // they depend on this method having bound both views first.
        closeButton = findViewById("id_lg_fragment_sdk_version_close");
        contentView = (TextView) findViewById("id_lg_fragment_sdk_version_content");
        // A TextView does not scroll on its own, so without this movement method any lines beyond
        // the view's height could not be reached.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    protected void initData() {
        // Each entry is a label, a version and a newline. The last entry has no trailing newline,
        // so the text does not end in an empty line. All versions are literals and are not read
        // from the libraries, so they must be edited here when a component changes.
        StringBuilder builder = new StringBuilder();

        builder.append("LightGameSDK：")
                .append("2.4.4.1")
                .append("\n");

        builder.append("穿山甲M：")
                .append("3.3.1.1")
                .append("\n");

        builder.append("穿山甲：")
                .append("4.3.2.2")
                .append("\n");

        builder.append("深度转化：")
                .append("6.8.0")
                .append("\n");

        builder.append("安全GPSDK：")
                .append("1.6.1")
                .append("\n");

        builder.append("安全CPSDK：")
                .append("0.0.7")
                .append("\n");

        builder.append("游戏保护CGSDK：")
                .append("1.0.3")
                .append("\n");
        builder.append("Push SDK：").append("3.4.8").append("\n");
        builder.append("APM SDK：").append("1.4.0").append("\n");
        builder.append("手机一键登录 SDK：").append("0.0.1.4").append("\n");
        builder.append("抖音登录 SDK：").append("0.0.1.3").append("\n");
        builder.append("滑块验证 SDK：").append("1.1.1-alpha.0");
        contentView.setText(builder.toString());
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initListener() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // back() is the BaseFragment call that dismisses this dialog.
                SdkVersionFragment.this.back();
            }
        });
    }
}
