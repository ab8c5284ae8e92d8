/*
 * Shows a paged ranking list of work statistics, with pull-to-refresh and load-more. Every load
 * runs two requests in sequence: initData fetches the "work_rank_type" dictionary, then
 * getListData asks the work-rank call for the page held in pageNum. pageNum is shared state:
 * refresh sets it to 1 so the adapter's rows are replaced, and load-more raises it so new rows are
 * appended. Both indicators are finished on every response path, whether or not data arrived.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.WorkRankAdapter;
import com.calriza.androidscrm.bean.GetfindbytypeOneBean;
import com.calriza.androidscrm.bean.GetworkrankBean;
import com.calriza.androidscrm.bean.PostfindbytypeBean;
import com.calriza.androidscrm.bean.PostworkBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AllStatisticsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * One-based page counter. After two load-mores it is 3, and the request asks for the third
     * page of 10 rows.
     */
    int pageNum = 1;
    WorkRankAdapter workRankAdapter;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_all_statistics);
    }

    @Override
    public void initView() {
        mTvTitle.setText("工作效率统计");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        workRankAdapter = new WorkRankAdapter(this);
        mRecyclerView.setAdapter(workRankAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    public void initData() {
        // The dictionary is fetched again for every page, so the ranked type follows whatever the
        // server's first entry is at that moment.
        final String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        showLoading();
        final PostfindbytypeBean postfindbytypeBean = new PostfindbytypeBean();
        postfindbytypeBean.setDictType("work_rank_type");
        RetrofigGetUserTwo.getInstance().getCommonApis().findbyOnetype(token, postfindbytypeBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetfindbytypeOneBean>() {

                    @Override
                    public void onNext(GetfindbytypeOneBean getfindbytypeOneBean) {
                        // A null response or null data ends here, without calling getListData, so
                        // the loading and the refresh indicators are stopped here.
                        if (getfindbytypeOneBean == null || getfindbytypeOneBean.getData() == null) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                            hideLoading();
                            return;
                        }
                        getListData(getfindbytypeOneBean);
                    }
                });
    }

    /**
     * Called only with a response whose data list is non-null. It reads entry 0, so it relies on
     * that list holding at least one entry.
     */
    private void getListData(GetfindbytypeOneBean getfindbytypeOneBean) {
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostworkBean postworkBean = new PostworkBean();
        // The screen has no metric picker, so the dictionary's first metric is ranked.
        postworkBean.setType(getfindbytypeOneBean.getData().get(0).getDictValue());
        // Page number and page size are sent as strings, and the size is fixed at 10.
        postworkBean.setPageNum(pageNum + "");
        postworkBean.setPageSize("10");
        RetrofigGetUserTwo.getInstance().getCommonApis().workrank(token, postworkBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetworkrankBean>() {
                    @Override
                    public void onNext(GetworkrankBean getworkrankBean) {
                        // The indicators are stopped before the null checks, so a page with no
                        // data still ends the spinner.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        hideLoading();
                        // A null mRecyclerView means the views are gone, so the result is dropped.
                        if (getworkrankBean == null || getworkrankBean.getData() == null || mRecyclerView == null) {
                            return;
                        }
                        // Page 1 replaces the rows and later pages append, so a refresh discards
                        // the earlier pages.
                        if (pageNum == 1) {
                            workRankAdapter.setData(getworkrankBean.getData());
                        } else {
                            workRankAdapter.addData(getworkrankBean.getData());
                        }
                    }
                });
    }

    @Override
    public void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before reloading, so that the first page replaces the list.
                pageNum = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter rises before the request is made, so the next page is asked for.
                pageNum = pageNum + 1;
                initData();
            }
        });
    }
}
