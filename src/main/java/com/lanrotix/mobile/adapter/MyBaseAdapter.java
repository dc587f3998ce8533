/*
 * Shared base for the list adapters. It holds the item list, context, resources, an ImageUtil and
 * a default bitmap, and answers count, item and id lookups from the list. The two image methods
 * record in imageMap the URL each ImageView first displayed, reset a view reused for another URL
 * to a placeholder, then, if loading is enabled, hand the view to ImageUtil.
 * destroyImageViewInadapter releases every recorded view. The remaining helpers format text for
 * subclasses' getView, rewrite image URLs and convert digits, delegating dates and numbers to
 * TextUtil and distances to ActivityUtil.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.util.ActivityUtil;
import com.lanrotix.mobile.util.ImageUtil;
import com.lanrotix.mobile.util.TextUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public abstract class MyBaseAdapter<T> extends BaseAdapter {
    /**
     * Public and assigned directly by some subclasses. getCount and getItem use it without a null
     * check, so it must be set before a list view queries the adapter.
     */
    public List<T> list;
    public Context context;
    public ImageUtil util;
    public Bitmap defaultBitmap;
    public Resources res;
    /**
     * Keyed by view, so each ImageView has at most one entry, and that entry holds the first URL
     * recorded for it.
     */
    public Map<ImageView, String> imageMap = new HashMap<ImageView, String>();
    /**
     * When false, both image methods still set placeholders and record URLs but skip the ImageUtil
     * load.
     */
    public boolean isNeedLoadImage = true;

    /**
     * Leaves context, util, res and defaultBitmap null, so the image and resource helpers fail
     * until those are set.
     */
    public MyBaseAdapter() {
        super();
    }

    public MyBaseAdapter(Context context, int bitmapType) {
        this.context = context;
        util = new ImageUtil();
        // The type argument is used just to fetch the placeholder bitmap.
        defaultBitmap = ImageUtil.getDefaultBitmap(bitmapType);
        res = context.getResources(); // 资源文件获取

    }

    /**
     * 添加imageView
     *
     * @param imageView
     * @param url
     */
    public void addImageViewToMap(ImageView imageView, String url) {
        // Existing entries are never overwritten, so a view recycled for a new URL keeps its first
        // URL here.
        if (!imageMap.containsKey(imageView)) {
            imageMap.put(imageView, url);
        }
    }

    /**
     * 比较是否重新复用
     *
     * @param imageView
     * @param url
     * @return
     */
    public boolean isImageViewUsed(ImageView imageView, String url) {
        // True only when the view already has a recorded URL that differs, ignoring case, from the
        // requested one. An unrecorded view, or the same URL, gives false.
        String recordUrl = imageMap.get(imageView);
        if (recordUrl != null) {
            if (!recordUrl.equalsIgnoreCase(url))
                return true;
        }
        return false;
    }

    /**
     * 释放控件图片资源
     */
    public void destroyImageViewInadapter() {
        if (imageMap != null && imageMap.size() > 0) {
            Iterator<Entry<ImageView, String>> it = imageMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<android.widget.ImageView, java.lang.String> entry = it.next();
                ImageView imageView = entry.getKey();
                imageView.setImageBitmap(null);
            }
            imageMap.clear();
        }
    }

    /**
     * 是否加载图片
     *
     * @return
     */
    public boolean isNeedLoadImage() {
        return isNeedLoadImage;
    }

    /**
     * 设置是否加载图片
     *
     * @param isNeedLoadImage
     */
    public void setNeedLoadImage(boolean isNeedLoadImage) {
        this.isNeedLoadImage = isNeedLoadImage;
    }

    /**
     * show image
     *
     * @param imageView
     * @param url
     */
    public void showImage(ImageView imageView, String url) {
        // URLs that ImageUtil rejects get the placeholder, with no load and no map entry.
        if (!ImageUtil.isLegitimacyImageUrl(url)) {
            imageView.setImageBitmap(defaultBitmap);
            return;
        } else if (isImageViewUsed(imageView, url)) {
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(defaultBitmap);
        } else {
            addImageViewToMap(imageView, url);
        }
        // The URL is not passed to ImageUtil here; the subclasses set the view's tag to it just
        // before calling showImage.
        if (isNeedLoadImage) {
            util.showImage(imageView, defaultBitmap);
        }
    }

    /**
     * show image
     *
     * @param imageView
     * @param url
     */
    public void showImageWithDefaultBitmap(ImageView imageView, String url, Bitmap bitmap) {
        // Unlike showImage, only a null URL returns early, with no ImageUtil validity check. The
        // caller's bitmap serves as the immediate placeholder.
        if (url == null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        if (isImageViewUsed(imageView, url)) {
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(bitmap);
        } else {
            addImageViewToMap(imageView, url);
        }
        if (isNeedLoadImage) {
            util.showImage(imageView, defaultBitmap);
        }
    }

    /**
     * textView 部分颜色设置
     *
     * @param str
     * @param color
     * @param start
     * @param end
     * @return
     */
    public SpannableString getSpannableStr(String str, int color, Resources res, int start, int end) {
        SpannableString ss = new SpannableString(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(res.getColor(color));
        // SPAN_EXCLUSIVE_EXCLUSIVE colours characters start to end-1: for "Total 30" with start 6
        // and end 8, only "30" is coloured. color is a resource id resolved through res.
        ss.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
    public List<T> getData() {
        return list;
    }

    /**
     * 方法功能描述 remove some object in adapter list
     * @param mlist
     */
    public void removeAll(List mlist) {
        // These three helpers do nothing when the list is null and otherwise change the list the
        // adapter displays. Callers still need notifyDataSetChanged to refresh the rows.
        if (null != list)
            list.removeAll(mlist);
    }

    /**
     * 方法功能描述 clear list value
     */
    public void clearAll() {
        if (null != list)
            list.clear();
    }

    /**
     * 方法功能描述 add list value
     * @param mlist
     */
    public void addAll(List mlist) {
        if (null != list)
            list.addAll(mlist);
    }
 

    public ImageUtil getImageUtil() {
        return util;
    }

    /**format float value to distance show
     * @param distance
     * @return
     */
    public String distanceToString(Object distance) {
        if (distance != null) {
            return ActivityUtil.getDistance(distance);
        } else {
            return ActivityUtil.getDistance(null);
        }
    }

    /**
     * 方法功能描述 format date
     * 
     * @param d
     *            date
     * @return
     */
    public String getDateTimeString(Date d) {
        return TextUtil.getDateTimeStr(d);
    }

    /**
     * 方法功能描述 format date
     * 
     * @param DateValue
     * @return
     */
    public String getDateString(Date DateValue) {
        return TextUtil.getDateString(DateValue);
    }

    /**
     * 方法功能描述 format number
     * 
     * @param value
     * @return
     */
    public String getNumberString(Object value) {
        return TextUtil.getNumberString(value);
    }

    /**
     * 方法功能描述 intger
     * 
     * @param num
     * @return
     */
    public String getItegerNumberString(Object num) {
        return TextUtil.getIntegerNumberString(num);
    }

    /**是否隐藏距离
     * @param distance
     * @return
     */
    public boolean isHideDistance(Float distance) {

        // A null or zero distance hides the distance view in distanceTextValue; any other value,
        // including a negative one, is shown.
        if (distance == null || (distance != null && distance.floatValue() == 0)) {
            return true;
        }
        return false;
    }

    /**
     * 方法功能描述 set address text and max width
     * 
     * @param tvAddress
     * @param address
     */
    public void addressTextValue(TextView tvAddress,  String address) {
        // Caps the address view's width at half of MyApp.width before the text is set.
        tvAddress.setMaxWidth(MyApp.width / 2);
        tvAddress.setText(address);
    }

    /**set distance text and visibility
     * @param tvDistance
     * @param distance
     */
    public void distanceTextValue(TextView tvDistance, Float distance) {
        if (isHideDistance(distance) == false) {
            String d = distanceToString(distance);
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(d);
        } else {
            tvDistance.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever items are inserted or removed.
        return position;
    }

    /**
     * 方法功能描述 get image Url by replace the character before the last point with noStr
     * 
     * @param url
     * @param noStr
     * @return
     */
    public String getImageUrl(String url, String noStr) {
        // Null, empty and whitespace-only URLs give null, as does a URL with no dot. Otherwise the
        // one character before the last dot is replaced: "a/logo_2.png" with noStr "3" becomes
        // "a/logo_3.png".
        if (url == null || "".equalsIgnoreCase(url.trim())) {
            return null;
        }
        if (url.contains(".") == false) {
            return null;
        }

        int pointIndex = url.lastIndexOf(".");
        String urlBefforePoint = url.substring(0, pointIndex - 1);
        String urlEndPoint = url.substring(pointIndex);
        return urlBefforePoint + noStr + urlEndPoint;
    }

    /**
     * 方法功能描述 将半角数字替换为全角数字
     * 
     * @param name
     * @return
     */
    public String replaceStringWithFull(String name) {
        // Each ASCII digit becomes its full-width form, so "A12" turns into "A１２". Other
        // characters stay unchanged, and a null name throws.
        if (name.contains("0"))
            name = name.replace("0", "０");
        if (name.contains("1"))
            name = name.replace("1", "１");
        if (name.contains("2"))
            name = name.replace("2", "２");
        if (name.contains("3"))
            name = name.replace("3", "３");
        if (name.contains("4"))
            name = name.replace("4", "４");
        if (name.contains("5"))
            name = name.replace("5", "５");
        if (name.contains("6"))
            name = name.replace("6", "６");
        if (name.contains("7"))
            name = name.replace("7", "７");
        if (name.contains("8"))
            name = name.replace("8", "８");
        if (name.contains("9"))
            name = name.replace("9", "９");
        return name;
    }

}
