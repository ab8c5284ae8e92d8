/*
 * Lets the user reorder, rename and delete groups loaded through RetrofigGetUserTwo. initData
 * fills a ManageGroupAdapter; initEvent wires several handlers. A long press starts an
 * ItemTouchHelper drag that swaps entries in the adapter's list in place. The adapter's delete and
 * rename callbacks each open a dialog and send one request. The save button walks the adapter's
 * list in its current order, sends each id with a 1-based sort value, and closes the screen on
 * success. Each successful change posts a MangeGroupSuccBean on the default EventBus, and each
 * request reads the user token from SPUtils.
 */
package com.calriza.androidscrm.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.adapters.ManageGroupAdapter;
import com.calriza.androidscrm.bean.GetGroupListBean;
import com.calriza.androidscrm.bean.GetRemoveGroupBean;
import com.calriza.androidscrm.bean.GetupdateGroupBean;
import com.calriza.androidscrm.bean.MangeGroupSuccBean;
import com.calriza.androidscrm.bean.PostRemoveGroupBean;
import com.calriza.androidscrm.bean.PostupdateGroupBean;
import com.calriza.androidscrm.dialogs.AddGroupDialog;
import com.calriza.androidscrm.dialogs.DeleteGroupDialog;
import com.calriza.androidscrm.https.BaseObserver;
import com.calriza.androidscrm.https.RetrofigGetUserTwo;
import com.calriza.androidscrm.interfaces.OnRecyclerItemClickListener;
import com.calriza.androidscrm.utils.Constants;
import com.calriza.androidscrm.utils.SPUtils;
import com.calriza.androidscrm.utils.ToastUtil;
import com.calriza.androidscrm.views.SwipeRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 管理分组
 */
