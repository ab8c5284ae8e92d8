/*
 * Home dashboard fragment that shows a rotating text banner, counters for the chosen period, four
 * ranking cards with scaled progress bars, today's plan list, and shortcut tiles that open other
 * screens. initialize registers with EventBus, builds the plan list adapter, fills the banner and
 * wires the click listeners. loadData starts three requests on the io scheduler and handles the
 * results on the main thread: counters, rankings and today's plans. EventBus events either update
 * one plan row through the adapter or reload everything. The banner animation runs between
 * onResume and onStop, and the EventBus registration is removed in onDestroy.
 */
package com.calriza.androidscrm.fragments;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.MainFragmentAdapter;
import com.calriza.androidscrm.bean.GetaddPlanBean;
import com.calriza.androidscrm.bean.GetcalculationBean;
import com.calriza.androidscrm.bean.GetcalculationrankBean;
import com.calriza.androidscrm.bean.GetplanListBean;
import com.calriza.androidscrm.bean.PostUpPlanStatusBean;
import com.calriza.androidscrm.bean.PostcalculationBean;
import com.calriza.androidscrm.bean.PostcalculationrankBean;
import com.calriza.androidscrm.bean.PostplanListBean;
import com.calriza.androidscrm.dialogs.SelectTypeDialog;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.ui.ApprovalActivity;
import com.calriza.androidscrm.ui.CallPhoneActivity;
import com.calriza.androidscrm.ui.CreateOrderActivity;
import com.calriza.androidscrm.ui.InternaWaterCusActivity;
import com.calriza.androidscrm.ui.MoreTodayPlanActivity;
import com.calriza.androidscrm.ui.MyBusinessCardActivity;
import com.calriza.androidscrm.ui.NotifaActivity;
import com.calriza.androidscrm.ui.SharefileActivity;
import com.calriza.androidscrm.ui.SmsHelpActivity;
import com.calriza.androidscrm.utils.CommonUtils;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;
import com.superluo.textbannerlibrary.TextBannerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment {
	@BindView(R.id.tv_banner)
	TextBannerView mTvBanner;

	@BindView(R.id.llt_my_business_card)
	LinearLayout mLltMyBusinessCard;
	@BindView(R.id.llt_phone_help)
	LinearLayout mLltPhoneHelp;
	@BindView(R.id.llt_sms_help)
	LinearLayout mLltSmsHelp;
	@BindView(R.id.llt_file_help)
	LinearLayout mLltFileHelp;


	@BindView(R.id.tv_more_notification)
	TextView mTvMoreNotification;
	@BindView(R.id.rlt_more_today_plan)
	RelativeLayout mRltMoreTodayPlan;
	@BindView(R.id.tv_change_type)
	TextView mTvChangeType;
	@BindView(R.id.tv_add_cus_count)
	TextView mTvAddCusCount;
	@BindView(R.id.tv_contact_count)
	TextView mTvContactCount;
	@BindView(R.id.tv_phone_count)
	TextView mTvPhoneCount;
	@BindView(R.id.tv_sms_count)
	TextView mTvSmsCount;
	@BindView(R.id.tv_complete_plan)
	TextView mTvCompletePlan;
	@BindView(R.id.tv_order_count)
	TextView mTvOrderCount;
	@BindView(R.id.tv_order_amount)
	TextView mTvOrderAmount;

	@BindView(R.id.llt_progress_one)
	LinearLayout mLltProgressOne;
	@BindView(R.id.llt_progress_two)
	LinearLayout mLltProgressTwo;
	@BindView(R.id.llt_progress_three)
	LinearLayout mLltProgressThree;
	@BindView(R.id.llt_progress_four)
	LinearLayout mLltProgressFour;

	@BindView(R.id.rlt_progress_one)
	RelativeLayout mRltProgressOne;
	@BindView(R.id.rlt_progress_two)
	RelativeLayout mRltProgressTwo;
	@BindView(R.id.rlt_progress_three)
	RelativeLayout mRltProgressThree;
	@BindView(R.id.rlt_progress_four)
	RelativeLayout mRltProgressFour;

	@BindView(R.id.iv_progress_one)
	ImageView mIvProgressOne;
	@BindView(R.id.iv_progress_two)
	ImageView mIvProgressTwo;
	@BindView(R.id.iv_progress_three)
	ImageView mIvProgressThree;
	@BindView(R.id.iv_progress_four)
	ImageView mIvProgressFour;


	@BindView(R.id.tv_progress_one)
	TextView mTvProgressOne;
	@BindView(R.id.tv_progress_two)
	TextView mTvProgressTwo;
	@BindView(R.id.tv_progress_three)
	TextView mTvProgressThree;
	@BindView(R.id.tv_progress_four)
	TextView mTvProgressFour;

	@BindView(R.id.recycleview)
	RecyclerView mRecycleview;

	@BindView(R.id.tv_one)
	TextView mTvOne;
	@BindView(R.id.tv_no_plan)
	TextView mTvNoPlan;
	@BindView(R.id.llt_no_plan)
	LinearLayout mLltNoPlan;
	@BindView(R.id.llt_create_order)
	LinearLayout mLltCreateOrder;
	@BindView(R.id.llt_approval)
	LinearLayout mLltApproval;
	@BindView(R.id.llt_inter_waters)
	LinearLayout mLltInterWaters;

	/**
	 * These three strings are sent to the server as countType: "0" for day, "1" for week and "2"
	 * for month; the change-type dialog chooses between them.
	 */
	private String countTypeDay="0";
	private String countTypeWeek="1";
	private String countTypeMonth="2";

	@BindView(R.id.tv_frist_count_one)
	TextView mTvFristCountOne;
	@BindView(R.id.tv_frist_count_two)
	TextView mTvFristCountTwo;
	@BindView(R.id.tv_frist_count_three)
	TextView mTvFristCountThree;
	@BindView(R.id.tv_frist_count_four)
	TextView mTvFristCountFour;

	/**
	 * Created in initialize; getTodayPlan and onEvent both call into it, so neither may run before
	 * initialize.
	 */
	MainFragmentAdapter mainFragmentAdapter;


	public MainFragment() {
		// Required empty public constructor
	}


	@Override
	public int getLayout() {
		return R.layout.fragment_main;
	}

	/**
	 * Also called by reFresh when a GetaddPlanBean event arrives, so that event always resets the
	 * statistics to the day period, whatever week or month choice was shown.
	 */
	@Override
	protected void loadData() {
		getcalculationData(countTypeDay);
		getTodayPlan();
	}

	/**
	 * Fills the "today's plans" list with the first page of today's plans (the request of
	 * RemindFragment); an empty day shows llt_no_plan.
	 */
	private void getTodayPlan() {
		Calendar calendar = Calendar.getInstance();
		PostplanListBean postplanListBean = new PostplanListBean();
		// Calendar.MONTH is zero-based, hence the +1; nothing is zero-padded, so the fifth of
		// March becomes "<year>-3-5".
		postplanListBean.setDate(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
		postplanListBean.setPageNum("1");
		postplanListBean.setPageSize("10");
		RetrofigGetUserTwo.getInstance().getCommonApis().planList(SPUtils.getString(Constants.KEY_USER_TOKEN), postplanListBean)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<GetplanListBean>() {
					@Override
					public void onNext(GetplanListBean bean) {
						// Returns without touching the adapter when the response, its data, its
						// list or the empty-state layout is null.
						if (bean == null || bean.getData() == null || bean.getData().getList() == null || mLltNoPlan == null) {
							return;
						}
						mainFragmentAdapter.setData(bean.getData().getList());
						// The empty-state layout shows only when the first page came back with no
						// plans.
						mLltNoPlan.setVisibility(bean.getData().getList().size() > 0 ? View.GONE : View.VISIBLE);
					}
				});
	}

	/**
	 * Sends two independent requests with the same countType, one for the ranking cards and one
	 * for the counters; their replies can arrive in either order.
	 */
	private void getcalculationData(final String countType) {

		// Loading is shown once, but each reply calls hideLoading, so the indicator goes away when
		// the first reply arrives.
		showLoading();

		String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
		PostcalculationrankBean postcalculationrankBean = new PostcalculationrankBean();
		postcalculationrankBean.setCountType(countType);
		RetrofigGetUserTwo.getInstance().getCommonApis().calculationrank(token, postcalculationrankBean).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<GetcalculationrankBean>() {
					@Override
					public void onNext(GetcalculationrankBean bean) {
						hideLoading();
						if (bean == null) {
							return;
						}
						// Only code 200 updates the ranking cards; any other code shows the server
						// message in a toast, while the counter request below ignores non-200
						// replies silently.
						if(bean.getCode()==200){
							setRankData(bean);
						}else {

							ToastUtil.show(bean.getMsg());
						}

					}

				});

		// Counter request: each of the seven values is turned into text by string concatenation
		// and placed in its TextView.
		PostcalculationBean postcalculationBean = new PostcalculationBean();
		postcalculationBean.setCountType(countType);
		RetrofigGetUserTwo.getInstance().getCommonApis().calculation(token,postcalculationBean).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<GetcalculationBean>() {
					@Override
					public void onNext(GetcalculationBean bean) {
						hideLoading();
						if (bean == null) {
							return;
						}
						if (bean.getCode() == 200) {
							mTvAddCusCount.setText(""+bean.getData().getNewCustomerCount());
							mTvContactCount.setText(""+bean.getData().getContactCount());
							mTvPhoneCount.setText(""+bean.getData().getCallPhoneCount());
							mTvSmsCount.setText(""+bean.getData().getSendSmsCount());
							mTvCompletePlan.setText(""+bean.getData().getCompletePlanCount());
							mTvOrderCount.setText(""+bean.getData().getCompleteOrderCount());
							mTvOrderAmount.setText(""+bean.getData().getOrderAmount());
						}

					}

				});

	}

	/**
	 * Reads each of the four ranking lists (new customers, customer total, phone, order) at
	 * indexes 0 and 1, so every list needs at least two entries. Index 0's amount is shown as the
	 * No.1 count, and index 1 supplies the compared amount and the rank that picks the styling.
	 */
	private void setRankData(GetcalculationrankBean bean) {
		if(bean.getData()==null){
			return;
		}
		setRankDataOne(bean.getData().getNewCustomer().get(0).getAmount(),
				bean.getData().getNewCustomer().get(1).getAmount(),
				mTvProgressOne,mTvFristCountOne,mLltProgressOne,
				mIvProgressOne,mRltProgressOne,
				bean.getData().getNewCustomer().get(1).getRank());

		setRankDataOne(bean.getData().getCustomerTotal().get(0).getAmount(),
				bean.getData().getCustomerTotal().get(1).getAmount(),
				mTvProgressTwo,mTvFristCountTwo,mLltProgressTwo,
				mIvProgressTwo,mRltProgressTwo,
				bean.getData().getCustomerTotal().get(1).getRank());

		setRankDataOne(bean.getData().getPhone().get(0).getAmount(),
				bean.getData().getPhone().get(1).getAmount(),
				mTvProgressThree,mTvFristCountThree,mLltProgressThree,
				mIvProgressThree,mRltProgressThree,
				bean.getData().getPhone().get(1).getRank());

		setRankDataOne(bean.getData().getOrder().get(0).getAmount(),
				bean.getData().getOrder().get(1).getAmount(),
				mTvProgressFour,mTvFristCountFour,mLltProgressFour,
				mIvProgressFour,mRltProgressFour,
				bean.getData().getOrder().get(1).getRank());
	}

	/**
	 * Fills one ranking card: countZero is the No.1 amount, countOne is the compared amount, and
	 * rank picks the card's backgrounds. The count branch sets texts and the bar width, then the
	 * rank switch always runs and may replace those backgrounds and texts.
	 */
	private void setRankDataOne(double countZero, double countOne,
			TextView tv_progress, TextView tv_first_count,
			LinearLayout llt_progress,
			ImageView iv_main_fragment_bg,
			RelativeLayout rlt_main_fragment_bg,
			int rank
			) {

		// No leader amount means the bar is hidden and the card falls back to its placeholder
		// texts and first background set.
		if(countZero==0){
			tv_progress.setText("爱拼才会赢!");
			tv_first_count.setText("No.-    0次");
			llt_progress.setVisibility(View.GONE);
			iv_main_fragment_bg.setBackgroundResource(R.mipmap.iv_main_fragment_bg_one);
			rlt_main_fragment_bg.setBackgroundResource(R.drawable.bg_llt_mainfragment_three);
		}else{
			llt_progress.setVisibility(View.VISIBLE);
			// Both values are doubles, so the gap is printed with a decimal: countZero 10 and
			// countOne 4 show "落后6.0次" and "No.1    10.0次".
			tv_progress.setText("落后"+(countZero-countOne)+"次");
			tv_first_count.setText("No.1    "+countZero+"次");
			// A zero compared amount would give a zero ratio, so the bar is hidden instead of
			// being sized.
			if(countOne==0){
				llt_progress.setVisibility(View.GONE);
			}else {
				llt_progress.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llt_progress.getLayoutParams();
				// progress bar width scales with the ratio to the first place's count
				double ratio = countOne/countZero;
				// Bar width is ratio times the screen width less dip2px(40). At ratio 0.5 or
				// below, dip2px(80) is added so short bars stay readable. With a 1080 px screen,
				// dip2px(40)=120 and dip2px(80)=240, 8/10 gives 0.8*960=768 px, and 4/10 gives
				// 240+0.4*960=624 px.
				if(ratio > 0.5){
					params.width=(int)(ratio*(CommonUtils.getScreenWidth(getActivity())-CommonUtils.dip2px(getActivity(),40)));
					params.height=CommonUtils.dip2px(getActivity(),56);
					Log.e("---width---","---width---"+params.width+"--"+countZero);
					Log.e("---width---","---width1---"+CommonUtils.getScreenWidth(getActivity()));

				}else {
					params.width=(int)(CommonUtils.dip2px(getActivity(),80)+ratio*(CommonUtils.getScreenWidth(getActivity())-CommonUtils.dip2px(getActivity(),40)));
					Log.e("---width---","---width---"+params.width+"--"+countZero);
					Log.e("---width---","---width1---"+CommonUtils.getScreenWidth(getActivity()));

					params.height=CommonUtils.dip2px(getActivity(),56);
				}

				// Width and height only take effect once the changed params are set back on the
				// view.
				llt_progress.setLayoutParams(params);

			}
		}

		// Rank 0 and any unlisted rank get the same styling as the zero-count branch. Rank 1 also
		// replaces the gap text set above with a fixed message.
		switch (rank) {
			case 0:
				iv_main_fragment_bg.setBackgroundResource(R.mipmap.iv_main_fragment_bg_one);
				rlt_main_fragment_bg.setBackgroundResource(R.drawable.bg_llt_mainfragment_three);
				llt_progress.setBackgroundResource(R.drawable.bg_llt_mainfragment_six);
				break;
			case 1:
				iv_main_fragment_bg.setBackgroundResource(R.mipmap.iv_main_fragment_bg_two);
				rlt_main_fragment_bg.setBackgroundResource(R.drawable.bg_rlt_mainfragment_one);
				llt_progress.setBackgroundResource(R.drawable.bg_llt_mainfragment_two);
				tv_progress.setText("你是最棒的!");
				break;
			case 2:
				iv_main_fragment_bg.setBackgroundResource(R.mipmap.iv_main_fragment_bg_three);
				rlt_main_fragment_bg.setBackgroundResource(R.drawable.bg_rlt_mainfragment_two);
				llt_progress.setBackgroundResource(R.drawable.bg_llt_mainfragment_four);
				break;
			case 3:
				iv_main_fragment_bg.setBackgroundResource(R.mipmap.iv_main_fragment_bg_four);
				rlt_main_fragment_bg.setBackgroundResource(R.drawable.bg_rlt_mainfragment_three);
				llt_progress.setBackgroundResource(R.drawable.bg_llt_mainfragment_five);
				break;

			default:
				iv_main_fragment_bg.setBackgroundResource(R.mipmap.iv_main_fragment_bg_one);
				rlt_main_fragment_bg.setBackgroundResource(R.drawable.bg_llt_mainfragment_three);
				llt_progress.setBackgroundResource(R.drawable.bg_llt_mainfragment_six);
				break;
		}

	}

	/**
	 * Registration is checked first because registering the same subscriber twice throws in
	 * EventBus; it is undone in onDestroy.
	 */
	@Override
	public void initialize() {
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);    //订阅消息
		}

		// The adapter is attached here once, and later plan responses only pass new data to it
		// through setData.
		mRecycleview = mContextView.findViewById(R.id.recycleview);
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		mRecycleview.setLayoutManager(manager);
		mainFragmentAdapter = new MainFragmentAdapter(getActivity());
		mRecycleview.setAdapter(mainFragmentAdapter);

		// Fixed messages for the rotating banner; startViewAnimator in onResume makes it scroll.
		List<String> list = new ArrayList<>();
		list.add("学好Java、Android、C#、C、ios、html+css+js");
		list.add("走遍天下都不怕！！！！！");
		list.add("不是我吹，就怕你做不到，哈哈");
		list.add("sampleuser");
		list.add("你是最棒的，奔跑吧孩子！");
		mTvBanner.setDatas(list);
		initEvent();
	}


	//订阅消息方法
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(PostUpPlanStatusBean event) {
		// Runs on the main thread; the adapter finds and updates the row named by the status
		// event, without a network reload.
		mainFragmentAdapter.UpdatePosition(event);//event为传递过来的参数
	}

	//订阅消息方法
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void reFresh(GetaddPlanBean event) {
		//event为传递过来的参数
		loadData();
	}

	/**
	 * Each shortcut tile starts its activity with a plain Intent and no extras; only the
	 * change-type text opens a dialog instead.
	 */
	private void initEvent() {
		mLltMyBusinessCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MyBusinessCardActivity.class);
				startActivity(intent);
			}
		});
		mLltPhoneHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), CallPhoneActivity.class);
				startActivity(intent);
			}
		});
		mLltSmsHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), SmsHelpActivity.class);
				startActivity(intent);
			}
		});
		mRltMoreTodayPlan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MoreTodayPlanActivity.class);
				startActivity(intent);
			}
		});

		mTvMoreNotification.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), NotifaActivity.class));
			}
		});
		mLltCreateOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), CreateOrderActivity.class));
			}
		});

		mLltApproval.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), ApprovalActivity.class));
			}
		});

		mLltInterWaters.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), InternaWaterCusActivity.class));
			}
		});

		mTvChangeType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The option views are read after show(), and each option reloads the statistics
				// for its period, then dismisses the dialog.
				final SelectTypeDialog selectTypeDialog=new SelectTypeDialog(getActivity());
				selectTypeDialog.show();
				TextView tv_day = selectTypeDialog.getTv_day();
				TextView tv_week = selectTypeDialog.getTv_week();
				TextView tv_month = selectTypeDialog.getTv_month();

				tv_day.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only the counters and ranking cards reload; today's plan list is not
						// requested again.
						getcalculationData(countTypeDay);
						selectTypeDialog.dismiss();
					}
				});

				tv_week.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getcalculationData(countTypeWeek);
						selectTypeDialog.dismiss();
					}
				});

				tv_month.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getcalculationData(countTypeMonth);
						selectTypeDialog.dismiss();
					}
				});
			}
		});

		mLltFileHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), SharefileActivity.class);
				startActivity(intent);
			}
		});

	}


	@Override
	public void onResume() {
		super.onResume();
		// Paired with stopViewAnimator in onStop, so the banner only animates while the fragment
		// is started.
		mTvBanner.startViewAnimator();//开始动画;
	}

	@Override
	public void onStop() {
		super.onStop();
		mTvBanner.stopViewAnimator();//结束动画;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();//不要遗漏
		// The guard makes this safe whether or not initialize ever registered the fragment.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);   //注销注册
		}
	}
}
