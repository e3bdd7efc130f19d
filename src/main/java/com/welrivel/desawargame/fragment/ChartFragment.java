/*
 * Shows a two-column grid of chart results for one day, either today or a day picked from a date
 * picker. chartApi builds the request map and updates the date label, and the view model sends the
 * request. The LiveData observer from setListener passes each reply to handleChartResult, which
 * replaces the grid contents. The picker and onRefresh share selectedCalendar, so the picker opens
 * on the last chosen day until a refresh resets it.
 */
package com.welrivel.desawargame.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrivel.desawargame.ChartViewModal;
import com.welrivel.desawargame.R;
import com.welrivel.desawargame.activity.adapter.ChartListAdapter;
import com.welrivel.desawargame.common.UtilityMethod;
import com.welrivel.desawargame.model.ChartHistoryResponse;
import com.welrivel.desawargame.network.ApiResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class ChartFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{


    RecyclerView rvCharts;
    private ChartViewModal chartViewModal;
    SwipeRefreshLayout swipeRefreshLayout;
    ImageView ivCalendar,ivNoData,ivBackFromAddAmountScreen;
    private ArrayList<ChartHistoryResponse.Data.DataX> chartHistoryList = new ArrayList<>();
    private DatePickerDialog datePickerDialog;
    /**
     * Remembers the last picked day so the picker reopens on it; it starts at the current time and
     * onRefresh resets it to the current time.
     */
    private Calendar selectedCalendar = Calendar.getInstance(); // Store the selected calendar
    TextView tvSelect,tvDate;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public ChartFragment() {
        // Required empty public constructor
    }


    /**
     * Packs the two strings into the arguments bundle, which survives fragment recreation;
     * onCreate reads them back.
     */
    public static ChartFragment newInstance(String param1, String param2) {
        ChartFragment fragment = new ChartFragment();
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
        View rootView = inflater.inflate(R.layout.fragment_chart, container, false);
        rvCharts = rootView.findViewById(R.id.rvCharts);
        chartViewModal = new ViewModelProvider(this).get(ChartViewModal.class);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        ivCalendar = rootView.findViewById(R.id.ivCalendar);
        ivNoData = rootView.findViewById(R.id.ivNoData);
        tvSelect = rootView.findViewById(R.id.tvSelect);
        tvDate = rootView.findViewById(R.id.tvDate);
        ivBackFromAddAmountScreen = rootView.findViewById(R.id.ivBackFromAddAmountScreen);
        swipeRefreshLayout.setOnRefreshListener(this);
        // An empty string requests the default day: no date key goes into the map and the label
        // shows today's date.
        chartApi("");
        setListener();

        ivBackFromAddAmountScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the screen the same way the system back action does.
                getActivity().onBackPressed();
            }
        });

        ivCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            openCalendar();
            }
        });
        // Two chart items per row.
        rvCharts.setLayoutManager(new GridLayoutManager(getContext(), 2));
        return rootView;
    }

    /**
     * A non-empty date, in the dd-MM-yyyy form that openCalendar builds, is sent as the date
     * parameter and shown as the selected date.
     */
    private void chartApi(String date) {
        HashMap<String, String> map = new HashMap<>();
        if(!date.isEmpty()){
            tvDate.setText("Selected date: " + date.toString());
            map.put("date",date);
        } else {
            tvDate.setText("Current date: " + UtilityMethod.Companion.getCurrentDate());
        }
        chartViewModal.chartListApi(map);
    }

    private void setListener() {
        chartViewModal.getChartListMutableLiveData().observe(getViewLifecycleOwner(), new Observer<ApiResponse<ChartHistoryResponse>>() {
            @Override
            public void onChanged(@Nullable ApiResponse<ChartHistoryResponse> result) {
                handleChartResult(result);
            }
        });
    }

    /**
     * Errors are shown as a toast, and LOADING and LOGOUT only toggle the refresh spinner. On
     * success the list is cleared first, so each reply replaces the grid instead of adding to it,
     * and a new ChartListAdapter is attached. An empty result hides the grid and shows the no-data
     * image. A reply whose status flag is false leaves the grid as it was.
     */
    private void handleChartResult(ApiResponse<ChartHistoryResponse> result) {
        switch (result.getStatus()) {
            case ERROR_MESSAGE:
                isApiCall(false);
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
                if (result.getData() != null && result.getData().getStatus()) {
                    chartHistoryList.clear();
                    if (result.getData().getData().getData().isEmpty()) {
                        rvCharts.setVisibility(View.GONE);
                        ivNoData.setVisibility(View.VISIBLE);
                    } else{
                        rvCharts.setVisibility(View.VISIBLE);
                        ivNoData.setVisibility(View.GONE);
                        chartHistoryList.addAll(result.getData().getData().getData());
                        ChartListAdapter adapter = new ChartListAdapter(chartHistoryList);
                        rvCharts.setAdapter(adapter);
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
            swipeRefreshLayout.setRefreshing(true);
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the default day. The spinner is turned off here and comes back on only if the
        // view model posts LOADING.
        chartApi("");
        // Reset the selected calendar to today's date
        selectedCalendar = Calendar.getInstance();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Opens the picker on selectedCalendar's day. On a pick, the zero-based month is shifted by
     * one and day and month are zero-padded, so month index 0 and day 5 give "05-01-" followed by
     * the year. The picked day is stored in selectedCalendar and sent through chartApi.
     */
    private void openCalendar(){
                // Use the selectedCalendar to set the initial date in the picker
        int year = selectedCalendar.get(Calendar.YEAR);
        int month = selectedCalendar.get(Calendar.MONTH);
        int day = selectedCalendar.get(Calendar.DAY_OF_MONTH);

        LayoutInflater inflater = LayoutInflater.from(requireActivity());
        // Inflated without a parent because it becomes the dialog's content view below.
        View customView = inflater.inflate(R.layout.custom_date_picker, null);

        // Create DatePickerDialog with custom layout
        datePickerDialog = new DatePickerDialog(requireActivity(), R.style.CustomDatePickerDialogTheme,
                (view, selectedYear, selectedMonth, selectedDayOfMonth) -> {
                    // Format the selected date in dd-MM-yyyy format
                    String formattedDate = String.format(Locale.US, "%02d-%02d-%d",
                            selectedDayOfMonth, selectedMonth + 1, selectedYear);
                    selectedCalendar.set(Calendar.YEAR, selectedYear);
                    selectedCalendar.set(Calendar.MONTH, selectedMonth);
                    selectedCalendar.set(Calendar.DAY_OF_MONTH, selectedDayOfMonth);

                    chartApi(formattedDate);

                }, year, month, day);

        // Set the custom layout on the DatePickerDialog
        datePickerDialog.setContentView(customView);

        // Handle custom buttons
        Button btnCancel = customView.findViewById(R.id.btnCancel);
        Button btnOK = customView.findViewById(R.id.btnOK);

        // Set text color for buttons
        btnCancel.setTextColor(getResources().getColor(R.color.black));
        btnOK.setTextColor(getResources().getColor(R.color.black));

        // Set the maximum date to today's date
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        // Show the dialog
        datePickerDialog.show();
    }
}
