/*
 * Adds a multi-select delete flow to the paged list activity. initView replaces the content with a
 * MyTitleSelectCheckListView, and setDataListAdapter wires the checkbox adapter's changes into
 * that view. A delete click runs an ActivityTask with tag DELETE, and beforeAction blocks it with
 * a toast when nothing is selected. showData sends DELETE results to showDataAfterDelete, which
 * reads deleteObjs and deleteResults; this class never assigns them, so a subclass must set them
 * while the DELETE task runs.
 */
package com.lanrotix.mobile.baselist;

import android.view.View;
import android.widget.Toast;

import com.lanrotix.mobile.R;
import com.lanrotix.mobile.adapter.MyBaseAdapter;
import com.lanrotix.mobile.adapter.MyCheckBoxBaseAdapter;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.util.ActivityTask;
import com.lanrotix.mobile.util.ActivityUtil;
import com.lanrotix.mobile.view.MySelectCheckTabView;
import com.lanrotix.mobile.view.MyTitleSelectCheckListView;

import java.util.List;

/**
 * 品牌商场收藏页基础Activity类
 */
public abstract class BaseCheckListActivity extends BaseListActivity
        implements MySelectCheckTabView.OnDeleteClickListener{

    /**
     * 删除选中的数据
     */
    public static final int DELETE = 2;
    /**
     * 列表
     */
    public MyTitleSelectCheckListView mtslv;

    /**
     * The objects sent for deletion; on success they are removed from the adapter.
     */
    protected List deleteObjs;
    /**
     * 删除操作的结果
     */
	protected BaseObj deleteResults;

    /**
     * 初始化选择菜单控件
     */
    @Override
    public void initView() {
        // super.initView runs first so that param and the loading dialog exist before the list
        // view is built.
        super.initView();
        // 实例化线性布局并替代listview
        mtslv = new MyTitleSelectCheckListView(this);
        mtslv.setOnBeforeStartFooterRefreshListener(this);
        mtslv.setOnBackClick(this);
        setContentView(mtslv);
        mtslv.setOnLoadListener(this);
        mtslv.setOnDeleteClickListener(this);
        // The select-all bar stays hidden until showData finds list data.
        mtslv.setSelectAllLayoutHideOrShow(View.GONE);
    }

    @Override
    public void setDataListAdapter(List list) {
        // createAdapter must return a MyCheckBoxBaseAdapter subclass, because the next line casts
        // to it.
        adapter = createAdapter(list);
        // 设置选择按钮回调事件
        ((MyCheckBoxBaseAdapter)adapter).setOnCheckboxChange(mtslv.getOnCheckBoxChangedListener());
        mtslv.setListAdapter(adapter, result);
    }
    
    /**
     * 创建适配器
     */
    public abstract MyBaseAdapter createAdapter(List list);

    /**
     * Sets title and button text, visibility and listener, then starts the first page load. It
     * uses mtslv, so it must run after initView.
     */
    protected void setActivityValue(String titleValue, String buttonText,
			int visibility, View.OnClickListener ocl) {
		mtslv.setOnBackClick(this);
        mtslv.setTitle(titleValue);
        // 设置删除按钮的可见性及点击时间
        mtslv.setTitleButtonVisibility(visibility);
        mtslv.setTitleButtonOnClickListener(ocl);
        // 删除按钮文字
        mtslv.setSelectButtonTextValue(buttonText);
        loadListData();
	}

    @Override
    public void onDeleteClick(View v) {
        // 执行删除任务
        ActivityTask deleteAt = new ActivityTask(this);
        // The DELETE tag (2) is distinct from the list-load tag 0, which lets showData tell the
        // two results apart.
        deleteAt.execute(DELETE);
    }

    @Override
    public boolean beforeAction(View v) {
        // 判断是否有选中的数据
        if (isChooseData((MyCheckBoxBaseAdapter)adapter)) {
            // True only when the checkbox adapter reports at least one selected object; otherwise
            // a toast is shown and false is returned.
            return true;
        } else {
            Toast.makeText(this, res.getString(R.string.no_data_select_error), Toast.LENGTH_SHORT).show();
            return false;
        }
    }
    protected boolean isChooseData(MyCheckBoxBaseAdapter checkAdapter) {
        // A null selection and an empty selection both count as nothing chosen.
        return (checkAdapter.getSelectedObjects() != null && checkAdapter
                .getSelectedObjects().size() > 0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Marks the load as a reload from page one, so showResult clears old rows before adding
        // new ones; the select-all box is then unticked.
        isReloadData = true;
        param.setPage(FIRST_PAGE);
        loadListData();
        mtslv.setAllCheckBoxCheckedWithoutAction(false);
    }

    @Override
    public void showData(int tag) {
        mtslv.getmCheckListView().stopLoadingAnim();
        // 设置删除按钮的可见性
        if (!ActivityUtil.isResultContainListData(result)) {
        	mtslv.setSelectAllLayoutHideOrShow(View.GONE);
        } else {
            mtslv.setSelectAllLayoutHideOrShow(View.VISIBLE);
        }
        // DELETE results skip the base handling, so the dialog, animation and list contents are
        // left to showDataAfterDelete.
        if (DELETE != tag) {
            super.showData(tag);
        }
        if (DELETE == tag) {
            showDataAfterDelete(deleteResults, adapter, deleteObjs);
        }
    }

    // 显示删除之后的数据
    protected void showDataAfterDelete(BaseObj deleteResult, MyBaseAdapter myAdapter,
    		List deletedObjs) {
        // The adapter changes only when the delete result reports success.
        if (ActivityUtil.isResultSuccessful(deleteResult, this, res)) {
            myAdapter.removeAll(deletedObjs);
            myAdapter.notifyDataSetChanged();
            // 判断list是否为空，如果为空隐藏选择菜单
            if (myAdapter.getCount() == 0) {
                mtslv.setSelectAllLayoutHideOrShow(View.GONE);
            } else {
                mtslv.setSelectAllLayoutHideOrShow(View.VISIBLE);
                if (!((MyCheckBoxBaseAdapter)myAdapter).isSelectAll()) {
                    mtslv.setAllCheckBoxCheckedWithoutAction(false);
                }
            }
        }
    }
}
