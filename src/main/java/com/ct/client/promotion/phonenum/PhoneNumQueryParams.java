/*
 * Extends FilterRecord with the extra fields that PhoneNumPromoController.applyParams copies in.
 * numberType starts as ALL, so queryCtc4g still gets a category when none is chosen.
 */
package com.ct.client.promotion.phonenum;

import com.ct.client.communication.CardAndRegionConfig;

public class PhoneNumQueryParams extends FilterRecord {
    String salesTypeCode;
    String regionCode;
    boolean showDetails;
    boolean autoSelect;
    String sortKey;
    boolean hideDuplicates;
    String channelCode;
    CardAndRegionConfig.NumberCategory numberType = CardAndRegionConfig.NumberCategory.ALL;
}
