/*
 * Shows the home screen's grid of subscription tiles, split into pages of six that a ViewPager
 * shows and a TabPageIndicator marks with one icon per page. Almost all state is static and shared
 * by the nested classes: the tile list mysubnObjects, the page map ICONS, the item count allSize
 * and the edit and refresh flags. Each time the list changes, the page count is recomputed into
 * ICONS, and the tab host is switched to tab 3 and back to tab 0 so the home tab shows again.
 * SubscribeTask runs one of three network jobs in the background, chosen by an integer code. It
 * stores the result in a static field and applies it on the UI thread.
 */
package com.lanrotix.mobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.enums.CommodityType;
import com.lanrotix.data.enums.SubscriptionType;
import com.lanrotix.data.wrap.SubscriptionObject;
import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.mobile.activity.CommodityActivity;
import com.lanrotix.mobile.activity.LoginActivity;
import com.lanrotix.mobile.activity.list.AddSubscribeActivity;
import com.lanrotix.mobile.activity.list.CardTopUpListActivity;
import com.lanrotix.mobile.activity.list.CouponListActivity;
import com.lanrotix.mobile.activity.list.NewAssociateListActivity;
import com.lanrotix.mobile.activity.list.NewSubscribeInfoListActivity;
import com.lanrotix.mobile.activity.list.SaleCommodityListActivity;
import com.lanrotix.mobile.data.DataMaker;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.Count;
import com.lanrotix.mobile.model.busi.CommodityBusi;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.util.ActivityUtil;
import com.lanrotix.mobile.util.ImageUtil;
import com.lanrotix.mobile.view.MyGifProgressBar;
import com.viewpagerindicator.IconPagerAdapter;
import com.viewpagerindicator.TabPageIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The fixed tiles come first in the list, and the add tile is last. Tile ids "0" to "4" get their
 * own click handling, and ordinary subscriptions sit between the fixed tiles and the add tile.
 */
public final class IndexFragment extends BaseFragment {
    /**
     * Number of tiles on one pager page. Every page count and every index offset below uses this
     * value.
     */
    public static final int defaultpagesize = 6;
    /**
     * Result of the last delete request, written in doInBackground and read in onPostExecute.
     */
    public static BaseObj delsubState;
    public static IndexClick indexClick = null;
    /**
     * Copy of the default tile list taken in onCreate. The subscription merge uses it to reset the
     * list before inserting the user's subscriptions again.
     */
    public static List<SubscriptionObject> mysubnObjectsinit = new ArrayList<SubscriptionObject>();
    /**
     * Size of mysubnObjects when the page count was last computed. indexItemAdapter.getCount
     * relies on it, so it must be updated whenever the list changes.
     */
    public static int allSize = 0;


    /**
     * True while edit mode is on. In edit mode, ordinary tiles show their remove button.
     */
    public static boolean isEditSub = false;
    public static boolean isEditSubMore = false;
    /**
     * When true, the next onCreateView with a token set fetches the user's subscriptions. Paths
     * that leave the screen set it back to true so the fetch runs again on return.
     */
    public static boolean isRefrashSub = true;

    static ImageView index_header_setting;

    TextView index_header_area;

    View view = null;

    /**
     * Kept statically so the static nested classes and the task can reach the tab host, resources
     * and the shared count.
     */
    public static HomeActivity homeActivity;

