/*
 * Debug click handler that clears the host fragment's city code, sets its city name to 全国, copies
 * that name into citySelectView, and shows a toast.
 */
package com.ct.client.xiaohao.purchase;

import android.view.View;

import com.ct.client.common.util.ToastUtil;

/**
 * 仅供debug使用，方便设置默认值操作
 */
class DebugDataClickListener implements View.OnClickListener {
    final SelectNumberFragment host;

    DebugDataClickListener(SelectNumberFragment host) {
        super();
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.location.setCityCode("");
        host.location.setCityName("全国");
        host.citySelectView.setText(host.location.getCityName());
        ToastUtil.show(host.getActivity(), "设置测试数据");
    }

}
