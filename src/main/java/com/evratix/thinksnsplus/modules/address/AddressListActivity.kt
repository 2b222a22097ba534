/*
 * Lists the user's saved addresses and opens the add-address screen, reloading the list from
 * AddressSelectViewModel every time the screen resumes so a newly added address shows on return.
 * inflateId binds the two views that init and setObserver then use, so it has to run before them.
 * The add button checks the view model's address count against maxAddressCount and shows a limit
 * dialog instead once the cap is reached, while the LiveData observer replaces the adapter's whole
 * list on each emission.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evratix.thinksnsplus.modules.address

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenix.data.beans.AddressBean
import com.us.thinkcar.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.widget.dialog.NormalFixedBottomDialog

class AddressListActivity : BaseToolBarActivity<AddressSelectViewModel>(R.layout.activity_address_list) {

    private val mAddressAdapter: AddressAdapter by lazy { AddressAdapter() }

    private lateinit var mRvAddress: RecyclerView

    private lateinit var mTvAdd: TextView
    override fun needCenterLoadingDialog(): Boolean {
        return true
    }

    override fun inflateId() {
        super.inflateId()
        mRvAddress = findViewById(R.id.rv_address)
        mTvAdd = findViewById(R.id.tv_add_address)
    }

    override fun init() {
        mRvAddress.layoutManager = LinearLayoutManager(this)
        mRvAddress.adapter = mAddressAdapter
        mAddressAdapter.setEmptyView(com.launch.core.R.layout.list_empty_view)
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in init refreshes the list after coming back from
        // AddAddressActivity or any other screen.
        mViewModel.loadAddresses(true)
    }

    override fun setObserver() {
        super.setObserver()
        mTvAdd.setOnClickListener {
            // The check uses >=, so reaching the cap exactly already blocks adding: with a cap of
            // 10 and 10 saved addresses the dialog appears.
            if (mViewModel.addresses.size>= AddressSelectViewModel.maxAddressCount){
                NormalFixedBottomDialog(getString(com.zycx.video.R.string.tip_add_addresses),object :NormalFixedBottomDialog.OnSureListener{
                    override fun onSure(dialog: NormalFixedBottomDialog?) {
                        dialog?.dismissAllowingStateLoss()
                    }
                }).show(supportFragmentManager,"address_limit")
            }else{
                startActivity(Intent(this,AddAddressActivity::class.java))
            }
        }
        mViewModel.addressesLiveData.observe(this, Observer {
            // Inside this branch the list is never empty, so the empty view is always hidden.
            if (!it.isNullOrEmpty()){
                setEmptyViewVisiable(it.isEmpty())
                // the adapter library keeps this setter internal
                mAddressAdapter.data = it as MutableList<AddressBean>
                mAddressAdapter.notifyDataSetChanged()
            }else{
                // A null or empty emission clears the adapter with a fresh list, letting the empty
                // view set in init show.
                mAddressAdapter.data = arrayListOf()
                mAddressAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun setTitle(): String {
        return getString(com.zycx.video.R.string.management_address)
    }

}
