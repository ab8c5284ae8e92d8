/*
 * Lists local audio recordings by file name and length, with two actions on each row. Tapping the
 * share icon sends the file to another app through a system chooser. Tapping the row itself opens
 * PlayAudioActivity with the recording attached. setData replaces all rows and refreshes the list.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.AudioRecordingBean;
import com.calriza.androidscrm.ui.PlayAudioActivity;
import com.calriza.androidscrm.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecordingAdapter extends RecyclerView.Adapter<RecordingAdapter.MessageViewHolder> {
    private Context mContext;
    /**
     * The adapter's own list: setData copies the given entries into it, so the caller's list is
     * not held.
     */
    private List<AudioRecordingBean> mMessageBeanList = new ArrayList<>();

    public RecordingAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<AudioRecordingBean> mMessageBeanList) {
        if (this.mMessageBeanList != null && this.mMessageBeanList.size() > 0){
            this.mMessageBeanList.clear();
        }
        this.mMessageBeanList.addAll(mMessageBeanList);
        notifyDataSetChanged();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_record,parent,false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // Declared final so the two anonymous listeners can capture it; each listener acts on the
        // recording bound to the row at that moment.
        final AudioRecordingBean bean = mMessageBeanList.get(position);
        holder.tv_name.setText(bean.getFileName());
        holder.tv_total.setText(DateUtils.getMSTime(bean.getFileTime()));
        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The flag lets startActivity run from a Context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FileProvider turns the file path into a content URI that the receiving app can
                // read. The authority string must match a provider declared in the app manifest,
                // and a file outside that provider's configured paths makes getUriForFile throw
                // IllegalArgumentException.
                Uri contentUri = FileProvider.getUriForFile(mContext,
                        "com.calriza.androidscrm.fileprovider",new File(bean.getFilePath() ));
                intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                intent.setType("audio/*");
                mContext.startActivity(Intent.createChooser(intent,bean.getFileName()));
            }
        });
        holder.llt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,PlayAudioActivity.class);
                // The receiving activity must read the recording under this same key. putExtra
                // with a bean only compiles if AudioRecordingBean is Serializable or Parcelable.
                intent.putExtra("key_intent_audio_recording",bean);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            return mMessageBeanList.size();
        }
        return 0;
    }


    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llt_root;
        private ImageView iv_share;
        private TextView tv_name,tv_total;

        public MessageViewHolder(View view) {
            super(view);
            llt_root = view.findViewById(R.id.llt_root);
            iv_share = view.findViewById(R.id.iv_share);
            tv_name = view.findViewById(R.id.tv_name);
            tv_total = view.findViewById(R.id.tv_total);
        }
    }
}
