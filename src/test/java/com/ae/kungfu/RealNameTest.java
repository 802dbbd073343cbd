/*
 * Exercises real-name verification through the form that OhayooMgr.realNameAuth opens: it fills in
 * name and ID number, submits, then checks log lines, the form's message and what follows for an
 * adult, a minor and bad input. The outcomes follow the rules of PlatformServer.verifyRealName,
 * which reads the birth date from characters 7 to 14 of an 18-character ID number and counts 18 or
 * more years as adult.
 */
package com.ae.kungfu;

import static com.ae.kungfu.GameStartTest.closed;
import static com.ae.kungfu.GameStartTest.logged;
import static com.ae.kungfu.GameStartTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.example.libohayoo.OhayooMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
    private final Activity activity = Robolectric.setupActivity(MainActivity.class);

    /**
     * Sets both fields and then clicks submit, so the form must already be open through
     * realNameAuth.
     */
    private void submit(String name, String idNumber) {
        ((TextView) view(activity, "RealNameFragment", "id_lg_real_name_name")).setText(name);
        ((TextView) view(activity, "RealNameFragment", "id_lg_real_name_id_number")).setText(idNumber);
        view(activity, "RealNameFragment", "id_lg_real_name_submit").performClick();
    }

    private String message() {
        return ((TextView) view(activity, "RealNameFragment", "id_lg_real_name_message")).getText().toString();
    }

    @Test
    public void adultIsVerifiedAndKeptForTheDevice() {
        OhayooMgr.realNameAuth(activity);
        // Characters 7 to 14 give the birth date 19900101, more than 18 years ago, so the result
        // is valid and adult.
        submit("张三", "110101199001011234");
        assertTrue(logged("RealNameAuthResult", "onSuccess isRealNameValid : true--isAdult = true"));
        assertTrue(closed(activity, "RealNameFragment"));

        // A later check for the device finds the result stored by verification, and an adult's
        // activity is left running.
        OhayooMgr.checkDeviceRealName();
        assertTrue(logged("OhayooMgr", "isRealNameVaild onsuc:true.isAdult:true"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void minorTriggersAntiAddiction() {
        final boolean[] triggered = new boolean[1];
        OhayooMgr.setOnTriggerAntiAddiction(new OhayooMgr.onTriggerAntiAddiction() {
            @Override
            public void onComplete() {
                triggered[0] = true;
            }
        });
        OhayooMgr.realNameAuth(activity);
        // The birth year is the current year minus 10, so the holder is a minor whenever the test
        // runs; the final X fits the pattern of 17 digits then a digit or X.
        submit("李四", "110101" + (Calendar.getInstance().get(Calendar.YEAR) - 10) + "0101123X");
        assertTrue(logged("RealNameAuthResult", "onSuccess isRealNameValid : true--isAdult = false"));
        // A minor's result fires the anti-addiction callback, finishes the activity and kills the
        // process.
        assertTrue(triggered[0]);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void badInputIsRefused() {
        OhayooMgr.realNameAuth(activity);
        // An empty ID number is refused by the form before any request, so no log line starting
        // with "on" appears.
        submit("王五", "");
        assertEquals("请填写姓名和身份证号", message());
        assertFalse(logged("RealNameAuthResult", "on"));

        // Ten digits fail the 18-character pattern, which gives the format message.
        submit("王五", "1101011990");
        assertEquals("姓名或身份证号格式错误", message());
        // Month 13 in 19901301 fails the non-lenient date parse, so code 40001 and its message
        // come back through onFail and are also shown on the form.
        submit("王五", "110101199013011234");
        assertTrue(logged("RealNameAuthResult", "onFail errorCode : 40001--errorMsg = 身份证号中的出生日期无效"));
        assertEquals("身份证号中的出生日期无效", message());
    }
}
