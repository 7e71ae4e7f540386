/*
 * Builds a home screen that loads five parts from a server: a 12-tile service grid, a 4-tile grid,
 * a banner carousel, a rotating news card, and a flag that can hide the service block. Each load
 * runs on its own thread. It posts the shared JIaMiUtils.time with a token derived from it, parses
 * the JSON reply with Gson, and reports to a Handler with 0 for success, 1 for an empty or failed
 * reply, and 2 with the server message for a toast. When that shared time is still 0, the server
 * time is fetched first and a ClockThread then advances it each second. Only after that reply do
 * the section loads start. Pull-down refresh reruns the four section loads, while a Timer and
 * self-reposting handler messages page the news card and the carousel.
 */
package com.renrerio.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.example.zhihuiluolongkehu.BianMinActivity;
import com.example.zhihuiluolongkehu.CanLianActivity;
import com.example.zhihuiluolongkehu.GongShangActivity;
import com.example.zhihuiluolongkehu.KaiFaZhongActivity;
import com.example.zhihuiluolongkehu.LunBoActivity;
import com.example.zhihuiluolongkehu.MoreTypeActivity;
import com.example.zhihuiluolongkehu.NewModulActivity;
import com.example.zhihuiluolongkehu.R;
import com.example.zhihuiluolongkehu.XingZhengActivity;
import com.example.zhihuiluolongkehu.ZiXunActivity;
import com.geniusgithub.lazyloaddemo.cache.ImageLoader;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.selnolin.utils.AsyncImageLoader;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.cysara.view.CustomGridView;
import com.zendatix.domen.BanShiM;
import com.zendatix.domen.BianMinM;
import com.zendatix.domen.HideBMM;
import com.zendatix.domen.LunBoM;
import com.zendatix.domen.SYNewsM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import receiver.NetWorkChangeListener;

public class ShouYeFragment extends Fragment {
	private View fview;
	private TextView tv_time, tv_news_title, tv_news_from;
	private Timer autoUpdate;
	private String[] urls;
	private LinearLayout re_image;
	private ImageView imv_news;
	private ViewSwitcher switcher;
	private ViewSwitcher switcher_text;
	private int screenWidth;
	private PullToRefreshScrollView sy_scrollview;
	private ListView lv_news;
	private MyAdapter adapter;
	private BianMinAdapter adapterbm;
	private AsyncImageLoader asyncImageLoader;
	private ViewPager vp_lunbo;
	private String[] imgurls;
	private int count = 0;
	private ImageView[] indicator_imgs;
	private View indicatorLayout;
	private String[] weburls;
	private LayoutInflater inflater;
	private View item;
	private CustomGridView gridview_type1, gridview_type2;
	private BanshiAdapter adapterbs;
	private LinearLayout li_sy_bm,li_type2;
	private String time;
	private String jsonStr;
	public static NetWorkChangeListener mnwcl = null;
	SYNewsM SYNewsData;
	private ProgressDialog pd_upload, pd_get;
	private ArrayList list;
	/**
	 * Stays 0 until the first news timer tick sets it to the list size; showData checks it so the
	 * rotation is set up only while it is 0.
	 */
	private int newscount;

	public static boolean isOnLineing = true;
	private String nickName;

	private LunBoM LunBoData;
	private HideBMM HideBmdata;
	private int longth;

	public static ShouYeFragment instantiation() {
		ShouYeFragment fragment = new ShouYeFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// init must run before any load is started, because every result handler writes into views
		// that init looks up.
		fview = inflater.inflate(R.layout.shouye_fragment_layout, null);
		asyncImageLoader = AsyncImageLoader.getInstance(getActivity());
		init(fview);
		// A time of 0 means no server time has arrived yet, so ceshijiekou fetches it and starts
		// the four loads itself once it succeeds; otherwise the loads start at once with the
		// running clock value.
		if (JIaMiUtils.time == 0) {
			ceshijiekou();
		} else {
			getbianmin();
			getbanshi();
			getlunbo();
			getnews();
		}
		// Runs in both cases straight away, so on a first start it sends whatever JIaMiUtils.time
		// holds at this moment.
		getHide();
		return fview;
	}

