/*
 * Click handler that opens a dialog telling how the prepaid amount is returned over 24 months. The
 * wording is built from the number's recharge text and the integer amount, which is shown divided
 * by 100.
 */
package com.ct.client.phonenum;

import android.view.View;

import com.ct.client.widget.BaseDialog;

	class PrepaidDetailClickListener implements View.OnClickListener {
		final PhoneNumForBdProductActivity activity;
		final int amount;
		final PhoneNumOrderInfo number;
		
		PrepaidDetailClickListener(PhoneNumForBdProductActivity a,
				int amount,
				PhoneNumOrderInfo num) {
			activity = a;
			this.amount = amount;
			number = num;
		}

		@Override
		public void onClick(View v) {
			BaseDialog dialog = new BaseDialog(activity.activity);
			dialog.setTitleText("重要提示");
			dialog.setSureText("知道了");
			// 按24个月拆分返还金额
			boolean v100 = amount % 24 == 0;
			int v100Prepay = 0;
			int v100Ret = 0;
			int v100Last = 0;
			// When the amount divides by 24, every month gets an equal share; for example, 24000
			// gives 1000 per month, shown as 10.
			if (v100) {
				v100Ret = amount / 24;
				v100Last = amount - (v100Ret * 23);
			} else {
				// Otherwise the first 23 months get whole hundreds and month 24 gets the rest; for
				// example, 10000 gives 400 per month and 800 last, shown as 4 and 8.
				v100Prepay = (amount / 100 / 24) * 100;
				v100Ret = v100Prepay;
				v100Last = amount - (v100Prepay * 23);
			}
			// For equal shares, the number of decimals shown depends on the share: 1000 prints as
			// 10, 1500 as 15.0 and 1525 as 15.25.
			boolean v50 = v100Ret % 100 == 0;
			String hintContent = v100 ? 
					v50 ? 
							String.format("预存话费%s元，每月固定返还%d元，" +
									"激活后共返还24个月。", number.getRecharge(), v100Ret / 100) 
					: v100Ret % 10 == 0 ?
							String.format(
									"预存话费%s元，每月固定返还%.1f元，" +
											"激活后共返还24个月。", number.getRecharge(), v100Ret / 100.0f)
					: String.format(
							"预存话费%s元，每月固定返还%.2f元，" +
									"激活后共返还24个月。", number.getRecharge(), v100Ret / 100.0f)
					: String.format(
							"预存话费%s元，激活后共返还24个月，" +
									"前23个月每月返还%d元，第24个月返还%d元。", number.getRecharge(), v100Ret / 100, v100Last / 100);
			dialog.setContentText(hintContent);
			dialog.show();
		}
	}
