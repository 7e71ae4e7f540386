/*
 * Shows a two-page swipeable intro on first launch and otherwise goes straight to MainActivity,
 * choosing by the integer preference "first". When that flag is not 1, init builds the ViewPager
 * from the views stored in listpage, which MyPageAdapter serves by position, and initIndicator
 * draws one dot per entry. This activity is the pager's listener, so onPageSelected redraws the
 * dots on each page change. Tapping the marked area on the second page writes first=1, so later
 * launches skip the intro.
 */
package com.example.zhihuiluolongkehu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selnolin.utils.PreferencesUtils;
import com.cysara.share.Params;

import java.util.ArrayList;

public class WelcomeActivity extends Activity implements ViewPager.OnPageChangeListener
{
    private int first;
    View page1;
    View page2;
    View page3;
    ArrayList<View> listpage = new ArrayList<View>();
    private View re_page3;
    ImageView[] imageViews;
    int currentIndex;
    ViewPager viewPager;
    LinearLayout group;
    Button but;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.welcome);
        
        // Publishes this instance through the static Params.welcomeactivity field so other code
        // can reach it.
        Params.welcomeactivity = this;
        // Only the exact value 1 skips the intro, and the second page's click handler is the only
        // code here that writes it.
        first = PreferencesUtils.getInt(this, "first");
        if (first == 1)
        {
            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
            startActivity(intent);
        }
        else
        {
            init();
            PreferencesUtils.putString(WelcomeActivity.this, "xtmess", "1");
        }
        
        // Runs on both branches and seeds "ZanCunlist" with "0" only when it is empty or absent,
        // so an existing value is kept.
        if (TextUtils.isEmpty(PreferencesUtils.getString(WelcomeActivity.this,
            "ZanCunlist")))
        {
            PreferencesUtils.putString(WelcomeActivity.this,
                "ZanCunlist",
                "0");
        }
    }
    
    public void init()
    {
        PreferencesUtils.putString(WelcomeActivity.this, "xtbutton", "ok");
        PreferencesUtils.putString(WelcomeActivity.this, "ta", "1");
        group = (LinearLayout) findViewById(R.id.group);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        
        page1 = getLayoutInflater().inflate(R.layout.page1, null);
        page2 = getLayoutInflater().inflate(R.layout.page2, null);
        
        listpage.add(page1);
        listpage.add(page2);
        
        // Called after both pages are in listpage, because the dot loop runs listpage.size()
        // times; with an empty list it would draw no dots.
        initIndicator(0);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        MyPageAdapter adapter = new MyPageAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        
        
        re_page3 = page2.findViewById(R.id.re_page2);
        re_page3.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View arg0)
            {
                Intent intent = new Intent(WelcomeActivity.this,
                    MainActivity.class);
                startActivity(intent);
                // The flag is written only on this tap, so leaving the intro any other way shows
                // it again on the next launch; finish() takes the intro off the back stack.
                PreferencesUtils.putInt(WelcomeActivity.this, "first", 1);
                finish();
            }
        });
        
    }
    
    /**
     * Serves the two pre-inflated views instead of building new ones: instantiateItem attaches the
     * stored view and returns that same view as the page key, which is why isViewFromObject can
     * compare by identity.
     */
    class MyPageAdapter extends PagerAdapter
    {
        
        @Override
        public int getCount()
        {
            return listpage.size();
        }
        
        @Override
        public boolean isViewFromObject(View arg0, Object arg1)
        {
            return arg0 == arg1;
        }
        
        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Removing by position finds the view that instantiateItem added, since listpage does
            // not change after init.
            container.removeView(listpage.get(position));
        }
        
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            container.addView(listpage.get(position));
            
            return listpage.get(position);
        }
        
    }
    
    /**
     * Clears and rebuilds every dot on each call; with two pages and index 1, dot 0 gets piont_bt
     * and dot 1 gets piont_bl. The 20 by 20 size and the margins are raw pixels.
     */
    private void initIndicator(int index)
    {
        group.removeAllViews();
        for (int i = 0; i < listpage.size(); i++)
        {
            ImageView imgView = new ImageView(this);
            LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(20, 20);
            params_linear.setMargins(7, 10, 7, 10);
            imgView.setLayoutParams(params_linear);
            if (i == index)
            {
                imgView.setBackgroundResource(R.drawable.piont_bl);
            }
            else
            {
                imgView.setBackgroundResource(R.drawable.piont_bt);
            }
            group.addView(imgView);
        }
    }
    
    @Override
    public void onPageScrollStateChanged(int arg0)
    {
        
    }
    
    @Override
    public void onPageScrolled(int position, float arg1, int arg2)
    {
        // Records the page being scrolled; the dots follow onPageSelected instead.
        currentIndex = position;
    }
    
    @Override
    public void onPageSelected(int position)
    {
        initIndicator(position);
    }
    
}