	/**
	 * Looks up the views, sets their listeners and sizes the banner area; the loaders and handlers
	 * later rely on every field set here.
	 */
	public void init(View v) {
		// 实例化异步图片下载器
		mImageLoader = new ImageLoader(getActivity());
		li_sy_bm = (LinearLayout) v.findViewById(R.id.li_sy_bm);
		gridview_type1 = (CustomGridView) v.findViewById(R.id.gridview_type1);
		sy_scrollview = (PullToRefreshScrollView) v
				.findViewById(R.id.sy_scrollview);
		// Only pull-down is enabled and the pull-up callback does nothing. Of the four loads a
		// refresh starts, only the news handler calls onRefreshComplete, so the spinner stops when
		// the news request returns, whatever the other three do.
		sy_scrollview.setMode(Mode.PULL_DOWN_TO_REFRESH);
		sy_scrollview.setOnRefreshListener(new OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				getbianmin();
				getbanshi();
				getlunbo();
				getnews();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			}
		});
		gridview_type2 = (CustomGridView) v.findViewById(R.id.gridview_type2);
		gridview_type1.setOnItemClickListener(new OnItemClickListener() {
			private String id;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Three entries are matched by exact name and open dedicated screens at any
				// position except the "more" tile. Only the administrative service centre gets its id, passed as
				// "xzid".
				if (position != 11 && bm_List.get(position).getName().equals("工商")) {
					Intent intent = new Intent(getActivity(),
							GongShangActivity.class);
					startActivity(intent);
				} else if (position != 11 && bm_List.get(position).getName().equals("行政服务中心")) {
					Intent intent = new Intent(getActivity(),
							XingZhengActivity.class);
					intent.putExtra("xzid", bm_List.get(position).getId());
					startActivity(intent);
				} else if (position != 11 && bm_List.get(position).getName().equals("残联")) {
					Intent intent = new Intent(getActivity(),
							CanLianActivity.class);
					startActivity(intent);
				} else if (position != 11) {
					if (!TextUtils.isEmpty(bm_List.get(position).getLink())) {
						Intent intent = new Intent(getActivity(),
								NewModulActivity.class);
						intent.putExtra("uri", bm_List.get(position).getLink());
						intent.putExtra("name", bm_List.get(position).getName());
						startActivity(intent);
					} else {
						Intent intent = new Intent(getActivity(),
								KaiFaZhongActivity.class);
						startActivity(intent);
					}
				}
				// Position 11 is the tile BianMinAdapter draws as "更多" and not an entry of
				// bm_List, so it is handled apart from the name checks above.
				if (position == 11) {
					Intent intent = new Intent(getActivity(),
							MoreTypeActivity.class);
					startActivity(intent);
				}
			}
		});
		gridview_type2.setOnItemClickListener(new OnItemClickListener() {
			private String id;

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 3 is the "更多" tile drawn by BanshiAdapter. Positions 0 to 2 pass their
				// link and a "whichone" value equal to the position as a string, so tile 1 sends
				// "1".
				if (position == 3) {
					Intent intent = new Intent(getActivity(),
							KaiFaZhongActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(),
							BianMinActivity.class);
					intent.putExtra("url", bs_List.get(position).getLink());
					if (position == 0) {
						intent.putExtra("whichone", "0");
					} else if (position == 1) {
						intent.putExtra("whichone", "1");
					} else {
						intent.putExtra("whichone", "2");
					}
					startActivity(intent);
				}
			}
		});
		switcher = (ViewSwitcher) v.findViewById(R.id.switcher);
		switcher.setInAnimation(AnimationUtils.loadAnimation(this.getActivity(),
				R.anim.in_from_down));
		switcher.setOutAnimation(AnimationUtils.loadAnimation(
				this.getActivity(), R.anim.out_to_up));
		// The factory inflates item_sy_type2 for both children; showData fills whichever child is
		// hidden and then switches to it.
		switcher.setFactory(new ViewSwitcher.ViewFactory() {
			@Override
			public View makeView() {
				return LayoutInflater.from(getActivity()).inflate(
						R.layout.item_sy_type2, null);
			}
		});
		re_image = (LinearLayout) v.findViewById(R.id.re_image);
		WindowManager windowManager = getActivity().getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		screenWidth = display.getWidth();
		// The banner is sized from the screen width at a fixed ratio of 2.3, so a 1080-pixel-wide
		// display gives (int)(1080 / 2.3) = 469 pixels of height.
		int hei = (int) (screenWidth / 2.3);
		RelativeLayout.LayoutParams rlay_params = new RelativeLayout.LayoutParams(
				screenWidth, hei);
		re_image.setLayoutParams(rlay_params);
		asyncImageLoader = AsyncImageLoader.getInstance(getActivity());
		vp_lunbo = (ViewPager) v.findViewById(R.id.vp_lunbo);
		indicatorLayout = v.findViewById(R.id.indicator);
	}

	private HistoryAdapter adapter1;

	/**
	 * Requests the news list from HttpIp.NewSYNews. The reply is stored in SYNewsData for showData
	 * to read on the UI thread, and only a code of "1" counts as success.
	 */
	public void getnews() {
		new Thread() {
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(String
							.valueOf(JIaMiUtils.time)));
					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.NewSYNews, params);
					System.out.println(jsonStr);
					if (TextUtils.isEmpty(jsonStr)) {
						handler_get.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						SYNewsData = gson.fromJson(jsonStr, SYNewsM.class);
						if (SYNewsData.getCode().equals("1")) {
							handler_get.sendEmptyMessage(0);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = SYNewsData.getMsg();
							handler_get.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					handler_get.sendEmptyMessage(1);
				}
			};
		}.start();
	}

	/**
	 * Calls onRefreshComplete first on every outcome, so a pull-down refresh ends even when this
	 * request fails or the server returns an error message.
	 */
	private Handler handler_get = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			sy_scrollview.onRefreshComplete();
			switch (msg.what) {
			case 0:
				showData();
				break;
			case 1:
				break;
			case 2:
				PromptManager.showToast(getActivity(), (String) msg.obj);
				break;
			}
		}
	};
	/**
	 * Holds the news items the rotating card cycles through; it is filled only while newscount is
	 * still 0.
	 */
	private List<SYNewsM.SYNewsData> Temp_List = new ArrayList<SYNewsM.SYNewsData>();

	/**
	 * Sets up the rotating news card. The timer's first tick sets newscount, so later refreshes do
	 * not add items again or start a second timer.
	 */
	private void showData() {
		try {
			if (newscount == 0) {
				if (SYNewsData != null) {
					Temp_List.addAll(SYNewsData.getData());
				}
				if (Temp_List.isEmpty()) {
					return;
				}
				// The first tick runs at once and then one every 5 seconds. Each tick hops onto
				// the UI thread and does nothing if the fragment is no longer attached.
				autoUpdate = new Timer();
				autoUpdate.schedule(new TimerTask() {
					@Override
					public void run() {
						Activity activity = getActivity();
						if (activity == null) {
							return;
						}
						activity.runOnUiThread(new Runnable() { // UI thread
									@Override
									public void run() {
										// i is the index of the next item to show and wraps to 0
										// at the end. With 3 items the card shows 0, 1, 2, 0, and
										// so on, one per tick.
										if (i==Temp_List.size()) {
											i=0;
										}
										// The hidden child's views are filled before showNext, so
										// the next item slides in already complete.
										imv_news = (ImageView) switcher.getNextView().findViewById(R.id.imv_news);
										tv_time = (TextView) switcher.getNextView().findViewById(R.id.tv_time);
										tv_news_title = (TextView) switcher.getNextView().findViewById(R.id.tv_news_title);
										tv_news_from = (TextView) switcher.getNextView().findViewById(R.id.tv_news_from);
										final String urlString = Temp_List.get(i).getImg();
										asyncImageLoader.downloadImage(urlString,true,new AsyncImageLoader.ImageCallback() {
													private int screenWidth;
													private double hei;

													@Override
													public void onImageLoaded(Bitmap bitmap,String imageUrl) {
														try {
															if (bitmap != null) {
																BitmapDrawable bd = new BitmapDrawable(getActivity().getResources(), bitmap);
																imv_news.setBackgroundDrawable(bd);
															} else {
																imv_news.setBackgroundResource(R.drawable.sy_news);
															}
														} catch (Exception e) {
														}
													}
												});
										tv_time.setText(Temp_List.get(i).getTime());
										tv_news_title.setText(Temp_List.get(i).getTitle());
										tv_news_from.setText("来源："+Temp_List.get(i).getDescribe());
										newscount=Temp_List.size();
										// The listener is set again on each tick. It reads i-1
										// because i has already moved past the item now showing:
										// after item 2 of 3, i is 3 and a tap opens item 2.
										switcher.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												SYNewsM.SYNewsData data = Temp_List.get(i-1);
    											Intent intent = new Intent(getActivity(),ZiXunActivity.class);
    											intent.putExtra("data", data);
    											startActivity(intent);
											}
										});
										switcher.showNext();
										i++;
									}
								});
					}
				}, 0, 5 * 1000);
			}
		} catch (Exception e1) {
		}
	}

	/**
	 * Read and written only inside the timer's UI-thread runnable and the card's click listener,
	 * so both run on the main thread.
	 */
	int i=0;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the news rotation timer. The timer exists only once showData has found a non-empty
		// list, hence the null check.
		if (autoUpdate != null) {
			autoUpdate.cancel();
		}
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		// The root view is shown or hidden to match the menu visibility a host sets, so the
		// fragment disappears as a whole when it is not the current page.
		super.setMenuVisibility(menuVisible);
		if (getView() != null)
			getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
		if (getView() != null) {
		}
	}

	private ImageLoader mImageLoader;

	/**
	 * Supplies one prebuilt banner page per image. The pages are inflated in showLunBo, and urls
	 * must hold an entry for every position.
	 */
	private class MyAdapter extends PagerAdapter {
		private List<View> mList;
		private int screenWidth;
		private LinearLayout re_image;

		public MyAdapter(List<View> list) {
			this.mList = list;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mList.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@SuppressLint("NewApi")
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			View view = mList.get(position);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			final ImageView image = (ImageView) view.findViewById(R.id.image);
			String url = "";
			if (urls[position].contains("http://")) {
				url = urls[position];
			}
			asyncImageLoader.downloadImage(url,true,new AsyncImageLoader.ImageCallback() {
						private int screenWidth;
						private double hei;

						@Override
						public void onImageLoaded(Bitmap bitmap,String imageUrl) {
							try {
								if (bitmap != null) {
									BitmapDrawable bd = new BitmapDrawable(getActivity().getResources(), bitmap);
									image.setBackgroundDrawable(bd);
								} else {
									image.setBackgroundResource(R.drawable.banner);
								}
							} catch (Exception e) {
							}
						}
					});
			image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// The page position also indexes LunBoData's list, which has the same
						// order and length as urls. Pages with an empty link do nothing when
						// tapped.
						if (!TextUtils.isEmpty(LunBoData.getData().get(position).getLink())) {
							Intent intent = new Intent(getActivity(),LunBoActivity.class);
							intent.putExtra("title","校园兼职");
							intent.putExtra("link",LunBoData.getData().get(position).getLink());
							startActivity(intent);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			// Removing the view before adding it avoids adding the same view instance to the pager
			// twice, since an Android view may have only one parent.
			container.removeView(mList.get(position));
			container.addView(mList.get(position));
			return mList.get(position);
		}
	}

	/**
	 * Shows pd_upload before starting the thread; handler_save dismisses it on every outcome. The
	 * extra "type" value of "1" goes to HttpIp.LunBo with the time and token.
	 */
	private void getlunbo() {
		pd_upload = new ProgressDialog(getActivity());
		pd_upload.setMessage("获取数据中...");
		pd_upload.setCanceledOnTouchOutside(false);
		pd_upload.show();
		new Thread() {
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(String
							.valueOf(JIaMiUtils.time)));
					params.put("type", "1");
					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.LunBo, params);
					System.out.println();
					if (TextUtils.isEmpty(jsonStr)) {
						handler_save.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						LunBoData = gson.fromJson(jsonStr, LunBoM.class);
						if (LunBoData.getCode().equals("1")) {
							handler_save.sendEmptyMessage(0);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = LunBoData.getMsg();
							handler_save.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					handler_save.sendEmptyMessage(1);
				}
			};
		}.start();
	}

	private Handler handler_save = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (pd_upload.isShowing()) {
				pd_upload.dismiss();
			}
			switch (msg.what) {
			case 0:

				showLunBo();
				break;
			case 1:
				break;
			case 2:
				PromptManager.showToast(getActivity(), (String) msg.obj);
				break;
			}
		}
	};

	/**
	 * Builds the carousel only while count is 0, and count becomes the number of images, so a
	 * refresh keeps the existing pages. urls is a copy of imgurls that MyAdapter reads by
	 * position.
	 */
	private void showLunBo() {
		try {
			if (count == 0) {
				imgurls = new String[LunBoData.getData().size()];
				weburls = new String[LunBoData.getData().size()];
				for (int i = 0; i < LunBoData.getData().size(); i++) {
					imgurls[i] = LunBoData.getData().get(i).getImg();
				}
				count = imgurls.length;
				urls = new String[count];
				for (int i = 0; i < count; i++) {
					urls[i] = imgurls[i];
				}
				indicator_imgs = new ImageView[count]; // new一个图片数组
				List<View> list = new ArrayList<View>();
				inflater = LayoutInflater.from(getActivity());
				for (int i = 0; i < count; i++) {
					item = inflater.inflate(R.layout.item, null); // 获取一个itemView
					TextView textView = (TextView) item
							.findViewById(R.id.text_view);
					textView.setText("第" + (" ") + i + " 个" + (" ")
							+ "viewPager");
					list.add(item); // 将viewPage的每一个item放到一个list里面
				}
				// Must run after indicator_imgs is allocated and count is set, because it fills
				// one dot per image.
				initIndicator();
				adapter = new MyAdapter(list);
				vp_lunbo.setAdapter(adapter);
				vp_lunbo.setOnPageChangeListener(new MyListener());
				// The first auto-advance comes after 5 seconds; handler_SCroller then reposts
				// itself every 4 seconds.
				handler_SCroller.sendEmptyMessageDelayed(1, 5 * 1000);
			}
		} catch (Exception e) {
		}
	}

	private void initIndicator() {
		// Adds one 15×15-pixel dot per banner image, with 7-pixel side margins and 10-pixel top
		// and bottom margins, into the indicator container.
		for (int i = 0; i < count; i++) {
			/** 循环添加indicator_imgs[i],并为其设置LayoutParams */
			ImageView imgView = new ImageView(getActivity());
			LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(
					15, 15);
			params_linear.setMargins(7, 10, 7, 10);
			imgView.setLayoutParams(params_linear);
			indicator_imgs[i] = imgView;
			/** 初始化时，第一个点为选中样式，其他点为默认样式 */
			if (i == 0) {
				indicator_imgs[i].setBackgroundResource(R.drawable.piont_bl);
			} else {
				indicator_imgs[i].setBackgroundResource(R.drawable.piont_bt);
			}
			((ViewGroup) indicatorLayout).addView(indicator_imgs[i]);
		}
	}

	/**
	 * Keeps the dots in step with the pager. Each selection resets every dot to the default style
	 * and then marks the selected index, which is always below count because the adapter has count
	 * pages.
	 */
	private class MyListener implements OnPageChangeListener {
		private ImageView imgView;

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			for (int i = 0; i < indicator_imgs.length; i++) {
				indicator_imgs[i].setBackgroundResource(R.drawable.piont_bt);
			}
			indicator_imgs[arg0].setBackgroundResource(R.drawable.piont_bl);
		}
	}

	/**
	 * 每秒递增一次服务器时间并打印
	 */
	class ClockThread extends Thread
    {
		private String s;

		@Override
		@SuppressLint("SimpleDateFormat")
		public void run()
        {
            super.run();
            while (true){
            try
            {
            	Thread.sleep(1000);
            	JIaMiUtils.time++;
                 java.sql.Date dat=new java.sql.Date(JIaMiUtils.time*1000);
                 GregorianCalendar gc=new GregorianCalendar();
                 gc.setTime(dat);
            	 SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            	 s = format.format(gc.getTime());
            	 System.out.println("当前时间启动" + format.format(gc.getTime()));
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
          }
        }
    }

	/**
	 * Gives the list a HistoryAdapter when it is built. Each run posts a message to a Handler tied
	 * to the constructing thread, which scrolls the list by one pixel.
	 */
	public class TimeTaskScroll extends TimerTask {

		private ListView listView;

		@SuppressLint("HandlerLeak")
		private Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				listView.smoothScrollBy(1, 0); // 实现匀速自动回滚， 数值越向滚动越快
			}
		};

		public TimeTaskScroll(Context context, ListView listView,List<SYNewsM.SYNewsData> list) {
			this.listView = listView;
			this.listView.setAdapter(new HistoryAdapter(list, context));
		}

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			handler.sendMessage(msg);
		}
	}

	/**
	 * Counts carousel steps without wrapping; the displayed page is index % count. With 3 images,
	 * index values 1, 2, 3 and 4 show pages 1, 2, 0 and 1.
	 */
	int index = 0;
	BianMinM BianMinData;
	/**
	 * A single Thread object per fragment, and a Thread can be started only once. handler_lunbo
	 * therefore starts it only when the shared time was 0 before the reply.
	 */
	private ClockThread mClockThread = new ClockThread();

	/**
	 * Each what=1 message moves the carousel one page and schedules the next message 4 seconds
	 * later, so the chain keeps itself going. Exceptions end the step silently.
	 */
	private Handler handler_SCroller = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					index++;
					vp_lunbo.setCurrentItem(index % count);
					handler_SCroller.sendEmptyMessageDelayed(1, 4 * 1000);
				} catch (Exception e) {
				}
				break;
			}
		}
	};
	private Handler handler_getbm = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				showbmData();
				break;
			case 1:
				break;
			case 2:
				PromptManager.showToast(getActivity(), (String) msg.obj);
				break;
			}
		}
	};
	/**
	 * The same list instance is handed to BianMinAdapter and read by the grid's click listener, so
	 * showbmData refills it in place and both see the new entries.
	 */
	private List<BianMinM.BianMinData> bm_List = new ArrayList<BianMinM.BianMinData>();

	/**
	 * Requests the service grid entries from HttpIp.SYBianMin and stores the parsed reply in
	 * BianMinData for showbmData.
	 */
	public void getbianmin() {
		new Thread() {
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(String
							.valueOf(JIaMiUtils.time)));
					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.SYBianMin, params);
					System.out.println(jsonStr);
					if (TextUtils.isEmpty(jsonStr)) {
						handler_getbm.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						BianMinData = gson.fromJson(jsonStr, BianMinM.class);
						if (BianMinData.getCode().equals("1")) {
							handler_getbm.sendEmptyMessage(0);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = BianMinData.getMsg();
							handler_getbm.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					handler_getbm.sendEmptyMessage(1);
				}
			};
		}.start();
	}

	/**
	 * Replaces the list's contents with the latest reply. The adapter is created on the first
	 * call; later calls only notify it, so the grid keeps the same adapter.
	 */
	private void showbmData() {
		try {
			if (BianMinData != null) {
				bm_List.clear();
				bm_List.addAll(BianMinData.getData());
			}
			if (adapterbm == null) {
				adapterbm = new BianMinAdapter(bm_List, getActivity());
				gridview_type1.setAdapter(adapterbm);
			} else {
				adapterbm.notifyDataSetChanged();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Always reports 12 cells: positions 0 to 10 read bm_List and position 11 is the fixed "更多"
	 * tile. The list therefore needs at least 11 entries when the grid draws.
	 */
	public class BianMinAdapter extends BaseAdapter {
		private List<BianMinM.BianMinData> bm_List;
		private Context context;
		private String img;
		private ImageView imv_coursepic;
		private String free;
		private LayoutInflater mlayoutInflater;
		private TextView tv_couser;
		private TextView tv_seenum;

		public ImageLoader getImageLoader() {
			return mImageLoader;
		}

		public BianMinAdapter(List<BianMinM.BianMinData> bm_List,
				Context context) {
			this.bm_List = bm_List;
			this.context = context;
		}

		@Override
		public int getCount() {
			return 12;
		}

		@Override
		public Object getItem(int position) {
			return bm_List.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh view is inflated on every call and convertView is ignored. Images load
			// through the fragment's mImageLoader created in init.
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.item_sy_type1, null);
			ImageView img_type1_pic = (ImageView) view
					.findViewById(R.id.img_type1_pic);
			TextView tv_type1_name = (TextView) view
					.findViewById(R.id.tv_type1_name);
			if (position < 11) {
				img = bm_List.get(position).getImg();
				mImageLoader.DisplayImage(img, img_type1_pic, false);
				tv_type1_name.setText(bm_List.get(position).getName());
			}
			if (position == 11) {
				img_type1_pic.setImageResource(R.drawable.more);
				tv_type1_name.setText("更多");
			}
			return view;
		}
	}

	BanShiM BanShiData;
	private Handler handler_getbs = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				showbsData();
				break;
			case 1:
				break;
			case 2:
				PromptManager.showToast(getActivity(), (String) msg.obj);
				break;
			}
		}
	};
	/**
	 * Shared in the same way as bm_List: showbsData refills it in place, and BanshiAdapter and the
	 * second grid's click listener read it.
	 */
	private List<BanShiM.BanShiData> bs_List = new ArrayList<BanShiM.BanShiData>();

	/**
	 * Requests the four-tile section from HttpIp.SYBanShi and stores the parsed reply in
	 * BanShiData for showbsData.
	 */
	public void getbanshi() {
		new Thread() {
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(String
							.valueOf(JIaMiUtils.time)));
					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.SYBanShi, params);
					System.out.println(jsonStr);
					if (TextUtils.isEmpty(jsonStr)) {
						handler_getbs.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						BanShiData = gson.fromJson(jsonStr, BanShiM.class);
						if (BanShiData.getCode().equals("1")) {
							handler_getbs.sendEmptyMessage(0);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = BanShiData.getMsg();
							handler_getbs.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					handler_getbs.sendEmptyMessage(1);
				}
			};
		}.start();
	}

	private void showbsData() {
		try {
			if (BanShiData != null) {
				bs_List.clear();
				bs_List.addAll(BanShiData.getData());
			}
			if (adapterbs == null) {
				adapterbs = new BanshiAdapter(bs_List, getActivity());
				gridview_type2.setAdapter(adapterbs);
			} else {
				adapterbs.notifyDataSetChanged();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Always reports 4 cells: positions 0 to 2 come from bs_List and position 3 is the fixed "更多"
	 * tile, so the list needs at least 3 entries.
	 */
	public class BanshiAdapter extends BaseAdapter {
		private List<BanShiM.BanShiData> bs_List;
		private Context context;
		private String img;
		private ImageView imv_coursepic;
		private String free;
		private LayoutInflater mlayoutInflater;
		private TextView tv_couser;
		private TextView tv_seenum;

		public ImageLoader getImageLoader() {
			return mImageLoader;
		}

		public BanshiAdapter(List<BanShiM.BanShiData> bs_List, Context context) {
			this.bs_List = bs_List;
			this.context = context;
		}

		@Override
		public int getCount() {
			return 4;
		}

		@Override
		public Object getItem(int position) {
			return bs_List.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.item_sy_typebainmin, null);
			ImageView img_type1_pic = (ImageView) view
					.findViewById(R.id.img_binamin);
			TextView tv_type1_name = (TextView) view
					.findViewById(R.id.tv_bianmin);
			if (position < 3) {
				img = bs_List.get(position).getImg();
				mImageLoader.DisplayImage(img, img_type1_pic, false);
				tv_type1_name.setText(bs_List.get(position).getName());

			}
			if (position == 3) {
				img_type1_pic.setImageResource(R.drawable.gengduo);
				tv_type1_name.setText("更多");
			}
			return view;
		}
	}

	/**
	 * Fetches the server time with an empty parameter map. The reply's "time" string is kept in
	 * the field time for handler_lunbo to parse, and pd_get stays up until that handler runs.
	 */
	private void ceshijiekou() {
		pd_get = new ProgressDialog(getActivity());
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();
		new Thread() {
			public void run() {
				try {
					HashMap<String, Object> hashMap;
					hashMap = new HashMap<String, Object>();
					jsonStr = NetUtils.sendByClientPost(HttpIp.gettime,
							hashMap);
					System.out.println();
					// A non-empty reply posts 0 to handler_lunbo, anything else posts 1. That
					// handler dismisses pd_get and starts the section loads only on 0.
					if (!TextUtils.isEmpty(jsonStr)) {
						JSONObject jsonObject = new JSONObject(jsonStr);
						time = jsonObject.getString("time");
						System.out.println(time + "time====");
						handler_lunbo.sendEmptyMessage(0);
					} else {
						handler_lunbo.sendEmptyMessage(1);
					}
				} catch (Exception e) {
					handler_lunbo.sendEmptyMessage(1);
				}
			};
		}.start();
	}

	/**
	 * On success, noclock is worked out before the shared time is overwritten. The clock thread
	 * therefore starts only on the first sync, and then the four section loads begin with the new
	 * time.
	 */
	private Handler handler_lunbo = new Handler() {

		private Date date1;

		@Override
		public void handleMessage(Message msg) {
				try {
					if (pd_get.isShowing()) {
						pd_get.dismiss();
					}
					if (msg.what != 0) {
						return;
					}
					boolean noclock = JIaMiUtils.time == 0;
					// A "time" value that does not parse as a long throws into the catch below, so
					// neither the clock nor any section load starts.
					JIaMiUtils.time = Long.parseLong(time);
					if (noclock) mClockThread.start();
					getbianmin();
					getbanshi();
					getlunbo();
					getnews();
				} catch (Exception e) {
				}
		}
	};

	/**
	 * Presents the news list as endless: the count is Integer.MAX_VALUE and every lookup wraps by
	 * the list size. With 5 items, position 12 shows item 2. An empty list makes each lookup
	 * divide by zero.
	 */
	public class HistoryAdapter extends BaseAdapter {
		private List<SYNewsM.SYNewsData> Temp_List;
		private ImageLoader mImageLoader;
		private Context mcontent;
		private LinearLayout re_list_item;

		public HistoryAdapter(List<SYNewsM.SYNewsData> temp_List,
				Context mcontent) {
			super();
			Temp_List = temp_List;
			this.mcontent = mcontent;
			mImageLoader = new ImageLoader(getActivity());
		}

		public ImageLoader getImageLoader() {
			return mImageLoader;
		}

		// 设为无限值
		@Override
		public int getCount() {
			return Integer.MAX_VALUE;

		}

		@Override
		public Object getItem(int position) {
			return Temp_List.get(position % Temp_List.size());
		}

		@Override
		public long getItemId(int position) {
			return position % Temp_List.size();
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mcontent).inflate(
						R.layout.item_sy_type2, null);
				holder.imv_news = (ImageView) convertView.findViewById(R.id.imv_news);
				re_list_item = (LinearLayout) convertView.findViewById(R.id.re_list_item);
				holder.tv_news_title = (TextView) convertView.findViewById(R.id.tv_news_title);
				holder.tv_news_from = (TextView) convertView.findViewById(R.id.tv_news_from);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final String urlString = Temp_List.get(position % Temp_List.size()).getImg();
			mImageLoader.DisplayImage(urlString,holder.imv_news,false);
			// The title view is set from describe and the source view from title, the reverse of
			// how showData fills the switcher's card.
			holder.tv_news_title.setText(Temp_List.get(position % Temp_List.size()).getDescribe());
			holder.tv_news_from.setText(Temp_List.get(position % Temp_List.size()).getTitle());
			holder.tv_time.setText(Temp_List.get(position % Temp_List.size()).getTime());
			// The row position is captured for the click listeners below, and each listener maps
			// it back into the list with the same modulo.
			final int index = position;
			holder.imv_news.setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							SYNewsM.SYNewsData data = Temp_List.get(index % Temp_List.size());
							Intent intent = new Intent(getActivity(),ZiXunActivity.class);
							intent.putExtra("data", data);
							startActivity(intent);
						}
					});
			holder.tv_news_title.setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							SYNewsM.SYNewsData data = Temp_List.get(index % Temp_List.size());
							Intent intent = new Intent(getActivity(),ZiXunActivity.class);
							intent.putExtra("data", data);
							startActivity(intent);
						}
					});
			holder.tv_news_from.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					SYNewsM.SYNewsData data = Temp_List.get(index % Temp_List.size());
					Intent intent = new Intent(getActivity(),ZiXunActivity.class);
					intent.putExtra("data", data);
					startActivity(intent);
				}
			});
			holder.tv_time.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					SYNewsM.SYNewsData data = Temp_List.get(index % Temp_List.size());
					Intent intent = new Intent(getActivity(),ZiXunActivity.class);
					intent.putExtra("data", data);
					startActivity(intent);
				}
			});
			re_list_item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					SYNewsM.SYNewsData data = Temp_List.get(index % Temp_List.size());
					Intent intent = new Intent(getActivity(),ZiXunActivity.class);
					intent.putExtra("data", data);
					startActivity(intent);
				}
			});
			return convertView;
		}

		/**
		 * Caches the looked-up child views on the row through setTag, so recycled rows skip
		 * findViewById.
		 */
		public class ViewHolder {
			public ImageView imv_news;
			public TextView tv_time, tv_news_title, tv_news_from;
			public LinearLayout re_list_item;
		}
	}

	/**
	 * Sends the app's version name along with the time and token to HttpIp.HideBM. Here the code
	 * is compared as a number, while the other loaders compare it with the string "1".
	 */
	public void getHide() {
		new Thread() {
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("version", getVersionName(getActivity()));
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(String
							.valueOf(JIaMiUtils.time)));
					String jsonStr = NetUtils.sendByClientPost(HttpIp.HideBM, params);
					System.out.println(jsonStr);
					if (TextUtils.isEmpty(jsonStr)) {
						handler_hide.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						HideBmdata = gson.fromJson(jsonStr, HideBMM.class);
						if (HideBmdata.getCode() == 1) {
							handler_hide.sendEmptyMessage(0);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = HideBmdata.getMsg();
							handler_hide.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					handler_hide.sendEmptyMessage(1);
				}
			};
		}.start();
	}

	/**
	 * A status of 1 in the reply hides the service block li_sy_bm; any other status shows it
	 * again.
	 */
	private Handler handler_hide = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:

				if (HideBmdata.getData().getStatus() == 1) {
					li_sy_bm.setVisibility(View.GONE);
				} else {
					li_sy_bm.setVisibility(View.VISIBLE);
				}
				break;
			case 1:
				break;
			case 2:
				PromptManager.showToast(getActivity(), (String) msg.obj);
				break;
			}
		}
	};
	/**
	 * Returns the versionName of the running app's own package, looked up through getPackageInfo.
	 */
	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	/**
	 * Asks the PackageManager for this app's package with the GET_CONFIGURATIONS flag. Any
	 * exception is printed and null is returned.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		PackageInfo pi = null;
		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			return pi;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pi;
	}
}
