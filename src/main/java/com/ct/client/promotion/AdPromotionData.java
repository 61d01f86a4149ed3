package com.ct.client.promotion;

import com.ct.client.communication.response.model.AdItem;

import java.util.List;

/**
 * One group of promotion ads shown by a PromotionItemView: the ads, how many of them are shown,
 * and an optional title.
 */
public class AdPromotionData {
    public List<AdItem> adList;
    public int count;
    public String title;

    public AdPromotionData(List<AdItem> adList) {
        this.adList = adList;
        this.count = adList == null ? 0 : adList.size();
    }
}
