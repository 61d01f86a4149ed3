/*
 * Fragment base class whose showToast shows a short CustomToast on the host activity returned by
 * getActivity().
 */
package com.ct.client.common.toast;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.ct.client.widget.CustomToast;

public class ToastFragment extends Fragment {

	public void showToast(String msg){
		CustomToast.createToast(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}
}
