/*
 * Shows the user's saved delivery addresses and lets them make one the default, edit, delete or
 * add one. When opened with the boolean extra isSelect, it also lets them pick a row, which is
 * handed back as the activity result. Each server change goes through NetRequest. A successful
 * set-default or delete, a RefreshAddressEvent, or reloadData all end in requestAddress, which
 * refills the shared dataSource and notifies the adapter. Editing and adding happen in
 * AddressEditActivity, which gets the row's model under the key addressModel.
 */
package com.lorbedex.guaguagou.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.DividerItemDecoration;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.event.RefreshAddressEvent;
import com.lorbedex.guaguagou.model.AddressModel;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.netrequest.NetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressListActivity extends BaseTitleActivity
{
	CommonAdapter<AddressModel> adapter;
	/**
	 * The adapter holds this same list, so it is cleared and refilled in place rather than
	 * replaced; a new list object would leave the adapter showing the old rows.
	 */
	List<AddressModel> dataSource = new ArrayList<>();
	@BindView(R.id.address_list)
	LD_EmptyRecycleView addressList;
	@BindView(R.id.emptyview)
	RelativeLayout emptyview;
	@BindView(R.id.address_add)
	TextView addressAdd;  //添加按钮

	@Override
	protected void setContentLayout(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_addresslist);
	}

	@Override
	protected void initViews()
	{
		initProgressView("请稍后");
		tv_title.setText("地址管理");

		// Each row shows contact and phone, plus an address built by joining province, city, area
		// and detail with no separator: parts A, B, C and D show as ABCD.
		adapter = new CommonAdapter<AddressModel>(this, R.layout.recycleitem_address, dataSource)
		{
			@Override
			protected void convert(ViewHolder holder, final AddressModel addressModel, int position)
			{
				holder.setText(R.id.address_name,addressModel.Contact);
				holder.setText(R.id.address_phone,addressModel.Mobile);
				holder.setText(R.id.address_address,addressModel.ProvinceName+addressModel.CityName+addressModel.AreaName+addressModel.AdrDetail);
				TextView tv_Default = holder.getView(R.id.address_def);
				// IsDefault is compared as a string, so it must not be null; only "1" marks the
				// row selected, and any other value shows it unselected.
				if (addressModel.IsDefault.equals("1"))
				{
					tv_Default.setSelected(true);
				}else{
					tv_Default.setSelected(false);
				}
				tv_Default.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Only a row whose flag is exactly "0" calls the server, so tapping the
						// current default does nothing.
						if (addressModel.IsDefault.equals("0"))
						{
							setDefaultAddress(addressModel.AddressID);
						}
					}
				});
				holder.getView(R.id.address_editor).setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						 // The whole model is passed as a Serializable extra so the edit screen
						 // can fill itself. startActivity is used, so no result comes back to this
						 // screen.
						 Intent intent = new Intent(AddressListActivity.this, AddressEditActivity.class);
						 Bundle bundle = new Bundle();
						 bundle.putSerializable("addressModel",addressModel);
						 intent.putExtras(bundle);
						 startActivity(intent);
					}
				});
				holder.getView(R.id.address_delete).setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Deletion runs only from the confirm button; the cancel listener does
						// nothing.
						LD_DialogUtil.showDialog(AddressListActivity.this, "提示", "是否删除该地址？", "确认", new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								deleteAddress(addressModel.AddressID);
							}
						}, "取消", new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{

							}
						});
					}
				});
			}
		};
		adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position)
			{
				// Row taps matter only in picking mode. Position indexes dataSource directly,
				// which matches the rows because the adapter shares that list.
				if (getIntent().getBooleanExtra("isSelect", false))
				{
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("addressModel", dataSource.get(position));
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
					finish();
				}
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position)
			{
				return false;
			}
		});
		addressList.setLayoutManager(new LinearLayoutManager(this));
		addressList.addItemDecoration(new DividerItemDecoration(this, 1));
		addressList.setAdapter(adapter);
		addressList.setEmptyView(emptyview);
		requestAddress();
	}

	/**
	 * The add button is bound here. The base handler runs first; then the id check opens a blank
	 * edit screen with no addressModel extra.
	 */
	@Override
	@OnClick(R.id.address_add)
	public void onClick(View view)
	{
		super.onClick(view);
		if (view.getId() == R.id.address_add)
		{
			startActivity(new Intent(this, AddressEditActivity.class));
		}
	}

	/**
	 * Posts AddressID to DEFAULTADDRESS and, on success, reloads the whole list instead of
	 * flipping flags locally, so the server decides which row is the default. Each callback
	 * dismisses the progress view, and a login reply sends the user to sign in.
	 */
	private void setDefaultAddress(String ID)
	{
		progress.show();
		NetRequest netRequest = new NetRequest();
		Map<String, Object> params = new HashMap<>();
		params.put("AddressID", ID);
		netRequest.upLoadData(RequestConfig.DEFAULTADDRESS, params, new NetRequest.OnUploadListener()
		{
			@Override
			public void success()
			{
				progress.dismiss();
				showToast("设置成功");
				requestAddress();
			}

			@Override
			public void login(String msg)
			{
				progress.dismiss();
				gotoLogin();
			}

			@Override
			public void fail(String msg)
			{
				progress.dismiss();
				showToast(msg);
			}
		});
	}

	/**
	 * Works the same way as setDefaultAddress but against DELETEADDRESS; the row disappears only
	 * once the follow-up reload succeeds.
	 */
	private void deleteAddress(String ID)
	{
		NetRequest netRequest = new NetRequest();
		Map<String, Object> params = new HashMap<>();
		params.put("AddressID", ID);
		progress.show();
		netRequest.upLoadData(RequestConfig.DELETEADDRESS, params, new NetRequest.OnUploadListener()
		{
			@Override
			public void success()
			{
				progress.dismiss();
				showToast("删除成功");
				requestAddress();
			}

			@Override
			public void login(String msg)
			{
				progress.dismiss();
				gotoLogin();
			}

			@Override
			public void fail(String msg)
			{
				progress.dismiss();
				showToast(msg);
			}
		});
	}

	/**
	 * Sends the inherited params map. On success the list is cleared before refilling, so rows
	 * from an earlier load never linger; an empty reply leaves the list empty, for the empty view
	 * set in initViews.
	 */
	private void requestAddress()
	{
		NetRequest netRequest = new NetRequest();
		progress.show();
		netRequest.queryList(RequestConfig.ADDRESSLIST, AddressModel.class, params, new NetRequest.OnQueryListListener<AddressModel>()
		{
			@Override
			public void success(List<AddressModel> dataList)
			{
				progress.dismiss();
				dataSource.clear();
				dataSource.addAll(dataList);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void login(String msg)
			{
				progress.dismiss();
				gotoLogin();
			}

			@Override
			public void fail(String msg)
			{
				progress.dismiss();
				showToast(msg);
			}
		});
	}

	@Override
	protected void reloadData()
	{
		requestAddress();
	}

	@Override
	public void event(BaseEvent event)
	{
		super.event(event);
		// Base handling runs first, and only a RefreshAddressEvent triggers a reload here.
		if (event instanceof RefreshAddressEvent)  //如果是刷新收货地址的事件
		{
			requestAddress();
		}
	}
}
