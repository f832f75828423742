/*
 * Builds a sectioned recommendation list in which each IndexTuijianEntity picks one of four row
 * layouts from its layout_type string, and each row hosts its own nested RecyclerView driven by a
 * child adapter. getItemViewType maps the string to a view type, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills the nested list and wires the row's
 * clicks. The TuijianInterface given to setTuijianInterface is handed to every child adapter at
 * bind time and also receives "more" clicks as a Category built from the entity. A separate
 * listener receives the change button clicks of type 1 rows. Set the interface before rows are
 * bound, since child adapters copy the field value when they are created.
 */
package com.lorlelor.zhangshangtingshu.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.lorlelor.zhangshangtingshu.R;
import com.lorlelor.zhangshangtingshu.bean.IndexTuijianEntity;
import com.lorlelor.zhangshangtingshu.widget.NoScrollGridLayoutManager;

import fm.qingting.qtsdk.entity.Category;

import java.util.List;

public class TuijianAdapter extends RecyclerView.Adapter {
    /**
     * Backing list, stored as given and read by position in every callback; getItemCount treats
     * null as empty, but getItemViewType and onBindViewHolder index it directly.
     */
    private List<IndexTuijianEntity> entities;
    /**
     * Used as the context for TCBooksAdapter and its GridLayoutManager in type 2 and type 3 rows.
     */
    private Activity mActivity;
    /**
     * View type values 0 to 3 match the layout_type strings "0" to "3".
     */
    private static final int LAYOUT_TOP = 0;
    private static final int LAYOUT_CONTENT1 = 1;
    private static final int LAYOUT_CONTENT2 = 2;
    private static final int LAYOUT_CONTENT3 = 3;
    private TuijianInterface tuijianInterface;

    /**
     * Receives change button clicks from type 1 rows; it is typed with NewClassifyRvAdapter's
     * listener interface, not the nested one at the bottom of this class.
     */
    private NewClassifyRvAdapter.OnChangeItemClickListener mOnChangeItemClickListener = null;

    public TuijianAdapter(List<IndexTuijianEntity> entities, Activity activity) {
        this.entities = entities;
        mActivity = activity;
    }

    public void setTuijianInterface(TuijianInterface tuijianInterface){
        this.tuijianInterface = tuijianInterface;
    }

