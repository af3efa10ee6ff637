/*
 * Main menu that groups the logged-in user's functions by GROUPNAME into a row of radio-button
 * tabs, each paired by index with a ViewPager page holding a grid of that group's functions.
 * Choosing a tab moves the indicator image under it, recolours the tabs, switches the page and
 * scrolls the tab strip. Swiping to a page clicks the tab with the same index, so both paths end
 * in onCheckedChanged. Tapping a grid item sends "OpenPageFromMenuAndroid" with the function's
 * FOID. When creation completes it shows the current user, starts the heartbeat and requests a
 * config value to cache; the logout button and the back key both open the logout dialog.
 */
package android.app.ui.sys;

import android.app.AlertDialog;
import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.sys.SYS_FUNCTION;
import android.app.domain.sys.SYS_USER;
import android.app.domain.sys.T_S_DICT;
import android.app.ui.AppResources;
import android.app.ui.adapter.MenuAdapter;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.SharedData;
import android.app.ui.label.TileSizes;
import android.content.res.Configuration;
import android.framework.activity.BaseActivity;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.util.DensityUtil;
import android.framework.util.Logger;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.printer.connection.PrinterConnection;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

public class Menu_Activity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	TextView userIdBox;
	private ImageButton logoutButton;
	private RadioGroup radioGroup;
	private ImageView img1;

	/**
	 * Pixel x of the indicator under the checked tab; each TranslateAnimation starts from here,
	 * and it is updated after every tab change.
	 */
	private float indicatorLeft;

	private HorizontalScrollView horizontalScrollView;
	/**
	 * Tab width in dp, 200 in portrait and 120 otherwise; it is converted with dpToPx for the
	 * tabs, the indicator width and every offset.
	 */
	private int tabWidth = 120;

	// 下面是ViewPager相关的成员变量
	private ArrayList<View> pageViews;
	private ViewPager pager;

	/**
	 * Reassigned for each page while buildTabs runs, so afterwards it holds the list of the last
	 * page only; each MenuAdapter keeps its own list reference.
	 */
	private Vector<SYS_FUNCTION> functions;

	@Override
	protected void ConfigActivity() {
		this.setAutoBind(false);

		OrientationHelper.applyOrientation(this);

		this.setContentView(AppResources.LayoutIds.activity_liststyle_menu);
	}

	@Override
	protected void InitView() {
		userIdBox = (TextView) findViewById(AppResources.ViewIds.idBox);

		logoutButton = (ImageButton) findViewById(AppResources.ViewIds.logoutBtn);

		radioGroup = (RadioGroup) findViewById(AppResources.ViewIds.radioGroup);

		img1 = (ImageView) findViewById(AppResources.ViewIds.img1);

		// 竖屏时加宽选项卡
		if (TileSizes.getOrientation(Menu_Activity.this) == Configuration.ORIENTATION_PORTRAIT) {
			tabWidth = 200;
		}
		horizontalScrollView = (HorizontalScrollView) findViewById(AppResources.ViewIds.horizontalScrollView);

		// 界面下半部分显示按钮区域
		pager = (ViewPager) findViewById(AppResources.ViewIds.pager);

	}

	@Override
	protected void InitEvent() {
		logoutButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLogoutDialog();
			}
		});

		// radiogroup监听
		radioGroup.setOnCheckedChangeListener(this);
		// pager监听
		pager.setOnPageChangeListener(new PageChangeListener());

	}

	@Override
	protected void EntityToView() {
		// buildTabs casts the entity to SYS_USER, so it is only called when an entity is present.
		if (EntityTask.getEntity() != null) {
			buildTabs();
		}
	}

	/**
	 * 点击登出事件。
	 * */
	private void showLogoutDialog() {
		View loginLayout = LayoutInflater.from(this).inflate(AppResources.LayoutIds.dialog_out, null);

		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialog.setView(loginLayout);
		alertDialog.show();

		// btn为弹出框的按钮
		Button qdButton = (Button) loginLayout.findViewById(AppResources.ViewIds.qdbtn);
		Button fhButton = (Button) loginLayout.findViewById(AppResources.ViewIds.fhbtn);

		fhButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				alertDialog.dismiss();
			}
		});
		qdButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Any shared printer connection is closed and cleared before the logout request is
				// sent.
				if (SharedData.getListener() != null) {
					SharedData.getListener().disconnect();
					SharedData.setListener((PrinterConnection) null);
				}

				ShowProgressBar();

				ClientInvoker.logout();
			}
		});
	}

	private void buildTabs() {
		// The indicator is one tab wide and 4 dp tall, pinned to the bottom of its parent.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(tabWidth),
				DensityUtil.dpToPx(4));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		img1.setLayoutParams(layoutParams);

		// Requires a "Language" entry in GlobalStore; its value decides which group description is
		// used as the tab label.
		String langFlag = GlobalStore.getInstance().get("Language").toString();

		SYS_USER entity = (SYS_USER) EntityTask.getEntity();
		if (entity.getSYS_FUNCTIONList() != null) {

			Vector<SYS_FUNCTION> functionList = entity.getSYS_FUNCTIONList();

			// Maps group name to tab label; a later function of the same group overwrites the
			// label, so the last one seen wins.
			Hashtable<String, String> hashtable = new Hashtable<String, String>();

			Vector<String> radiolist = new Vector<String>();

			// The table only grows on a group not seen before, and that growth adds the name to
			// radiolist. For example, groups A, B, A, C give sizes 1, 2, 2, 3, so radiolist is A,
			// B, C in order of first appearance.
			int iCount = 0;
			String sVal = "";

			for (SYS_FUNCTION fun : functionList) {
				if (fun == null)
					continue;
				String sKey = fun.getGROUPNAME();
				if (sKey == null)
					continue;
				// A language flag of "en", trimmed and case-insensitive, picks the English
				// description and falls back to GROUPDESC when that is null.
				if (StringUtil.isEmpty(langFlag) == false && "en".equalsIgnoreCase(langFlag.trim())) {
					sVal = fun.getGROUPDESC_EN();
					if (sVal == null)
						sVal = fun.getGROUPDESC();
				} else {
					sVal = fun.getGROUPDESC();
				}
				hashtable.put(sKey, sVal);

				if (hashtable.size() > iCount) {
					radiolist.add(fun.getGROUPNAME());
					iCount = hashtable.size();
				}
			}

			for (String key : radiolist) {
				Logger.info(key);
				RadioButton rb = new RadioButton(this);
				rb.setLayoutParams(
						new LinearLayout.LayoutParams(DensityUtil.dpToPx(tabWidth), LinearLayout.LayoutParams.MATCH_PARENT));
				rb.setPadding(10, 10, 10, 10);
				rb.setGravity(Gravity.CENTER);

				rb.setBackgroundColor(this.getResources().getColor(AppResources.ColorIds.colorLoginBlue));
				rb.setTextColor(Color.parseColor("#ffffff"));
				rb.setButtonDrawable(null);
				rb.setText(hashtable.get(key));

				// 竖屏时放大选项卡文字
				if (TileSizes.getOrientation(Menu_Activity.this) == Configuration.ORIENTATION_PORTRAIT) {
					rb.setTextSize(25);
				}

				// The tag holds the group name; it is later used to fill each page and to find a
				// tab's index.
				rb.setTag(key);            //用于和view中的tag互相绑定

				radioGroup.addView(rb);
			}

			pageViews = new ArrayList<View>();
			// 每遍历到一个groupname就给它加载一个GridView的选项，当作一个view来处理，到左右滑动的时候加载到页面上
			for (int i = 0; i < radioGroup.getChildCount(); i++) {
				functions = new Vector<SYS_FUNCTION>();

				for (SYS_FUNCTION fun : functionList) {
					if (radioGroup.getChildAt(i).getTag().toString().equals(fun.getGROUPNAME())) {
						functions.add(fun);

					}
				}

				// The ALL tab gets its own functions first, then every function from any other
				// group. For example, groups ALL, A, B give an ALL page with the ALL items
				// followed by the A and B items.
				if ("ALL".equals(radioGroup.getChildAt(i).getTag().toString())) {
					for (SYS_FUNCTION fun : functionList) {
						if (!"ALL".equals(fun.getGROUPNAME()))
							functions.add(fun);
					}
				}

				View viewitem = LayoutInflater.from(this).inflate(AppResources.LayoutIds.activity_liststyle_menu_body, null);
				GridView gridView = (GridView) viewitem.findViewById(AppResources.ViewIds.gridview);
				gridView.setAdapter(new MenuAdapter(this, functions));

				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					// 当有点击事件时候，在这里取出点击选项对应item的信息，并传到openFunction里面
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						// The item comes from this grid's own adapter, so the position maps into
						// that page's function list.
						SYS_FUNCTION func = (SYS_FUNCTION) parent.getAdapter().getItem(position);
						openFunction(func);
					}
				});

				pageViews.add(viewitem);
			}

			PageAdapter adapter = new PageAdapter();
			pager.setAdapter(adapter);

		}

		// With no groups there is no tab to check and indicatorLeft stays unchanged.
		if (radioGroup.getChildCount() == 0) {
			return;
		}

		// 刚进来的时候选择第一个，跳到第一页，并且获取第一个选项卡options偏移量，因为第一次进来的时候就算发生了选择事件，postion也是一直是0，故手动select第一个
		((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
		// setChecked above has already fired onCheckedChanged, which animated from the old
		// indicatorLeft; these lines make the first page and offset explicit.
		pager.setCurrentItem(0);

		indicatorLeft = getCheckedTabOffset();
	}

	/**
	 * 返回被点击的那个选项的偏移量
	 * */
	private float getCheckedTabOffset() {

		// Finds the checked tab's index by its tag and returns index times the tab width in
		// pixels. For example, the third tab with tabWidth 120 gives 2 × dpToPx(120). It returns 0
		// when no tag matches.
		String key = ((RadioButton) findViewById(radioGroup.getCheckedRadioButtonId())).getTag().toString();
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			if (radioGroup.getChildAt(i).getTag().toString().equals(key)) {
				return i * DensityUtil.dpToPx(tabWidth) + 0;
			}
		}
		return 0;
	}

	/**
	 * 加载配置
	 **/
	private void loadConfig() {
		Task tk = new Task();
		// On success with an object, the T_S_DICT value is cached in DynamicPanel under its code.
		// A successful call with no object reports a warning string, and a failed call or error
		// reports the server text through baseHandler.
		ClientInvoker.executeCommandWithTask("IWMS.Window.SYS.T_S_LOGIN_ListForm", "GetConfig", tk,
				new ClientCallback() {

					@Override
					public void onTaskResult(Task t, String s) {
						if (t.getBoolControllResult()) {
							if (t.getObjectResult() != null) {
								T_S_DICT data = (T_S_DICT) t.getObjectResult();
								DynamicPanel.putCachedValue(data.getTSD_CODE(), data.getTSD_VAL());
							} else {
								baseHandler.sendError(getString(AppResources.StringIds.title_warnxmmc));
							}
						} else {
							baseHandler.sendError(s);
						}
					}

					@Override
					public void onError(String s) {
						baseHandler.sendError(s);
					}
				});

	}

	/*
	 * 设置选项卡的位置 某个选项卡被选中的时候触发的事件
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		AnimationSet animationSet = new AnimationSet(true);

		// Each tab is visited: the checked one gets a white background and blue text, and all
		// others get the reverse.
		String key = ((RadioButton) findViewById(checkedId)).getTag().toString();
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			if (radioGroup.getChildAt(i).getTag().toString().equals(key)) {
				// The indicator slides from its previous x to i tab widths over 100 ms, and
				// fill-after leaves it drawn at the end position.
				TranslateAnimation translateAnimation = new TranslateAnimation(indicatorLeft,
						i * DensityUtil.dpToPx(tabWidth) + 0, 0, 0);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(true);
				animationSet.setFillAfter(true);
				animationSet.setDuration(100);
				img1.startAnimation(animationSet);

				// 选中切换时候执行的事儿
				pager.setCurrentItem(i);// pager组件也随着选项卡的切换而将索引切换

				((RadioButton) radioGroup.getChildAt(i)).setTextColor(this.getResources().getColor(AppResources.ColorIds.colorLoginBlue));// 动态的添加按钮的文字颜色

				// 动态的添加按钮的背景色
				((RadioButton) radioGroup.getChildAt(i)).setBackgroundColor(Color.parseColor("#ffffff"));
			} else {
				// 不是当前选中的radiobutton的时候把颜色处理了
				((RadioButton) radioGroup.getChildAt(i)).setTextColor(Color.parseColor("#ffffff"));
				((RadioButton) radioGroup.getChildAt(i))
						.setBackgroundColor(this.getResources().getColor(AppResources.ColorIds.colorLoginBlue));
			}
		}

		Log.i("zj", "checkedid=" + checkedId);

		// Stored after the animation starts so the next tab change animates from this tab.
		indicatorLeft = getCheckedTabOffset();
		Log.i("zj", "getCurrentCheckedRadioLeft=" + getCheckedTabOffset());

		// 控制移动效果同图标移动效果
		horizontalScrollView.smoothScrollTo((int) indicatorLeft - DensityUtil.dpToPx(tabWidth), 0);//tabwidth往前多移动一些
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();

		// Requires a "CurrentUser" entry in GlobalStore.
		userIdBox.setText(GlobalStore.getInstance().get("CurrentUser").toString());

		ClientInvoker.startHeartbeat();

		try {
			// Only exceptions thrown while sending are ignored here; errors returned later arrive
			// through the callback and go to baseHandler.
			loadConfig();
		} catch (Exception e) {

		}
	}

	/*
	 * 跳转到对应的页面
	 */
	public void openFunction(SYS_FUNCTION function) {
		// The menu entry is opened through the base command mechanism, keyed by the function's
		// FOID.
		ExecuteCommand("OpenPageFromMenuAndroid", function.getFOID());
	}

	/**
	 * Pages are the views built ahead of time in pageViews. instantiateItem adds the view and
	 * returns that same view as the key, isViewFromObject compares by identity, and destroyItem
	 * removes the view without discarding it.
	 */
	private class PageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			return (pageViews.get(position));
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public void startUpdate(View container) {

		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));// 从容器中移除布局
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {

			return arg0 == arg1;
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, and restoreState ignores what it is given.
			return null;
		}

		@Override
		public void finishUpdate(View container) {

		}

	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			// 当滑动状态改变时调用
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// 当当前页面被滑动时调用
			// arg0表示正在滑动页面，arg1表示滑动的百分比，arg2偏移位置像素数
		}

		@Override
		public void onPageSelected(int arg0) {
			// 当新的页面被选中时调用
			((RadioButton) radioGroup.getChildAt(arg0)).performClick();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			// The back key opens the logout dialog instead of leaving; super.onKeyDown is never
			// called, and false is returned for every key.
			case KeyEvent.KEYCODE_BACK:
				showLogoutDialog();
				break;
		}
		return false;
	}
}
