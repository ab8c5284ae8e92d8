/*
 * Shows plan rows in a RecyclerView. setData replaces the list and addData appends to it.
 * UpdatePosition rewrites a row's status name after a status change. onBindViewHolder turns each
 * row into a title, content, status icon and colour, and a time range. The status name alone
 * decides the icon and colour: it is first mapped to a number from 0 to 4, then to a drawable and
 * a text colour. The time range is built by splitting the start and end strings at spaces into
 * date and clock parts, with getData supplying today's date for plans that cover several days.
 * Tapping a row opens the plan detail screen with that row's id and type id.
 */
package com.calriza.androidscrm.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.bean.GetplanListBean;
import com.calriza.androidscrm.bean.PostUpPlanStatusBean;
import com.calriza.androidscrm.ui.PlanDeatailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainFragmentAdapter extends RecyclerView.Adapter<MainFragmentAdapter.MessageViewHolder> {
    /**
     * The adapter owns this list. setData and addData copy elements into it, so later changes to
     * the caller's list are not seen until one of them is called again.
     */
    private List<GetplanListBean.DataBean.ListBean> mMessageBeanList = new ArrayList<>();
    private Context mContext;

    public MainFragmentAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the rows: the adapter's list is emptied, refilled from datals, and the whole list
     * is redrawn.
     */
    public void setData(List<GetplanListBean.DataBean.ListBean> datals) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            mMessageBeanList.clear();
        }
        mMessageBeanList.addAll(datals);
        notifyDataSetChanged();
    }

    /**
     * Appends datals after the existing rows, then redraws the whole list rather than only the new
     * range.
     */
    public void addData(List<GetplanListBean.DataBean.ListBean> datals) {
        if (mMessageBeanList != null) {
            mMessageBeanList.addAll(datals);
            notifyDataSetChanged();
        }
    }

    /**
     * Compares planStatus's id with the row id turned into text, so a numeric id 12 matches "12". Every
     * matching row gets the new status name and is redrawn, and onBindViewHolder derives the icon
     * and colour from that name.
     */
    public void UpdatePosition(PostUpPlanStatusBean planStatus) {
        if (mMessageBeanList != null && mMessageBeanList.size() > 0) {
            for (int i = 0; i < mMessageBeanList.size(); i++) {
                if (planStatus.getId().equals("" + mMessageBeanList.get(i).getId())) {
                    mMessageBeanList.get(i).setPlanStatusName(planStatus.getStatusName());
                    notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot false, so the RecyclerView adds the row to the parent and the
        // inflater does not.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_fragment, viewGroup, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder viewHolder, int position) {
        // The click reads mMessageBeanList at the position handed to this bind call.
        viewHolder.llt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PlanDeatailActivity.class);
                // The id is sent as a string, by concatenating it with "". The type id is sent
                // with whatever type getPlanTypeId returns.
                intent.putExtra("intent_plan_detail_id", "" + mMessageBeanList.get(position).getId());
                intent.putExtra("intent_plan_type_id", mMessageBeanList.get(position).getPlanTypeId());
                mContext.startActivity(intent);
            }
        });
        viewHolder.tv_title.setText(mMessageBeanList.get(position).getTitle());
        viewHolder.tv_content.setText(mMessageBeanList.get(position).getContent());
        viewHolder.tv_status.setText(mMessageBeanList.get(position).getPlanStatusName());
        /*0：已超时  1: 进行中  2：已完成，3：已取消，4：未开始*/
        int planStatusId = -1;
        // Icon and colour are chosen in two steps: the name is matched to a number, then the
        // number to resources. A name outside the five listed leaves planStatusId at -1.
        switch (mMessageBeanList.get(position).getPlanStatusName()) {
            case "已超时":
                planStatusId = 0;
                break;
            case "进行中":
                planStatusId = 1;
                break;
            case "已完成":
                planStatusId = 2;
                break;
            case "已取消":
                planStatusId = 3;
                break;
            case "未开始":
                planStatusId = 4;
                break;
        }
        switch (planStatusId) {
            case 0:
                viewHolder.iv_state.setBackgroundResource(R.mipmap.iv_status_one);
                viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color_333333));

                break;
            case 1:
                viewHolder.iv_state.setBackgroundResource(R.mipmap.iv_status_two);
                viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color_F22B2B));

                break;
            case 2:
                viewHolder.iv_state.setBackgroundResource(R.mipmap.iv_status_three);
                viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color_0ABF46));

                break;
            case 3:
                viewHolder.iv_state.setBackgroundResource(R.mipmap.iv_status_four);
                viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color_333333));

                break;
            case 4:
                viewHolder.iv_state.setBackgroundResource(R.mipmap.iv_status_five);
                viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color_9CA7A5));

                break;
            // Reached for -1, an unknown status name, and looks the same as case 0.
            default:
                viewHolder.iv_state.setBackgroundResource(R.mipmap.iv_status_one);
                viewHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color_333333));

                break;
        }

        // Date parts are compared as plain strings, so today matches a row only when its data uses
        // the same yyyy-MM-dd form.
        String todayDate = getData();
        String startDate = getsumitDate(mMessageBeanList.get(position).getStartTime());
        String endDate = getsumitDate(mMessageBeanList.get(position).getEndTime());
        // Covers a same-day plan, or the case where neither time has a space, since both date
        // parts are then "". For clock parts 09:30:00 and 11:00:00 the text is "09:30-11:00"; with
        // no space in either time it is just "-".
        if (startDate.equals(endDate)) {
            viewHolder.tv_time.setText(getsumitHour(mMessageBeanList.get(position).getStartTime()) + "-" + getsumitHour(mMessageBeanList.get(position).getEndTime()));
        } else {
            // 处理跨天规则部分
            if (todayDate.equals(startDate)) {
                // A multi-day plan that starts today runs from its start clock to the end of the
                // day, e.g. a 22:00:00 start gives "22:00-23:59".
                viewHolder.tv_time.setText(getsumitHour(mMessageBeanList.get(position).getStartTime()) + "-23:59");
            } else if (todayDate.equals(endDate)) {
                // A multi-day plan that ends today runs from midnight to its end clock, e.g.
                // 08:15:00 gives "00:00-08:15".
                viewHolder.tv_time.setText("00:00-" + getsumitHour(mMessageBeanList.get(position).getEndTime()));

            } else {
                // When today is neither the start date nor the end date of a multi-day plan, the
                // whole day is shown.
                viewHolder.tv_time.setText("00:00-23:59");
            }
        }
    }

    /*获取当前日期yyyy-MM-dd*/
    public String getData() {
        // Builds a new SimpleDateFormat on each call, using the device's default time zone and
        // locale.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
    }

    /*提取时间中的日期部分*/
    public String getsumitDate(String time) {
        // Returns the text before the first space. Null, empty or space-free input gives "".
        String Date = "";
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        if (time.contains(" ")) {
            String temp[] = time.split(" ");
            String datePart = temp[0];//数据日期
            String timePart = temp[1];//数据时间
            Date = datePart;
        }

        return Date;
    }

    /*提取日期中的时分*/
    public String getsumitHour(String time) {
        // Returns the first five characters after the first space, e.g. "09:30:00" gives "09:30".
        // Null, empty or space-free input gives "".
        String Date = "";
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        if (time.contains(" ")) {
            String temp[] = time.split(" ");
            String datePart = temp[0];//数据日期
            String timePart = temp[1];//数据时间
            Date = timePart.substring(0, 5);
        }

        return Date;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list.
        return mMessageBeanList != null && mMessageBeanList.size() > 0 ? mMessageBeanList.size() : 0;
    }

    /**
     * Looks up the row's views once, when the row is created, so each bind reuses them without
     * calling findViewById again.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llt_root;
        private TextView tv_title;
        private TextView tv_content;
        private TextView tv_status;
        private TextView tv_time;
        private ImageView iv_state;

        public MessageViewHolder(View itemView) {
            super(itemView);
            llt_root = itemView.findViewById(R.id.llt_root);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_state = itemView.findViewById(R.id.iv_state);
        }
    }
}
