/*
 * Drives an expandable list where each group is a condition name from selectGroup and its children
 * are the ConditionObj options mapped to that name in select. childValues holds the current choice
 * per group, shown beside the group name. oldValues holds the choice before the last
 * setChildValues call, so compareValues and isGivenParamChagne can tell whether anything changed.
 * When option data is missing, the constructor broadcasts the same reload request as
 * NewSelectAdapter.
 */
package com.lanrotix.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotix.mobile.R;
import com.lanrotix.mobile.model.ConditionObj;

import java.util.List;
import java.util.Map;

/**
 * 类说明：
 * <p>
 * 组名被选择后，组名右边应该显示对应的选择项名称,
 * <p>
 * 子项被选择后，别学们更新选择数据。要不然在点同一组跟别的组之间切换时，选择的子项就会不对。
 */

public class SelectAdapter extends BaseExpandableListAdapter {

    public static final String DIC_DATA_ACTION = "com.lanrotix.mobile.action.getDicData";
    public static final String IS_GET_PARAM = "reloadDicData";

    public Map<String, List<ConditionObj>> select;
    public List<String> selectGroup;
    public LayoutInflater inf;
    public Context context;
    public Resources res;

    /**
     * Cleared in every getChildView call; otherwise changed only through setHasSelectChild.
     */
    public boolean hasSelectChild = false;
    /**
     * Current choice per group, indexed like selectGroup.
     */
    public ConditionObj[] childValues = null;
    /**
     * Choice per group as it was before the most recent setChildValues at that index.
     */
    public ConditionObj[] oldValues = null;
    public ConditionObj newValue;

    public class Hold {
        TextView tv;
        TextView tv2;
        ImageView iv;
    }

    public SelectAdapter(Context context,
            Map<String, List<ConditionObj>> select, List<String> selectGroup) {
        this(context, select, selectGroup, null);
    }

