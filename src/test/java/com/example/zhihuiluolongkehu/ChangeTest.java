package com.example.zhihuiluolongkehu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;
import android.widget.EditText;
import android.widget.ListView;

import com.cysara.view.CustomGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import static org.junit.Assert.*;

/** Company change (公司变更): my companies, search, the short and full wizards, submit and resubmit. */
@RunWith(RobolectricTestRunner.class)
public class ChangeTest {

	@Before
	public void setUp() {
		Host.fresh();
	}

	/** home tab -> 工商 -> 公司变更, logged in as the owner of a seed company. */
	static BianGengActivity openChange(String mobile) throws Exception {
		Host.login(mobile, "123456");
		MainActivity main = Host.start(MainActivity.class);
		final CustomGridView tiles = (CustomGridView) main.findViewById(R.id.gridview_type1);
		Host.waitFor(() -> tiles.getAdapter() != null && Host.find(tiles, "工商") != null);
		int i = 0;
		while (Host.find(tiles.getChildAt(i), "工商") == null) {
			i++;
		}
		tiles.performItemClick(tiles.getChildAt(i), i, i);
		GongShangActivity gs = Host.next(GongShangActivity.class);
		Host.click(gs, R.id.re_change);
		return Host.next(BianGengActivity.class);
	}

	static void clickRow(PullToRefreshListView l, String text) throws Exception {
		final ListView lv = l.getRefreshableView();
		Host.waitFor(() -> Host.find(lv, text) != null);
		for (int i = 0; i < lv.getChildCount(); i++) {
			if (Host.find(lv.getChildAt(i), text) != null) {
				lv.performItemClick(lv.getChildAt(i), lv.getFirstVisiblePosition() + i, 0);
				Host.idle();
				return;
			}
		}
		fail("no row " + text);
	}

	@Test
	public void myCompaniesListAndSearchOpenTheCompany() throws Exception {
		BianGengActivity bg = openChange("13800000001");
		PullToRefreshListView list = (PullToRefreshListView) bg.findViewById(R.id.lv_bg);
		Host.waitText(bg, "洛阳恒达商贸有限公司");
		assertNull(Host.find(list, "瑞丰"));
		clickRow(list, "洛阳恒达商贸有限公司");
		BGZhiZhaoMessActivity zz = Host.next(BGZhiZhaoMessActivity.class);
		Host.waitText(zz, "开元大道218号");

		Host.click(bg, R.id.li_bg_tosearch);
		GSSearchActivcity s = Host.next(GSSearchActivcity.class);
		((EditText) s.findViewById(R.id.ed_gs_search)).setText("瑞丰");
		s.doClick(s.findViewById(R.id.imv_gs_search));
		clickRow((PullToRefreshListView) s.findViewById(R.id.lv_bg_search), "洛阳瑞丰科技有限公司");
		zz = Host.next(BGZhiZhaoMessActivity.class);
		Host.waitText(zz, "洛阳瑞丰科技有限公司");
		Host.waitText(zz, "龙门大道96号");
	}
}
