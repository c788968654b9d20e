package ru.melritra.charger.view.search;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hannesdorfmann.mosby3.mvp.viewstate.lce.LceViewState;
import com.hannesdorfmann.mosby3.mvp.viewstate.lce.data.RetainingLceViewState;

import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;

import ru.melritra.charger.R;
import ru.melritra.charger.model.FoundDeviceModel;
import ru.melritra.charger.view.adapter.FoundDeviceAdapter;
import ru.melritra.charger.view.adapter.viewHolder.DeviceViewHolder;
import ru.melritra.charger.view.base.view.BaseLceActivity;
import ru.melritra.charger.view.search.dialog.DeviceInfoDialogFragment;
import ru.melritra.charger.view.search.dialog.LocPermissionDialogFragment;
import ru.melritra.charger.view.search.dialog.ScanInfoDialogFragment;

/**
 * Lists the bonded and the scanned chargers. A tap on a row picks the charger, its menu shows the
 * details or removes the bond, and pulling the list down searches again.
 */
public class SearchActivity extends BaseLceActivity<SwipeRefreshLayout, List<FoundDeviceModel>, SearchMvpView, SearchPresenter<SearchMvpView>>
        implements SearchMvpView, DeviceViewHolder.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code that LocPermissionDialogFragment uses for the location permissions.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 3;

    @Inject
    SearchPresenter searchPresenter;
    @Inject
    FoundDeviceAdapter adapter;
    @Inject
    BluetoothManager mBluetoothManager;
    @Inject
    BluetoothAdapter bluetoothAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        setUpToolbar(false);
        setToolbarTitle(R.string.text_search_title);

        contentView.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Without a listener the rows ignore taps and their menu does not open.
        adapter.setOnItemClickListener(this);

        // A recreated activity gets the dialog back from the fragment manager.
        if (savedInstanceState == null && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            LocPermissionDialogFragment.createInstance(this).showDialog();
        }
    }

    @Override
    public SearchPresenter<SearchMvpView> createPresenter() {
        return searchPresenter;
    }

    @Override
    public LceViewState<List<FoundDeviceModel>, SearchMvpView> createViewState() {
        return new RetainingLceViewState<>();
    }

    @Override
    public List<FoundDeviceModel> getData() {
        return adapter != null ? adapter.getItems() : null;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        searchPresenter.startSearchDevices(pullToRefresh);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getMessage() != null ? e.getMessage() : getString(R.string.text_search_error);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first search ran without the permission, so it starts again once it is granted.
        if (requestCode == REQUEST_LOCATION_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showLoading(false);
            loadData(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_scan_info) {
            ScanInfoDialogFragment.createInstance(this).showDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //region SearchMvpView
    @Override
    public void setData(List<FoundDeviceModel> data) {
        adapter.setItems(data);
    }

    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    /**
     * The presenter reports every error as a pull-to-refresh one. With nothing listed yet the
     * error view is shown instead of a toast, so the loading view does not stay forever.
     */
    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        contentView.setRefreshing(false);
        super.showError(e, pullToRefresh && adapter.getItemCount() > 0);
    }

    @Override
    public void addFoundItem(FoundDeviceModel model) {
        adapter.addItem(model);
    }

    @Override
    public void deleteItem(String macAddress) {
        adapter.deleteByAddress(macAddress);
    }

    /**
     * Both the bond result and the bond state broadcast report a new bond, so the control screen
     * is opened only once.
     */
    @Override
    public void openControlBtActivity() {
        if (isFinishing()) return;
        navigator.navigateToControlActivity(context);
        finish();
    }

    @Override
    public void showMessage(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showInfo(FoundDeviceModel model) {
        DeviceInfoDialogFragment.createInstance(this).showDialog(model);
    }
    //endregion

    //region DeviceViewHolder.OnItemClickListener
    @Override
    public void onDeviceItemClicked(FoundDeviceModel model) {
        searchPresenter.connect(model);
    }

    @Override
    public void onInformationButtonClicked(FoundDeviceModel model) {
        searchPresenter.showInformation(model);
    }

    @Override
    public void onUnboundButtonClicked(FoundDeviceModel model) {
        searchPresenter.unbound(model);
    }
    //endregion
}
