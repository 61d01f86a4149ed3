/*
 * Routes taps on an address-book list by row position. Rows 0 and 1 open two recharge screens, row
 * 2 opens MyMessageActivity, row 3 sets RESULT_OK and finishes, and any other row does nothing.
 * Every screen is started from the Activity held in the activity field of the LoadSuccActivity
 * passed in.
 */
package com.ct.client.addressbook;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ct.client.myinfo.MyMessageActivity;
import com.ct.client.recharge.ReChargeMainActivity;

class AddressBookItemClickListener
  implements AdapterView.OnItemClickListener
{
  final LoadSuccActivity activity;

  AddressBookItemClickListener(LoadSuccActivity activity)
  {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    switch (position)
    {
    default:
      return;
    case 0:
      ReChargeMainActivity.startHome(this.activity.activity);
      return;
    case 1:
      ReChargeMainActivity.startPageOne(this.activity.activity);
      return;
    case 2:
      Intent intent = new Intent(this.activity.activity, MyMessageActivity.class);
      this.activity.activity.startActivity(intent);
      return;
    // Case 3 falls out of the switch into the result-and-finish steps below; every other case
    // returns first.
    case 3:
    }
    // The result is set on this.activity.activity, while finish() is called on this.activity.
    this.activity.activity.setResult(Activity.RESULT_OK);
    this.activity.finish();
  }
}
