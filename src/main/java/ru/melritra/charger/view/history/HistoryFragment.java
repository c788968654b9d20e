/*
 * Shows event history records in a list that refreshes on swipe and loads more on scroll, and
 * passes BLE requests to the shared bleListener. Data comes from HistoryPresenter.loadTelemetry. A
 * pull, or a list that is still empty, starts at offset 0. Scrolling asks for records after the
 * uid of the last record shown. Results come back through setData, which appends them to the
 * injected adapter, and the show callbacks stop the refresh spinner. Tapping an event record asks
 * the presenter to prepare a chart, which later opens through startChart or startTrainChart.
 */
package ru.melritra.charger.view.history;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.mikepenz.itemanimators.AlphaCrossFadeAnimator;

import java.util.List;

import javax.inject.Inject;

import ru.melritra.charger.R;
import ru.melritra.charger.data.manager.bleCommunication.commands.BaseCommand;
import ru.melritra.charger.data.manager.bleCommunication.responses.Manufacture;
import ru.melritra.charger.model.BleState;
import ru.melritra.charger.view.adapter.DefaultAdapter;
import ru.melritra.charger.view.adapter.component.EndlessScrollListener;
import ru.melritra.charger.view.adapter.viewModel.EventRecordViewModel;
import ru.melritra.charger.view.adapter.viewModel.ItemViewModel;
import ru.melritra.charger.view.base.view.BaseBleLceFragment;
import ru.melritra.charger.view.base.view.CustomLceViewState;
import ru.melritra.charger.view.base.view.CustomRetainingLceViewState;
import ru.melritra.charger.view.chart.chartFragment.ChartFragment;
import ru.melritra.charger.view.chart.finishTrainChart.FinishTrainChartFragment;

public class HistoryFragment extends BaseBleLceFragment<SwipeRefreshLayout, RelativeLayout, List<ItemViewModel>,
        HistoryMvpView<List<ItemViewModel>>,
        HistoryPresenter<HistoryMvpView<List<ItemViewModel>>>>
        implements SwipeRefreshLayout.OnRefreshListener, HistoryMvpView<List<ItemViewModel>> {

    @BindView(R.id.contentView)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

	/**
	 * Created in initRecyclerView, so onRefresh must not run before initLayout.
	 */
	private EndlessScrollListener scrollListener;
	@Inject
    DefaultAdapter adapter;


    @Inject
    HistoryPresenter presenter;

	/**
	 * True between onResume and onPause and false before the first resume. The presenter reads it
	 * through isShowView.
	 */
	private boolean isShowView;

	/**
	 * Sets up refresh, layout, animator, adapter, endless scrolling and item clicks. The bound
	 * views and the injected adapter must already be set.
	 */
	private void initRecyclerView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new AlphaCrossFadeAnimator());
        recyclerView.setAdapter(adapter);
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The page argument is not used. loadData(false) takes its offset from the uid of
                // the last item in the list.
                HistoryFragment.this.loadData(false);
            }
        };
        adapter.setOnItemClick((view, item) -> {
            // Only event records open a chart. Clicks on other item types do nothing.
            if (item instanceof EventRecordViewModel) {
                presenter.prepareChart(((EventRecordViewModel) item).getUid());
            }
        });
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void clearData() {
        // Returns quietly if called before the adapter is injected.
        if (adapter == null) {
            return;
        }
        adapter.clearItems();
    }

    @Override
    public void connect() {
        bleListener.tryConnect();
    }

    @Override
    public HistoryPresenter<HistoryMvpView<List<ItemViewModel>>> createPresenter() {
        return presenter;
    }

    @Override
    public CustomLceViewState<List<ItemViewModel>, HistoryMvpView<List<ItemViewModel>>> createViewState() {
        return new CustomRetainingLceViewState<>();
    }

    @Override
    public Manufacture getBaseManufacture() {
        return bleListener.getBaseManufacture();
    }

	@Override
	public Manufacture getBleManufacture() {
		return bleListener.getBleManufacture();
	}

	@Override
    public BleState getBleState() {
        return bleListener.getBleState();
    }

    @Override
    public List<ItemViewModel> getData() {
        // Null until the adapter is injected.
        return adapter != null ? adapter.getItems() : null;
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The text is the throwable's own message. pullToRefresh does not change it.
        return e.getMessage();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_history;
    }

    @Override
    public int getTitleRes() {
        return R.string.title_history;
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        initRecyclerView();
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

	@Override
	public boolean isShowView() {
		return isShowView;
	}

	@Override
    public void loadData(boolean pullToRefresh) {
        long offset = 0;
        if (!pullToRefresh) {
            if (!getData().isEmpty()) {
                // The last item must be an EventRecordViewModel, otherwise this cast throws
                // ClassCastException.
                offset = ((EventRecordViewModel) getData().get(getData().size() - 1)).getUid();
            } else {
                pullToRefresh = true;
            }
        }
        presenter.loadTelemetry(offset, pullToRefresh);
    }

    @Override
    public void onDestroyView() {
        // The adapter is injected rather than created with this view, so it is detached here
        // before the view is destroyed.
        recyclerView.setAdapter(null);
        super.onDestroyView();
    }

	@Override
	public void onPause() {
		super.onPause();
		isShowView = false;
	}

	@Override
    public void onRefresh() {
        // Order matters. The list is emptied first so the reloaded records are not appended after
        // the old rows, and the scroll listener restarts along with it.
        clearData();
        scrollListener.resetState();
        loadData(true);
    }

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onResume() {
		super.onResume();
		isShowView = true;
	}

	@OnClick(R.id.errorView)
    void reconnect() {
        connect();
    }

    @Override
    public void sendCommand(BaseCommand command) {
        bleListener.write(command);
    }

    @Override
    public void setData(List<ItemViewModel> telemetry) {
        // Null or empty pages are ignored. Non-empty pages are appended and never replace existing
        // items.
        if (telemetry != null && !telemetry.isEmpty()) {
            adapter.addItems(telemetry);
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh, boolean forceToast) {
        super.showError(e, pullToRefresh, forceToast);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(int messageId) {
        // Stops the spinner first, then shows the string resource in a long Snackbar over
        // contentView.
        swipeRefreshLayout.setRefreshing(false);
        Snackbar.make(contentView, getString(messageId), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void startChart() {
        pushFragment(new ChartFragment(), R.string.title_chart_fragment);
    }

    @Override
    public void startTrainChart() {
        pushFragment(new FinishTrainChartFragment(), R.string.title_finish_train_chart_fragment);
    }
}
