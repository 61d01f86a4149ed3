/*
 * Builds a CommonLinkItem with link type "5" that carries a fixed HTTP URL with a shopid query,
 * then calls its goTarget with the context.
 */
package com.ct.client.common.action;

import android.content.Context;

import com.ct.client.communication.response.model.CommonLinkItem;

final class TariffIndexLinkAction implements Action {
	@Override
	public void launch(Context ctx) {
		CommonLinkItem item = new CommonLinkItem();
		item.linkType = "5";
		item.link = "http://tariff.example:9092/tariffDesc/tariff_index.html?shopid=20002";
		item.goTarget(ctx);
	}
}
