/*
 * Grid of chosen image paths, with an extra add cell at the end while fewer than mMaxImgSize paths
 * are chosen. getCount, getItem and getView all treat any position at or past mPaths.size() as the
 * add cell. That cell reuses the same layout with different views shown. Taps go to
 * FreshImgCallBack: the add cell opens the gallery, an image opens its preview, and delete passes
 * the position back.
 */
package com.soltavel.scanbee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.config.GlideApp;

import java.util.List;

/**
 * 已选图片网格：每张图可预览、删除；不足 maxImgSize 张时最后一格为“添加图片”。
 * 保留传入的路径列表本身，删除由回调方在该列表上完成
 */
public class PictureChooseAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mPaths;
    private int mMaxImgSize;
    private FreshImgCallBack mCallBack;
    private LayoutInflater mInflater;

    public PictureChooseAdapter(Context context, List<String> paths, int maxImgSize, FreshImgCallBack callBack) {
        mContext = context;
        mPaths = paths;
        mMaxImgSize = maxImgSize;
        mCallBack = callBack;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Example: with a max of 3 and 2 paths there are 3 cells, and the last is the add cell.
        // With 3 paths there are 3 cells and no add cell.
        return mPaths.size() < mMaxImgSize ? mPaths.size() + 1 : mPaths.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no path, so it returns null.
        return position < mPaths.size() ? mPaths.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_picture_choose, parent, false);
        }
        ImageView img = convertView.findViewById(R.id.picture_choose_img);
        View add = convertView.findViewById(R.id.picture_choose_add);
        View delete = convertView.findViewById(R.id.picture_choose_delete);
        // A reused cell may have been either kind before, so all three visibilities are set on
        // every bind.
        boolean isAdd = position >= mPaths.size();
        img.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        delete.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        add.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        if (isAdd) {
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mCallBack is used without a null check, so the constructor must be given a
                    // non-null callback.
                    mCallBack.openGallery();
                }
            });
        } else {
            // Glide loads straight from the stored path string.
            GlideApp.with(mContext).load(mPaths.get(position)).into(img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallBack.previewImg(position);
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at bind time. Whoever removes the path from the
                    // shared list has to refresh the adapter so positions shift.
                    mCallBack.updateGvImgShow(position);
                }
            });
        }
        return convertView;
    }

    public interface FreshImgCallBack {
        void updateGvImgShow(int position);

        void previewImg(int position);

        void openGallery();
    }
}