    public SelectAdapter(Context context,
            Map<String, List<ConditionObj>> select, List<String> selectGroup,
            ConditionObj[] values) {

        this.context = context;
        this.select = select;
        this.selectGroup = selectGroup;
        // selectGroup must be non-null here, since its size is read before the null check further
        // down.
        childValues = new ConditionObj[selectGroup.size()];
        oldValues = new ConditionObj[selectGroup.size()];
        // A values array of the wrong length makes the constructor return at once: both arrays
        // stay all null, inf and res stay unset and no broadcast is sent.
        if (values != null && values.length != oldValues.length) {
            return;
        }
        if (values != null) {
            // Copying values into both arrays makes old and current equal, so compareValues starts
            // out false.
            for (int i = 0; i < oldValues.length; i++) {
                oldValues[i] = values[i];
                childValues[i] = values[i];
            }
        }
        inf = LayoutInflater.from(context);
        res = context.getResources();

        // The reload broadcast goes out when select is null or when some group key is null or
        // maps to a null list. context must be an Activity.
        if (select == null || selectGroup == null
                || !isSelectDicDataNotNull(select, selectGroup)) {
            // 发送参数加载广播
            Activity activity = (Activity) context;
            Intent _intent = new Intent();
            _intent.setPackage(activity.getPackageName());
            _intent.setAction(DIC_DATA_ACTION);
            _intent.putExtra(IS_GET_PARAM, true);
            activity.sendBroadcast(_intent);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Throws when the group's key maps to no list; getChildrenCount reports 0 for such groups.
        return select.get(selectGroup.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        Hold h;
        if (convertView == null) {
            h = new Hold();
            convertView = inf.inflate(R.layout.adapter_select_condition_child_item, null);
            h.tv = (TextView) convertView
                    .findViewById(R.id.tvCouponListActivitySelectAdapterChild);
            convertView.setTag(h);
        } else {
            h = (Hold) convertView.getTag();
        }

        ConditionObj obj = select.get(selectGroup.get(groupPosition)).get(
                childPosition);

        // Every child bind clears this flag.
        this.hasSelectChild = false;

        h.tv.setText(obj.getName());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero for a null map or group list, a null key, or a key with no list.
        return (select == null || selectGroup == null
                || selectGroup.get(groupPosition) == null || select
                .get(selectGroup.get(groupPosition)) == null) ? 0 : select
                .get(selectGroup.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return selectGroup.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return selectGroup.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        Hold h;
        if (convertView == null) {
            h = new Hold();
            convertView = inf.inflate(R.layout.adapter_select_condition_item, null);
            h.tv = (TextView) convertView
                    .findViewById(R.id.tvCouponListActivitySelectAdapter);
            h.tv2 = (TextView) convertView.findViewById(R.id.tvShowChildValue);
            h.iv = (ImageView) convertView.findViewById(R.id.ivSelectArrow);
            convertView.setTag(h);
        } else {
            h = (Hold) convertView.getTag();
        }

        // Both drawables are loaded on every bind; the unexpansion icon shows when the group is
        // expanded and the expansion icon when it is collapsed.
        Drawable down = res.getDrawable(R.drawable.icon_unexpansion);
        Drawable arrow = res.getDrawable(R.drawable.icon_expansion);

        if (isExpanded) {
            h.iv.setImageDrawable(down);
        } else {
            h.iv.setImageDrawable(arrow);
        }

        // The group name view carries its group position as its tag.
        h.tv.setTag(groupPosition);
        h.tv.setText(selectGroup.get(groupPosition));
        // A recycled row may still show another group's choice, so the text is cleared when this
        // group has none.
        if (childValues[groupPosition] != null) {
            h.tv2.setText(childValues[groupPosition].getName());
        } else {
            h.tv2.setText("");
        }
        h.tv.invalidate();

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are reported as not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int grouPosition, int childposition) {
        return true;
    }

    private boolean isSelectDicDataNotNull(
            Map<String, List<ConditionObj>> select, List<String> selectGroup) {
        // True when every group key is non-null and maps to a non-null list; an empty group list
        // gives true.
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

    public ConditionObj getNewValue() {
        return newValue;
    }

    public void setNewValue(ConditionObj newValue) {
        this.newValue = newValue;
    }

    public boolean isHasSelectChild() {
        return hasSelectChild;
    }

    public void setHasSelectChild(boolean hasSelectChild) {
        this.hasSelectChild = hasSelectChild;
    }

    public ConditionObj[] getChildValues() {
        // Returns the array itself; a caller writing into it bypasses the oldValues update done by
        // setChildValues.
        return childValues;
    }

    public void setChildValues(int index, ConditionObj value) {
        // The current value becomes the old one before the new one is stored. Example: setting A
        // then B at index 0 leaves oldValues[0]=A and childValues[0]=B, so isGivenParamChagne(0)
        // is true; setting B once more leaves both at B and it turns false.
        this.oldValues[index] = this.childValues[index];
        this.childValues[index] = value;
    }

    public ConditionObj[] getOldValues() {
        return oldValues;
    }

    public void setOldValues(ConditionObj[] oldValues) {
        // Replaces the array reference; compareValues loops over this array's length and indexes
        // childValues with it.
        this.oldValues = oldValues;
    }

    /**
     * 新旧值比较<br>
     * 如果有其中一项不同，返回true,否则 返回false
     * 
     * @return
     */
    public boolean compareValues() {
        // An index counts as changed when exactly one side is null, when exactly one id is null,
        // or when both ids differ ignoring case. Two null entries or two null ids count as equal,
        // and the loop stops at the first change.
        boolean changed = false;
        for (int i = 0; i < oldValues.length; i++) {
            if (oldValues[i] != null && childValues[i] != null) {
                if (oldValues[i].getId() != null && childValues[i].getId() == null) {
                    changed = true;
                    break;
                } else if (oldValues[i].getId() == null
                        && childValues[i].getId() != null) {
                    changed = true;
                    break;
                } else if (oldValues[i].getId() != null
                        && !oldValues[i].getId().equalsIgnoreCase(childValues[i].getId())) {
                    changed = true;
                    break;
                }
            } else if (oldValues[i] == null && childValues[i] != null) {
                changed = true;
                break;
            } else if (oldValues[i] != null && childValues[i] == null) {
                changed = true;
                break;
            }
        }

        return changed;
    }

    /**
     * 检查指定位置新旧新是否不同<br>
     * 
     * @param index
     * @return
     */
    public boolean isGivenParamChagne(int index) {
        boolean isChanged = false;
        // An index out of range reports no change.
        if (index < 0 || index >= oldValues.length) {
            return isChanged;
        }
        if (oldValues[index] == null && childValues[index] == null) {
            isChanged = false;
        } else if (oldValues[index] == null && childValues[index] != null) {
            isChanged = true;
        } else if (oldValues[index] != null && childValues[index] == null) {
            isChanged = true;
        } else if (oldValues[index] != null && childValues[index] != null) {
            // Ids here are compared with case-sensitive equals, unlike compareValues, so ids "a"
            // and "A" count as changed here but not there. Example: old id null and new id "x"
            // gives true.
            if (oldValues[index].getId() == null) {
                isChanged = childValues[index].getId() != null;
            } else if (!oldValues[index].getId().equals(childValues[index].getId())) {
                isChanged = true;
            }
        } else {
            isChanged = true;
        }
        return isChanged;
    }

    public Map<String, List<ConditionObj>> getSelect() {
        return select;
    }

    public void setSelect(Map<String, List<ConditionObj>> select) {
        this.select = select;
    }

    public List<String> getSelectGroup() {
        return selectGroup;
    }

    public void setSelectGroup(List<String> selectGroup) {
        this.selectGroup = selectGroup;
    }

}
