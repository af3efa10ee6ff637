/*
 * Login screen that copies the SYS_USER entity held by EntityTask into the user name and password
 * boxes and back, and sends the "AndroidLogin" command. The command is sent from the login button
 * or when a scan ends in the password box; a scan ending in the user box only moves focus to the
 * password box. A language code saved in shared preferences is applied before the base onCreate
 * runs. After the base class finishes a command named AndroidLogin, a sound plays and the screen
 * asks to be closed.
 */
package android.app.ui.sys;

import android.app.base.SoundPlayer;
import android.app.domain.sys.SYS_USER;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.config.AppConfig;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

public class Login_Activity extends BaseActivity {

	private EditText userNameBox;
	private EditText passwordBox;
	private Button loginButton;
	private Button settingButton;
	/**
	 * Set in onCreate to the most recently created login screen.
	 */
	public static Login_Activity instance = null;

	@Override
	protected void InitView() {
		userNameBox = (EditText) findViewById(AppResources.ViewIds.boxUserName);
		passwordBox = (EditText) findViewById(AppResources.ViewIds.boxPassword);
		loginButton = (Button) findViewById(AppResources.ViewIds.btnLogin);
		settingButton =(Button) findViewById(AppResources.ViewIds.settingbtn);

	}

	@Override
	protected void InitEvent() {
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both login paths set the shared custom timeout to 5000 just before sending the
				// command, so that value is in place for this request.
				AppConfig.customTimeout = 5000;
				ExecuteCommand("AndroidLogin");
			}
		});
		settingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The settings screen class is looked up by name at run time; if lookup or
					// start throws, the exception is swallowed and the click does nothing.
					Intent intent = new Intent(Login_Activity.this, Class.forName("android.app.SettingAddurlActivity"));
					startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
		RegisterTextBoxScanEnd(userNameBox, new ThrowingRunnable() {
			@Override
			public void run() {
				passwordBox.requestFocus();
				passwordBox.setSelection(passwordBox.getText().toString().length()); //将光标移至文字末尾
			}
		});

		RegisterTextBoxScanEnd(passwordBox, new ThrowingRunnable() {
			@Override
			public void run() {
				AppConfig.customTimeout = 5000;
				ExecuteCommand("AndroidLogin");
			}
		});
	}

	@Override
	protected void EntityToView() {
		// With no entity the boxes keep whatever the layout gave them.
		if (EntityTask.getEntity() != null) {
			SYS_USER user = (SYS_USER) EntityTask.getEntity();
			userNameBox.setText(user.getUSERID());
			passwordBox.setText(user.getPASSWORD());
		}
	}

	@Override
	protected void ViewToEntity() {
		// With no entity the typed credentials are not copied anywhere.
		if (EntityTask.getEntity() != null) {
			SYS_USER user = (SYS_USER) EntityTask.getEntity();
			user.setUSERID(userNameBox.getText().toString());
			user.setPASSWORD(passwordBox.getText().toString());
		}
	}

	@Override
	protected void ConfigActivity() {
		this.setAutoBind(false);

		OrientationHelper.applyOrientation(this);

		this.setContentView(AppResources.LayoutIds.activity_login);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();

		TextView versionBox = (TextView) findViewById(AppResources.ViewIds.bottomBox1);
		versionBox.setText("Starnet-Info Version:" + AppConfig.channel);

	}

	/**
	 * 语言设置
	 * */
	private void applyLanguage() {
		try {
			SharedPreferences sp = getSharedPreferences("AppLanguage",MODE_PRIVATE);
			// An empty default means no saved language, and the system locale is left as it is.
			String currentlanguage = sp.getString("language", "");
			if (!currentlanguage.isEmpty()) {
				Locale locale = new Locale(currentlanguage);
				Locale.setDefault(locale);
				 Configuration configuration =
				 getResources().getConfiguration();
				 configuration.locale = locale;
				 getResources().updateConfiguration(configuration,
				 getResources().getDisplayMetrics());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before the base onCreate so that resources loaded after it are resolved with the
		// stored locale.
		applyLanguage();
		super.onCreate(savedInstanceState);
		instance = this;
	}

	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
		// This hook runs after every command, but only the login command plays the sound and
		// closes the screen.
		if ("AndroidLogin".equals(EntityTask.getCommandName())) {
			SoundPlayer.playSound("登录成功");
			SendCloseActivityMsg();
		}
	}
}
