/*
 * Shows one customer's activity records grouped by day, one day per page. initView builds the list
 * and calls getDayList, which fetches the day strings for the customer id passed in the
 * "intent_customerid" extra. Its callback then loads the records of the day at index pageNum.
 * Refresh reloads index 0 and load-more moves pageNum to the next day, so dateList and pageNum
 * together act as the paging cursor. Tapping a record opens a dialog that edits its remark on the
 * server and in the shown row.
 */
package com.calriza.androidscrm.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.CustomerDetailDynamicAdapter;
import com.calriza.androidscrm.bean.BaseBean;
import com.calriza.androidscrm.bean.GetCusDateListBean;
import com.calriza.androidscrm.bean.GetcustomerdynamicBean;
import com.calriza.androidscrm.bean.PostCusDateListBean;
import com.calriza.androidscrm.bean.PostcustomerdynamicBean;
import com.calriza.androidscrm.bean.PostupdateConDetailBean;
import com.calriza.androidscrm.dialogs.UpdateDynDailog;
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

public class MoreCustomerDynamiaActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Receives each day's records through setData or addData; its row click is wired to the remark
     * dialog in initEvent.
     */
    private CustomerDetailDynamicAdapter mCustomerDetailDynamicAdapte;

    /**
     * Index into dateList of the last day requested, not a server page number; 0 is the first day,
     * whose records replace the list instead of being appended.
     */
    int pageNum=0;
    /**
     * Day strings in the order the server sent them; filled only by getDayList and never cleared,
     * so refresh reuses the same days.
     */
    private List<String> dateList = new ArrayList<>();

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_more_customer_dynamia);
    }

    @Override
    public void initView() {

        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mCustomerDetailDynamicAdapte = new CustomerDetailDynamicAdapter(this);
        mRecycleview.setAdapter(mCustomerDetailDynamicAdapte);
        mTvTitle.setText("动态记录");
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Records can only be requested once the days are known, so this is the only request
        // started on open; the first day's records follow from its callback.
        getDayList();

    }


    @Override
    public void initData() {

    }

    /**
     * Asks for one page of 100 days and never asks for a second page, so only the days in that
     * page can be reached by load-more.
     */
    private void getDayList() {
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostCusDateListBean postCusDateListBean = new PostCusDateListBean();
        postCusDateListBean.setCustomerId(getIntent().getStringExtra("intent_customerid"));
        postCusDateListBean.setPageNum("1");
        postCusDateListBean.setPageSize("100");
        RetrofigGetUserTwo.getInstance().getCommonApis().dynamicDateList(token, postCusDateListBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetCusDateListBean>() {
                    @Override
                    public void onNext(GetCusDateListBean response) {
                        hideLoading();
                        if (response == null) {
                            return;
                        }
                        if (response.getData() == null) {
                            return;
                        }
                        // With no days nothing else is requested, so the list stays empty and a
                        // later refresh only stops its spinner.
                        if (response.getData().getList() != null && response.getData().getList().size()>0){
                            dateList.addAll(response.getData().getList());
                            // On first open pageNum is still 0, so the first day's records are set
                            // rather than appended.
                            loaddynamicList(dateList.get(pageNum));
                        }

                    }
                });
    }




    /**
     * Sends one dateList entry as createTime and either replaces or extends the adapter's rows,
     * depending on pageNum.
     */
    private void loaddynamicList(String date){
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        PostcustomerdynamicBean postcustomerdynamicBean = new PostcustomerdynamicBean();
        postcustomerdynamicBean.setCustomerId(getIntent().getStringExtra("intent_customerid"));
        postcustomerdynamicBean.setCreateTime(date);
        RetrofigGetUserTwo.getInstance().getCommonApis().getcustomerdynamic(token, postcustomerdynamicBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetcustomerdynamicBean>() {
                    @Override
                    public void onNext(GetcustomerdynamicBean response) {
                        hideLoading();
                        // Spinners are stopped before any check, so a null or non-200 response
                        // does not leave refresh or load-more running.
                        if(mRefreshLayout!=null){
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        if (response == null) {
                            return;
                        }
                        // Any other code shows nothing and leaves the rows as they were.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                // Only the first record of the batch is tagged with the day; for
                                // example, three records for one day leave the second and third
                                // untagged.
                                response.getData().get(0).setDate(date);
                                if (pageNum == 0) {
                                    mCustomerDetailDynamicAdapte.setData(response.getData());
                                } else {
                                    mCustomerDetailDynamicAdapte.addData(response.getData());
                                }
                            } else {
                                // An empty day shows a toast and keeps the rows already shown.
                                ToastUtil.shortShow("数据已经到底了");
                            }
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
          public void onRefresh(RefreshLayout refreshLayout) {
              // Refresh always returns to the first day; if the day list never loaded there is
              // nothing to request, so the spinners are stopped directly.
              pageNum=0;
              if (dateList.size()>0){
                  loaddynamicList(dateList.get(0));
              }else {
                  if(mRefreshLayout!=null){
                      mRefreshLayout.finishRefresh();
                      mRefreshLayout.finishLoadMore();
                  }
              }
          }
      });

      mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
          @Override
          public void onLoadMore(RefreshLayout refreshLayout) {
              // Moves to the next day; with 3 days, indexes 1 and 2 are fetched, and the third
              // load-more only stops the footer.
              pageNum++;
              if (pageNum<dateList.size()){
                  loaddynamicList(dateList.get(pageNum));
              }else {
                  if(mRefreshLayout!=null){
                      mRefreshLayout.finishRefresh();
                      mRefreshLayout.finishLoadMore();
                  }
              }
          }
      });

      // The row passes its remark TextView so a successful edit can be shown without reloading the
      // day.
      mCustomerDetailDynamicAdapte.setCustomerItemClick(new CustomerDetailDynamicAdapter.CustomerDetailDynamicClick() {
          @Override
          public void onClick(GetcustomerdynamicBean.DataBean dataBean, TextView tvRemark) {

              final UpdateDynDailog updateDynDailog= new UpdateDynDailog(MoreCustomerDynamiaActivity.this);
              updateDynDailog.show();
              TextView tv_confrim = updateDynDailog.getTv_confrim();
              final TextView et_remark = updateDynDailog.getEt_remark();
              tv_confrim.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      final String remark = et_remark.getText().toString().trim();
                      // A blank or all-space remark is rejected before any request or loading
                      // indicator.
                      if (TextUtils.isEmpty(remark)){
                          ToastUtil.shortShow("请输入备注");
                          return;
                      }
                      showLoading();
                      String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
                      final PostupdateConDetailBean postupdateConDetailBean = new PostupdateConDetailBean();
                      // Without contact records the request is sent with no id set.
                      if (dataBean.getContactRecords()!=null){
                         postupdateConDetailBean.setId(""+dataBean.getContactRecords().getId());
                      }
                      postupdateConDetailBean.setRemark(remark);
                      RetrofigGetUserTwo.getInstance().getCommonApis().updateConDetail(token,postupdateConDetailBean)
                              .subscribeOn(Schedulers.io())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(new BaseObserver<BaseBean>() {
                                  @Override
                                  public void onNext(BaseBean response) {
                                      hideLoading();
                                      // A null response returns before dismiss, so the dialog
                                      // stays open.
                                      if (response==null){
                                          return;
                                      }

                                      if (response.getCode()==200){
                                          // Only the tapped row's TextView changes; the adapter's
                                          // data is not reloaded.
                                          tvRemark.setText(remark);
                                          ToastUtil.shortShow("修改成功");
                                      }else {
                                          ToastUtil.shortShow(response.getMsg());
                                      }
                                      // Dismissed after either outcome, so a rejected edit must be
                                      // started again from the row.
                                      updateDynDailog.dismiss();
                                  }
                              });
                  }
              });
          }
      });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated MoreCustomerDynamiaActivity_ViewBinding
        // class.
        ButterKnife.bind(this);
    }



}