    @Override
    public int getItemViewType(int position) {
        //通过判断显示类型，来创建不同的View
        String type = entities.get(position).getLayout_type();
        Log.e("getItemViewType","getItemViewType:"+type);
        // A null layout_type throws NullPointerException here; any string other than "0" to "3"
        // falls back to LAYOUT_CONTENT1, for example "5" gives 1 while "2" gives 2.
        if (type.equals("0")) {
            return LAYOUT_TOP;
        } else if (type.equals("1")) {
            return LAYOUT_CONTENT1;
        }  else if (type.equals("2")) {
            return LAYOUT_CONTENT2;
        }  else if (type.equals("3")) {
            return LAYOUT_CONTENT3;
        }else
            return LAYOUT_CONTENT1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LAYOUT_TOP) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tuijian1, parent,false);
            return new ViewHolder1(view);
        } else if (viewType  == LAYOUT_CONTENT1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tuijian2, parent,false);
            return new ViewHolder2(view);
        } else if(viewType == LAYOUT_CONTENT2){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tuijian3, parent,false);
            return new ViewHolder3(view);
        }else if(viewType == LAYOUT_CONTENT3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tuijian3, parent,false);
            return new ViewHolder4(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tuijian2, parent,false);
            return new ViewHolder2(view);
        }
    }

    /**
     * Overwritten by every type 1 bind, so it refers only to the most recently bound row's
     * adapter.
     */
    private IndexBookAdapter mIndexBookAdapter;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final  int position) {
        //赋值
        final IndexTuijianEntity entity = entities.get(position);
        // Serializes both lists with Gson on every bind just for the log line.
        Log.e("onBindViewHolderll",new Gson().toJson(entity.getTops())+"|||"+new Gson().toJson(entity.getChannels()));
        if (holder instanceof ViewHolder1) {
            // An empty or null list returns before any binding, so a recycled holder keeps
            // whatever nested adapter it showed before.
            if (entity.getTops() == null || entity.getTops().size() ==0){
                return;
            }
            ViewHolder1 holder1 = (ViewHolder1) holder;
            // A fresh child adapter is created on every bind rather than reused from the holder.
            TuijianTopAdapter tuijianTopAdapter = new TuijianTopAdapter(holder.itemView.getContext(),entity.getTops(),R.layout.item_tuijian1_item);
            tuijianTopAdapter.setTuijianInterface(tuijianInterface);
            // Top entries are laid out in three vertical columns.
            holder1.top_rv.setLayoutManager(new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL));
            holder1.top_rv.setAdapter(tuijianTopAdapter);
        } else if (holder instanceof ViewHolder2) {
            if (entity.getChannels() == null || entity.getChannels().size()==0){
                return;
            }
            ViewHolder2 holder1 = (ViewHolder2) holder;
            holder1.item_title_tv.setText(entity.getShowText());
            // This label is the "more" link whose click handler is set below.
            holder1.item_title2_tv.setText("更多  >");
            mIndexBookAdapter = new IndexBookAdapter(entity.getChannels());
            mIndexBookAdapter.setTuijianInterface(tuijianInterface);
            // Three columns through the project's NoScrollGridLayoutManager.
            NoScrollGridLayoutManager manager = new NoScrollGridLayoutManager(holder.itemView.getContext(),3);
            holder1.item_rv.setLayoutManager(manager);
            holder1.item_rv.setAdapter(mIndexBookAdapter);
            // Made visible on every bind, since only this row type shows the change button.
            holder1.tv_change_item.setVisibility(View.VISIBLE);
            holder1.tv_change_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so it may be set after rows are bound.
                    if (mOnChangeItemClickListener != null) {
                        mOnChangeItemClickListener.onChangeClick();
                    }
                }
            });
            holder1.item_title2_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tuijianInterface != null){
                        Category category = new Category();
                        category.setName(entity.getC_name());
                        // Integer.valueOf throws NumberFormatException if c_id is null or not a
                        // decimal integer, and the exception is raised inside the click handler.
                        category.setId(Integer.valueOf(entity.getC_id()));
                        tuijianInterface.categoryClick(category,entity.getShowText());
                    }
                }
            });
        }else if(holder instanceof ViewHolder3){
            if (entity.getChannels() == null || entity.getChannels().size()==0){
                return;
            }
            ViewHolder3 holder1 = (ViewHolder3) holder;
            holder1.item_title_tv.setText(entity.getShowText());
            holder1.item_title2_tv.setText("更多  >");
            // Type 2 rows use the "0" mode of TCBooksAdapter with the item_booklist_new layout.
            TCBooksAdapter booksAdapter = new TCBooksAdapter(mActivity,entity.getChannels(),R.layout.item_booklist_new,"0");
            booksAdapter.setTuijianInterface(tuijianInterface);
            // A horizontal GridLayoutManager with span 3 stacks items into three rows that scroll
            // sideways.
            holder1.item_rv.setLayoutManager(new GridLayoutManager(mActivity, 3,RecyclerView.HORIZONTAL,false));
            holder1.item_rv.setAdapter(booksAdapter);
            holder1.item_title2_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tuijianInterface != null){
                        Category category = new Category();
                        category.setName(entity.getC_name());
                        category.setId(Integer.valueOf(entity.getC_id()));
                        tuijianInterface.categoryClick(category,entity.getShowText());
                    }
                }
            });
        }else if(holder instanceof ViewHolder4){
            if (entity.getChannels() == null || entity.getChannels().size()==0){
                return;
            }
            ViewHolder4 holder1 = (ViewHolder4) holder;
            holder1.item_title_tv.setText(entity.getShowText());
            holder1.item_title2_tv.setText("更多  >");
            // Type 3 rows use mode "1" with an extra false flag on the same item layout as type 2.
            TCBooksAdapter booksAdapter = new TCBooksAdapter(mActivity,entity.getChannels(),R.layout.item_booklist_new,"1",false);
            booksAdapter.setTuijianInterface(tuijianInterface);
            // One span in a vertical staggered grid gives a single-column list.
            holder1.item_rv.setLayoutManager(new StaggeredGridLayoutManager(1, RecyclerView.VERTICAL));
            holder1.item_rv.setAdapter(booksAdapter);
            holder1.item_title2_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tuijianInterface != null){
                        Category category = new Category();
                        category.setName(entity.getC_name());
                        category.setId(Integer.valueOf(entity.getC_id()));
                        tuijianInterface.categoryClick(category,entity.getShowText());
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    /**
     * Holder for type 0 rows, holding only the nested list of top entries.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {
        RecyclerView top_rv;
        public ViewHolder1(View itemView) {
            super(itemView);
            top_rv = itemView.findViewById(R.id.top_rv);
        }
    }

    /**
     * Holder for type 1 rows; it alone has the change button.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        TextView item_title_tv,item_title2_tv,tv_change_item;
        RecyclerView item_rv;
        public ViewHolder2(View itemView) {
            super(itemView);
            item_title_tv = itemView.findViewById(R.id.item_title_tv);
            item_title2_tv = itemView.findViewById(R.id.item_title2_tv);
            tv_change_item = itemView.findViewById(R.id.tv_change_item);
            item_rv = itemView.findViewById(R.id.item_rv);
        }
    }


    /**
     * Type 2 and type 3 holders read the same views from the same layout and exist as separate
     * classes only so the bind step can branch on them.
     */
    public class ViewHolder3 extends RecyclerView.ViewHolder {
        TextView item_title_tv,item_title2_tv;
        RecyclerView item_rv;
        public ViewHolder3(View itemView) {
            super(itemView);
            item_title_tv = itemView.findViewById(R.id.item_title_tv);
            item_title2_tv = itemView.findViewById(R.id.item_title2_tv);
            item_rv = itemView.findViewById(R.id.item_rv);
        }
    }
    public class ViewHolder4 extends RecyclerView.ViewHolder {
        TextView item_title_tv,item_title2_tv;
        RecyclerView item_rv;
        public ViewHolder4(View itemView) {
            super(itemView);
            item_title_tv = itemView.findViewById(R.id.item_title_tv);
            item_title2_tv = itemView.findViewById(R.id.item_title2_tv);
            item_rv = itemView.findViewById(R.id.item_rv);
        }
    }




    /**
     * 动态设置RecyclerView 显示的高度，指定显示多少个Item
     *
     * @param mRecyclerView
     * @param n
     */
    public static void setRecyclerViewHeightWhitItem(RecyclerView mRecyclerView, int n) {
        // Measures the first n items by creating and binding fresh holders outside the
        // RecyclerView, sums their heights and applies the total as the view's fixed height.
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        final int itemCount = adapter.getItemCount();
        int oLayoutParamsHeight = 0;
        // The loop stops after index n - 1; if n is zero, negative or larger than itemCount every
        // item is counted, so with 5 items of 100 px and n = 3 the height becomes 300.
        for (int i = 0; i < itemCount; i++) {
            RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(mRecyclerView, adapter.getItemViewType(i));
            adapter.onBindViewHolder(viewHolder, i);
            // Width is the RecyclerView's current width, which is 0 before it has been laid out,
            // so items are measured narrow if this runs too early; height is unbounded so each
            // item takes its natural height.
            viewHolder.itemView.measure(View.MeasureSpec.makeMeasureSpec(mRecyclerView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            viewHolder.itemView.layout(0, 0, viewHolder.itemView.getMeasuredWidth(), viewHolder.itemView.getMeasuredHeight());
            viewHolder.itemView.setDrawingCacheEnabled(true);
            viewHolder.itemView.buildDrawingCache();
            oLayoutParamsHeight += viewHolder.itemView.getMeasuredHeight();
            if (i == n - 1) {
                break;
            }
        }
        // A zero total, for example from an empty adapter, leaves the existing layout params
        // untouched.
        if (oLayoutParamsHeight != 0) {
            // Replaces the params with LinearLayout.LayoutParams of full width, which fits a
            // RecyclerView whose parent is a LinearLayout.
            android.widget.LinearLayout.LayoutParams oLayoutParams = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, oLayoutParamsHeight);
            mRecyclerView.setLayoutParams(oLayoutParams);
        }
    }

    /**
     * 换一换按钮点击事件
     */
    public void setOnChangeItemClickListener(NewClassifyRvAdapter.OnChangeItemClickListener onChangeItemClickListener) {
        this.mOnChangeItemClickListener = onChangeItemClickListener;
    }

    /**
     * 接口回调：换一换按钮点击事件
     */
    public interface OnChangeItemClickListener {
        void onChangeClick();
    }

}
