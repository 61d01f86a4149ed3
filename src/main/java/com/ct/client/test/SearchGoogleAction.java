/*
 * Starts a web search for the word "test" through an ACTION_WEB_SEARCH intent, carrying the query
 * in the SearchManager.QUERY extra.
 */
package com.ct.client.test;

import android.app.SearchManager;
import android.content.Intent;

class SearchGoogleAction implements TestActivity.ClickAction {

    final TestActivity activity;

    SearchGoogleAction(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        Intent i = new Intent(Intent.ACTION_WEB_SEARCH);
        i.putExtra(SearchManager.QUERY, "test");
        activity.startActivity(i);
    }
}
