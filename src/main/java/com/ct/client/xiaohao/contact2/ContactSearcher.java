/*
 * Exposes a Filter whose background step calls search over allContacts and whose publish step
 * fills results for the UI. allContacts is static and shared by every instance, so search finds
 * nothing until a ContactLoadTask started by reload has filled it.
 */
package com.ct.client.xiaohao.contact2;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Filter;
import android.widget.Filterable;

import com.ct.client.xiaohao.activity.EventLogger;
import com.ct.client.xiaohao.activity.SelectionListener;
import com.ct.client.xiaohao.model.BaseModel;
import com.ct.client.xiaohao.model.RecordDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContactSearcher implements Filterable {
    /**
     * Replaced wholesale each time a load completes.
     */
    public static List<RecordDetail> allContacts = new ArrayList();
    private Filter filter;
    private AsyncTask<String, Integer, Boolean> loadTask;
    private String lastQuery;
    /**
     * Written by ContactFilter.publishResults and handed out directly by getResults.
     */
    List<BaseModel> results = new ArrayList();
    SelectionListener listener;
    EventLogger activity;

    public ContactSearcher(EventLogger activity, SelectionListener listener) {
        this.listener = listener;
        this.activity = activity;
        this.initFilter();
    }

    /**
     * Cancels any load still marked active before starting a fresh task, so only the newest task
     * is referenced.
     */
    public void reload() {
        if(this.loadTask != null && !this.loadTask.isCancelled()) {
            this.loadTask.cancel(true);
        }

        this.loadTask = new ContactLoadTask(this);
        this.loadTask.execute(new String[0]);
    }

    // Digits match the number or the keypad form of the name; Chinese text matches the name
    public ArrayList<RecordDetail> search(CharSequence cons) {
        // cons must be non-null; lastQuery keeps the most recent query text.
        this.lastQuery = cons.toString();
        ArrayList list = new ArrayList();
        Iterator iterator = allContacts.iterator();

        while(true) {
            while(iterator.hasNext()) {
                RecordDetail entry = (RecordDetail)iterator.next();
                boolean isMatched;
                // Example: query "138" adds a contact whose number contains "138"; failing that,
                // one whose extraFour contains it. isMatched stops the same entry being added
                // twice. A match writes the query into recordId and sets sourceType on the shared
                // entry itself.
                if(this.lastQuery.matches("\\d+")) {
                    isMatched = false;
                    if(!TextUtils.isEmpty(entry.xiaohaoNumber) && entry.xiaohaoNumber.indexOf(this.lastQuery) > -1) {
                        entry.recordId = this.lastQuery;
                        entry.sourceType = 3;
                        list.add(entry);
                        isMatched = true;
                    }

                    if(!isMatched && entry.extraFour.indexOf(this.lastQuery) > -1) {
                        entry.recordId = this.lastQuery;
                        entry.sourceType = 3;
                        list.add(entry);
                    }
                } else if(this.lastQuery.matches("[\\u4e00-\\u9fa5]+") && entry.phone.indexOf(this.lastQuery) > -1) {
                    entry.sourceType = 5;
                    entry.recordId = this.lastQuery;
                    list.add(entry);
                }
            }

            return list;
        }
    }

    private void initFilter() {
        this.filter = new ContactFilter(this);
    }

    @Override
    public Filter getFilter() {
        if(this.filter == null) {
            this.initFilter();
        }
        return this.filter;
    }

    public List<BaseModel> getResults() {
        return this.results;
    }
}
