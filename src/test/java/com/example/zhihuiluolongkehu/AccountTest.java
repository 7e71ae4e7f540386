/*
 * Robolectric tests that drive the account screens reached from the Mine tab against StubServer,
 * checking both the stub's stored users and the app's local preferences. Each test starts from
 * Host.fresh. Helpers open the Mine tab, fill EditTexts, wait for the SMS code the stub records
 * and log in. Screens are chained through Host.next, so each step acts on the activity the
 * previous click started, and the assertions read toasts, the "zhihui" preferences, the JPush
 * alias and the stub's state.
 */
package com.example.zhihuiluolongkehu;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.PreferencesUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Accounts from the Mine tab: register, log in, reset, personal data, settings, agreement. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Mobile number used for every account; code() looks up the stub's verification code by it.
	 */
	private static final String PHONE = "13912345678";

	@Before
	public void setUp() {
		Host.fresh();
	}

	/** The main screen on the Mine tab (re-entered, so the fragment reads the stores afresh). */
	private MainActivity mine() {
		MainActivity main = Host.start(MainActivity.class);
		showMine(main);
		return main;
	}

	/**
	 * Switching to the home tab first makes the Mine click a real change of the checked button, so
	 * the fragment is shown again.
	 */
	private void showMine(MainActivity main) {
		((RadioButton) main.findViewById(R.id.rb_shouye)).performClick();
		((RadioButton) main.findViewById(R.id.rb_wode)).performClick();
		Host.idle();
	}

	private void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private String code() throws Exception {
		// Blocks until the stub has recorded a code for PHONE, so the code is read only after the
		// send request reached the stub.
		return Host.waitFor(() -> StubServer.verifyCodes.get(PHONE));
	}

	private SharedPreferences sp() {
		// The same preference file the app uses for the user id and the encrypted password.
		return RuntimeEnvironment.getApplication().getSharedPreferences("zhihui", 0);
	}

	private Login openLogin() throws Exception {
		MainActivity main = mine();
		Host.click(main, R.id.tv_login);
		return Host.next(Login.class);
	}

	private void logIn(Login login, String phone, String pwd) throws Exception {
		type(login, R.id.ed_usernum, phone);
		type(login, R.id.ed_userpsw, pwd);
		Host.click(login, R.id.btn_login);
		// A login counts as done when the Login activity finishes; a refused login keeps it open.
		Host.waitFor(() -> login.isFinishing());
	}

	@Test
	public void registerWithTheSmsCodeThenLogInAndTheMineTabShowsTheNickname() throws Exception {
		Login login = openLogin();
		Host.click(login, R.id.tv_zhuce);
		ZhuCeActivity reg = Host.next(ZhuCeActivity.class);
		type(reg, R.id.ed_zc_phone, PHONE);
		Host.click(reg, R.id.btu_getma);
		Host.waitToast("验证码发送成功");
		type(reg, R.id.ed_zc_ma, code());
		type(reg, R.id.ed_zc_psw, "abc123");
		Host.click(reg, R.id.btu_zc);
		Host.waitToast("注册成功");
		assertTrue(reg.isFinishing());
		// The stub keeps the password as typed, so the registration is checked on the server side.
		assertEquals("abc123", StubServer.userByMobile(PHONE).pwd);

		logIn(login, PHONE, "abc123");
		String uid = StubServer.userByMobile(PHONE).id;
		assertEquals(uid, sp().getString("id", ""));
		// Logging in sets the push alias to "zhll_" plus the user id.
		assertEquals("zhll_" + uid, JPushInterface.getAlias());
		MainActivity main = mine();
		TextView name = (TextView) main.findViewById(R.id.tv_perusername);
		assertEquals(View.VISIBLE, name.getVisibility());
		// Without a nickname the Mine tab shows the mobile number and hides the login link.
		assertEquals(PHONE, name.getText().toString());
		assertEquals(View.GONE, main.findViewById(R.id.tv_login).getVisibility());
	}

	@Test
	public void loginRegisterAndResetRefuseWhatTheRulesRefuse() throws Exception {
		StubServer.addUser(PHONE, "abc123");
		Login login = openLogin();
		// The three login refusals come in the order the form checks them: empty name, empty
		// password, wrong password.
		type(login, R.id.ed_usernum, "");
		Host.click(login, R.id.btn_login);
		Host.waitToast("请输入用户名/手机号");
		type(login, R.id.ed_usernum, PHONE);
		type(login, R.id.ed_userpsw, "");
		Host.click(login, R.id.btn_login);
		Host.waitToast("请输入密码");
		type(login, R.id.ed_userpsw, "wrong99");
		Host.click(login, R.id.btn_login);
		Host.waitToast("密码错误");
		assertFalse(login.isFinishing());

		Host.click(login, R.id.tv_zhuce);
		ZhuCeActivity reg = Host.next(ZhuCeActivity.class);
		type(reg, R.id.ed_zc_phone, PHONE);
		Host.click(reg, R.id.btu_getma);
		Host.waitToast("验证码发送成功");
		// Waits for the real code to exist before typing a wrong one, so the refusal is about the
		// code and not about timing.
		code();
		type(reg, R.id.ed_zc_ma, "000000");
		type(reg, R.id.ed_zc_psw, "abc123");
		Host.click(reg, R.id.btu_zc);
		Host.waitToast("您输入的验证码不正确");
		// The correct code on an already registered number is then refused as a duplicate.
		type(reg, R.id.ed_zc_ma, code());
		Host.click(reg, R.id.btu_zc);
		Host.waitToast("该手机号已注册");

		Host.click(login, R.id.tv_forgetpsw);
		ForgetPswActivity forget = Host.next(ForgetPswActivity.class);
		String other = "13700000000";
		type(forget, R.id.ed_forget_phone, other);
		// Clears earlier toasts so that waitToast matches this send and not the one from
		// registration.
		ShadowToast.reset();
		Host.click(forget, R.id.btu_forget_getma);
		Host.waitToast("验证码发送成功");
		type(forget, R.id.ed_forget_ma, Host.waitFor(() -> StubServer.verifyCodes.get(other)));
		type(forget, R.id.ed_forget_psw, "new456");
		Host.click(forget, R.id.btu_forget_sure);
		// A reset is refused for a number with no account even when its code is correct.
		Host.waitToast("该手机号未注册");
		assertFalse(forget.isFinishing());
	}

	@Test
	public void resetAForgottenPasswordWithTheSmsCodeThenLogInWithTheNewOne() throws Exception {
		StubServer.addUser(PHONE, "abc123");
		Login login = openLogin();
		Host.click(login, R.id.tv_forgetpsw);
		ForgetPswActivity forget = Host.next(ForgetPswActivity.class);
		type(forget, R.id.ed_forget_phone, PHONE);
		Host.click(forget, R.id.btu_forget_getma);
		Host.waitToast("验证码发送成功");
		type(forget, R.id.ed_forget_ma, code());
		type(forget, R.id.ed_forget_psw, "new456");
		Host.click(forget, R.id.btu_forget_sure);
		Host.waitToast("修改成功");
		assertTrue(forget.isFinishing());

		logIn(login, PHONE, "new456");
		assertEquals(1, PreferencesUtils.getInt(login, "islog"));
		// The preference keeps the encrypt32 form of the new password, not the plain text.
		assertEquals(JIaMiUtils.encrypt32("new456"), sp().getString("pwd", ""));
	}

	@Test
	public void personalDataChangesTheNicknameAndTheAvatar() throws Exception {
		String uid = Host.login(PHONE, "abc123");
		MainActivity main = mine();
		AppointmentTest.mineRow(main, R.id.re_minedata);
		PersonalDataActivity data = Host.next(PersonalDataActivity.class);
		assertEquals(PHONE, ((TextView) data.findViewById(R.id.tv_username)).getText().toString());

		Host.click(data, R.id.re_user_name);
		ChangeNiChengActivity nick = Host.next(ChangeNiChengActivity.class);
		// An empty nickname is refused; the toast gives 1 to 6 as the allowed length.
		type(nick, R.id.et_nicheng, "");
		Host.click(nick, R.id.btu_nicheng_save);
		Host.waitToast("请输入长度在1和6之间的昵称!");
		type(nick, R.id.et_nicheng, "小洛");
		Host.click(nick, R.id.btu_nicheng_save);
		Host.waitToast("修改成功");
		assertTrue(nick.isFinishing());
		assertEquals("小洛", StubServer.user(uid).nickname);
		// Re-entering the Mine tab makes it show the new nickname.
		showMine(main);
		assertEquals("小洛", ((TextView) main.findViewById(R.id.tv_perusername)).getText().toString());

		Host.click(data, R.id.re_user_pic);
		Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("me.nereo.multiimageselector.library.MultiImageSelectorActivity",
				pick.getComponent().getClassName());
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
		FileOutputStream out = new FileOutputStream(f);
		// A real 8 by 8 JPEG, so the path returned to the page points at a readable picture.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(f.getPath());
		// Clears the nickname's success toast so that the wait below sees the avatar's own.
		ShadowToast.reset();
		shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
		Host.waitToast("修改成功");
		String avatar = StubServer.user(uid).avatar;
		// The avatar is saved as a stub image URL that the stub can serve, and the same URL is
		// kept in the photo preference.
		assertTrue(avatar.startsWith(StubServer.base() + "img/"));
		assertNotNull(StubServer.image(avatar));
		assertEquals(avatar, sp().getString("photo", ""));
	}

	@Test
	public void changePasswordChecksTheOldOneAndTheRepeatThenLogsInAgain() throws Exception {
		String uid = Host.login(PHONE, "abc123");
		MainActivity main = mine();
		AppointmentTest.mineRow(main, R.id.re_minedata);
		PersonalDataActivity data = Host.next(PersonalDataActivity.class);
		Host.click(data, R.id.re_changepsw);
		ChangePswActivity cp = Host.next(ChangePswActivity.class);
		// The checks run in order: first a wrong old password, then a mismatched repeat, then a
		// valid change.
		type(cp, R.id.ed_cp_oldpsw, "abc999");
		type(cp, R.id.ed_cp_newpsw, "new456");
		type(cp, R.id.ed_cp_surepsw, "new456");
		Host.click(cp, R.id.btu_cp_changepsw);
		Host.waitToast("输入旧密码不正确");
		type(cp, R.id.ed_cp_oldpsw, "abc123");
		type(cp, R.id.ed_cp_surepsw, "new457");
		Host.click(cp, R.id.btu_cp_changepsw);
		Host.waitToast("两次密码输入不一致");
		type(cp, R.id.ed_cp_surepsw, "new456");
		Host.click(cp, R.id.btu_cp_changepsw);
		Host.waitToast("修改成功");
		assertEquals("new456", StubServer.user(uid).pwd);
		// A password change logs the user out by clearing the stored id, and then opens Login
		// without its title image.
		assertEquals("", sp().getString("id", ""));

		Login login = Host.next(Login.class);
		assertEquals(View.GONE, login.findViewById(R.id.imv_tilte).getVisibility());
		logIn(login, PHONE, "new456");
		// Logging in again also finishes the password and personal-data pages.
		assertTrue(cp.isFinishing());
		assertTrue(data.isFinishing());
		assertEquals(JIaMiUtils.encrypt32("new456"), sp().getString("pwd", ""));
	}

	@Test
	public void settingsSwitchPushCheckForUpdatesAndLogOut() throws Exception {
		String uid = Host.login(PHONE, "abc123");
		MainActivity main = mine();
		AppointmentTest.mineRow(main, R.id.re_set);
		SetActivity set = Host.next(SetActivity.class);
		assertEquals("zhll_" + uid, JPushInterface.getAlias());
		// Switching messages off clears the alias, stops push and stores xtmess "0"; switching
		// them back on restores the alias and push.
		Host.click(set, R.id.ck_ms);
		assertEquals("", JPushInterface.getAlias());
		assertTrue(JPushInterface.isStopped());
		assertEquals("0", PreferencesUtils.getString(set, "xtmess"));
		Host.click(set, R.id.ck_ms);
		assertEquals("zhll_" + uid, JPushInterface.getAlias());
		assertFalse(JPushInterface.isStopped());

		Host.click(set, R.id.li_check_update);
		Host.waitToast("当前已是最新版本");
		// A newer version with a downloadable link brings up the update dialog, which is cancelled
		// here.
		StubServer.updateLink = StubServer.base() + "img/app.apk";
		StubServer.updateVersion = "9.9";
		Host.click(set, R.id.li_check_update);
		Dialog update = Host.dialog(set, "发现新版本，是否更新");
		update.findViewById(R.id.cancle).performClick();
		// A link the stub cannot serve makes the confirmed download fail with a toast.
		StubServer.updateLink = StubServer.base() + "page/none.apk";
		Host.click(set, R.id.li_check_update);
		Host.dialog(set, "发现新版本，是否更新").findViewById(R.id.sure).performClick();
		Host.waitToast("下载失败");
		Host.settled(set);

		// Push is switched off again before logging out, so the final assertion shows that a new
		// login starts push again.
		Host.click(set, R.id.ck_ms);
		Host.click(set, R.id.btn_setting_quit);
		Dialog quit = Host.dialog(set, "是否确认退出登录");
		quit.findViewById(R.id.sure).performClick();
		Host.idle();
		// Confirming logout finishes settings, clears the id, sets islog to 0 and opens Login, and
		// the Mine tab shows its login link again.
		assertTrue(set.isFinishing());
		assertEquals("", sp().getString("id", ""));
		assertEquals(0, PreferencesUtils.getInt(set, "islog"));
		Login login = Host.next(Login.class);
		showMine(main);
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
		logIn(login, PHONE, "abc123");
		assertFalse(JPushInterface.isStopped());
	}

	@Test
	public void theUserAgreementOpensFromLoginAndShowsTheServersText() throws Exception {
		Login login = openLogin();
		Host.click(login, R.id.li_xieyi);
		XieYiActivity xieyi = Host.next(XieYiActivity.class);
		// The text only arrives after the web view has loaded data, so the test waits for that
		// load and then reads its HTML.
		WebView web = (WebView) xieyi.findViewById(R.id.wv_xieyi);
		String html = Host.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() == null ? null
				: shadowOf(web).getLastLoadDataWithBaseURL().data);
		assertTrue(html.contains("用户应提供真实、准确的注册信息"));
	}
}
