/*
 * Shows one horizontal radio-button row per filter key, built from that key's ConditionObj list,
 * and keeps the chosen item of every row. The constructor preselects the first item of each
 * non-empty list. When option data is absent, it broadcasts a reload request inside the app's
 * package. getView reuses a row's buttons when their names and ids still match the list, otherwise
 * rebuilds them, then restores the stored index. A touch-down on a button sets isClick; only then
 * does RefreshData store the choice and pass the whole selection array to the afterSelectCondition
 * callback, and every getView call clears the flag again.
 */
package com.lanrotix.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.lanrotix.mobile.R;
import com.lanrotix.mobile.model.ConditionObj;
import com.lanrotix.mobile.view.MyHorizontalView;

import java.util.List;
import java.util.Map;

/**
 * 类说明： 筛选条件横向列表展示Adapter
 */

public class NewSelectAdapter extends BaseAdapter implements
        MyHorizontalView.viewOnCheckedStateChange {

    /**
     * Action and extra key of the reload broadcast sent by the constructor; SelectAdapter declares
     * the same two values.
     */
    public static final String DIC_DATA_ACTION = "com.lanrotix.mobile.action.getDicData";
    public static final String IS_GET_PARAM = "reloadDicData";

    /**
     * When true, getView rebuilds a row's buttons even if the button count already matches the
     * list size; changed through setRefreshDataSet.
     */
    private boolean isRefreshDataSet = false;
    /**
     * Set on a touch-down on a radio button and cleared at the start of each getView, so check
     * changes made while binding are not reported as user choices.
     */
    private boolean isClick = false;
    /**
     * Working flag between the checks in getView and the setData call; it is set back to false
     * after each setData.
     */
    private boolean isNeedAddNewButton = true;

    private Map<String, List<ConditionObj>> data;
    private List<String> keys;
    private Context mContext;
    private Resources res;
    private afterSelectCondition afterSelectAction;
    /**
     * Per-key selection, indexed like keys; starts as the first item of each non-empty list and
     * stays null for empty or missing lists.
     */
    private ConditionObj[] selectedConditions;
    /**
     * Per-key index of the checked button, restored in getView; starts at 0 for every key.
     */
    private int[] selectedIndex;

    private boolean[] isAddNewRadioButton;// 用以记录第N个MyHorizontalView是否是首次加载数据

    public NewSelectAdapter(Context context, List<String> keys,
            Map<String, List<ConditionObj>> data,
            afterSelectCondition afterSelectAction) {
        this.data = data;
        this.mContext = context;
        this.afterSelectAction = afterSelectAction;
        this.res = mContext.getResources();
        this.keys = keys;
        // 如果筛选条件是有值的。默认是第一项
        if (keys != null && data != null && keys.size() == data.size()) {
            // The three arrays are allocated only when keys and data are both non-null and of
            // equal size; otherwise they stay null.
            selectedConditions = new ConditionObj[keys.size()];
            selectedIndex = new int[keys.size()];
            isAddNewRadioButton = new boolean[keys.size()];

            // 保留该选中项
            for (int i = 0; i < isAddNewRadioButton.length; i++) {
                isAddNewRadioButton[i] = true;
                selectedIndex[i] = 0;

                // Example: for keys ["area","type"] where area maps to [A,B] and type to an empty
                // list, selectedConditions becomes [A,null] and selectedIndex [0,0].
                if (data.get(keys.get(i)) != null && data.get(keys.get(i)).size() > 0) {
                    selectedConditions[i] = data.get(keys.get(i)).get(0);
                }
            }
        }

        // isSelectDicDataNotNull is only reached when both data and keys are non-null. The
        // broadcast goes out when either is null or when some key has no list yet.
        // context must be an Activity, or the cast throws.
        if (data == null || keys == null
                || !isSelectDicDataNotNull(data, keys)) {
            // 发送参数加载广播
            Activity activity = (Activity) context;
            Intent _intent = new Intent();
            // setPackage limits delivery to receivers inside this app's own package.
            _intent.setPackage(activity.getPackageName());
            _intent.setAction(DIC_DATA_ACTION);
            _intent.putExtra(IS_GET_PARAM, true);
            activity.sendBroadcast(_intent);
        }
    }

    @Override
    public int getCount() {
        // Zero rows when either keys or data is null, otherwise one row per key; the size of data
        // is not checked here.
        return keys != null && data != null ? keys.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the key string, not its condition list; null for a null or empty key list or a
        // position past its end.
        return (keys == null) || !(keys.size() > 0) || position >= keys.size()
                ? null : keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Cleared before binding so the stored check applied below is not treated as a click.
        this.isClick = false;
        Hold h;
        if (convertView == null) {
            h = new Hold();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.select_horizontal_list_view, null);
            h.mhv = (MyHorizontalView) convertView
                    .findViewById(R.id.mhvSelectListView);
            convertView.setTag(h);
        } else {
            h = (Hold) convertView.getTag();
        }

        // d is null when the key has no list in data; then neither clearing check below runs and
        // setData receives the null list.
        List<ConditionObj> d = data.get(keys.get(position));
        h.mhv.setHorizontalBackground(R.drawable.select_list_background_rectangle);
        h.mhv.setRoadioButtonTextColor(this.res.getColor(R.color.my_title_chars));
        h.mhv.setHorizontalRadioButtonTextSize(this.res
                .getDimension(R.dimen.select_condtion_radio_text_size));
        final Hold hold = h;
        h.mhv.setHorizontalScrollViewOnTouchEvent(new View.OnTouchListener() {
            // 触摸时清除背景
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hold.mhv.setBackgroundResource(R.drawable.background_00000000);

                // Returning false leaves the touch to the scroll view, so scrolling still works
                // after the background is cleared.
                return false;
            }
        });

        // Buttons are cleared when the row's button count differs from the list size, or when the
        // counts match and a full refresh was requested.
        if (d != null
                && (d.size() != h.mhv.getRadioGroupChildCount() || (d.size() == h
                        .mhv.getRadioGroupChildCount() && this.isRefreshDataSet))) {
            h.mhv.clearChildRadioButton();
            isNeedAddNewButton = true;
        }
        // With equal, non-zero counts the existing buttons are compared by name and id; a mismatch
        // rebuilds them, a match keeps them. Example: list [A,B] bound to a recycled row whose
        // buttons hold [C,D] gives a mismatch and a rebuild.
        if (d != null && d.size() == h.mhv.getRadioGroupChildCount()
                && d.size() > 0) {

            if (!isConditionObjIdEqual(d, h.mhv)) {
                h.mhv.clearChildRadioButton();
                isNeedAddNewButton = true;
            } else {
                isNeedAddNewButton = false;
            }
        }
        h.mhv.setData(d, isNeedAddNewButton);
        // Reset so the next row starts without a rebuild request unless its own checks set one.
        isNeedAddNewButton = false;

        h.mhv.setViewChangeListener(this);
        // Reads selectedIndex, which exists only when the constructor allocated the arrays.
        h.mhv.setRadioButtonChecked(selectedIndex[position]);
        h.mhv.setTag(position);
        // A new RefreshData is bound each time because a recycled view may now show a different
        // key.
        h.mhv.setCheckChangeListener(new RefreshData(h.mhv, position,
                afterSelectAction));
        h.mhv.setHorizontalScroolViewPadding(10, 0, 10, 0);
        h.mhv.setRadionGroupChildOnTouchEvent(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN marks a click; returning false lets the radio button still
                // handle the touch and change its check.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    NewSelectAdapter.this.isClick = true;
                }
                return false;
            }
        });

        // Dimensions are read as floats and truncated to whole pixels.
        int paddingLeftRight = (int) res
                .getDimension(R.dimen.select_condition_radio_button_padding_left_right);
        int marginLeftRight = (int) res
                .getDimension(R.dimen.select_condition_radio_button_margin_left_right);
        h.mhv.setRadioButtonPadding(paddingLeftRight, 0, paddingLeftRight, 0);
        h.mhv.setRadioButtonMargin(marginLeftRight, 0, marginLeftRight, 0);

        return convertView;
    }

    @Override
    public void checkedViewShow(RadioButton r) {
        // Styling callback from MyHorizontalView for the checked button; unCheckedViewShow
        // restores the plain text color and transparent background.
        r.setTextColor(this.res.getColor(R.color.color_e61456));
        r.setBackgroundResource(R.drawable.white_rounded_rectangle_3);
    }

    /**
     * 类说明：选中条件变化时记录选中项并回调
     */
    class RefreshData implements
            MyHorizontalView.onCheckedChangeLoadData {

        private int position;

        private afterSelectCondition afterSelect;

        @SuppressWarnings("unused")
        private MyHorizontalView view = null;

        public RefreshData(MyHorizontalView view, int pos,
                afterSelectCondition afterSelect) {
            this.position = pos;
            this.afterSelect = afterSelect;
            this.view = view;
        }

        // 仅在用户点击时处理选中变化
        @Override
        public void getDataListBy(Object value, int id) {
            if (NewSelectAdapter.this.isClick) {
                // The id is used as the index into the key's condition list, so it must match the
                // button's position in that list. The bounds check guards only the array writes;
                // the callback below runs either way.
                if (this.position < NewSelectAdapter.this.selectedConditions.length) {
                    NewSelectAdapter.this.selectedConditions[this.position] = NewSelectAdapter.this.data
                            .get(NewSelectAdapter.this.keys.get(this.position))
                            .get(id);
                    NewSelectAdapter.this.selectedIndex[this.position] = id;
                }

                // The callback gets the whole selection array, so it sees every key's current
                // choice, not just the one that changed.
                afterSelect.afterSelectCondition(this.position,
                        NewSelectAdapter.this.selectedConditions, id);
            }
        }
    }

    @Override
    public void unCheckedViewShow(RadioButton r) {
        r.setTextColor(this.res.getColor(R.color.my_title_chars));
        r.setBackgroundResource(R.drawable.background_00000000);
    }

    class Hold {
        MyHorizontalView mhv;
    }

    public void setSelectedConditions(int position, ConditionObj values) {
        // No bounds or null check; position must be within keys.size().
        selectedConditions[position] = values;
    }

    /**
     * Compares the list and the buttons position by position: names ignoring case, and ids must be
     * both null or equal ignoring case. Null list entries are skipped. Example: item ("Red","c1")
     * against tag ("RED","C1") counts as equal. Returns false only when the list is null.
     */
    private boolean isConditionObjIdEqual(List<ConditionObj> dTemp,
            MyHorizontalView mhvTemp) {
        if (dTemp != null) {
            for (int i = 0; i < dTemp.size(); i++) {
                if (dTemp.get(i) != null) {
                    if (!dTemp.get(i).getName()
                        .equalsIgnoreCase(mhvTemp.getRadioButtonTagObj(i).getName())) {
                        return false;
                    } else if ((dTemp.get(i).getId() == null && mhvTemp
                            .getRadioButtonTagObj(i).getId() != null)
                            || (dTemp.get(i).getId() != null && mhvTemp
                                    .getRadioButtonTagObj(i).getId() == null)) {
                        return false;
                    } else if (dTemp.get(i).getId() != null
                            && mhvTemp.getRadioButtonTagObj(i).getId() != null
                            && !dTemp.get(i)
                            .getId().equalsIgnoreCase(mhvTemp.getRadioButtonTagObj(i).getId())) {
                        return false;
                    }
                }

            }
            return true;
        }
        return false;
    }

    /**
     * True when every key is non-null and maps to a non-null list, even an empty one; an empty key
     * list gives true.
     */
    private boolean isSelectDicDataNotNull(
            Map<String, List<ConditionObj>> select, List<String> selectGroup) {
        boolean isGotSelectData = true;
        for (int i = 0; i < selectGroup.size(); i++) {
            if (selectGroup.get(i) == null
                    || select.get(selectGroup.get(i)) == null) {
                isGotSelectData = false;
                break;
            }
        }
        return isGotSelectData;
    }

    public Map<String, List<ConditionObj>> getData() {
        return data;
    }

    public List<String> getKeys() {
        return keys;
    }

    public interface afterSelectCondition {

        public void afterSelectCondition(int position,
                ConditionObj[] selectedConditions, int selectedConditonId);
    }

    public ConditionObj[] getSelectedConditions() {
        // Returns the array itself, so changes made by the caller are seen by the adapter.
        return selectedConditions;
    }

    public void setIsAddNewRadioButton(int position, boolean isNeed) {
        // Only writes the array; position must be in range.
        isAddNewRadioButton[position] = isNeed;
    }

    public boolean isRefreshDataSet() {
        return isRefreshDataSet;
    }

    public void setRefreshDataSet(boolean isRefreshDataSet) {
        // Takes effect on the next getView pass, for example after notifyDataSetChanged.
        this.isRefreshDataSet = isRefreshDataSet;
    }

    public int[] getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int position, int selectedIndex) {
        this.selectedIndex[position] = selectedIndex;
    }
}
