/*
 * Base for activities that show paged list data. initView prepares a request for page 1 with 10
 * rows and shows a progress dialog. loadData chooses between reloading from page 1, fetching the
 * next page, or stopping, and starts an ActivityTask with a tag. showData then dismisses the
 * dialog, clears the list animation and passes the result to showResult. showResult appends the
 * page to the existing adapter (clearing it first on reload) or has the subclass build one through
 * setDataListAdapter. Location updates start only when MyApp.location is null and follow onPause
 * and onResume.
 */
package com.lanrotix.mobile.baselist;

import android.widget.Toast;

import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.adapter.MyBaseAdapter;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseListParam;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.util.ActivityTask;
import com.lanrotix.mobile.util.ActivityUtil;
import com.lanrotix.mobile.util.LocationHelper;
import com.lanrotix.mobile.view.MyBaseAbsListView;
import com.lanrotix.mobile.view.MyBaseTitleView;
import com.lanrotix.mobile.view.PullToRefreshView;

import java.util.List;

/**
 * 基础类，加载带分页控件列表数据的Activity
 */
public abstract class BaseListActivity extends BaseActivity implements
		MyBaseAbsListView.OnLoadData, ActivityTask.IActivityData,
		MyBaseTitleView.OnBackClickListener,
		PullToRefreshView.BeforeStartFooterRefreshListener {

	/**
	 * 日志标记
	 */
	private static final String TAG = "baseListActivity";
	public static final int PAGE_SIZE = 10;
	public static final int FIRST_PAGE = 1;
	protected static final String NEWEST = "4";
	/**
	 * Default task tag, used by loadListData() and by loadData(boolean, boolean).
	 */
	public static final Integer LIST = 0;
	/**
	 * 展示列表数据的adapter
	 */
	public MyBaseAdapter adapter;
	/**
	 * 列表请求参数bean
	 */
	public BaseListParam param;
	/**
	 * 获取列表数据
	 */
	public BaseObj result;
	/**
	 * 标记是否重新加载数据
	 */
	public boolean isReloadData = false;
	/**
	 * 标记是要加载更多数据
	 */
	public boolean isLoadMore = false;
	/**
	 * 首页的请求
	 */
	public boolean isFirstEnter = true;
	/**
	 * 当前页
	 */
	protected int currentPage = 1;
	/**
	 * 下一页
	 */
	protected int nextPage = 1;
	/**
	 * 分页总页数
	 */
	protected int totalPage = 1;
	/**
	 * Created only when no location is known, so it may be null; onPause and onResume check for
	 * that.
	 */
	private LocationHelper lh;

	@Override
	public void initView() {
		super.initView();
		isFirstEnter = true;
		showFirstLoadingProgress();
		param = new BaseListParam();
		param.setPage(FIRST_PAGE);
		param.setPageSize(10);
		if (MyApp.location == null) {
			lh = new LocationHelper();
			lh.setUpLocation();
		}

	}

	/**
	 * 加载数据
	 */
	@Override
	public void loadData(boolean isReload, boolean isLM) {
		// Uses the activity's own param and result, with tag LIST.
		loadData(isReload, isLM, param, result, LIST);
	}

	/**
	 * (true, false) reloads from page 1. (false, true) takes the paging fields from listResult and
	 * requests nextPage while currentPage is below totalPage; otherwise it stops with a toast. Any
	 * other pair only clears the animation. For example, a result for page 2 with next 3 of 5
	 * pages sets the page to 3 and loads it, while page 5 of 5 shows the finished toast. A result
	 * without list data leaves the previous paging values, which start at 1, 1, 1 and so end in
	 * the toast.
	 */
	protected void loadData(boolean isReload, boolean isLM,
			BaseListParam listParam, BaseObj listResult, int tag) {
		this.isReloadData = isReload;
		this.isLoadMore = isLM;
		if (isReload && !isLM) {
			listParam.setPage(FIRST_PAGE);
			loadListData(tag);
		} else if (!isReload && isLM) {
			if (ActivityUtil.isResultContainListData(listResult)) {
				BaseList bl = (BaseList) listResult.getData();
				if (bl != null) {
					currentPage = bl.getPage();
					nextPage = bl.getNext();
					totalPage = bl.getPageSum();
				}
			}
			if (currentPage < totalPage) {
				// 设置下一页
				listParam.setPage(nextPage);
				// Loads only when the next page lies beyond the current one, so a next value equal
				// to the current page sends no request.
				if (currentPage < listParam.getPage()) {
					loadListData(tag);
				}
			} else {
				// 清理列表动画
				clearAnim();
				Toast.makeText(BaseListActivity.this,
						R.string.finish_loading_all_data, Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			clearAnim();
		}
	}

	/**
	 * 显示进度对话框
	 */
	public void showFirstLoadingProgress() {

		showProgressDialog(res.getString(R.string.loading_text));
	}

	/**
	 * 加载列表完成后数据到list
	 */
	public void loadListData(int tag) {
		// The tag goes with the task; showData later receives a tag, which subclasses use to
		// choose how to handle the result.
		ActivityTask at = new ActivityTask(this);
		at.execute(tag);
	}

	public void loadListData() {
		loadListData(LIST);
	}

	/**
	 * 显示数据
	 */
	@Override
	public void showData(int tag) {
		// Dismisses the dialog only if it is showing, since later loads may run without it.
		if (isProgressDialogShowing()) {
			dismissProgressDialog();
		}
		clearAnim();
		showResult();
	}

	protected void showResult() {
		showResult(adapter, result);
	}

	/**
	 * On a reload the stale rows are cleared; on load-more the rows already shown are kept. The
	 * hook runs in both cases.
	 */
	private void noData(MyBaseAdapter myAdapter) {
		if (isReloadData && myAdapter != null) {
			myAdapter.clearAll();
			myAdapter.notifyDataSetChanged();
		}
		doThingWhenNoData();
	}

	/**
	 * 清理列表动画
	 */
	public abstract void clearAnim();

	/**
	 * 设置列表信息
	 * 
	 * @param list
	 */
	public abstract void setDataListAdapter(List list);

	/**
	 * @param myAdapter
	 *            已有的Adapter
	 * @param r
	 *            列表结果对象
	 * @param isNeedNodataNotice
	 *            是否需要显示没有数据提示
	 */
	protected void showResult(MyBaseAdapter myAdapter, BaseObj r,
			boolean isNeedNodataNotice) {
		// The notice path uses the check that also takes this activity and its resources; the
		// other path uses the check with the result only.
		if (isNeedNodataNotice) {
			if (ActivityUtil.isResultContainListData(r, this, res)) {
				showResult(myAdapter, ((BaseList) r.getData()).getDataList());
			} else {
				noData(myAdapter);
			}
		} else {
			if (ActivityUtil.isResultContainListData(r)) {
				showResult(myAdapter, ((BaseList) r.getData()).getDataList());
			} else {
				noData(myAdapter);
			}
		}
	}

	protected void showResult(MyBaseAdapter myAdapter, BaseObj r) {
		showResult(myAdapter, r, true);
	}

	/**
	 * Empty by default; a subclass may override it to react when a result has no list data.
	 */
	protected void doThingWhenNoData() {

	}

	/**
	 * The first result has no adapter yet, so the subclass builds one. Later pages are appended,
	 * and a reload clears the adapter first. The parameter hides the adapter field.
	 */
	protected void showResult(MyBaseAdapter adapter, List list) {
		if (adapter != null) {
			if (isReloadData) {
				adapter.clearAll();
			}
			adapter.addAll(list);
			adapter.notifyDataSetChanged();
		} else {
			setDataListAdapter(list);
		}
	}

	@Override
	public void onBackClickListener() {
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (lh != null)
			lh.PauseLocation();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set back to true each time the activity resumes.
		isFirstEnter = true;
		if (lh != null)
			lh.ResumeLocation();
	}

	@Override
	public void onBeforeStartFooterRefresh(PullToRefreshView view) {
		// Before a footer refresh, checks the last list result to decide whether loading more is
		// allowed.
		isListViewNeedLoadMore(result, view);
	}

	protected void isListViewNeedLoadMore(BaseObj listResult,
			PullToRefreshView view) {
		// On the last page, for example page 3 of 3, load-more is turned off, and the toast shows
		// only if it was on. Any other page turns it on. A result without list data leaves the
		// view unchanged.
		if (ActivityUtil.isResultContainListData(listResult)) {
			BaseList list = (BaseList) listResult.getData();
			// 判断是否显示加载更多按钮
			if (list.getPage() == list.getPageSum()) {
				if (view.getNeedLoadMore()) {
					view.setNeedLoadMore(false);
					Toast.makeText(BaseListActivity.this,
							R.string.finish_loading_all_data, Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				view.setNeedLoadMore(true);
			}
		}
		
	}

}
