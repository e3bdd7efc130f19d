/*
 * Shows a paged bid history list with four category filters and pull-to-refresh. Each request goes
 * through bidHistory, which sets isLoading and hands a parameter map to the view model. The reply
 * comes back through the LiveData observer registered in setListener and is routed to
 * handleResult, which appends rows, updates pageSize from last_page and clears isLoading. The
 * scroll listener, the filter buttons and onRefresh all share currentPage, selectedFilter,
 * pageSize and isLoading, and each adjusts them before asking for a page.
 */
package com.welrivel.desawargame.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrivel.desawargame.R;
import com.welrivel.desawargame.activity.bid_history.BidHistoryViewModal;
import com.welrivel.desawargame.activity.bid_history.RvBidHistoryAdapter;
import com.welrivel.desawargame.common.UtilityMethod;
import com.welrivel.desawargame.databinding.ActivityBidHistoryBinding;
import com.welrivel.desawargame.model.BidHistoryResponse;
import com.welrivel.desawargame.network.ApiResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BidFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    private BidHistoryViewModal bidHistoryViewModal;
    private ActivityBidHistoryBinding binding;
    private Context context;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RvBidHistoryAdapter rvBidHistoryAdapter;
    /**
     * The same list instance is given to the adapter and is only cleared or appended to in place,
     * never reassigned, with notifyDataSetChanged after each change.
     */
    private ArrayList<BidHistoryResponse.Data.DataX> bidHistoryList = new ArrayList<>();
    /**
     * 1-based number of the page last requested; a successful reply for page 1 replaces the list
     * instead of appending.
     */
    private int currentPage = 1;
    private String selectedFilter = "All";
    private boolean isLastPage = false;
    private boolean isLoading = false; // A request is on its way
    /**
     * Holds the server's last_page once a reply carries one, and starts at 1 so scrolling loads
     * nothing before the first reply. With last_page 3, the scroll listener fetches pages 2 and 3,
     * then stops because currentPage < pageSize fails at 3.
     */
    private int pageSize = 1;
    private String mParam1;
    private String mParam2;

    public BidFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the two strings into the arguments bundle, which the framework keeps across fragment
     * recreation; onCreate reads them back.
     */
    public static BidFragment newInstance(String param1, String param2) {
        BidFragment fragment = new BidFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_bid_history, container, false);
        bidHistoryViewModal =  new ViewModelProvider(this).get(BidHistoryViewModal.class);
        setListener();
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.ivBackFromAddAmountScreen.setVisibility(View.GONE);
        // The first request matches the initial field values (currentPage 1, selectedFilter All),
        // so later scroll and refresh logic continues from that state.
        bidHistory(1,"All");

        // Add scroll listener to the NestedScrollView
        binding.idNestedSV.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // The view is at the bottom when scrollY equals the content height minus the viewport
            // height; content of 2400 px in an 1800 px view reaches bottom at scrollY 600. The
            // isLoading check stops repeated scroll events at the bottom from sending a second
            // request before the reply arrives.
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Check if scrolled to bottom
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // Load next page if not the last page, and none is still on its way
                    if (currentPage < pageSize && !isLoading) {
                        // Increment current page
                        currentPage++;
                        // Show progress bar
                        binding.idPBLoading.setVisibility(View.VISIBLE);
                        // Fetch next page of data
                        bidHistory(currentPage, selectedFilter);
                    }
                }
            }
        });

        // Every filter button acts only when its category differs from the current one: it empties
        // the list, returns to page 1, highlights itself and requests page 1 with the new
        // category. The adapter field is assigned at the end of onCreateView, which finishes
        // before any click can be handled.
        binding.btnAll.setOnClickListener(view -> {
            if (!selectedFilter.equals("All")) {
                bidHistoryList.clear();
                rvBidHistoryAdapter.notifyDataSetChanged();
                currentPage = 1; // Reset to the first page
                selectedFilter = "All";
                setButtonStyle(binding.btnAll);
                bidHistory(currentPage, selectedFilter);
            }
        });

        binding.btnHaruf.setOnClickListener(view -> {
            if (!selectedFilter.equals("Haruf")) {
                bidHistoryList.clear();
                rvBidHistoryAdapter.notifyDataSetChanged();
                currentPage = 1; // Reset to the first page
                setButtonStyle(binding.btnHaruf);
                selectedFilter = "Haruf";
                bidHistory(currentPage, selectedFilter);
            }
        });

        binding.btnCrossing.setOnClickListener(view -> {
            if (!selectedFilter.equals("Crossing")) {
                bidHistoryList.clear();
                rvBidHistoryAdapter.notifyDataSetChanged();
                currentPage = 1; // Reset to the first page
                setButtonStyle(binding.btnCrossing);
                selectedFilter = "Crossing";
                bidHistory(currentPage, selectedFilter);
            }
        });


        binding.btnJodi.setOnClickListener(view -> {
            if (!selectedFilter.equals("Jodi")) {
                bidHistoryList.clear();
                rvBidHistoryAdapter.notifyDataSetChanged();
                currentPage = 1; // Reset to the first page
                setButtonStyle(binding.btnJodi);
                selectedFilter = "Jodi";
                bidHistory(currentPage, selectedFilter);
            }
        });

        // Highlights All so the styled button agrees with the initial selectedFilter value.
        setDefaultButton();

        binding.rvBidHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        rvBidHistoryAdapter = new RvBidHistoryAdapter(bidHistoryList);
        binding.rvBidHistory.setAdapter(rvBidHistoryAdapter);

        return binding.getRoot();
    }

    private TextView selectedButton = null;

    private void setDefaultButton() {
        resetAllButtons();
        binding.btnAll.setBackgroundResource(R.drawable.gradient_button_bkg);
        binding.btnAll.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
        selectedButton = binding.btnAll;
    }

    /**
     * Paints all four filter buttons with the unselected background and white text; both highlight
     * methods call this first so only one button stays highlighted.
     */
    private void resetAllButtons() {
        List<TextView> buttons = Arrays.asList(binding.btnAll, binding.btnHaruf, binding.btnCrossing, binding.btnJodi);
        for (TextView btn : buttons) {
            btn.setBackgroundResource(R.drawable.gradient_number_bkg);
            btn.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        }
    }

    private void setButtonStyle(TextView selectedBtn) {
        resetAllButtons();
        selectedBtn.setBackgroundResource(R.drawable.gradient_button_bkg);
        selectedBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
        this.selectedButton = selectedBtn;
    }

    /**
     * The page number is sent as a string. "All" sends no category_name, so page 2 of "Jodi"
     * becomes {page: "2", category_name: "Jodi"}, while page 2 of "All" becomes {page: "2"}.
     * isLoading stays set until the reply is handled.
     */
    private void bidHistory(int currentPage, String filter){
        isLoading = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("page",String.valueOf(currentPage));
        if (!filter.equals("All")) {
            map.put("category_name", filter);
        }
        bidHistoryViewModal.bidHistoryApi(map);
    }

    private void setListener() {


        // Observing with the view lifecycle owner ties the observer to this view, so it stops when
        // the view is destroyed and a fresh one is added at the next onCreateView.
        bidHistoryViewModal.getBidHistoryMutableLiveData().observe(getViewLifecycleOwner(), new Observer<ApiResponse<BidHistoryResponse>>() {
            @Override
            public void onChanged(@Nullable ApiResponse<BidHistoryResponse> result) {
                handleResult(result);
            }
        });


    }

    /**
     * LOADING and LOGOUT only toggle the swipe spinner, while ERROR_MESSAGE and SUCCESS also end
     * the pending request by clearing isLoading.
     */
    private void handleResult(ApiResponse<BidHistoryResponse> result) {
        switch (result.getStatus()) {
            case ERROR_MESSAGE:
                isApiCall(false);
                isLoading = false;
                // A failed later page is asked for again at the next scroll to the bottom.
                binding.idPBLoading.setVisibility(View.GONE);
                // A failed first page stays at page 1, since currentPage is never lowered below 1.
                if (currentPage > 1) currentPage--;
                UtilityMethod.Companion.showToast(getActivity(),result.getErrorMessage()!=null ? result.getErrorMessage() : "");
                break;
            case LOGOUT:
                isApiCall(false);
                break;
            case LOADING:
                isApiCall(true);
                break;
            case SUCCESS:
                isApiCall(false);
                isLoading = false;
                // A reply whose status flag is false changes nothing beyond clearing isLoading and
                // the spinner.
                if (result.getData() != null && result.getData().getStatus()) {
                    List<BidHistoryResponse.Data.DataX> newBidsList;
                    // Missing nested data is treated as an empty page rather than as a failure.
                    if (result.getData().getData()!= null && result.getData().getData().getData()!=null) {
                        newBidsList = result.getData().getData().getData();
                    } else {
                        newBidsList = new ArrayList<>();
                    }
                    if (result.getData().getData() != null && result.getData().getData().getLast_page() != null) {
                        pageSize = result.getData().getData().getLast_page();
                    }

                    // Page 1 replaces the list, which covers refreshes and filter changes; later
                    // pages are appended.
                    if(currentPage == 1){
                        bidHistoryList.clear();
                    }
                    binding.idPBLoading.setVisibility(View.GONE);
                    // Only an empty first page shows the no-data image; an empty later page keeps
                    // the existing rows and adds nothing.
                    if (newBidsList.isEmpty() && currentPage == 1) {
                        binding.rvBidHistory.setVisibility(View.GONE);
                        binding.ivNoData.setVisibility(View.VISIBLE);
                    } else{
                        binding.rvBidHistory.setVisibility(View.VISIBLE);
                        binding.ivNoData.setVisibility(View.GONE);
                        bidHistoryList.addAll(newBidsList);
                        rvBidHistoryAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Mirrors the request state onto the swipe layout's refresh indicator.
     */
    private void isApiCall(boolean iscall) {
        if (iscall) {
            binding.swipeRefreshLayout.setRefreshing(true);
        } else {
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Starts over from page 1 of the current filter and empties the list at once; handleResult
     * refills it when the reply arrives. The spinner is switched off here and comes back on only
     * if the view model posts LOADING.
     */
    @Override
    public void onRefresh() {
        currentPage = 1;
        bidHistory(currentPage,selectedFilter);
        bidHistoryList.clear();
        rvBidHistoryAdapter.notifyDataSetChanged();
        binding.swipeRefreshLayout.setRefreshing(false);
    }
}
