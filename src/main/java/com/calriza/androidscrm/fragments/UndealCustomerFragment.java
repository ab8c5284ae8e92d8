/*
 * Lists the customers of one plan with status "0" and lets the user act on each one. loadData
 * reads the plan id from the fragment arguments and fetches 30 customers per page, which fill the
 * adapter. Clicking a customer first sets that customer's status to "1" on the server and posts
 * the request bean on the EventBus. When the plan type passed to the click is 1, it also reads the
 * stored IM server and SIP data, connects, and registers this fragment for login callbacks.
 * onLoginStatus then opens AudioChatActivity with the customer saved in mListBean and clears that
 * field. After a successful update, page 1 is always reloaded.
 */
package com.calriza.androidscrm.fragments;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.highsip.webrtc2sip.callback.ConnectIMCallBack;
import com.highsip.webrtc2sip.callback.OnLoginStatusCallBack;
import com.highsip.webrtc2sip.common.WebRtc2SipInterface;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.PlanDetailAdapter;
import com.calriza.androidscrm.bean.BaseBean;
import com.calriza.androidscrm.bean.GetRtcSipInfoBean;
import com.calriza.androidscrm.bean.GetplancustomerBean;
import com.calriza.androidscrm.bean.PostUpPlanCusStatusBean;
import com.calriza.androidscrm.bean.PostplancustomerBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.loadmore.AutoLoadMoreAdapter;
import com.calriza.androidscrm.ui.AudioChatActivity;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UndealCustomerFragment extends BaseFragment implements ConnectIMCallBack, OnLoginStatusCallBack {
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;

    private PlanDetailAdapter mPlanDetailAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private AutoLoadMoreAdapter mAutoLoadMoreAdapter;

    @Override
    public int getLayout() {
        return R.layout.fragment_undeal_customer;
    }

    /**
     * Only ever 1 in this code: it is set to 1 before each reload, so every reply replaces the
     * list.
     */
    int pageNum = 1;
    /**
     * Plan type read from the arguments in initialize; it stays 0 when no arguments are set.
     */
    int planTypeid = 0;

    /**
     * Starting list handed to the adapter's constructor.
     */
    private List<GetplancustomerBean.DataBean.ListBean> datas = new ArrayList<>();

    @Override
    protected void loadData() {
        showLoading();
        String userToken = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostplancustomerBean postplancustomerBean = new PostplancustomerBean();
        Bundle bundle = getArguments();
        // Without arguments the plan id sent is empty.
        String id = bundle != null ? bundle.getString("intent_plan_detail_id") : "";
        postplancustomerBean.setPlanId(id);
        // Asks only for customers with status "0"; the click handler moves a customer to "1".
        postplancustomerBean.setStatus("0");
        postplancustomerBean.setPageNum("" + pageNum);
        postplancustomerBean.setPageSize("30");
        RetrofigGetUserTwo.getInstance().getCommonApis()
                .getplancustomer(userToken, postplancustomerBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetplancustomerBean>() {
                    @Override
                    public void onNext(GetplancustomerBean bean) {
                        hideLoading();
                        if (bean == null) {
                            return;
                        }
                        // Only code 200 updates the list; any other code shows the server's
                        // message and leaves the list as it is.
                        if (bean.getCode() == 200) {
                            if (bean.getData() != null && bean.getData().getList() != null) {
                                if (bean.getData().getList().size() > 0) {
                                    if (mPlanDetailAdapter != null) {
                                        if (pageNum == 1) {
                                            mPlanDetailAdapter.setData(bean.getData().getList());
                                        } else {
                                            mPlanDetailAdapter.addData(bean.getData().getList());
                                        }
                                    }
                                } else {
                                    // An empty first page clears the old rows, so no customers
                                    // from before stay on screen.
                                    if (pageNum == 1) {
                                        mPlanDetailAdapter.setData(new ArrayList<>());
                                    }

                                }

                            } else {
                                // A missing body or list on page 1 is treated like an empty list
                                // and clears the rows.
                                if (pageNum == 1) {
                                    mPlanDetailAdapter.setData(new ArrayList<>());
                                }
                            }
                        } else {
                            ToastUtil.shortShow(bean.getMsg());
                        }
                    }
                });
    }


    @Override

    public void initialize() {
        // Read before the adapter is built, because the adapter receives planTypeid at
        // construction.
        Bundle bundle = getArguments();
        if (bundle != null) {
            planTypeid = bundle.getInt("intent_plan_type_id");
        }
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecycleview.setLayoutManager(mLinearLayoutManager);
        mPlanDetailAdapter = new PlanDetailAdapter(getActivity(), 1, datas, planTypeid);
        mRecycleview.setAdapter(mPlanDetailAdapter);

        // The click does not change the list itself; it updates the status on the server, then
        // reloads page 1.
        mPlanDetailAdapter.setCustomerItemClick(new PlanDetailAdapter.CustomerItemClick() {
            @Override
            public void onClick(GetplancustomerBean.DataBean.ListBean listBean, int position, int planTypeId) {

                /**将当前 状态改变为已完成*/
                /**以下是呼叫*/

                showLoading();
                String userToken = SPUtils.getString(Constants.KEY_USER_TOKEN);
                PostUpPlanCusStatusBean postUpPlanCusStatusBean = new PostUpPlanCusStatusBean();
                postUpPlanCusStatusBean.setStatus("1");

                // The id and plan id come from the clicked row; numbers are turned into strings by
                // appending "".
                postUpPlanCusStatusBean.setId(listBean.getId() + "");
                postUpPlanCusStatusBean.setPlanId(listBean.getPlanId() + "");

                RetrofigGetUserTwo.getInstance().getCommonApis()
                        .update_plat_customer_status(userToken, postUpPlanCusStatusBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseBean>() {
                            @Override
                            public void onNext(BaseBean bean) {
                                hideLoading();

                                if (bean == null) {
                                    return;
                                }
                                if (bean.getCode() == 200) {

                                    // The posted bean carries the customer and plan ids with the
                                    // new status, so any EventBus subscriber can see the change.
                                    EventBus.getDefault().post(postUpPlanCusStatusBean);


                                    // Plan type 1 adds the calling step after the status update.
                                    // Other types only reload the list.
                                    if (planTypeId == 1) {
                                        /**表示点击了拨打电话*/

                                        showLoading();
                                        /**获取IM 服务器列表*/
                                        //Gson解析
                                        Gson gson = new Gson();
                                        // The IM server and SIP details are stored as JSON under
                                        // KEY_USER_IMSERVER and parsed on each click.
                                        GetRtcSipInfoBean getRtcSipInfoBean = gson.fromJson(SPUtils.getString(Constants.KEY_USER_IMSERVER), GetRtcSipInfoBean.class);

                                        // The call setup runs only when the SIP info and at least
                                        // one IM server are present. Otherwise the loading shown
                                        // above stays up until some other call hides it.
                                        if (getRtcSipInfoBean != null && getRtcSipInfoBean.getData() != null && getRtcSipInfoBean.getData().getSipInfo() != null && getRtcSipInfoBean.getData().getImServers() != null && getRtcSipInfoBean.getData().getImServers().size() > 0) {
                                            // Saved so that onLoginStatus, which arrives later
                                            // through a callback, knows which customer to dial.
                                            mListBean = listBean;
                                            // Only the first IM server in the list is used.
                                            GetRtcSipInfoBean.DataBean.ImServersBean imServersBean = getRtcSipInfoBean.getData().getImServers().get(0);
                                            WebRtc2SipInterface.setAppID(imServersBean.getAppId());
                                            GetRtcSipInfoBean.DataBean.SipInfoBean sipInfoBean = getRtcSipInfoBean.getData().getSipInfo();
                                            WebRtc2SipInterface.setUUidAndPassword(sipInfoBean.getSip(), sipInfoBean.getSipPwd());
                                            WebRtc2SipInterface.connectIMServers(imServersBean.getHost(), imServersBean.getTcpPort(), imServersBean.getHttpPort());
                                            // Both callbacks point back to this fragment; the
                                            // login result drives the next step.
                                            WebRtc2SipInterface.setOnConnectIMCallBack(UndealCustomerFragment.this);
                                            WebRtc2SipInterface.setOnLoginStatusCallBack(UndealCustomerFragment.this);
                                        }
                                    }


                                    // Reloading from page 1 refreshes the list after the status
                                    // change.
                                    pageNum = 1;
                                    loadData();
                                } else {
                                    ToastUtil.show(bean.getMsg());
                                }

                            }
                        });
            }
        });

        initEvent();
    }

    @Override
    public void onConnectStatus(int connectStatus) {
    }

    @Override
    public void onLoginStatus(String status, String msg) {
        // A status that arrives after the user left the screen has no screen to act on.
        if (getActivity() == null) {
            return;
        }
        // runOnUiThread moves hideLoading to the main thread whichever thread delivers the
        // callback.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        });

        // Status "0" means a successful login; any other status shows a network error on the UI
        // thread.
        if ("0".equals(status)) {//登录成功
            // When the connection reports false, nothing is dialed and the saved customer is
            // cleared below.
            if (WebRtc2SipInterface.getConnectStatus()) {
                if (mListBean == null) {
                    return;
                }

                String phone = mListBean.getPhoneNumber();
                // Numbers without the prefix get it added in front, so "123" becomes "9186123".
                // Numbers that already start with it are sent unchanged.
                if (!phone.startsWith("9186")) {
                    phone = "9186" + phone;
                }

                //创建跳转到通话界面的Intent 并跳转
                final Intent intent = new Intent(mContext, AudioChatActivity.class);
                intent.putExtra("sipip", "");
                intent.putExtra("phonenumber", phone);
                intent.putExtra("IsOpenSip", true);
                intent.putExtra("calltype", "AUDIO");
                intent.putExtra("type", 1);
                intent.putExtra("intent_customerid", mListBean.getId() + "");

                startActivity(intent);
            }
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.shortShow("网络连接错误，请重试");
                }
            });
        }
        // Clearing the saved customer keeps a later login callback from dialing the same customer
        // again.
        mListBean = null;
    }

    /**
     * Set only just before connecting, and read and cleared by onLoginStatus.
     */
    GetplancustomerBean.DataBean.ListBean mListBean;

    private void initEvent() {
    }


}
