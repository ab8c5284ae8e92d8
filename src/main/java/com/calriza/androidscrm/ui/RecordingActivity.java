/*
 * Shows whatever FileUtils.getAudioData returns in a vertical RecyclerView, with a back button.
 * The adapter is created and attached in initView and filled in initData, so initData depends on
 * initView having run. The list is read only when initData runs, and there is no refresh control.
 */
package com.calriza.androidscrm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.RecordingAdapter;
import com.calriza.androidscrm.utils.FileUtils;

/**
 * Call recordings: the audio of this app in the device's media store.
 */
public class RecordingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in initView; initData fills it.
     */
    private RecordingAdapter mRecordingAdapter;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_recording);
    }

    @Override
    public void initView() {
        mTvTitle.setText("通话录音");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecordingAdapter = new RecordingAdapter(this);
        mRecyclerView.setAdapter(mRecordingAdapter);
    }

    @Override
    public void initData() {
        // The list is fetched on the calling thread and handed to the adapter in one call.
        mRecordingAdapter.setData(FileUtils.getAudioData(this));
    }

    @Override
    public void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