    /**
     * Builds the default tile list and snapshots it before any view exists, so the pager adapter
     * has a page count in ICONS when onCreateView runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeActivity = (HomeActivity) getActivity();
        indexClick = new IndexClick();
        mysubnObjects = DataMaker.getsubscribes();
        mysubnObjectsinit.clear();
        mysubnObjectsinit.addAll(DataMaker.getsubscribes().getData().getDataList());
        // Forces a subscription fetch the first time a view is created while a token is set.
        IndexFragment.isRefrashSub = true;
        createData();
    }

    ViewPager pager;

    /**
     * Inflates the pager and links the indicator to it. Then it either fetches subscriptions or
     * only checks whether the badge counts are stale.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_index, container, false);
        index_header_area = (TextView) view.findViewById(R.id.index_header_area);
        index_header_setting = (ImageView) view.findViewById(R.id.index_header_setting);
        FragmentPagerAdapter adapter = new IndexAdapter(getChildFragmentManager());
        pager = (ViewPager) view.findViewById(R.id.pager);
        pager.setAdapter(adapter);
        TabPageIndicator indicator = (TabPageIndicator) view.findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        // The pager width is set from HomeActivity.width here and again in onStart and onResume.
        pager.getLayoutParams().width = HomeActivity.width;
        // The flag is cleared before the fetch starts, so later view re-creations skip the fetch
        // until something sets it to true again. A successful fetch calls checkCurrentDate itself
        // in onPostExecute.
        if (MyApp.token != null && isRefrashSub) {
            isRefrashSub = !isRefrashSub;
            getSubscribe = new SubscribeTask(task_getSubs);
            getSubscribe.execute(task_getSubs);
        } else {
            checkCurrentDate();
        }
        return view;
    }

    /**
     * Decides whether to fetch the badge counts again. It fetches when a count object exists but
     * holds no data, or when the stored day (yyyyMMdd) is earlier than today. If
     * homeActivity.count is null, it does nothing.
     */
    @SuppressLint("SimpleDateFormat")
    protected static void checkCurrentDate() {

        if (homeActivity.count != null && homeActivity.count.getData() == null) {
            new SubscribeTask(task_getCount).execute(task_getCount);
        }
        // 判断自动更新count数量的数据
        if (homeActivity.count != null && homeActivity.count.getData() != null) {
            String time = homeActivity.count.getData().getTime();
            // A time of "-1" or an empty string skips the date check entirely.
            if (!time.equalsIgnoreCase("-1") && !"".equalsIgnoreCase(time)) {
                // Both dates are formatted as yyyyMMdd and parsed again, which drops the time of
                // day. For example, a stored value of 20240101 against today's 20240102 means
                // after() is true, so the counts are fetched. On the same day, nothing is fetched.
                // A parse failure is swallowed and no fetch happens.
                SimpleDateFormat simf = new SimpleDateFormat("yyyyMMdd");
                String nowdates = simf.format(new Date());
                try {
                    Date nowdate = simf.parse(nowdates);
                    Date olddate = simf.parse(time);
                    if (nowdate.after(olddate)) {
                        new SubscribeTask(task_getCount).execute(task_getCount);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pager != null) {
            pager.getLayoutParams().width = HomeActivity.width;
        }
        // Listeners are set on every start, using the single static IndexClick made in onCreate.
        index_header_area.setOnClickListener(indexClick);
        index_header_setting.setOnClickListener(indexClick);
    }

    /**
     * Handles the two header buttons. The area button only shows a toast, and the setting button
     * turns edit mode on or off.
     */
    public static class IndexClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            final int id = v.getId();
            switch (id) {

                case R.id.index_header_area:
                    Toast.makeText(v.getContext(), R.string.index_my_areaselect, Toast.LENGTH_SHORT).show();
                    break;

                case R.id.index_header_setting:
                    // Turning edit mode on or off changes whether getView shows remove buttons, so
                    // the pages are rebuilt right away.
                    IndexFragment.isEditSub = !IndexFragment.isEditSub;
                    refreshData();
                    break;
                default:
                    break;
            }
        }

        /**
         * Recomputes the page count with ceiling division and refills ICONS with one circle icon
         * per page. For 14 tiles, 14 / 6 = 2 with a remainder of 2, so there are 3 pages (keys 0,
         * 1 and 2).
         */
        protected void refreshData() {
            // 更新IndexAdapter的页数
            allSize = mysubnObjects.getData().getDataList().size();
            int page = allSize / defaultpagesize;
            if (allSize % defaultpagesize > 0) {
                page = page + 1;
            }
            // Clearing first drops keys for pages that no longer exist. Without it, the adapter's
            // getCount (ICONS.size) would keep old pages.
            ICONS.clear();
            for (int i = 0; i < page; i++) {
                ICONS.put(i, R.drawable.index_circle);
            }

            // Switching away to tab 3 and back to tab 0 makes the home tab show again, so it picks
            // up the new ICONS size and edit state.
            IndexFragment.homeActivity.getTabHost().setCurrentTab(3);
            IndexFragment.homeActivity.getTabHost().setCurrentTab(0);
            // Unlike the task's refreshData, this version also flips isEditSubMore on every call.
            IndexFragment.isEditSubMore = !IndexFragment.isEditSubMore;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pager != null) {
            pager.getLayoutParams().width = HomeActivity.width;
        }
    }

    /**
     * Saves each badge count and its day stamp to the private "count" preferences, so they outlast
     * the fragment. The same keys are written when fresh counts arrive.
     */
    @Override
    public void onPause() {
        super.onPause();
        // 把count保存到SharedPreferences中
        if (homeActivity.count != null && homeActivity.count.getData() != null) {
            Count mycount = homeActivity.count.getData();
            SharedPreferences sp = homeActivity.getSharedPreferences("count", Activity.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("getActivitycount", mycount.getActivitycount());
            edit.putString("getBrandcount", mycount.getBrandcount());
            edit.putString("getMarketcount", mycount.getMarketcount());
            edit.putString("getMembershipcount", mycount.getMembershipcount());
            edit.putString("getMicracommoditycount", mycount.getMicracommoditycount());
            edit.putString("getTicketcount", mycount.getTicketcount());
            edit.putString("getSpecialsalecount", mycount.getSpecialsalecount());
            edit.putString("time", mycount.getTime());
            edit.commit();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static SubscriptionObject delSubscriptionObject;

    /**
     * Maps page index to indicator icon. Its size is the number of pager pages.
     */
    public static final SparseIntArray ICONS = new SparseIntArray();

    /**
     * Gives the pager one IndexItemFragment per entry in ICONS, and gives the indicator each
     * page's icon from ICONS.
     */
    class IndexAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

        public IndexAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page fragment receives only its zero-based page index under "key", and it reads
            // the tiles from the shared static list.
            IndexItemFragment indexItemFragment = new IndexItemFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key", position);
            indexItemFragment.setArguments(bundle);
            return indexItemFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is just the page index as text. The indicator shows icons from
            // getIconResId.
            return String.valueOf(position);
        }

        @Override
        public int getIconResId(int index) {
            return ICONS.get(index);
        }

        @Override
        public int getCount() {
            return ICONS.size();
        }

    }

    /**
     * One pager page. It is a grid of up to six tiles, and clicks are routed by the tile's
     * subscription id.
     */
    public static class IndexItemFragment extends BaseFragment {

        int pagepostion = 0;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle args = getArguments();
            if (args != null) {
                // If no arguments are present, the index stays 0, which is the first page.
                pagepostion = args.getInt("key");
            }
        }

        @Override
        public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            GridView gridView = (GridView) inflater.inflate(R.layout.activity_index_gridview, container, false);
            // The adapter adds one to this index, because it counts pages from 1.
            gridView.setAdapter(new indexItemAdapter(inflater, pagepostion));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // getView tags every tile view with its SubscriptionObject, so the clicked
                    // item comes from the tag and not from the grid position.
                    SubscriptionObject subscriptionObject = (SubscriptionObject) view.getTag();
                    String ids = subscriptionObject.getId();
                    // Ids "0", "1" and "2" hide their badge at once and set the matching count to
                    // "0" before opening their list screen. Because homeActivity.count is changed
                    // in place, the next onPause saves the "0".
                    if ("0".equalsIgnoreCase(ids)) {
                        TextView tView = (TextView) view.findViewById(R.id.index_item_num);
                        tView.setVisibility(View.INVISIBLE);

                        // 修改count数量,修改后消息都不显示
                        if (homeActivity.count != null && homeActivity.count.getData() != null) {
                            homeActivity.count.getData().setSpecialsalecount("0");
                        }
                        startActivity(SaleCommodityListActivity.class);
                    } else if ("1".equalsIgnoreCase(ids)) {
                        TextView tView = (TextView) view.findViewById(R.id.index_item_num);
                        tView.setVisibility(View.INVISIBLE);
                        if (homeActivity.count != null && homeActivity.count.getData() != null) {
                            homeActivity.count.getData().setTicketcount("0");
                        }
                        startActivity(CouponListActivity.class);
                    } else if ("2".equalsIgnoreCase(ids)) {
                        TextView tView = (TextView) view.findViewById(R.id.index_item_num);
                        tView.setVisibility(View.INVISIBLE);
                        if (homeActivity.count != null && homeActivity.count.getData() != null) {
                            homeActivity.count.getData().setMembershipcount("0");
                        }
                        startActivity(NewAssociateListActivity.class);
                    } else if ("3".equalsIgnoreCase(ids)) {
                        // Both flags are reset, so returning to this screen refetches the
                        // subscriptions and leaves edit mode off.
                        IndexFragment.isRefrashSub = true;
                        IndexFragment.isEditSub = false;
                        Intent intent = new Intent();
                        // When exactly one cash card is known, the detail screen for that card
                        // opens directly as a CARD_TOP_UP commodity. With none, several, or a null
                        // list, the top-up list opens.
                        if (MyApp.cashCardList != null && MyApp.cashCardList.size() == 1) {
                            NewCommodityObjectByDetail commodity = new NewCommodityObjectByDetail();
                            commodity.setId(MyApp.cashCardList.get(0).getId());
                            commodity.setCommodityType(CommodityType.CARD_TOP_UP.name());
                            intent.setClass(homeActivity, CommodityActivity.class);
                            intent.putExtra(BaseActivity.idata, commodity);
                        } else {
                            intent.setClass(homeActivity, CardTopUpListActivity.class);
                        }
                        homeActivity.startActivity(intent);
                    } else if ("4".equalsIgnoreCase(ids)) {
                        // The add tile opens the add-subscription screen if a token is set, or the
                        // login screen if not. Each uses its own request code for the activity's
                        // result handling.
                        if (MyApp.token != null) {
                            // 进入添加收藏页面
                            IndexFragment.isRefrashSub = true;
                            IndexFragment.isEditSub = false;
                            Intent intent = new Intent(homeActivity, AddSubscribeActivity.class);
                            homeActivity.startActivityForResult(intent, 1002);
                        } else {
                            IndexFragment.isRefrashSub = true;
                            IndexFragment.isEditSub = false;
                            Intent intent = new Intent(homeActivity, LoginActivity.class);
                            homeActivity.startActivityForResult(intent, 1005);
                        }
                    } else {
                        // Any other id is a user subscription. Edit mode is turned off and the
                        // home tab is shown again before its info list opens with the object as
                        // the extra.
                        IndexFragment.isEditSub = false;
                        homeActivity.getTabHost().setCurrentTab(3);
                        homeActivity.getTabHost().setCurrentTab(0);
                        Intent intent = new Intent(getActivity(), NewSubscribeInfoListActivity.class);
                        intent.putExtra(BaseActivity.idata, subscriptionObject);
                        startActivity(intent);
                    }

                }
            });
            // A long press offers deletion, but only for ordinary subscriptions.
            gridView.setOnItemLongClickListener(new OnItemLongClick());
            return gridView;
        }
    }

    /**
     * Click handler for a tile's remove button. It confirms in a dialog and then runs the delete
     * task for that tile.
     */
    public static class RemoveClick implements View.OnClickListener {

        SubscriptionObject my;
        Dialog cancelDialog;

        @Override
        public void onClick(final View v) {
            my = (SubscriptionObject) v.getTag();
            String id = my.getId();
            // The first four fixed tiles cannot be removed, so clicks on their buttons do nothing.
            if ("0".equalsIgnoreCase(id) || "1".equalsIgnoreCase(id) || "2".equalsIgnoreCase(id)
                    || "3".equalsIgnoreCase(id)) {

            } else {
                cancelDialog = ActivityUtil.getDialog(v.getContext(), new View.OnClickListener() {

                            @Override
                            public void onClick(final View v) {
                                cancelDialog.dismiss();
                                // The object to delete goes through a static field, because the
                                // task's doInBackground reads delSubscriptionObject and not a
                                // parameter.
                                delSubscriptionObject = my;
                                deleteSubscribe = new SubscribeTask(task_deleteSubs);
                                deleteSubscribe.execute(task_deleteSubs);
                            }
                        },
                        new View.OnClickListener() {

                            @Override
                            public void onClick(final View v) {
                                cancelDialog.dismiss();
                            }
                        }, homeActivity.getResources().getString(R.string.sure_index_my_fav));
            }

        }
    }

    /**
     * Long-press version of RemoveClick. It uses the same confirmation dialog and the same delete
     * path.
     */
    public static class OnItemLongClick implements AdapterView.OnItemLongClickListener {
        SubscriptionObject mySubscriptionObject;
        Dialog CancelDialog;

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            mySubscriptionObject = (SubscriptionObject) view.getTag();
            String subId = mySubscriptionObject.getId();
            // This check also excludes the add tile "4", which RemoveClick does not check.
            if ("0".equalsIgnoreCase(subId) || "1".equalsIgnoreCase(subId) || "2".equalsIgnoreCase(subId)
                    || "3".equalsIgnoreCase(subId) || "4".equalsIgnoreCase(subId)) {
                // 如果是前四个功能模块,则不需要响应长按事件
            } else {
                CancelDialog = ActivityUtil.getDialog(view.getContext(), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CancelDialog.dismiss();
                        delSubscriptionObject = mySubscriptionObject;
                        deleteSubscribe = new SubscribeTask(task_deleteSubs);
                        deleteSubscribe.execute(task_deleteSubs);
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CancelDialog.dismiss();
                    }
                }, homeActivity.getResources().getString(R.string.sure_index_my_fav));
            }
            // Returning true consumes the long press every time, even for fixed tiles, so a normal
            // click does not follow it.
            return true;
        }
    }

    /**
     * Job codes for SubscribeTask. They are passed to execute, returned by doInBackground and
     * compared in onPostExecute, so they must stay distinct.
     */
    static int task_deleteSubs = 62017;
    static int task_getSubs = 62018;
    static int task_getCount = 62019;


    /**
     * Raw badge-count result of the last count fetch. onPostExecute stamps it with today's date
     * and then makes it homeActivity.count.
     */
    public static BaseObj<Count> count;

    public static SubscribeTask getSubscribe;
    public static SubscribeTask deleteSubscribe;

    /**
     * Runs one of three jobs: delete a subscription, fetch the user's subscriptions, or fetch
     * badge counts. The network call runs in doInBackground and writes a static field.
     * onPostExecute reads that field and updates the list, the pages or the counts.
     */
    public static class SubscribeTask extends AsyncTask<Integer, Void, Integer> {

        ProgressDialog progressDialog = null;

        int myTask = 0;

        public SubscribeTask(int task) {
            this.myTask = task;
        }

        /**
         * Creates and shows the dialog only once per task instance. After show, its content is
         * replaced with a MyGifProgressBar carrying the message.
         */
        public void showProgressDialog(CharSequence message) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(homeActivity);
                progressDialog.setIndeterminate(true);
                progressDialog.show();
                MyGifProgressBar view = new MyGifProgressBar(homeActivity);
                view.setText(message.toString());
                progressDialog.setContentView(view);

            }
        }

        public void dismissProgressDialog() {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        /**
         * Only the delete and subscription jobs show a progress dialog. The count fetch runs with
         * no dialog.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (myTask == task_getSubs) {
                showProgressDialog(homeActivity.getResources().getString(R.string.add_index_my_fav));
            } else if (myTask == task_deleteSubs) {
                showProgressDialog(homeActivity.getResources().getString(R.string.del_index_my_fav));
            }
        }

        /**
         * Same page recomputation as IndexClick.refreshData, but it leaves isEditSubMore alone.
         */
        protected void refreshData() {
            // 重新加载页面
            allSize = mysubnObjects.getData().getDataList().size();
            int page = allSize / defaultpagesize;
            if (allSize % defaultpagesize > 0) {
                page = page + 1;
            }
            ICONS.clear();
            for (int i = 0; i < page; i++) {
                ICONS.put(i, R.drawable.index_circle);
            }
            homeActivity.getTabHost().setCurrentTab(3);
            homeActivity.getTabHost().setCurrentTab(0);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            dismissProgressDialog();

            // The returned code is unboxed and compared with the job codes to choose the branch.
            if (result == task_deleteSubs) {
                // A null state or null status counts as failure and shows the failure toast.
                if (delsubState != null && delsubState.getStatus() != null && delsubState.getStatus()) {
                    // Clearing isRefrashSub stops the next onCreateView from refetching and
                    // overwriting the local removal.
                    IndexFragment.isRefrashSub = false;
                    IndexFragment.isEditSub = false;
                    // The same object taken from the tile tag is removed by equality from the
                    // shared list. The pages are then recomputed.
                    mysubnObjects.getData().getDataList().remove(delSubscriptionObject);
                    refreshData();
                } else {
                    Toast.makeText(homeActivity, R.string.del_index_my_fav_fail, Toast.LENGTH_SHORT).show();
                }
            } else if (result == task_getSubs) {

                // Data present means success. A false status shows the server's description, and
                // anything else, including a null result, shows a generic failure toast.
                if (usersubnObjects != null && usersubnObjects.getData() != null) {
                    List<SubscriptionObject> usersubnObject = usersubnObjects.getData().getDataList();
                    if (usersubnObject != null) {
                        List<SubscriptionObject> mysubnObject = mysubnObjects.getData().getDataList();
                        // User subscriptions are inserted before the last element, so the add tile
                        // stays last. With a default list of five tiles, they go in at index 4. A
                        // longer list means an earlier merge already happened, so the list is
                        // first reset to the default snapshot to avoid duplicates.
                        if (mysubnObject.size() <= 5) {
                            mysubnObject.addAll(mysubnObject.size() - 1, usersubnObject);
                        } else {
                            mysubnObject.clear();
                            mysubnObject.addAll(mysubnObjectsinit);
                            int size = mysubnObject.size();
                            mysubnObject.addAll(size - 1, usersubnObject);
                        }
                        refreshData();
                    }
                    checkCurrentDate();
                } else if (usersubnObjects != null && usersubnObjects.getStatus() != null
                        && !usersubnObjects.getStatus()) {
                    Toast.makeText(homeActivity, usersubnObjects.getDescription() + "", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(homeActivity, R.string.message_fail, Toast.LENGTH_SHORT).show();
                }

            } else if (result == task_getCount) {
                // A null result or null data leaves the current counts unchanged.
                if (count != null) {
                    Count mycount = count.getData();
                    if (mycount != null) {
                        SimpleDateFormat simf = new SimpleDateFormat("yyyyMMdd");
                        String time = simf.format(new Date());
                        // The fetch day is stored as the count's time, and checkCurrentDate
                        // compares it with today to decide when to fetch again.
                        mycount.setTime(time);
                        homeActivity.count = count;
                        refreshData();
                        SharedPreferences sp = homeActivity.getSharedPreferences("count",
                                Activity.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putString("getActivitycount", mycount.getActivitycount());
                        edit.putString("getBrandcount", mycount.getBrandcount());
                        edit.putString("getMarketcount", mycount.getMarketcount());
                        edit.putString("getMembershipcount", mycount.getMembershipcount());
                        edit.putString("getMicracommoditycount", mycount.getMicracommoditycount());
                        edit.putString("getTicketcount", mycount.getTicketcount());
                        edit.putString("getSpecialsalecount", mycount.getSpecialsalecount());
                        edit.putString("time", mycount.getTime());
                        edit.commit();
                    }
                }
            }
        }

        /**
         * Runs off the UI thread. Each job writes its own static field, and the job code is passed
         * through unchanged so onPostExecute can tell which field to read.
         */
        @Override
        protected Integer doInBackground(Integer... params) {
            List<SubscriptionObject> sList = new ArrayList<SubscriptionObject>();
            if (params[0] == task_deleteSubs) {
                // The API takes a list, so the single tile chosen for deletion is wrapped in a
                // one-element list.
                sList.add(delSubscriptionObject);
                delsubState = (new UserBusi()).deleteSubscribe(sList);
            }

            if (params[0] == task_getSubs) {
                usersubnObjects = (new UserBusi()).getSubscribeList();
            }

            if (params[0] == task_getCount) {
                count = (new CommodityBusi()).getbubblecount();
            }

            return params[0];
        }

    }

    /**
     * Grid adapter for one page. The page number is stored from 1, so the tile index is (page - 1)
     * * 6 + position in the shared list.
     */
    public static class indexItemAdapter extends BaseAdapter {

        /**
         * The list reference and its length are taken when the adapter is built. The length is
         * used to spot the last tile, which is the add tile.
         */
        List<SubscriptionObject> soList = mysubnObjects.getData().getDataList();
        int soListLength = soList.size();
        LayoutInflater inflater;
        int page = 1;

        public indexItemAdapter(LayoutInflater inflater, int page) {
            this.inflater = inflater;
            this.page = page + 1;
        }

        /**
         * For page 3 of 14 tiles, m = 18 and is not below 14, so the count is n = 14 - 12 = 2. For
         * page 1, m = 6 is below 14, so the count is 6. This depends on allSize being current.
         */
        @Override
        public int getCount() {
            int m = page * defaultpagesize;
            int n = allSize - (page - 1) * defaultpagesize;
            return m < allSize ? defaultpagesize : n;
        }

        @Override
        public Object getItem(int position) {
            return soList.get((page - 1) * defaultpagesize + position);
        }

        @Override
        public long getItemId(int position) {
            return (page - 1) * defaultpagesize + position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new view is inflated for every position, and convertView is not reused.
            View view = inflater.inflate(R.layout.activity_index_item, parent, false);
            int myposition = (page - 1) * defaultpagesize + position;
            SubscriptionObject myObject = soList.get(myposition);
            view.setTag(myObject);
            ImageView index_item_index = (ImageView) view.findViewById(R.id.index_item_index);
            ImageView index_remove_fav = (ImageView) view.findViewById(R.id.index_remove_fav);
            TextView index_item_num = (TextView) view.findViewById(R.id.index_item_num);
            TextView index_item_indexName = (TextView) view.findViewById(R.id.index_item_indexName);

            // Badge counts come from the activity. When no count data exists, every badge stays
            // hidden.
            Count count = null;
            if (homeActivity.count != null && homeActivity.count.getData() != null) {
                count = homeActivity.count.getData();
            }

            // The first four tiles and the last one are chosen by list position, while clicks are
            // chosen by tile id. Both assume the fixed tiles stay first and the add tile stays
            // last.
            if (myposition == 0) {
                // 特价活动需要显示提醒数
                index_item_index.setImageResource(R.drawable.index_nav1);
                // A badge appears only when the count is neither empty nor "0". It shows the count
                // text as it is.
                if (count != null && !"".equalsIgnoreCase(count.getSpecialsalecount())
                        && !"0".equalsIgnoreCase(count.getSpecialsalecount())) {
                    index_item_num.setText(count.getSpecialsalecount());
                    index_item_num.setVisibility(View.VISIBLE);
                } else {
                    index_item_num.setVisibility(View.INVISIBLE);
                }
            } else if (myposition == 1) {
                // 折扣券需要显示提醒数
                index_item_index.setImageResource(R.drawable.index_nav2);
                if (count != null && !"".equalsIgnoreCase(count.getTicketcount())
                        && !"0".equalsIgnoreCase(count.getTicketcount())) {
                    index_item_num.setText(count.getTicketcount());
                    index_item_num.setVisibility(View.VISIBLE);
                } else {
                    index_item_num.setVisibility(View.INVISIBLE);
                }
            } else if (myposition == 2) {
                // 会员中心需要显示提醒数
                index_item_index.setImageResource(R.drawable.index_nav3);
                if (count != null && !"".equalsIgnoreCase(count.getMembershipcount())
                        && !"0".equalsIgnoreCase(count.getMembershipcount())) {
                    index_item_num.setText(count.getMembershipcount());
                    index_item_num.setVisibility(View.VISIBLE);
                } else {
                    index_item_num.setVisibility(View.INVISIBLE);
                }
            } else if (myposition == 3) {
                // 充值卡
                index_item_index.setImageResource(R.drawable.index_nav4);
            } else if (myposition == soListLength - 1) {// 添加收藏按钮
                // Only ordinary subscriptions, in the branch below, get a name label, a loaded
                // image and a remove button that depends on edit mode.
                index_item_index.setImageResource(R.drawable.index_addfav);
            } else {
                index_item_indexName.setVisibility(View.VISIBLE);
                // The label is kept 15 pixels narrower than the placeholder drawable in the tile.
                index_item_indexName.setMaxWidth(index_item_index.getDrawable().getIntrinsicWidth() - 15);
                index_item_indexName.setText(myObject.getName());
                String imageurl = myObject.getImage();
                // Brand and outlet images swap the "_1.jpg" suffix for a type-specific one.
                // replaceAll treats the pattern as a regular expression, so the dot matches any
                // character.
                if (SubscriptionType.BRAND.toString().equalsIgnoreCase(myObject.getSubscriptionType())) {
                    imageurl = imageurl.replaceAll("_1.jpg", "_7.jpg");
                } else if (SubscriptionType.OUTLET.toString().equalsIgnoreCase(myObject.getSubscriptionType())) {
                    imageurl = imageurl.replaceAll("_1.jpg", "_6.jpg");
                }

                ImageUtil.showImage(index_item_index, imageurl, 13);

                if (isEditSub) {
                    index_remove_fav.setVisibility(View.VISIBLE);
                } else {
                    index_remove_fav.setVisibility(View.INVISIBLE);
                }
            }

            // Every tile's remove button gets the object and a listener. Whether the button can be
            // seen is set only for ordinary tiles.
            index_remove_fav.setTag(myObject);
            index_remove_fav.setOnClickListener(new RemoveClick());

            return view;
        }
    }

    /**
     * The tile list shown on every page. It is filled from DataMaker in onCreate and changed in
     * place by the merge and the delete.
     */
    public static BaseObj<BaseList<SubscriptionObject>> mysubnObjects = null;
    /**
     * The user's subscriptions from the last fetch, written by doInBackground and merged into
     * mysubnObjects in onPostExecute.
     */
    public static BaseObj<BaseList<SubscriptionObject>> usersubnObjects = null;

    /**
     * Computes the first page count from the default list. It must run before the pager adapter
     * asks for getCount.
     */
    public void createData() {

        allSize = mysubnObjects.getData().getDataList().size();
        int page = allSize / defaultpagesize;
        if (allSize % defaultpagesize > 0) {
            page = page + 1;
        }
        ICONS.clear();
        for (int i = 0; i < page; i++) {
            ICONS.put(i, R.drawable.index_circle);
        }
    }
}
