/*
 * Hosts three pages, reminders, notifications and messages, in a pager, with a header row of tabs
 * kept in step with the current page. initView builds the fragment list in the fixed order remind,
 * notification, message from lazily created fragments and hands it to LK_MainPagerAdapter. Tapping
 * a header tab calls setTab and jumps the pager without animation, and swiping reaches
 * onPageSelected, which calls setTab with the new position. Both paths end with the same tab
 * highlighted. Tab index, page index and setTab's number must stay aligned at 0, 1 and 2.
 */
package com.calriza.androidscrm.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.LK_MainPagerAdapter;
import com.calriza.androidscrm.fragments.MsgFragment;
import com.calriza.androidscrm.fragments.NotifFragment;
import com.calriza.androidscrm.fragments.RemindFragment;
import com.calriza.androidscrm.utils.LK_ViewPager;

import java.util.ArrayList;
import java.util.List;

public class NotifaActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.llt_remind)
    LinearLayout mLltRemind;
    @BindView(R.id.tv_remind)
    TextView mTvRemind;
    @BindView(R.id.llt_notification)
    LinearLayout mLltNotification;
    @BindView(R.id.tv_notification)
    TextView mTvNotification;
    @BindView(R.id.llt_message)
    LinearLayout mLltMessage;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.viewpager_main)
    LK_ViewPager mViewpagerMain;


    /**
     * Pages in pager order; index 0 is reminders, 1 notifications, 2 messages.
     */
    private List<Fragment> fragmentList;
    private LK_MainPagerAdapter lk_mainPagerAdapter;
    private RemindFragment mRemindFragment;
    private NotifFragment mNotifFragment;
    private MsgFragment mMsgFragment;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_notifa);
    }

    @Override
    public void initView() {
        mTvTitle.setText("通知栏");


        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        // Emptied before refilling, so running initView again does not add duplicate pages. The
        // getters return the cached fragments, so the same instances go back in.
        if (fragmentList != null && fragmentList.size() > 0) {
            fragmentList.clear();
        }

        mViewpagerMain.setScrollable(true);
        fragmentList.add(getRemindFragment());
        fragmentList.add(getNotifFragment());
        fragmentList.add(getMsgFragment());

        lk_mainPagerAdapter = new LK_MainPagerAdapter(getSupportFragmentManager());
        mViewpagerMain.setAdapter(lk_mainPagerAdapter);
        lk_mainPagerAdapter.setList(fragmentList);
        // With only three pages, a limit of 3 keeps every page alive, so switching tabs never
        // destroys a fragment's view.
        mViewpagerMain.setOffscreenPageLimit(3);
        // This older setter replaces any listener set before, leaving this activity as the only
        // listener.
        mViewpagerMain.setOnPageChangeListener(this);


    }

    @Override
    public void initData() {

    }

    /**
     * Creates the fragment on first call and returns that same cached instance on every later
     * call; the two getters below work the same way.
     */
    private Fragment getRemindFragment() {
        if (mRemindFragment == null) {
            mRemindFragment = new RemindFragment();
        }

        return mRemindFragment;
    }


    private Fragment getNotifFragment() {
        if (mNotifFragment == null) {
            mNotifFragment = new NotifFragment();
        }

        return mNotifFragment;
    }

    private Fragment getMsgFragment() {
        if (mMsgFragment == null) {
            mMsgFragment = new MsgFragment();
        }

        return mMsgFragment;
    }

    @Override
    public void initEvent() {


        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLltRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight is set first. If the page actually changes, the pager then calls
                // onPageSelected, which applies the same setTab again.
                setTab(0);
                mViewpagerMain.setCurrentItem(0, false);
            }
        });


        mLltNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTab(1);
                mViewpagerMain.setCurrentItem(1, false);
            }
        });


        mLltMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTab(2);
                mViewpagerMain.setCurrentItem(2, false);
            }
        });

    }


    /**
     * Colors the chosen tab with color_333333 and the other two with color_9CA7A5. For num = 1,
     * notifications gets the first color while reminders and messages get the second. A number
     * outside 0 to 2 leaves all three in the second color.
     */
    public void setTab(int num) {
        mTvRemind.setTextColor(getResources().getColor(num == 0 ? R.color.color_333333 : R.color.color_9CA7A5));
        mTvNotification.setTextColor(getResources().getColor(num == 1 ? R.color.color_333333 : R.color.color_9CA7A5));
        mTvMessage.setTextColor(getResources().getColor(num == 2 ? R.color.color_333333 : R.color.color_9CA7A5));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Positions map straight onto tab numbers; any other position changes nothing.
        switch (position) {
            case 0:
                setTab(0);
                break;

            case 1:
                setTab(1);
                break;

            case 2:
                setTab(2);

                break;

            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
