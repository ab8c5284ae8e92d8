/*
 * Lets the user pick products from a grouped list and sends the picks back over EventBus. initData
 * loads the product list with the stored user token, wraps each product type into a Genre holding
 * the type name and its products, and hands the groups to a GenreAdapter. Tapping save walks every
 * group's items and collects those marked selected. It then either posts them in a
 * SelectProductBean and finishes, or asks the user to choose.
 */
package com.calriza.androidscrm.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calriza.androidscrm.ExpandRecycleview.Genre;
import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.GenreAdapter;
import com.calriza.androidscrm.bean.ProductlistBean;
import com.calriza.androidscrm.bean.SelectProductBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Null until the list has loaded, so save taps before then do nothing.
     */
    private GenreAdapter mGenreAdapter;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_product_list);
    }

    @Override
    public void initView() {
        mTvTitle.setText("选择产品");
        mTvSave.setText("确定");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void initData() {
        String userToken = SPUtils.getString(Constants.KEY_USER_TOKEN);
        RetrofigGetUserTwo.getInstance().getCommonApis().productlist(userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProductlistBean>() {
                    @Override
                    public void onNext(ProductlistBean productlistBean) {
                        // A null response, a null list or a cleared RecyclerView ends the handler
                        // without touching the screen.
                        if (productlistBean == null) return;
                        if (productlistBean.getData() == null) return;
                        if (mRecyclerView == null) return;
                        List<Genre> datas = new ArrayList<>();
                        // Makes one Genre per product type, in the order received; two types with
                        // three and five products give two groups of three and five items.
                        for (int i = 0; i < productlistBean.getData().size(); i++) {
                            datas.add(new Genre(
                                    productlistBean.getData().get(i).getTypeName(),
                                    productlistBean.getData().get(i).getProducts()));
                        }
                        mGenreAdapter = new GenreAdapter(ProductListActivity.this, datas);
                        mRecyclerView.setAdapter(mGenreAdapter);
                        hideLoading();
                    }

                    // On failure the superclass handling runs first, then a network-error toast.
                    // No adapter is set, so mGenreAdapter stays null.
                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        ToastUtil.shortShow("访问失败，请检测网络");
                        hideLoading();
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
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 获取数据传递过去
                if (mGenreAdapter == null) return;
                List<ProductlistBean.DataBean.ProductsBean> slectDatas = new ArrayList<>();
                // getGroups returns a raw list, so each group is cast to Genre and each item to
                // ProductsBean before its isSlect flag is read.
                List datas = mGenreAdapter.getGroups();
                for (int i = 0; i < datas.size(); i++) {
                    for (int a = 0; a < ((Genre) datas.get(i)).getItems().size(); a++) {
                        if (((ProductlistBean.DataBean.ProductsBean) ((Genre) datas.get(i)).getItems().get(a)).isSlect()) {
                            slectDatas.add((ProductlistBean.DataBean.ProductsBean) ((Genre) datas.get(i)).getItems().get(a));
                        }
                    }
                }
                // An empty selection keeps the screen open with a prompt. Otherwise the picks go
                // to subscribers of SelectProductBean and the screen closes.
                if (slectDatas.size() > 0) {
                    SelectProductBean selectProductBean = new SelectProductBean();
                    selectProductBean.setDatas(slectDatas);
                    EventBus.getDefault().post(selectProductBean);
                    finish();

                } else {
                    ToastUtil.show("请选择产品");
                }


            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
