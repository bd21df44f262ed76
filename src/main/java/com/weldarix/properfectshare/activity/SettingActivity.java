/*
 * Settings screen that sets its own header title, then loads the stored NOTIFY_STATE string from
 * PreferenceStore. callNotify toggles that string between "0" and "1" and writes the result back.
 * Most other handlers only show a short toast; feedback also opens LogActivity, callService starts
 * a phone-call intent and exitLogin finishes the screen.
 */
package com.weldarix.properfectshare.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.weldarix.properfectshare.R;
import com.weldarix.properfectshare.c.PreferenceStore;

public class SettingActivity extends BaseActivity {

    private CheckBox notifyBox;
    private String   notifyState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Writes the header text directly; BaseActivity.setTitle would reach the same view when
        // the layout has header_title_text.
        TextView title = (TextView) findViewById(R.id.header_title_text);
        if (title != null) {
            title.setText("设置");
        }

        notifyBox = (CheckBox) findViewById(R.id.setting_notify_state);
        notifyState = PreferenceStore.getInstance().getString("NOTIFY_STATE");
    }

    public void checkUpdate(View v) {
        Toast.makeText(this, "已是最新版本", Toast.LENGTH_SHORT).show();
    }

    public void aboutUs(View v) {
        Toast.makeText(this, "优享客户端 V1.2", Toast.LENGTH_SHORT).show();
    }

    public void feedback(View v) {
        Toast.makeText(this, "您的反馈已提交,我们将尽快改进", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, LogActivity.class));
    }

    public void callService(View v) {
        // ACTION_CALL places the call without the dialer screen and needs the CALL_PHONE
        // permission to start.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
    }

    /**
     * Toggle rule: null becomes "0", "1" becomes "0", and "0" becomes "1". Any other stored string
     * is left as is and then treated as off, since it is not "1". The checkbox is set from the new
     * value, not read from the click.
     */
    public void callNotify(View v) {
        if (notifyState == null) {
            notifyState = "0";
        } else if (notifyState.equals("1")) {
            notifyState = "0";
        } else if (notifyState.equals("0")) {
            notifyState = "1";
        }
        if (notifyState.equals("1")) {
            notifyBox.setChecked(true);
            Toast.makeText(this, "您正在开启推送功能", Toast.LENGTH_SHORT).show();
        } else {
            notifyBox.setChecked(false);
            Toast.makeText(this, "您已关闭推送功能", Toast.LENGTH_SHORT).show();
        }
        // Saved on every click, so a missing value is stored as "0" after the first tap.
        PreferenceStore.getInstance().putString("NOTIFY_STATE", notifyState);
    }

    public void clearCache(View v) {
        Toast.makeText(this, "缓存已清空", Toast.LENGTH_SHORT).show();
    }

    public void exitLogin(View v) {
        finish();
    }

}
