/*
 * Renders a list of NewClassifyBean sections as two row kinds, chosen by each bean's type. Type 0
 * gives a top row: a three-column grid through IndexBookAdapter plus a change button. Type 1 gives
 * a bottom row: a single-column list through TCBooksClassifyAdapter. Any other type falls back to
 * a top row. Both click interfaces are handed to nested adapters at bind time, while the change
 * listener is read at click time. setData replaces the whole list; addData appends one section.
 */
package com.lorlelor.zhangshangtingshu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.bean.NewClassifyBean;
import com.lorlelor.zhangshangtingshu.util.UtilLog;

import fm.qingting.qtsdk.entity.Channel;

import java.util.ArrayList;
import java.util.List;

public class NewClassifyRvAdapter extends RecyclerView.Adapter {

    /**
     * Type codes compared directly with NewClassifyBean.getType() and returned as view types.
     */
    private int TOP = 0, BOTTOM = 1;
    private final Activity mActivity;
    private RvItemClickInterface<Channel> rvItemClickInterface;//item监听
    private TuijianInterface tuijianInterface;//模块二item监听

    List<NewClassifyBean> mList = new ArrayList<>();
    /**
     * Holds only the adapter made by the most recent bottom-row bind; each bind overwrites it.
     */
    private TCBooksClassifyAdapter mAdapter;
    private List<Channel> mChannels;

    public NewClassifyRvAdapter(Activity activity) {
        mActivity = activity;
    }

    public void setRvItemClickInterface(RvItemClickInterface<Channel> rvItemClickInterface) {
        this.rvItemClickInterface = rvItemClickInterface;
    }

    public void setTuijianInterface(TuijianInterface tuijianInterface) {
        this.tuijianInterface = tuijianInterface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TOP) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tuijian2, parent, false);
            return new ViewHolderTop(view);
        } else if (viewType == BOTTOM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tuijian3, parent, false);
            return new ViewHolderBottom(view);
        }
        // Reached only for view types other than 0 and 1, which getItemViewType never returns.
        return new ViewHolderBottom(null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderTop) {
            ((ViewHolderTop) holder).setItemData(mList.get(position));
        }
        if (holder instanceof ViewHolderBottom) {
            ViewHolderBottom viewHolder = (ViewHolderBottom) holder;
            viewHolder.setItemData(mList.get(position));
            // Rows from index 2 onward hide the tuijian3_include block; rows 0 and 1 show it, also in a
            // holder that a later row used before.
            if (position > 1) {
                viewHolder.mRl.setVisibility(View.GONE);
            } else {
                viewHolder.mRl.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a bean of type 1 maps to BOTTOM, while a bean of type 5 falls through to TOP.
        if (mList.get(position).getType() == TOP) {
            return TOP;
        } else if (mList.get(position).getType() == BOTTOM) {
            return BOTTOM;
        }
        return TOP;
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolderTop extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private TextView mChange;
        private RecyclerView mRv;

        public ViewHolderTop(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.item_title_tv);
            mChange = itemView.findViewById(R.id.tv_change_item);
            mRv = itemView.findViewById(R.id.item_rv);
        }

        public void setItemData(NewClassifyBean item) {
            mTitle.setText(item.getName());
            List<Channel> channels = item.getChannels();
            // With no channels, nothing below the title is updated. A recycled holder then keeps
            // the grid and change-button state of the section it showed before.
            if (channels.size() != 0) {
                UtilLog.i(NewClassifyRvAdapter.this, "setItemData------------------------------>" + channels.size());
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
                // The grid shows three channels per line, so six channels fill two lines;
                // tuijianInterface is passed as it is at bind time.
                IndexBookAdapter adapter = new IndexBookAdapter(channels);
                adapter.setTuijianInterface(tuijianInterface);
                mRv.setLayoutManager(gridLayoutManager);
                mRv.setAdapter(adapter);
                mChange.setVisibility(View.VISIBLE);
                mChange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time, so setOnChangeItemClickListener can be called after
                        // rows are bound.
                        if (null != mOnChangeItemClickListener) {
                            mOnChangeItemClickListener.onChangeClick();
                        }
                    }
                });
            }

        }
    }

    public class ViewHolderBottom extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private RecyclerView mRv;
        private RelativeLayout mRl;

        public ViewHolderBottom(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.item_title_tv);
            mRv = itemView.findViewById(R.id.item_rv);
            mRl = itemView.findViewById(R.id.tuijian3_include);
        }

        public void setItemData(NewClassifyBean item) {
            mTitle.setText(item.getName());
            List<Channel> channels = item.getChannels();
            // Each bind builds a new nested adapter, carrying rvItemClickInterface as it is set at
            // that moment.
            mAdapter = new TCBooksClassifyAdapter(mActivity, channels,
                    R.layout.item_booklist_new, "0");
            mAdapter.setRvItemClickInterface(rvItemClickInterface);
            // A one-span vertical StaggeredGridLayoutManager lays the channels out as a plain
            // vertical list.
            mRv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
            mRv.setAdapter(mAdapter);
        }
    }

    public void setData(List<NewClassifyBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(NewClassifyBean item) {
        mList.add(item);
        // Notifies only the appended row, so existing rows are not rebound. Example: growing from
        // 4 to 5 items inserts at index 4.
        notifyItemInserted(mList.size() - 1);
    }


    /**
     * Null until set; taps on the change button do nothing while it is null.
     */
    private OnChangeItemClickListener mOnChangeItemClickListener = null;

    public void setOnChangeItemClickListener(OnChangeItemClickListener listener) {
        mOnChangeItemClickListener = listener;
    }

    public interface OnChangeItemClickListener {
        void onChangeClick();
    }


}