public class ManageGroupActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.recyclerView)
    SwipeRecyclerView mRecyclerView;
    /**
     * Holds the displayed group list: the drag callback and the save handler read it through
     * getDatas, and the delete handler changes it through removeList.
     */
    private ManageGroupAdapter mManageGroupAdapter;
    /**
     * Assigned in initEvent after the long-click listener is registered; the listener reads it
     * only when a press happens, so it is set by then.
     */
    private ItemTouchHelper mItemTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the current content view, so the layout from initLayout
        // must already be set when this runs.
        ButterKnife.bind(this);
    }


    @Override
    public void initLayout() {
        setContentView(R.layout.activity_manage_group);
    }

    @Override
    public void initView() {
        mTvTitle.setText("管理分组");
        // With a linear layout, getMovementFlags below allows only vertical dragging.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mManageGroupAdapter = new ManageGroupAdapter(this);
        mRecyclerView.setAdapter(mManageGroupAdapter);
    }

    @Override
    public void initData() {
        showLoading();
        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
        RetrofigGetUserTwo.getInstance().getCommonApis()
                .groupList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetGroupListBean>() {
                    @Override
                    public void onNext(GetGroupListBean getGroupListBean) {
                        if (getGroupListBean == null) return;


                        // Only code 200 updates the list; any other code shows the server's
                        // message and leaves the list as it was.
                        if (getGroupListBean.getCode() == 200) {
                            if (mManageGroupAdapter != null) {

                                // An entry whose id is -1 is dropped only when it is first, so it
                                // is never shown, dragged, deleted or included in the saved sort;
                                // for ids [-1, 5, 7] the adapter gets [5, 7].
                                if (getGroupListBean.getData() != null
                                        && getGroupListBean.getData().size() > 0
                                        && getGroupListBean.getData().get(0).getId() == -1) {
                                    getGroupListBean.getData().remove(0);
                                }
                                mManageGroupAdapter.setData(getGroupListBean.getData());
                            }
                        } else {
                            ToastUtil.shortShow(getGroupListBean.getMsg());
                        }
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

        // Long-pressing an item starts a drag by hand, since isLongPressDragEnabled returns false;
        // plain clicks do nothing.
        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                mItemTouchHelper.startDrag(vh);
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }
        });


        // Handles drag-to-reorder only: swipe flags are 0 in both branches, so onSwiped is never
        // reached.
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // The grid branch permits dragging in four directions; with the
                // LinearLayoutManager set in initView, the vertical-only branch is the one used.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                            | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

                // Moves the dragged item one step at a time so the items in between shift by one.
                // Moving from 1 to 3 swaps (1,2) then (2,3), so the old items 2 and 3 end at 1 and
                // 2. The list is changed before notifyItemMoved so the adapter binds the new
                // order.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mManageGroupAdapter.getDatas(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mManageGroupAdapter.getDatas(), i, i - 1);
                    }
                }
                mManageGroupAdapter.notifyItemMoved(fromPosition, toPosition);
                // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking
                // the drag from the new position.
                return true;
            }


            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            // False keeps ItemTouchHelper from starting a second drag of its own on the same long
            // press.
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // ItemTouchHelper passes a null holder when going back to idle. The check both
                // limits the grey highlight to an active drag and avoids dereferencing null.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Runs after super, which has already restored the item view.
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }
        });
        // Without attaching, startDrag in the long-click listener would have no list to drag in.
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);


        mManageGroupAdapter.setManageGroupSelectListener(new ManageGroupAdapter.ManageGroupSelectListener() {
            @Override
            public void onDelete(GetGroupListBean.DataBean dataBean, int postion) {

                // Groups with a non-zero total are refused before any dialog opens, so only empty
                // groups reach the delete request.
                if (dataBean.getTotal() > 0) {
                    ToastUtil.shortShow("该分组已有客户，不支持删除");
                    return;
                }
                DeleteGroupDialog deleteGroupDialog = new DeleteGroupDialog(ManageGroupActivity.this);
                deleteGroupDialog.show();
                TextView tv_confrim = deleteGroupDialog.getTv_confrim();
                TextView tv_title = deleteGroupDialog.getTv_title();
                TextView tv_main_title = deleteGroupDialog.getTv_main_title();
                tv_main_title.setTextColor(getResources().getColor(R.color.color_333333));
                tv_confrim.setBackgroundResource(R.drawable.bg_delete_group_confrim);
                tv_title.setText("是否删除“" + dataBean.getGroupName() + "”分组？");
                // The confirm click is the only path that sends the request; the dialog stays open
                // until the response arrives.
                tv_confrim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showLoading();
                        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
                        PostRemoveGroupBean removeGroupBean = new PostRemoveGroupBean();
                        // The request body takes a list of ids as strings; here it always holds
                        // the single id of the tapped group.
                        List<String> ids = new ArrayList<>();
                        ids.add(dataBean.getId() + "");
                        removeGroupBean.setIds(ids);

                        RetrofigGetUserTwo.getInstance().getCommonApis()
                                .removeGroup(token, removeGroupBean)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<GetRemoveGroupBean>() {
                                    @Override
                                    public void onNext(GetRemoveGroupBean getRemoveGroupBean) {
                                        if (getRemoveGroupBean == null) return;

                                        if (getRemoveGroupBean.getCode() == 200) {
                                            ToastUtil.shortShow("删除成功");
                                            // Removes the row at the position passed when delete
                                            // was tapped, instead of reloading the list.
                                            mManageGroupAdapter.removeList(postion);
                                            //更新列表
                                            EventBus.getDefault().post(new MangeGroupSuccBean());
                                        } else {
                                            ToastUtil.shortShow(getRemoveGroupBean.getMsg());
                                        }
                                        // Both the success branch and the error-code branch hide
                                        // the loading indicator and close the dialog.
                                        hideLoading();
                                        deleteGroupDialog.dismiss();
                                    }
                                });
                    }
                });

            }

            // On success, the row's text view passed in as tvtitle is set directly to the new name
            // instead of reloading the list.
            @Override
            public void onEditGroupName(GetGroupListBean.DataBean dataBean, int postion, TextView tvtitle) {

                AddGroupDialog addGroupDialog = new AddGroupDialog(ManageGroupActivity.this);
                addGroupDialog.show();
                EditText et_group_name = addGroupDialog.getEt_group_name();
                TextView tv_confrim = addGroupDialog.getTv_confrim();
                TextView tv_title = addGroupDialog.getTv_title();
                tv_title.setText("修改分组");

                tv_confrim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A name that is empty after trimming is rejected before the loading
                        // indicator shows, so no request is sent.
                        String groupame = et_group_name.getText().toString().trim();
                        if (TextUtils.isEmpty(groupame)) {
                            ToastUtil.shortShow("请填写分组");
                            return;
                        }
                        showLoading();
                        // Only id and groupName are set here; the save handler sends the same
                        // request class to the same endpoint with a sort list instead.
                        PostupdateGroupBean postupdateGroupBean = new PostupdateGroupBean();
                        postupdateGroupBean.setId(dataBean.getId() + "");
                        postupdateGroupBean.setGroupName(et_group_name.getText().toString().trim());
                        String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
                        RetrofigGetUserTwo.getInstance().getCommonApis()
                                .updateGroup(token, postupdateGroupBean)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<GetupdateGroupBean>() {
                                    @Override
                                    public void onNext(GetupdateGroupBean getupdateGroupBean) {
                                        if (getupdateGroupBean == null) return;

                                        if (getupdateGroupBean.getCode() == 200) {
                                            ToastUtil.shortShow("修改成功");
                                            //更新主页列表
                                            tvtitle.setText(et_group_name.getText().toString().trim());
                                            EventBus.getDefault().post(new MangeGroupSuccBean());
                                        } else {
                                            ToastUtil.shortShow(getupdateGroupBean.getMsg());
                                        }
                                        hideLoading();
                                        addGroupDialog.dismiss();
                                    }
                                });

                    }
                });
            }
        });

        //保存
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //上传排序
                showLoading();
                // Builds one entry per group in the adapter's current order with a 1-based sort
                // value as a string. After dragging to [B, A, C], it sends B as 1, A as 2 and C as
                // 3. A null or empty list sends an empty list.
                PostupdateGroupBean postupdateGroupBean = new PostupdateGroupBean();
                List<GetGroupListBean.DataBean> datas = mManageGroupAdapter.getDatas();
                List<PostupdateGroupBean.UpdateGroupBean> lists = new ArrayList<>();
                if (datas != null && datas.size() > 0) {
                    for (int i = 0; i < datas.size(); i++) {
                        PostupdateGroupBean.UpdateGroupBean updateGroupBean = new PostupdateGroupBean.UpdateGroupBean();
                        updateGroupBean.setId(datas.get(i).getId() + "");
                        updateGroupBean.setSort((i + 1) + "");
                        lists.add(updateGroupBean);
                    }
                }
                postupdateGroupBean.setList(lists);
                String token = SPUtils.getString(Constants.KEY_USER_TOKEN);
                RetrofigGetUserTwo.getInstance().getCommonApis()
                        .updateGroup(token, postupdateGroupBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<GetupdateGroupBean>() {
                            @Override
                            public void onNext(GetupdateGroupBean getupdateGroupBean) {
                                if (getupdateGroupBean == null) return;

                                // Only code 200 closes the screen; on another code the message is
                                // shown and the user stays on the page with the order unchanged.
                                if (getupdateGroupBean.getCode() == 200) {
                                    ToastUtil.shortShow("保存成功");
                                    //更新主页列表
                                    EventBus.getDefault().post(new MangeGroupSuccBean());
                                    finish();
                                } else {
                                    ToastUtil.shortShow(getupdateGroupBean.getMsg());
                                }
                                hideLoading();
                            }
                        });
            }
        });

    }


}
