/*
 * On submit, trims both fields; if either is empty, it shows a prompt without calling the server.
 * Otherwise it verifies them with PlatformServer, using the device id set at init. A failure shows
 * the server's message in the window and passes the code to the manager's global real-name
 * callback. A success closes the window and hands the record to RealNameManager.deliver, which
 * updates the header, reports the result and may trigger anti-addiction.
 */
package com.ss.union.game.sdk.core.realName;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.server.PlatformServer;

/**
 * The real-name window: a name and an ID number, verified by the platform server.
 */
public class RealNameFragment extends BaseFragment {

    EditText nameView;
    EditText idNumberView;
    TextView messageView;
    View submitButton;

    @Override
    protected boolean initArgument(Bundle argument) {
        return true;
    }

    @Override
    protected String getLayoutId() {
        return "lg_fragment_real_name";
    }

    @Override
    protected void initView() {
        nameView = (EditText) findViewById("id_lg_real_name_name");
        idNumberView = (EditText) findViewById("id_lg_real_name_id_number");
        messageView = (TextView) findViewById("id_lg_real_name_message");
        submitButton = findViewById("id_lg_real_name_submit");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initListener() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String name = nameView.getText().toString().trim();
        String idNumber = idNumberView.getText().toString().trim();
        // Input of only whitespace counts as empty after trim, for example "  " in the name field.
        if (name.isEmpty() || idNumber.isEmpty()) {
            messageView.setText("请填写姓名和身份证号");
            return;
        }
        RealNameManager manager = LGSDKDevKit.getRealNameManager();
        PlatformServer.Device device;
        try {
            device = PlatformServer.verifyRealName(LGSDKCore.getDeviceId(), name, idNumber);
        } catch (PlatformServer.ServerException e) {
            messageView.setText(e.getMessage());
            // The global callback is optional; without it, the error only shows in the window.
            if (manager.globalRealNameCallback != null) {
                manager.globalRealNameCallback.onFail(e.code, e.getMessage());
            }
            return;
        }
        // The window is dismissed before delivery, so the callbacks run while it is already
        // closing.
        back();
        manager.deliver(manager.globalRealNameCallback, device);
    }
}
