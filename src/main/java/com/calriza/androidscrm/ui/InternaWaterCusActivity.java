/*
 * Shows a paged list of customers fetched ten at a time from the cuspublicList endpoint and lets
 * the user claim one. Pull-to-refresh resets pageNum to 1 and load-more increments it; both then
 * call initData. Because pageNum is shared, the response callback reads it to decide whether to
 * replace or append rows. The adapter's claim callback posts the chosen id to receiveCus and
 * closes the screen on success. initView must run before initEvent, because initEvent registers a
 * listener on the adapter that initView creates.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.InternaWaterCusAdapter;
import com.calriza.androidscrm.bean.BaseBean;
import com.calriza.androidscrm.bean.GetcuspublicListBean;
import com.calriza.androidscrm.bean.PostcuspublicListBean;
import com.calriza.androidscrm.bean.PostreceiveCusBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

//公海客户
public class InternaWaterCusActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * One-based page index sent with each request. It is read when the response arrives, so it
     * decides replace versus append. For example, load-more from page 1 sets it to 2, and that
     * response is appended.
     */
    int pageNum = 1;

    private InternaWaterCusAdapter mInternaWaterCusAdapter;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_interna_water_cus);
    }

    @Override
    public void initView() {
        mTvTitle.setText("公海客户");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mInternaWaterCusAdapter = new InternaWaterCusAdapter(this);
        mRecyclerView.setAdapter(mInternaWaterCusAdapter);

        // The header and footer give the refresh layout its pull-down and pull-up indicators,
        // which the response and error paths later finish.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }


    @Override
    public void initData() {
        showLoading();
        // The stored token is passed as the first argument of the request, separately from the
        // paging body.
        String user_token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostcuspublicListBean postcuspublicListBean = new PostcuspublicListBean();
        // Page number and page size go out as strings; with size "10", page 3 asks for rows 21 to
        // 30.
        postcuspublicListBean.setPageNum(pageNum + "");
        postcuspublicListBean.setPageSize("10");

        // The request runs on the IO scheduler and the callback on the main thread, so the adapter
        // and views can be touched in onNext.
        RetrofigGetUserTwo.getInstance().getCommonApis()
                .cuspublicList(user_token, postcuspublicListBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetcuspublicListBean>() {
                    @Override
                    public void onNext(GetcuspublicListBean getcuspublicListBean) {
                        // The views can be null once the bindings are cleared, so they are checked
                        // first. Both indicators are finished whichever gesture started the load.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        hideLoading();
                        if (getcuspublicListBean == null) {
                            return;
                        }
                        // Only a non-null, non-empty list counts as data; any other response falls
                        // to the empty branch below.
                        if (mRecyclerView != null && getcuspublicListBean.getData() != null && getcuspublicListBean.getData().getList() != null && getcuspublicListBean.getData().getList().size() > 0) {
                            if (pageNum == 1) {
                                mInternaWaterCusAdapter.setData(getcuspublicListBean.getData().getList());
                            } else {
                                mInternaWaterCusAdapter.addData(getcuspublicListBean.getData().getList());
                            }
                        } else {
                            // An empty first page clears the list and shows a toast. An empty later
                            // page just ends loading and leaves the list unchanged.
                            if (pageNum == 1) {
                                mInternaWaterCusAdapter.setData(new ArrayList<>());
                                ToastUtil.shortShow("暂无数据");
                            }
                        }
                    }

                    // The refresh layout and current page go to pageLoadFailed, and its return
                    // value replaces pageNum, so a failed load-more can change the counter used by
                    // the next attempt.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pageNum = pageLoadFailed(mRefreshLayout, pageNum);
                    }
                });


    }

    @Override
    public void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 before reloading makes the response replace the list instead of
                // appending to it.
                pageNum = 1;
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is incremented before the request, so it already names the new page,
                // for example 2 becomes 3, when the response arrives.
                pageNum++;
                initData();
            }
        });

        // Claiming a row sends a request for that single customer and does not refresh this list
        // afterwards.
        mInternaWaterCusAdapter.setManageGroupSelectListener(new InternaWaterCusAdapter.ManageGroupSelectListener() {
            @Override
            public void getCus(GetcuspublicListBean.DataBean.ListBean listBean) {
                showLoading();
                String user_token = SPUtils.getString(Constants.KEY_USER_TOKEN);
                PostreceiveCusBean postreceiveCusBean = new PostreceiveCusBean();
                List<String> strings = new ArrayList<>();
                // The request takes a list of string ids; here it always holds one element, the
                // row's id converted to text.
                strings.add(listBean.getId() + "");
                postreceiveCusBean.setIds(strings);

                RetrofigGetUserTwo.getInstance().getCommonApis()
                        .receiveCus(user_token, postreceiveCusBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseBean>() {
                            @Override
                            public void onNext(BaseBean baseBean) {
                                // Refresh and load-more indicators are stopped here as well, in
                                // case a claim overlaps a pending list load.
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishRefresh();
                                    mRefreshLayout.finishLoadMore();
                                }
                                hideLoading();
                                if (baseBean == null) {
                                    return;
                                }

                                // Code 200 is treated as success: show a toast and close the
                                // screen. Any other code shows the server's message and keeps the
                                // screen open.
                                if (baseBean.getCode() == 200) {
                                    ToastUtil.show("领取成功");
                                    finish();
                                } else {
                                    ToastUtil.show(baseBean.getMsg());
                                }
                            }
                        });
            }
        });
    }

}
