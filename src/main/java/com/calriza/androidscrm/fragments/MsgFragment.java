/*
 * Shows a pull-to-refresh list of notifications. initialize gives the SmartRefreshLayout a classic
 * header and footer, then attaches a NotifiAdapter with a vertical LinearLayoutManager to the
 * RecyclerView and hands it an empty list. getLayout names the layout that supplies both bound
 * views.
 */
package com.calriza.androidscrm.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.NotifiAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class MsgFragment extends BaseFragment {
@BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshLayout)
SmartRefreshLayout mRefreshLayout;
    NotifiAdapter mNotifiAdapter;
    @Override
    public void initialize() {
             // Both views used here are filled by MsgFragment_ViewBinding, so this must run after
             // the layout is bound.
             mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
             mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mNotifiAdapter = new NotifiAdapter(getActivity());
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleview.setAdapter(mNotifiAdapter);
        mNotifiAdapter.setData(new ArrayList<>());

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_msg;
    }

    @Override
    protected void loadData() {

    }
}
