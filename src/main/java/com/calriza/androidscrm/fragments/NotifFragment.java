/*
 * Shows a paged list of notices for the user whose token is stored in shared preferences. Each
 * request sends the current pageNum with a page size of 10. Pull-to-refresh sets pageNum back to 1
 * and load-more adds 1; both then call loadData. The response handler on the main thread reads
 * pageNum when the response arrives: page 1 replaces the adapter's rows and later pages append to
 * them. The handler writes into the adapter that initialize creates, so initialize has to run
 * before any response comes back.
 */
package com.calriza.androidscrm.fragments;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.NotifiAdapter;
import com.calriza.androidscrm.bean.GetnoticeListListBean;
import com.calriza.androidscrm.bean.PostnoticeListBean;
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

public class NotifFragment extends BaseFragment {
    /**
     * Created in initialize. The response handler in loadData calls setData or addData on it
     * without a null check.
     */
    NotifiAdapter mNotifiAdapter;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * One-based page index, shared by the two refresh-layout listeners and the response handler.
     * It is read again at response time to choose between replacing and appending.
     */
    private int pageNum = 1;
    @Override
    protected void loadData() {
        // Only onNext calls hideLoading, so the loading view stays up until a value arrives.
        showLoading();
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostnoticeListBean postnoticeListBean = new PostnoticeListBean();
        // The page number goes out as a string. For example, after two load-mores pageNum is 3 and
        // "3" is sent, always with page size "10".
        postnoticeListBean.setPageNum(pageNum + "");
        postnoticeListBean.setPageSize("10");
        // The call runs on the IO scheduler, and onNext is delivered on the Android main thread,
        // so it can touch the views.
        RetrofigGetUserTwo.getInstance().getCommonApis().noticeList(token,postnoticeListBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetnoticeListListBean>() {
                    @Override
                    public void onNext(@NonNull GetnoticeListListBean getnoticeListListBean) {
                        // Both indicators are stopped whichever gesture started the request. The
                        // null check covers views that have already been unbound.
                        if (mRefreshLayout!=null){
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        hideLoading();
                        if (getnoticeListListBean==null){return;}
                        // Only a non-empty list changes the adapter. An empty or missing page,
                        // even page 1, leaves the rows shown before.
                        if (mRecycleview!=null&&getnoticeListListBean.getData()!=null&&getnoticeListListBean.getData().getList()!=null&&getnoticeListListBean.getData().getList().size()>0){
                            if (pageNum==1){
                                mNotifiAdapter.setData(getnoticeListListBean.getData().getList());
                            }else {
                                mNotifiAdapter.addData(getnoticeListListBean.getData().getList());
                            }
                        }else {
                            ToastUtil.shortShow("暂无计划内容");
                        }
                    }
                });
    }


    @Override
    public void initialize() {

        // The header and footer supply the pull-down and pull-up indicators that trigger the
        // listeners added in initEvent.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mNotifiAdapter = new NotifiAdapter(getActivity());
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleview.setAdapter(mNotifiAdapter);
        // The adapter starts with an empty list until the first page arrives.
        mNotifiAdapter.setData(new ArrayList<>());

        // The listeners are attached last, because their callbacks use the adapter and views set
        // up above.
        initEvent();
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always starts again from the first page, so its response replaces the
                // rows.
                pageNum = 1;
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page. That response is appended, because pageNum is
                // now above 1.
                pageNum = pageNum + 1;
                loadData();
            }
        });

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_notif;
    }
}
