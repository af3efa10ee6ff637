/*
 * Shows a list of FileItems as swipeable full-page previews, one fragment per item built from its
 * path, under a toolbar that shows position over total. start passes the list as a Parcelable
 * extra and launches for result with request code 68. onCreate reads the list back in loadViews
 * before bindListeners, which needs the toolbar and pager found there. toggleBars switches the
 * bars and fullscreen together.
 */
package com.study.fileselectlibrary.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.study.fileselectlibrary.fragment.ImagePreviewFragment;
import com.study.fileselectlibrary.model.FileItem;

import android.app.ui.R;
import android.app.ui.label.OrientationHelper;

import java.util.ArrayList;

public class ImagePreviewActivity extends AppCompatActivity {

    private ArrayList<FileItem> previewList = new ArrayList<>();

    private PreviewViewPager viewPager;

    private LinearLayout barLayout;

    private Toolbar toolbar;

    /**
     * Read this as "the next toggle hides": it starts true while the bars are visible, so the
     * first toggleBars call hides them.
     */
    private boolean barsHidden = true;

    public static void start(Activity context, ArrayList<FileItem> previewList) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putParcelableArrayListExtra("previewList", previewList);
        context.startActivityForResult(intent, 68);
    }

    private void enterFullscreen() {
        // Adds only the fullscreen bit to the current window flags; exitFullscreen clears just
        // that bit with AND NOT, leaving the other flags alone.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(p);
    }

    private void exitFullscreen() {
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(p);
    }

    public void loadViews() {
        // Replaces the empty default list with the launched list; every later size and get call
        // reads this one.
        previewList = getIntent().getParcelableArrayListExtra("previewList");

        barLayout = (LinearLayout) findViewById(R.id.bar_layout);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The pager opens on item 0, so the first title is "1/" plus the total.
        toolbar.setTitle("1/" + previewList.size());
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        viewPager = (PreviewViewPager) findViewById(R.id.preview_pager);
        viewPager.setAdapter(new PreviewPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(0);
    }

    public void bindListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position is zero-based and the addition happens before the string join: the
                // third page of 5, position 2, gives "3/5".
                toolbar.setTitle(position + 1 + "/" + previewList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void toggleBars() {
        //设置隐藏
        barLayout.setVisibility(barsHidden ? View.GONE : View.VISIBLE);
        toolbar.setVisibility(barsHidden ? View.GONE : View.VISIBLE);

        // 全屏控制
        if (barsHidden) {
            enterFullscreen();
        } else {
            exitFullscreen();
        }
        // Trace: true hides both bars, enters fullscreen and becomes false; the next call shows
        // them, leaves fullscreen and becomes true.
        barsHidden = !barsHidden;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OrientationHelper.applyOrientation(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_image_preview);

        // setContentView must come before this so findViewById finds the views, and loadViews must
        // run before bindListeners, which uses the toolbar and pager it stores.
        loadViews();

        bindListeners();
    }

    /**
     * Being an inner class, it reads the activity's current previewList; FragmentStatePagerAdapter
     * asks getItem for each page's fragment when it needs one.
     */
    public class PreviewPagerAdapter extends FragmentStatePagerAdapter {

        public PreviewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return previewList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return ImagePreviewFragment.newInstance(previewList.get(position).getPath());
        }
    }
}
