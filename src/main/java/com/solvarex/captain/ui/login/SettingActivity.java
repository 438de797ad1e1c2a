/*
 * Shows the settings screen with the installed version name and routes each row to its action:
 * feedback, message settings, help, about, logout or a manual version check. Help and about open
 * the same web view activity with different titles and with URLs from URLBuilder.
 */
package com.solvarex.captain.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.model.SysErrorEvent;
import com.solvarex.captain.model.net.URLBuilder;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.ui.common.BaseActivity;
import com.solvarex.captain.ui.common.VersionCheckService;

import de.greenrobot.event.EventBus;

public class SettingActivity extends BaseActivity{

    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        tvTitle.setText("设置");
        tvVersion.setText("当前版本v" + CommonUtils.getAppVersionName(this));
    }

    @OnClick(R.id.rlFeedback)
    public void feedbackClick(){
        // Forwards the role extra this activity was started with; if the launcher set none,
        // FeedbackActivity receives null.
        String role = getIntent().getStringExtra("role");
        Intent intent;
        intent = new Intent(this, FeedbackActivity.class);
        intent.putExtra("role", role);
        CommonUtils.openActivity(SettingActivity.this, intent);

    }

    @OnClick(R.id.rlMsg)
    public void msgClick(){
        CommonUtils.openActivity(SettingActivity.this, MsgSettingActivity.class);
    }

    @OnClick(R.id.tvExit)
    public void exitClick(){
        // Logout clears the stored user and then posts a SysErrorEvent on the default EventBus.
        // This activity does not finish itself and leaves the reaction to the event's subscribers.
        SPUtils.clearUser(this);
        EventBus.getDefault().post(new SysErrorEvent());

    }

    @OnClick(R.id.rlHelp)
    public void helpClick(){
        Intent intent = new Intent(SettingActivity.this, DescWebViewActivity.class);
        intent.putExtra("title","帮助");
        intent.putExtra("url", URLBuilder.buildHelp());
        CommonUtils.openActivity(SettingActivity.this, intent);

    }

    @OnClick(R.id.rlAbout)
    public void aboutClick(){
        Intent intent = new Intent(SettingActivity.this, DescWebViewActivity.class);
        intent.putExtra("title","关于");
        intent.putExtra("url", URLBuilder.buildAbout());
        CommonUtils.openActivity(SettingActivity.this, intent);
    }

    @OnClick(R.id.rlCheckVersion)
    public void checkVersionClick(){
        // Resets the saved cancel count to 0 before starting VersionCheckService with handle set
        // to true, so a check run from here starts from a cleared count.
        SPUtils.saveVersionCancelCount(this, 0);
        Intent intent = new Intent(this, VersionCheckService.class);
        intent.putExtra("handle", true);
        startService(intent);
    }

}
