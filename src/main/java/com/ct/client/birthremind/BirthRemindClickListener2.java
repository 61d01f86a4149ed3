/*
 * Handles every button in the birthday-reminder dialog by reading and writing the dialog's
 * package-private fields directly. Save first checks the nickname: it must be non-empty, within
 * the weighted length limit, and not already used by another friend. It then rejects a dated
 * birthday that lies in the future, and only then closes the dialog and passes the date and name
 * to the dialog's callback. Close, the ignore-year toggle, the birthday-notice button (which
 * reports onDelete) and the contact-list button each do one action.
 */
package com.ct.client.birthremind;

import android.content.Intent;
import android.view.View;

import com.zentarel.client.ContactActivity;
import com.zentarel.client.R;
import com.ct.client.common.util.StringUtils;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.recharge.RechargeMainFragment;

class BirthRemindClickListener2 implements View.OnClickListener {

    final BirthRemindDialog owner;

    BirthRemindClickListener2(BirthRemindDialog birthremindDialog)
    {
        owner = birthremindDialog;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.btn_save: {
                String newname = owner.nameEdit.getText().toString();
                if (StringUtils.isEmpty(newname)) {
                    owner.nameTipView.setVisibility(View.VISIBLE);
                    owner.nameTipView.setText("请给Ta一个爱称吧~");
                } else {
                	
                	// Weighted length: with the UTF-8 default charset a CJK character is 3 bytes,
                	// so it adds 3 to enLen and -1 to zhLen, netting 2, while an ASCII character
                	// nets 1. For example, "ab张" gives enLen 5 and zhLen (3-5)/2 = -1, total 4.
                	// Eight CJK characters total exactly 16 and pass.
                	int enLen = newname.getBytes().length;
          		    int zhLen = (newname.length() - enLen) / 2;

                	if(enLen+zhLen > 16){
                		 owner.nameTipView.setVisibility(View.VISIBLE);
                         owner.nameTipView.setText("爱称长度最长为8个汉字或16个字符~");
                         // Each validation break leaves the switch with the dialog still open, so
                         // the user can correct the input.
                         break;
                	}
                	
                    //输入的爱称是否和原来的爱称相同
                    if (!owner.name.equals(newname))
                       {
                            //判断爱称是否已存在
                       	boolean isExist = false;
						// If the lookup throws, isExist stays false and the save goes ahead.
						try {
							isExist = ((BirthRemindActivity)owner.activity).hasFriend(newname);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if(isExist){
							owner.nameTipView.setVisibility(View.VISIBLE);
							owner.nameTipView.setText("这个爱称已经赏给其他小伙伴了，换一个吧~");
							break;
						}
               
                    }

                    LunarDate date = owner.birthInfo;
                    // The future-date check applies only when a year is set. isFutureDate parses
                    // the toKey() output as yyyyMMdd, and a parse failure counts as not in the
                    // future.
                    if (date.hasYear()) {
                        String datestring = date.toKey();
                        if (owner.isFutureDate(datestring)) {
                        	ToastUtil.show(owner.activity, "对不起，您选择的日期超过当前日期，请重新选择！");
                            break;
                        }
                    }

                    // The dialog is dismissed and its stored name updated before the callback
                    // runs, so a callback that reads the dialog sees the saved name.
                    owner.dialog.dismiss();
                    owner.name = newname;
                    if (owner.listener != null) {
                        owner.listener.onSave(owner.birthInfo, newname);
                        
                    }
                }
                break;
            }
            case R.id.btn_close: {
                    
                    owner.dialog.dismiss();
                    if (owner.listener != null) {
                        owner.listener.onCancel();
                    }
                    break;
            }
            case R.id.btn_ignoreyear: {
                    // Flips hasYear on the shared LunarDate and shows or hides the year wheel to
                    // match.
                    boolean flag = !owner.birthInfo.hasYear();
                    owner.birthInfo.setHasYear(flag);
                    owner.updateIgnoreYear(flag);
                    break;
            }
            case R.id.birthdayremind_birthdaynoticebtn: {
                //生日提醒
                if (owner.listener != null) {
                    owner.listener.onDelete();
                    
                }
                break;
            }
            case R.id.birthdayremind_maillistbtn: {
            	// The contact picker's result goes to the host activity's onActivityResult under
            	// REQUEST_CALL_RECHARGE, not to this dialog.
            	Intent intent = new Intent(owner.activity,ContactActivity.class);
            	intent.putExtra("type", RechargeMainFragment.REQUEST_CALL_RECHARGE);
                owner.activity.startActivityForResult(intent,RechargeMainFragment.REQUEST_CALL_RECHARGE );
                break;
            }
        }
    }

}
