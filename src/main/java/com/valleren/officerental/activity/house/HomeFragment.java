/*
 * Lists houses with server-side paging and filters for city, area, decoration type, price band,
 * size band and a search keyword. The filter state lives in fields, and every requestList call
 * sends all of them plus the trimmed search text, so any change followed by a first-page request
 * refreshes the list. The filter tabs open an overlay list, and a pick stores the row position
 * less one, so the leading "全部" row means no filter. City changes come either from CityActivity's
 * result or from a location broadcast, and both pass through changeCity. List replies are posted
 * to the base class handler with the request type as msg.what.
 */
package com.valleren.officerental.activity.house;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.officerental.R;
import com.valleren.officerental.activity.MainActivity;
import com.valleren.officerental.adapter.HouseAdapter;
import com.valleren.officerental.adapter.SelectorAdapter;
import com.valleren.officerental.base.BaseListFragment;
import com.valleren.officerental.config.IntentConstants;
import com.valleren.officerental.config.KeyCode;
import com.valleren.officerental.config.MessageCode;
import com.valleren.officerental.config.RequestCode;
import com.valleren.officerental.model.City;
import com.valleren.officerental.model.House;
import com.valleren.officerental.net.RequestListener;
import com.valleren.officerental.net.TixaException;
import com.valleren.officerental.util.KeyboardUtil;
import com.valleren.officerental.util.StrUtil;
import com.valleren.officerental.util.T;
import com.valleren.officerental.widget.LoadView;
import com.valleren.officerental.widget.TabBar;
import com.valleren.officerental.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseListFragment<House> {

    protected static final String TAG = HomeFragment.class.getSimpleName();
    private TextView tvCity;
    private TextView tvMap;

    private EditText edtSearch;

    private TabBar tabBar;
    private ListView lvSelector;
    private RelativeLayout rlSelector;

    /**
     * Price and size bands for the selector; index 0 is the no-filter row, and a picked row p is
     * sent as p - 1, so the third price row (position 2) sends pricePosition 1.
     */
    private static final String[] PRICES = {"全部", "90/平米/月以下", "90-120平米/月", "120-150平米/月", "150-210平米/月", "210-270平米/月", "270-360平米/月"};
    private static final String[] SIZES = {"全部", "70平米以下", "70-110平米", "110-150平米", "150-300平米", "300-500平米", "500-800平米", "800平米以上"};

    /**
     * Page number sent to the server; reset to 1 for a first or refresh request and advanced by
     * one for load-more.
     */
    private int page;
    /**
     * Every filter id or position uses -1 for no choice; cityID stays -1 until a city is located
     * or picked, and while it is -1 getArea sends nothing.
     */
    private int cityID = -1;
    private int areaID = -1;
    private int pricePosition = -1;
    private int sizePosition = -1;
    private int zxType = -1;
    private String cityName;
    /**
     * Tab whose choices the overlay currently shows, or -1 when the overlay is closed.
     */
    private int selectorType = -1;
    private SelectorAdapter selectorAdapter;
    /**
     * Areas of the current city, led by a "全部" entry with id -1; null until the first getArea
     * reply is parsed.
     */
    private List<City> areaList;
    private MyReceiver receiver;

    @Override
    protected void reloadData() {
        requestList(MessageCode.TYPE_FIRST);
    }

    @Override
    protected long getId(House data) {
        return 0;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initPageView(ViewGroup rootView) {
        tvCity = (TextView) rootView.findViewById(R.id.tv_home_city);
        tvMap = (TextView) rootView.findViewById(R.id.tv_home_map);
        edtSearch = (EditText) rootView.findViewById(R.id.edt_home_search);

        tabBar = (TabBar) rootView.findViewById(R.id.tabbar);
        rlSelector = (RelativeLayout) rootView.findViewById(R.id.rl_home);
        lvSelector = (ListView) rootView.findViewById(R.id.lv_home);

        listView = (XListView) rootView.findViewById(R.id.listview);
        loadView = (LoadView) rootView.findViewById(R.id.loadview);
    }

    @Override
    protected void initPageViewListener() {
        tvCity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The result comes back in onActivityResult under LIST_FILTER_ZONE.
                Intent intent = new Intent(context, CityActivity.class);
                startActivityForResult(intent, RequestCode.LIST_FILTER_ZONE);
                hideSelector();
            }
        });

        tvMap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Switches the host activity's tab host to tab index 1, closing any open filter
                // overlay first.
                MainActivity.tabHost.setCurrentTab(1);
                hideSelector();
            }
        });

        // Focusing or leaving the search box also closes the filter overlay.
        edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                hideSelector();
            }
        });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					KeyboardUtil.hideSoftKeyboard(v);
					// The keyword stays in the box, so later refreshes and pages send it too.
					requestList(MessageCode.TYPE_FIRST);
					return true;
				}
				return false;
			}
		});

        tabBar.setOnTabClickListener(new TabBar.OnTabClickListener() {

            // state is true when a tab is opened and false when it is closed again; opening fills
            // the shared selector adapter with that tab's choices before the overlay is shown.
            @Override
            public void onTabClick(int itemId, boolean state) {
                selectorType = itemId;
                if (state) {
                    switch (selectorType) {
                        case TabBar.TAB_AREA:
                            // areaList is null until the getArea reply arrives and holds only "全部"
                            // when the city has no areas; either way the tab closes and returns
                            // early.
                            if (areaList == null || areaList.size() <= 1) {
                                T.shortT(context, R.string.home_no_area);
                                tabBar.setCurrentItem(TabBar.TAB_AREA);
                                return;
                            } else {
                                selectorAdapter.setCitys(areaList);
                            }
                            break;
                        case TabBar.TAB_TYPE:
                            selectorAdapter.setTypes(CommitActivity.ZX);
                            break;
                        case TabBar.TAB_PRICE:
                            selectorAdapter.setTypes(PRICES);
                            break;
                        case TabBar.TAB_SIZE:
                            selectorAdapter.setTypes(SIZES);
                            break;
                    }

                    selectorAdapter.setType(selectorType);
                    selectorAdapter.notifyDataSetChanged();
                    rlSelector.setVisibility(View.VISIBLE);
                } else {
                    rlSelector.setVisibility(View.GONE);
                }
            }
        });

        // A tap on the dimmed overlay background closes it without changing any filter.
        rlSelector.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSelector();
            }
        });

        lvSelector.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String text = null;
                switch (selectorType) {
                    case TabBar.TAB_AREA:
                        City city = (City) selectorAdapter.getItem(position);
                        text = city.getName();
                        // The area's youbian is its id; picking the leading "全部" row sets areaID
                        // back to -1.
                        areaID = city.getYoubian();
                        break;
                    case TabBar.TAB_TYPE:
                        text = (String) selectorAdapter.getItem(position);
                        // Decoration type is stored as ZX position less one, the same offset
                        // DetailActivity undoes when it displays zxType.
                        zxType = position - 1;
                        break;
                    case TabBar.TAB_PRICE:
                        text = (String) selectorAdapter.getItem(position);
                        pricePosition = position - 1;
                        break;
                    case TabBar.TAB_SIZE:
                        text = (String) selectorAdapter.getItem(position);
                        sizePosition = position - 1;
                        break;
                }

                // The tab shows the picked label, then the overlay closes and page 1 is requested
                // with the new filter.
                tabBar.setTabText(selectorType, text);
                hideSelector();
                requestList(MessageCode.TYPE_FIRST);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of adapter positions, so position 1 is the first
                // house; only a non-null house opens DetailActivity.
                House house = (House) adapter.getItem(position - 1);
                if (house != null) {
                    beginActivity(new Intent().putExtra(KeyCode.HOUSE, house), DetailActivity.class);
                }
            }
        });

        listView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page 1 through reloadData; scrolling to the end
                // asks for the next page.
                reloadData();
            }

            @Override
            public void onLoadMore() {
                requestList(MessageCode.TYPE_MORE);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The list, its adapter and the selector adapter are created here, before any tab click
        // can reach selectorAdapter.
        data = new ArrayList<House>();
        adapter = new HouseAdapter(data, context);
        selectorAdapter = new SelectorAdapter(context);
        lvSelector.setAdapter(selectorAdapter);
        super.process(savedInstanceState);
    }

    @Override
    public void onStart() {
        // The receiver is registered on the first onStart only, as it is unregistered in onDestroy.
        if (receiver == null) {
            registerIntentReceivers();
        }
        // The located city is taken only while none is chosen, and before the list is requested.
        if (cityID == -1) {
            cityID = application.getCityID();
        }
        // The list and the area list are requested again on every start, using whatever filters
        // are still set.
        requestList(MessageCode.TYPE_FIRST);
        getArea();
        super.onStart();
    }

    @Override
    public void onDestroy() {
        unregisterIntentReceivers();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from CityActivity is applied; a cancelled pick leaves the current
        // city and filters as they were.
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCode.LIST_FILTER_ZONE) {
            changeCity(data);
        }
    }

    // type: -1 pull-down refresh, 0 new query, 1 load next page
    private void requestList(final int type) {
        // The load view shows progress for every request type, including load-more.
        loadView.loading();
        if (type == MessageCode.TYPE_REFRESH || type == MessageCode.TYPE_FIRST) {
            page = 1;
        } else if (type == MessageCode.TYPE_MORE) {
            // For example, after a first load page is 1, and two load-more calls send pages 2 and
            // then 3.
            page++;
        }
        // The keyword is read from the box at call time, so an empty box sends an empty string.
        api.getHouseList(page, rowNum, cityID, areaID, pricePosition, sizePosition, getKeyword(), zxType, new RequestListener() {

            @Override
            public void onError(TixaException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(MessageCode.NETWORK_ERROR);
            }

            @Override
            public void onComplete(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // The reply must hold a "list" array; each element becomes one House.
                    JSONArray jsonArray = object.getJSONArray("list");
                    List<House> temp = new ArrayList<House>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        temp.add(new House(jsonArray.getJSONObject(i)));
                    }

                    Message message = handler.obtainMessage();
                    // The type (-1, 0 or 1) becomes msg.what so the handler knows whether to
                    // replace or append; parse errors end loading as a failed request.
                    message.what = type;
                    message.obj = temp;
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(MessageCode.NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * Loads the areas of cityID into areaList; the reply is a bare JSON array of area objects.
     */
    private void getArea() {
        if (cityID != -1) {
            api.getArea(cityID, new RequestListener() {

                @Override
                public void onError(TixaException e) {
                    // On a network error areaList is left as it was.
                    e.printStackTrace();
                }

                @Override
                public void onComplete(String response) {
                    try {
                        // A new list is built on each reply, with the "全部" entry first so that a
                        // size of 1 means the city has no areas; entries parsed before a JSON
                        // error stay in it.
                        areaList = new ArrayList<City>();
                        City city = new City();
                        city.setName("全部");
                        city.setYoubian(-1);
                        areaList.add(city);
                        JSONArray array = new JSONArray(response);
                        for (int i = 0; i < array.length(); i++) {
                            areaList.add(new City(array.getJSONObject(i)));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void changeCity(Intent intent) {
        // Both CityActivity's result and the location broadcast carry the city id and name under
        // these keys.
        int id = intent.getIntExtra(KeyCode.AREA_ID, -1);
        String city = intent.getStringExtra(KeyCode.CITY_NAME);
        // A city change is applied only with both a valid id and a non-empty name; another city
        // clears the area filter, and the list is reloaded for the city.
        if ((-1 != id) && StrUtil.isNotEmpty(city)) {
            if (id != cityID) {
                areaID = -1;
                // The area tab goes back to its default title because the old area belongs to the
                // previous city.
                tabBar.setTabText(TabBar.TAB_AREA, TabBar.TAB_TITLE[TabBar.TAB_AREA]);
            }
            cityID = id;
            cityName = city;
            tvCity.setText(cityName);
            // The new city's areas and the first page of its houses are both requested.
            getArea();
            requestList(MessageCode.TYPE_FIRST);
        }
    }

    /**
     * Closes the overlay; if it was open for a tab, setCurrentItem is called on that tab before
     * selectorType is cleared to -1.
     */
    private void hideSelector() {
        if (selectorType != -1 && rlSelector.getVisibility() == View.VISIBLE) {
            tabBar.setCurrentItem(selectorType);
        }
        rlSelector.setVisibility(View.GONE);
        selectorType = -1;
    }

    private String getKeyword() {
        return edtSearch.getText().toString().trim();
    }

    /**
     * Listens for POSITION_SUCCESS_ACTION on the host context; onStart calls this only while
     * receiver is still null.
     */
    private void registerIntentReceivers() {
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(IntentConstants.POSITION_SUCCESS_ACTION);
        context.registerReceiver(receiver, filter);
    }

    private void unregisterIntentReceivers() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, which the catch absorbs.
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a located city from the broadcast through the same changeCity path as a manual pick.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(IntentConstants.POSITION_SUCCESS_ACTION)) {
                Log.i(TAG, IntentConstants.POSITION_SUCCESS_ACTION);
                changeCity(intent);
            }
        }
    }
}
