/*
 * Shows a list of provinces fetched from the server. Tapping a province opens SelectCityActivity,
 * carrying that province's bean as the extra "provinceEntity". A static helper reads an asset file
 * into a UTF-8 string.
 */
package com.calriza.androidscrm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.SelectProAdapter;
import com.calriza.androidscrm.bean.GetProvinceslisBean;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;

/**
 * @des 选择地区
 */
public class SelectProActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;

    /**
     * Created in initView and given its listener in initEvent, so initView must run before
     * initEvent.
     */
    private SelectProAdapter mSelectProAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_select_city);
    }

    @Override
    public void initView() {
        mTvTitle.setText("选择地区");
        mSelectProAdapter = new SelectProAdapter(this);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setAdapter(mSelectProAdapter);
    }

    @Override
    public void initData() {
        showLoading();
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        // The request carries the stored user token. Errors are handled by BaseObserver, since
        // this observer overrides only onNext.
        RetrofigGetUserTwo.getInstance().getCommonApis().getProvinceslist(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetProvinceslisBean>() {
                    @Override
                    public void onNext(GetProvinceslisBean bean) {
                        if (null == bean) return;
                        // Fills the adapter with the server's list, and taps on it are handled by
                        // the listener set in initEvent.
                        mSelectProAdapter.setData(bean.getData());
                        hideLoading();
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

        mSelectProAdapter.setOnSelectListener(new SelectProAdapter.OnSelectListener() {
            @Override
            public void onSelect(GetProvinceslisBean.DataBean item) {
                Intent intent = new Intent(SelectProActivity.this, SelectCityActivity.class);
                // Putting the bean into an intent requires the bean to be Serializable or
                // Parcelable, and the city screen reads it back under this same key.
                intent.putExtra("provinceEntity", item);
                startActivity(intent);
            }
        });
    }

    /**
     * 读取文件
     *
     * @param context  上下文对象
     * @param fileName 文件名
     * @return 返回文件内容
     */
    public static String readAssert(Context context, String fileName) {
        // If any step below throws, this empty value is what gets returned.
        String content = "";
        try {
            InputStream is = context.getResources().getAssets().open(fileName);
            // The buffer is sized from available(), and a single read call fills it.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            content = new String(buffer, "utf-8");
        } catch (Exception e) {
            // Any failure, such as a missing asset file, is printed and swallowed instead of being
            // thrown to the caller.
            e.printStackTrace();
        }
        return content;
    }
}
