/*
 * RecyclerView adapter that shows category names, with an edit mode that reveals a delete icon on
 * each row. setData replaces the rows and setEdit switches the mode, and both rebind the whole
 * list. In edit mode, deleting a row removes it from the adapter's own list and passes that list
 * to the listener; the first row is refused with a tip instead. Tapping a row reports its Category
 * in either mode.
 */
package com.lorlelor.zhangshangtingshu.version3.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlelor.zhangshangtingshu.R;

import fm.qingting.qtsdk.entity.Category;

import java.util.ArrayList;
import java.util.List;

public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.MyHolder> {

    /**
     * The adapter's own copy of the rows; delete clicks change it in place.
     */
    List<Category> mTableList=new ArrayList<>();
    /**
     * Read in both onBindViewHolder and setItemData to show or hide the delete icon.
     */
    boolean isEdit;
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify3_container, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.setItemData(mTableList.get(position),position);
        // Runs after setItemData, so the icon is hidden again whenever edit mode is off.
        holder.iv_classify_delete.setVisibility(isEdit?View.VISIBLE:View.INVISIBLE);

    }

    @Override
    public int getItemCount() {
        return mTableList.size();
    }

    public void setData(List<Category> list) {
        mTableList.clear();
        mTableList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The rebind that notifyDataSetChanged requests runs on a later layout pass, and by then
     * isEdit already holds the new value.
     */
    public void setEdit(boolean isEdit) {
        notifyDataSetChanged();
        this.isEdit=isEdit;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_classify_delete)
        ImageView iv_classify_delete;
        @BindView(R.id.tv_classify_text)
        TextView tv_classify_text;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setItemData(final Category category, int position) {
            tv_classify_text.setText(category.getName());

            // The delete listener is only attached in edit mode.
            if (isEdit){
                iv_classify_delete.setVisibility(View.VISIBLE);
                    iv_classify_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Row 0 can never be removed; the listener's onOnlyTip is called
                            // instead.
                            if (position==0){//不允许删除
                                if (mOnDeleteClickListener!=null){
                                    mOnDeleteClickListener.onOnlyTip( );
                                }
                            }else {
                                // position was captured at bind time. The full rebind that follows
                                // refreshes every row's captured index. For example, removing
                                // index 2 from five rows leaves four, and they are re-indexed 0 to
                                // 3.
                                mTableList.remove(position);
                                notifyDataSetChanged();
                                if (mOnDeleteClickListener!=null){
                                    mOnDeleteClickListener.onDeleteClick(mTableList);
                                }
                            }
                        }
                    });
                }

            // Set in both modes, so a tap on the row body reports the category even while editing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDeleteClickListener!=null){
                        mOnDeleteClickListener.onItemClick(category);
                    }
                }
            });
        }
    }
    private OnDeleteClickListener mOnDeleteClickListener = null;
    public  void setonDeleteClickListener(OnDeleteClickListener listener) {
        this.mOnDeleteClickListener = listener;
    }
    /**
     * onDeleteClick receives the adapter's live list, not a copy.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(List<Category> mTableList);

        void onOnlyTip();

        void onItemClick(Category  category);
    }
}
