/*
 * Orders ContactInfo objects by ascending sort key using String.compareTo, so ordering follows
 * UTF-16 code units and is case-sensitive; any other type passed to compare fails its cast.
 */
package com.ct.client.xiaohao.contact;

import com.ct.client.xiaohao.model.ContactInfo;

import java.util.Comparator;

class ContactNameComparator implements  Comparator {

    @Override
    public int compare(Object a, Object b) {

        return this.compareNames((ContactInfo) a, (ContactInfo) b);

    }

    public int compareNames(ContactInfo a, ContactInfo b) {

        String s1 = b.getSortKey();
        String s2 = a.getSortKey();

        if (s1.equals(s2)) {
            return 0;
        }else if (s2.compareTo(s1) > 0) {
            return 1;
        } else {
            return -1;
        }

    }

}
