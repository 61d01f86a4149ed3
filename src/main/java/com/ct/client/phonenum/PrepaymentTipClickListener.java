/*
 * Shows a dialog that explains how a prepaid amount is paid back over 24 months. amount is divided
 * by 100 for display, while the prepayment text comes from PhoneOrderInfo unchanged.
 */
package com.ct.client.phonenum;

import android.view.View;

import com.ct.client.widget.MessageDialog;

class PrepaymentTipClickListener
    implements android.view.View.OnClickListener
{
    final PhoneNumForBdProductActivity activity;
    final int amount;
    final PhoneOrderInfo info;

    PrepaymentTipClickListener(PhoneNumForBdProductActivity activity, int amount, PhoneOrderInfo info)
    {
        this.activity = activity;
        this.amount = amount;
        this.info = info;
    }

    public void onClick(View v)
    {
        MessageDialog dialog = new MessageDialog(activity.activity);
        dialog.setTitleText("\u91CD\u8981\u63D0\u793A");
        dialog.setConfirmText("\u77E5\u9053\u4E86");
        int monthView = 0;
        // An amount that divides by 24 gives an equal monthly sum. Otherwise the monthly sum is
        // rounded down to a multiple of 100 for the first 23 months, and the 24th month gets the
        // rest. For example, 5000 gives 200 per month and 5000 - 200*23 = 400 for the last month.
        boolean average = amount%24==0;
        int avgAmount;
        int lastamount;

        if(average){//可以平分
            monthView = 1;
            avgAmount = amount/24;
            lastamount = amount - avgAmount*23;
        }else{
            avgAmount = (amount/100)/24*100;
            lastamount = amount - avgAmount*23;
        }
        if(monthView == 1){

            int avg;

            // Picks how many decimals to show for the monthly figure. 2400 gives 100 per month,
            // shown as 1 with no decimals. 3600 gives 150, shown as 1.5 with one decimal. 2952
            // gives 123, shown as 1.23 with two decimals.
            if(avgAmount%100 != 0){
                if(avgAmount%10==0){
                    avg = 1;

                }else{
                    avg = 2;

                }
            }else{
                avg = 0;

            }

            // The three messages differ only in how the monthly figure is formatted: %d, %.1f or
            // %.2f.
            if(avg==0)
            {
                dialog.setMessageText(String.format("\u9884\u5B58\u8BDD\u8D39%s\u5143\uff0C\u6BCF\u6708\u56FA\u5B9A\u8FD4\u8FD8%d\u5143\uff0C\u6FC0\u6D3B\u540E\u5171\u8fd4\u8fd824\u4e2a\u6708\u3002", new Object[] {
                    info.getPrepayment(), Integer.valueOf(avgAmount/100)
                }));
            }else if(avg==1){
                dialog.setMessageText(String.format("\u9884\u5B58\u8BDD\u8D39%s\u5143\uff0C\u6BCF\u6708\u56FA\u5B9A\u8FD4\u8FD8%.1f\u5143\uff0C\u6FC0\u6D3B\u540E\u5171\u8fd4\u8fd824\u4e2a\u6708\u3002", new Object[] {
                    info.getPrepayment(), Float.valueOf((float)avgAmount/(float)100)
                }));
            }else{
                dialog.setMessageText(String.format("\u9884\u5B58\u8BDD\u8D39%s\u5143\uff0C\u6BCF\u6708\u56FA\u5B9A\u8FD4\u8FD8%.2f\u5143\uff0C\u6FC0\u6D3B\u540E\u5171\u8fd4\u8fd824\u4e2a\u6708\u3002", new Object[] {
                        info.getPrepayment(), Float.valueOf((float)avgAmount/(float)100)
                }));

            }
        }else{

            // The message is built from the prepayment text, the monthly sum and the last month's
            // sum, each divided by 100. The monthly sum is a multiple of 100, so the division
            // loses nothing, and 23 monthly sums plus the last sum add up to amount.
            dialog.setMessageText(String.format("\u9884\u5B58\u8BDD\u8D39%s\u5143\uff0C\u6FC0\u6D3B\u540E\u5171\u8fd4\u8fd824\u4e2a\u6708\uff0c\u524d23\u4e2a\u6708\u6bcf\u6708\u8fd4\u8fd8%d\u5143\uff0c\u7b2c24\u4e2a\u6708\u8fd4\u8fd8%d\u5143\u3002", new Object[] {
                info.getPrepayment(), Integer.valueOf(avgAmount/100), Integer.valueOf(lastamount/100)
            }));
        }
        dialog.show();
    }
}
